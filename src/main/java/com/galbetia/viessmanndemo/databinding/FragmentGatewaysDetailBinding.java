/*
 * Gives typed access to the views of the fragment_gateways_detail layout. Both inflate overloads
 * end in bind, and callers holding an already inflated root can call bind directly. bind looks up
 * each required child by id and only then builds the binding through the private constructor. So
 * every public field refers to a view that exists, and a layout lacking one fails with an
 * exception naming the first missing id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Holds one final reference per required view plus the root; instances come only from bind, so the
 * references never change for the life of the binding.
 */
public final class FragmentGatewaysDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gatewaysDetailDeviceNo;

  @NonNull
  public final RefreshViewLayout gatewaysDetailRefresh;

  @NonNull
  public final MaterialButton gatewaysDetailUnbind;

  @NonNull
  public final LinearLayout gatewaysDeviceFirmwareUpgrade;

  @NonNull
  public final TextView gatewaysDeviceFirmwareVersion;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View gatewaysDeviceFirmwareVersionBadge;

  @NonNull
  public final AppCompatImageView gatewaysDeviceFirmwareVersionNext;

  @NonNull
  public final LinearLayout gatewaysDeviceInfoContainer;

  @NonNull
  public final TextView gatewaysDeviceModel;

  @NonNull
  public final TextView gatewaysDeviceName;

  @NonNull
  public final LinearLayout gatewaysDeviceNicknameContainer;

  @NonNull
  public final TextView gatewaysDeviceSim;

  @NonNull
  public final TextView gatewaysDeviceStatus;

  @NonNull
  public final SwitchView gatewaysDeviceSwitch;

  @NonNull
  public final LinearLayout gatewaysDeviceSwitchContainer;

  @NonNull
  public final TextView gatewaysDeviceTitle;

  /**
   * Only stores its arguments; all checking for missing views happens in bind before this is
   * called.
   */
  private FragmentGatewaysDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gatewaysDetailDeviceNo, @NonNull RefreshViewLayout gatewaysDetailRefresh,
      @NonNull MaterialButton gatewaysDetailUnbind,
      @NonNull LinearLayout gatewaysDeviceFirmwareUpgrade,
      @NonNull TextView gatewaysDeviceFirmwareVersion,
      @NonNull View gatewaysDeviceFirmwareVersionBadge,
      @NonNull AppCompatImageView gatewaysDeviceFirmwareVersionNext,
      @NonNull LinearLayout gatewaysDeviceInfoContainer, @NonNull TextView gatewaysDeviceModel,
      @NonNull TextView gatewaysDeviceName,
      @NonNull LinearLayout gatewaysDeviceNicknameContainer, @NonNull TextView gatewaysDeviceSim,
      @NonNull TextView gatewaysDeviceStatus, @NonNull SwitchView gatewaysDeviceSwitch,
      @NonNull LinearLayout gatewaysDeviceSwitchContainer,
      @NonNull TextView gatewaysDeviceTitle) {
    this.rootView = rootView;
    this.gatewaysDetailDeviceNo = gatewaysDetailDeviceNo;
    this.gatewaysDetailRefresh = gatewaysDetailRefresh;
    this.gatewaysDetailUnbind = gatewaysDetailUnbind;
    this.gatewaysDeviceFirmwareUpgrade = gatewaysDeviceFirmwareUpgrade;
    this.gatewaysDeviceFirmwareVersion = gatewaysDeviceFirmwareVersion;
    this.gatewaysDeviceFirmwareVersionBadge = gatewaysDeviceFirmwareVersionBadge;
    this.gatewaysDeviceFirmwareVersionNext = gatewaysDeviceFirmwareVersionNext;
    this.gatewaysDeviceInfoContainer = gatewaysDeviceInfoContainer;
    this.gatewaysDeviceModel = gatewaysDeviceModel;
    this.gatewaysDeviceName = gatewaysDeviceName;
    this.gatewaysDeviceNicknameContainer = gatewaysDeviceNicknameContainer;
    this.gatewaysDeviceSim = gatewaysDeviceSim;
    this.gatewaysDeviceStatus = gatewaysDeviceStatus;
    this.gatewaysDeviceSwitch = gatewaysDeviceSwitch;
    this.gatewaysDeviceSwitchContainer = gatewaysDeviceSwitchContainer;
    this.gatewaysDeviceTitle = gatewaysDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters have nothing to resolve against
   * and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentGatewaysDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatewaysDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout parameters are built from it, but never attaches here; attaching
    // separately lets this method return the layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_gateways_detail, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an existing tree after checking that it contains every required view; rootView itself
   * must be a LinearLayout, since it is cast unchecked when the binding is built.
   */
  @NonNull
  public static FragmentGatewaysDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to look up before the lookup, so a break out of this
    // labeled block leaves id holding exactly the id that was not found, which the code after the
    // block relies on.
    missingId: {
      // Lookups run in field order and stop at the first miss, so when several views are absent
      // only the first in this sequence is reported.
      id = R.id.gateways_detail_device_no;
      TextView gatewaysDetailDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDetailDeviceNo == null) {
        break missingId;
      }

      id = R.id.gateways_detail_refresh;
      RefreshViewLayout gatewaysDetailRefresh = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDetailRefresh == null) {
        break missingId;
      }

      id = R.id.gateways_detail_unbind;
      MaterialButton gatewaysDetailUnbind = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDetailUnbind == null) {
        break missingId;
      }

      id = R.id.gateways_device_firmware_upgrade;
      LinearLayout gatewaysDeviceFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.gateways_device_firmware_version;
      TextView gatewaysDeviceFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.gateways_device_firmware_version_badge;
      View gatewaysDeviceFirmwareVersionBadge = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceFirmwareVersionBadge == null) {
        break missingId;
      }

      id = R.id.gateways_device_firmware_version_next;
      AppCompatImageView gatewaysDeviceFirmwareVersionNext = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceFirmwareVersionNext == null) {
        break missingId;
      }

      id = R.id.gateways_device_info_container;
      LinearLayout gatewaysDeviceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceInfoContainer == null) {
        break missingId;
      }

      id = R.id.gateways_device_model;
      TextView gatewaysDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceModel == null) {
        break missingId;
      }

      id = R.id.gateways_device_name;
      TextView gatewaysDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceName == null) {
        break missingId;
      }

      id = R.id.gateways_device_nickname_container;
      LinearLayout gatewaysDeviceNicknameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceNicknameContainer == null) {
        break missingId;
      }

      id = R.id.gateways_device_sim;
      TextView gatewaysDeviceSim = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceSim == null) {
        break missingId;
      }

      id = R.id.gateways_device_status;
      TextView gatewaysDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceStatus == null) {
        break missingId;
      }

      id = R.id.gateways_device_switch;
      SwitchView gatewaysDeviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceSwitch == null) {
        break missingId;
      }

      id = R.id.gateways_device_switch_container;
      LinearLayout gatewaysDeviceSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceSwitchContainer == null) {
        break missingId;
      }

      id = R.id.gateways_device_title;
      TextView gatewaysDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new FragmentGatewaysDetailBinding((LinearLayout) rootView, gatewaysDetailDeviceNo,
          gatewaysDetailRefresh, gatewaysDetailUnbind, gatewaysDeviceFirmwareUpgrade,
          gatewaysDeviceFirmwareVersion, gatewaysDeviceFirmwareVersionBadge,
          gatewaysDeviceFirmwareVersionNext, gatewaysDeviceInfoContainer, gatewaysDeviceModel,
          gatewaysDeviceName, gatewaysDeviceNicknameContainer, gatewaysDeviceSim,
          gatewaysDeviceStatus, gatewaysDeviceSwitch, gatewaysDeviceSwitchContainer,
          gatewaysDeviceTitle);
    }
    // Turns the numeric id into its full resource name; for example, if gateways_detail_refresh is
    // absent, the first lookup passes, the second breaks, and the message ends with the package
    // name followed by ":id/gateways_detail_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching other exception types will not intercept
    // a layout lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
