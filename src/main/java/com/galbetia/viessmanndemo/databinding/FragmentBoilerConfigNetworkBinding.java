/*
 * Binds the network setup layout. It has a ConstraintLayout root with cancel and confirm
 * MaterialButtons, two AppCompatImageViews, a ConfigNetworkIndicator and a TextView, each found by
 * id. It mirrors FragmentBoilerConfigNetworkApModeBinding field for field but inflates
 * fragment_boiler_config_network instead. Both inflate overloads hand the inflated root to bind.
 * bind checks the six ids in order and either returns the binding or throws naming the first
 * absent id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;

public final class FragmentBoilerConfigNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton boilerConfigNetworkCancel;

  @NonNull
  public final MaterialButton boilerConfigNetworkConfirm;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkImage;

  @NonNull
  public final ConfigNetworkIndicator boilerConfigNetworkStep;

  @NonNull
  public final TextView boilerConfigNetworkText;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkWifi;

  /**
   * Private. bind is the only caller, and it reaches this point only after all six lookups have
   * returned non-null.
   */
  private FragmentBoilerConfigNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkCancel,
      @NonNull MaterialButton boilerConfigNetworkConfirm,
      @NonNull AppCompatImageView boilerConfigNetworkImage,
      @NonNull ConfigNetworkIndicator boilerConfigNetworkStep,
      @NonNull TextView boilerConfigNetworkText,
      @NonNull AppCompatImageView boilerConfigNetworkWifi) {
    this.rootView = rootView;
    this.boilerConfigNetworkCancel = boilerConfigNetworkCancel;
    this.boilerConfigNetworkConfirm = boilerConfigNetworkConfirm;
    this.boilerConfigNetworkImage = boilerConfigNetworkImage;
    this.boilerConfigNetworkStep = boilerConfigNetworkStep;
    this.boilerConfigNetworkText = boilerConfigNetworkText;
    this.boilerConfigNetworkWifi = boilerConfigNetworkWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives default layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed for attach, so the inflater uses parent only for layout params and
    // returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on parent
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Because lookups run in this order, the exception reports only the earliest missing id. For
    // example, a layout lacking boiler_config_network_confirm and boiler_config_network_text
    // reports boiler_config_network_confirm.
    missingId: {
      id = R.id.boiler_config_network_cancel;
      MaterialButton boilerConfigNetworkCancel = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkCancel == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_confirm;
      MaterialButton boilerConfigNetworkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkConfirm == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_image;
      AppCompatImageView boilerConfigNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkImage == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_step;
      // The generic lookup is cast on assignment, so a different view class under this id throws
      // ClassCastException before the null check.
      ConfigNetworkIndicator boilerConfigNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkStep == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_text;
      TextView boilerConfigNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkText == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi;
      AppCompatImageView boilerConfigNetworkWifi = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifi == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after every
      // child lookup has already succeeded.
      return new FragmentBoilerConfigNetworkBinding((ConstraintLayout) rootView,
          boilerConfigNetworkCancel, boilerConfigNetworkConfirm, boilerConfigNetworkImage,
          boilerConfigNetworkStep, boilerConfigNetworkText, boilerConfigNetworkWifi);
    }
    // The exception message ends with the failed id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
