/*
 * Gives typed access to the views of the fragment_boiler_config_network_wifi_input layout. Both
 * inflate overloads end in bind. bind looks up eleven child views by id in a fixed order and
 * builds the holder, or throws naming the first id it cannot find. An instance keeps the layout's
 * top-level ConstraintLayout, returned by getRoot, and the found child views in final fields set
 * once by the private constructor. Callers therefore read the views directly and never repeat the
 * lookup.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;

/**
 * Each instance belongs to one inflated view tree, because bind fills it from fresh lookups under
 * the root it is given, so two inflations give two separate holders.
 */
public final class FragmentBoilerConfigNetworkWifiInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton boilerConfigNetworkConnected;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkRevealPassword;

  @NonNull
  public final ConfigNetworkIndicator boilerConfigNetworkStep;

  @NonNull
  public final TextView boilerConfigNetworkTips;

  @NonNull
  public final RelativeLayout boilerConfigNetworkWifiContainer;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkWifiIcon;

  @NonNull
  public final MaterialButton boilerConfigNetworkWifiList;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkWifiLock;

  @NonNull
  public final AppCompatEditText boilerConfigNetworkWifiName;

  @NonNull
  public final AppCompatEditText boilerConfigNetworkWifiPassword;

  @NonNull
  public final RelativeLayout boilerConfigNetworkWifiPasswordContainer;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already checked for null.
   */
  private FragmentBoilerConfigNetworkWifiInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkConnected,
      @NonNull AppCompatImageView boilerConfigNetworkRevealPassword,
      @NonNull ConfigNetworkIndicator boilerConfigNetworkStep, @NonNull TextView boilerConfigNetworkTips,
      @NonNull RelativeLayout boilerConfigNetworkWifiContainer,
      @NonNull AppCompatImageView boilerConfigNetworkWifiIcon,
      @NonNull MaterialButton boilerConfigNetworkWifiList,
      @NonNull AppCompatImageView boilerConfigNetworkWifiLock,
      @NonNull AppCompatEditText boilerConfigNetworkWifiName,
      @NonNull AppCompatEditText boilerConfigNetworkWifiPassword,
      @NonNull RelativeLayout boilerConfigNetworkWifiPasswordContainer) {
    this.rootView = rootView;
    this.boilerConfigNetworkConnected = boilerConfigNetworkConnected;
    this.boilerConfigNetworkRevealPassword = boilerConfigNetworkRevealPassword;
    this.boilerConfigNetworkStep = boilerConfigNetworkStep;
    this.boilerConfigNetworkTips = boilerConfigNetworkTips;
    this.boilerConfigNetworkWifiContainer = boilerConfigNetworkWifiContainer;
    this.boilerConfigNetworkWifiIcon = boilerConfigNetworkWifiIcon;
    this.boilerConfigNetworkWifiList = boilerConfigNetworkWifiList;
    this.boilerConfigNetworkWifiLock = boilerConfigNetworkWifiLock;
    this.boilerConfigNetworkWifiName = boilerConfigNetworkWifiName;
    this.boilerConfigNetworkWifiPassword = boilerConfigNetworkWifiPassword;
    this.boilerConfigNetworkWifiPasswordContainer = boilerConfigNetworkWifiPasswordContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerConfigNetworkWifiInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the layout's root gets no layout params from a parent; whoever later adds it
    // to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkWifiInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout's root, and bind needs the root. A non-null parent still lets
    // the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network_wifi_input, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the eleven ids is absent under rootView. If all are
   * found but rootView is not a ConstraintLayout, the cast in the return throws ClassCastException
   * instead.
   */
  @NonNull
  public static FragmentBoilerConfigNetworkWifiInputBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Each null check breaks straight to the code after the block, skipping the return. For
    // example, if the tips text is absent, the four views before it are found and the block exits
    // with id equal to R.id.boiler_config_network_tips.
    missingId: {
      id = R.id.boiler_config_network_connected;
      // findChildViewById searches the views below rootView. The result is assigned without a type
      // check here, so a view of another class carrying this id would fail on assignment rather
      // than at the null check.
      MaterialButton boilerConfigNetworkConnected = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkConnected == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_reveal_password;
      AppCompatImageView boilerConfigNetworkRevealPassword = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkRevealPassword == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_step;
      ConfigNetworkIndicator boilerConfigNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkStep == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_tips;
      TextView boilerConfigNetworkTips = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkTips == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi_container;
      RelativeLayout boilerConfigNetworkWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiContainer == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi_icon;
      AppCompatImageView boilerConfigNetworkWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiIcon == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi_list;
      MaterialButton boilerConfigNetworkWifiList = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiList == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi_lock;
      AppCompatImageView boilerConfigNetworkWifiLock = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiLock == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi_name;
      AppCompatEditText boilerConfigNetworkWifiName = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiName == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi_password;
      AppCompatEditText boilerConfigNetworkWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiPassword == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi_password_container;
      RelativeLayout boilerConfigNetworkWifiPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiPasswordContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so every field of the new instance is
      // non-null.
      return new FragmentBoilerConfigNetworkWifiInputBinding((ConstraintLayout) rootView,
          boilerConfigNetworkConnected, boilerConfigNetworkRevealPassword, boilerConfigNetworkStep,
          boilerConfigNetworkTips, boilerConfigNetworkWifiContainer, boilerConfigNetworkWifiIcon,
          boilerConfigNetworkWifiList, boilerConfigNetworkWifiLock, boilerConfigNetworkWifiName,
          boilerConfigNetworkWifiPassword, boilerConfigNetworkWifiPasswordContainer);
    }
    // getResourceName gives the full "package:id/entry" form, so a missing password field yields a
    // message ending in ":id/boiler_config_network_wifi_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
