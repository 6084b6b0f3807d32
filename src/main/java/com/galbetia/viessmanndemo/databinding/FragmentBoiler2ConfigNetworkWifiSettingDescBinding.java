/*
 * Wraps the inflated Wi-Fi setting description layout and exposes its FrameLayout root and seven
 * child views as final fields. Callers either use an inflate overload, which inflates the layout
 * and passes the root to bind, or call bind on a view they already inflated. bind looks up each
 * child id in a fixed order and builds an instance only when all seven are found. Otherwise it
 * throws with the resource name of the first id that was missing. An instance holds nothing beyond
 * these view references.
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

public final class FragmentBoiler2ConfigNetworkWifiSettingDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView boilerConfigNetworkWifiTips;

  @NonNull
  public final MaterialButton configNetworkButton;

  @NonNull
  public final ConfigNetworkIndicator configNetworkStep;

  @NonNull
  public final TextView pointFour;

  @NonNull
  public final TextView pointOne;

  @NonNull
  public final TextView pointThree;

  @NonNull
  public final TextView pointTwo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentBoiler2ConfigNetworkWifiSettingDescBinding(@NonNull FrameLayout rootView,
      @NonNull TextView boilerConfigNetworkWifiTips, @NonNull MaterialButton configNetworkButton,
      @NonNull ConfigNetworkIndicator configNetworkStep, @NonNull TextView pointFour,
      @NonNull TextView pointOne, @NonNull TextView pointThree, @NonNull TextView pointTwo) {
    this.rootView = rootView;
    this.boilerConfigNetworkWifiTips = boilerConfigNetworkWifiTips;
    this.configNetworkButton = configNetworkButton;
    this.configNetworkStep = configNetworkStep;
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
  public static FragmentBoiler2ConfigNetworkWifiSettingDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoiler2ConfigNetworkWifiSettingDescBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so it uses parent only to build layout params. If
    // it attached the view itself, it would return the parent rather than the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_boiler2_config_network_wifi_setting_desc, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoiler2ConfigNetworkWifiSettingDescBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // When several views are missing, the exception names the first one in this sequence. For
    // example, a layout without both point_four and point_two reports point_four.
    missingId: {
      id = R.id.boiler_config_network_wifi_tips;
      TextView boilerConfigNetworkWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkWifiTips == null) {
        break missingId;
      }

      id = R.id.config_network_button;
      MaterialButton configNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkButton == null) {
        break missingId;
      }

      id = R.id.config_network_step;
      // findChildViewById is generic, so if the view with this id is of another class, the
      // assignment throws ClassCastException instead of reaching the null check.
      ConfigNetworkIndicator configNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep == null) {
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

      // This cast throws ClassCastException when the given root is not a FrameLayout, even if all
      // seven children were found.
      return new FragmentBoiler2ConfigNetworkWifiSettingDescBinding((FrameLayout) rootView,
          boilerConfigNetworkWifiTips, configNetworkButton, configNetworkStep, pointFour, pointOne,
          pointThree, pointTwo);
    }
    // getResourceName gives the full package:type/entry form of the id that failed, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
