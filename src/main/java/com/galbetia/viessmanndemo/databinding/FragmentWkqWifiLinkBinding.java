/*
 * Wraps the fragment_wkq_wifi_link layout, whose root is a ConstraintLayout, in typed fields for a
 * form with a name field, a password field, an image next to the password and several buttons.
 * inflate builds the tree and calls bind. bind looks up twelve child views by ID in a fixed order
 * and calls the private constructor only if all are found. None of the views is an include, so no
 * nested binding is made. The final fields are set once and never change.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;

public final class FragmentWkqWifiLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConfigNetworkIndicator comes from a separate widget package. It is found like any other view
   * but typed as that class.
   */
  @NonNull
  public final ConfigNetworkIndicator configNetworkStep;

  @NonNull
  public final Button connectBtn;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView icWifi;

  @NonNull
  public final ImageView revealPassword;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlWifi;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final Button wifiList;

  @NonNull
  public final EditText wifiName;

  @NonNull
  public final EditText wifiPassword;

  /**
   * Private, so bind is the only caller, and it passes only views it has found.
   */
  private FragmentWkqWifiLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigNetworkIndicator configNetworkStep, @NonNull Button connectBtn,
      @NonNull ImageView icLock, @NonNull ImageView icWifi, @NonNull ImageView revealPassword,
      @NonNull RelativeLayout rlPwd, @NonNull RelativeLayout rlWifi, @NonNull TextView tv,
      @NonNull TextView tvTip, @NonNull Button wifiList, @NonNull EditText wifiName,
      @NonNull EditText wifiPassword) {
    this.rootView = rootView;
    this.configNetworkStep = configNetworkStep;
    this.connectBtn = connectBtn;
    this.icLock = icLock;
    this.icWifi = icWifi;
    this.revealPassword = revealPassword;
    this.rlPwd = rlPwd;
    this.rlWifi = rlWifi;
    this.tv = tv;
    this.tvTip = tvTip;
    this.wifiList = wifiList;
    this.wifiName = wifiName;
    this.wifiPassword = wifiPassword;
  }

  /**
   * Returns the ConstraintLayout given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent and no attaching.
   */
  @NonNull
  public static FragmentWkqWifiLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView, not by the inflater, and only when attachToParent is true. A
   * parent is required in that case.
   */
  @NonNull
  public static FragmentWkqWifiLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wkq_wifi_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup gets its type from the variable it is assigned to. A view with a matching ID but
   * the wrong class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentWkqWifiLinkBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name. If config_network_step and connect_btn are
      // both absent, only config_network_step is reported.
      id = R.id.config_network_step;
      ConfigNetworkIndicator configNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      Button connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.ic_wifi;
      ImageView icWifi = ViewBindings.findChildViewById(rootView, id);
      if (icWifi == null) {
        break missingId;
      }

      // This ID is written in camel case, unlike its neighbours, and R.id.revealPassword is used
      // exactly as declared.
      id = R.id.revealPassword;
      ImageView revealPassword = ViewBindings.findChildViewById(rootView, id);
      if (revealPassword == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      Button wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      EditText wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The ConstraintLayout cast is the last check
      // made.
      return new FragmentWkqWifiLinkBinding((ConstraintLayout) rootView, configNetworkStep,
          connectBtn, icLock, icWifi, revealPassword, rlPwd, rlWifi, tv, tvTip, wifiList, wifiName,
          wifiPassword);
    }
    // id holds the ID that was not found. Its resource name, e.g.
    // com.galbetia.viessmanndemo:id/wifi_name, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes up to the caller, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
