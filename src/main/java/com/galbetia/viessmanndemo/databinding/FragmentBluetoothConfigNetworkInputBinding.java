/*
 * Gives typed access to the views of the fragment_bluetooth_config_network_input layout. A caller
 * either calls inflate, which inflates the layout, optionally adds it to a parent and passes the
 * root to bind, or calls bind on a root it already has. bind looks up every required child by id
 * in a fixed order and either builds the binding from all of them or throws naming the first
 * absent id. Because the constructor is private and reached only from bind, a returned instance
 * never holds a null view.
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

public final class FragmentBluetoothConfigNetworkInputBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so the layout's top
   * element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton configNetworkConnected;

  @NonNull
  public final AppCompatImageView configNetworkRevealPassword;

  @NonNull
  public final ConfigNetworkIndicator configNetworkStep;

  @NonNull
  public final TextView configNetworkTips;

  @NonNull
  public final RelativeLayout configNetworkWifiContainer;

  @NonNull
  public final AppCompatImageView configNetworkWifiIcon;

  @NonNull
  public final AppCompatImageView configNetworkWifiLock;

  @NonNull
  public final AppCompatEditText configNetworkWifiName;

  @NonNull
  public final AppCompatEditText configNetworkWifiPassword;

  @NonNull
  public final RelativeLayout configNetworkWifiPasswordContainer;

  /**
   * Only stores references; it relies on bind, its sole caller, having done the null checks.
   */
  private FragmentBluetoothConfigNetworkInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton configNetworkConnected,
      @NonNull AppCompatImageView configNetworkRevealPassword,
      @NonNull ConfigNetworkIndicator configNetworkStep, @NonNull TextView configNetworkTips,
      @NonNull RelativeLayout configNetworkWifiContainer,
      @NonNull AppCompatImageView configNetworkWifiIcon,
      @NonNull AppCompatImageView configNetworkWifiLock,
      @NonNull AppCompatEditText configNetworkWifiName,
      @NonNull AppCompatEditText configNetworkWifiPassword,
      @NonNull RelativeLayout configNetworkWifiPasswordContainer) {
    this.rootView = rootView;
    this.configNetworkConnected = configNetworkConnected;
    this.configNetworkRevealPassword = configNetworkRevealPassword;
    this.configNetworkStep = configNetworkStep;
    this.configNetworkTips = configNetworkTips;
    this.configNetworkWifiContainer = configNetworkWifiContainer;
    this.configNetworkWifiIcon = configNetworkWifiIcon;
    this.configNetworkWifiLock = configNetworkWifiLock;
    this.configNetworkWifiName = configNetworkWifiName;
    this.configNetworkWifiPassword = configNetworkWifiPassword;
    this.configNetworkWifiPasswordContainer = configNetworkWifiPasswordContainer;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params the root declares for a parent are not applied, and the caller
   * must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentBluetoothConfigNetworkInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root instead of
    // parent, and bind needs that root; parent still supplies the root's layout params. When
    // attachToParent is true, parent must be non-null or the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_bluetooth_config_network_input, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a view is missing the exception is thrown
      // with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the value that
    // failed. Lookups run in the order written, so if both config_network_tips and
    // config_network_wifi_name are absent, the message names config_network_tips.
    missingId: {
      id = R.id.config_network_connected;
      // findChildViewById searches below the root and returns null when no view has the id; the
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      MaterialButton configNetworkConnected = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkConnected == null) {
        break missingId;
      }

      id = R.id.config_network_reveal_password;
      AppCompatImageView configNetworkRevealPassword = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkRevealPassword == null) {
        break missingId;
      }

      id = R.id.config_network_step;
      ConfigNetworkIndicator configNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep == null) {
        break missingId;
      }

      id = R.id.config_network_tips;
      TextView configNetworkTips = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkTips == null) {
        break missingId;
      }

      id = R.id.config_network_wifi_container;
      RelativeLayout configNetworkWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkWifiContainer == null) {
        break missingId;
      }

      id = R.id.config_network_wifi_icon;
      AppCompatImageView configNetworkWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkWifiIcon == null) {
        break missingId;
      }

      id = R.id.config_network_wifi_lock;
      AppCompatImageView configNetworkWifiLock = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkWifiLock == null) {
        break missingId;
      }

      id = R.id.config_network_wifi_name;
      AppCompatEditText configNetworkWifiName = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkWifiName == null) {
        break missingId;
      }

      id = R.id.config_network_wifi_password;
      AppCompatEditText configNetworkWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkWifiPassword == null) {
        break missingId;
      }

      id = R.id.config_network_wifi_password_container;
      RelativeLayout configNetworkWifiPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkWifiPasswordContainer == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no argument is null.
      return new FragmentBluetoothConfigNetworkInputBinding((ConstraintLayout) rootView,
          configNetworkConnected, configNetworkRevealPassword, configNetworkStep,
          configNetworkTips, configNetworkWifiContainer, configNetworkWifiIcon,
          configNetworkWifiLock, configNetworkWifiName, configNetworkWifiPassword,
          configNetworkWifiPasswordContainer);
    }
    // Turns the numeric id into its resource name, such as one ending in id/config_network_step,
    // so the message identifies the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
