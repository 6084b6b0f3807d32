/*
 * Gives typed access to the views of the fragment_boiler_config_network_wifi_setting_desc layout.
 * Both inflate overloads end in bind, which finds seven child views by id. It returns a holder
 * whose getRoot is the layout's FrameLayout, or throws naming the first id it could not find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;

/**
 * Holds the views of one inflated copy of the layout in final fields that never change after
 * construction.
 */
public final class FragmentBoilerConfigNetworkWifiSettingDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton boilerConfigNetworkButton;

  @NonNull
  public final ConfigNetworkIndicator boilerConfigNetworkStep;

  @NonNull
  public final TextView boilerConfigNetworkWifiTips;

  @NonNull
  public final TextView pointFour;

  @NonNull
  public final TextView pointOne;

  @NonNull
  public final TextView pointThree;

  @NonNull
  public final TextView pointTwo;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentBoilerConfigNetworkWifiSettingDescBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkButton,
      @NonNull ConfigNetworkIndicator boilerConfigNetworkStep,
      @NonNull TextView boilerConfigNetworkWifiTips, @NonNull TextView pointFour,
      @NonNull TextView pointOne, @NonNull TextView pointThree, @NonNull TextView pointTwo) {
    this.rootView = rootView;
    this.boilerConfigNetworkButton = boilerConfigNetworkButton;
    this.boilerConfigNetworkStep = boilerConfigNetworkStep;
    this.boilerConfigNetworkWifiTips = boilerConfigNetworkWifiTips;
    this.pointFour = pointFour;
    this.pointOne = pointOne;
    this.pointThree = pointThree;
    this.pointTwo = pointTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerConfigNetworkWifiSettingDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkWifiSettingDescBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind. The parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network_wifi_setting_desc, parent, false);
    // A true flag with a null parent fails on addView, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run button, step, tips, then the points in the order four, one, three, two, and
   * the first miss decides the message. For example, if both point_one and point_two are missing,
   * the message names point_one, because it is checked earlier.
   */
  @NonNull
  public static FragmentBoilerConfigNetworkWifiSettingDescBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // On any miss the break skips the return and leaves id on the view that was not found.
    missingId: {
      id = R.id.boiler_config_network_button;
      MaterialButton boilerConfigNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkButton == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_step;
      ConfigNetworkIndicator boilerConfigNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkStep == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_wifi_tips;
      TextView boilerConfigNetworkWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiTips == null) {
        break missingId;
      }

      id = R.id.point_four;
      TextView pointFour = ViewBindings.findChildViewById(rootView, id);
      if (pointFour == null) {
        break missingId;
      }

      id = R.id.point_one;
      TextView pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      id = R.id.point_three;
      TextView pointThree = ViewBindings.findChildViewById(rootView, id);
      if (pointThree == null) {
        break missingId;
      }

      id = R.id.point_two;
      TextView pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Another root class throws ClassCastException
      // even when all seven views were found.
      return new FragmentBoilerConfigNetworkWifiSettingDescBinding((FrameLayout) rootView,
          boilerConfigNetworkButton, boilerConfigNetworkStep, boilerConfigNetworkWifiTips, pointFour,
          pointOne, pointThree, pointTwo);
    }
    // The message uses the full "package:id/entry" resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
