/*
 * Gives typed access to the views of the fragment_in_machine_device_detail layout, so callers need
 * no repeated id lookups. Every instance comes from bind, either called directly on a tree that is
 * already inflated or reached through one of the two inflate methods, which inflate the layout and
 * then pass its root to bind. bind looks up eighteen child ids in a fixed order and passes them,
 * with the root cast to LinearLayout, to the private constructor. The first id it cannot find
 * stops construction with an exception. After that the object holds only final view references and
 * no other state.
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
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Implements ViewBinding so code written against that interface can call getRoot. Once bind
 * returns, every public field is final and non-null, so callers need no null checks on them.
 */
public final class FragmentInMachineDeviceDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inMachineDeviceConfig;

  @NonNull
  public final MaterialButton inMachineDeviceCreateGroup;

  @NonNull
  public final LinearLayout inMachineDeviceFirmwareUpgrade;

  @NonNull
  public final TextView inMachineDeviceFirmwareVersion;

  @NonNull
  public final View inMachineDeviceFirmwareVersionBadge;

  @NonNull
  public final AppCompatImageView inMachineDeviceFirmwareVersionNext;

  @NonNull
  public final LinearLayout inMachineDeviceInfo;

  @NonNull
  public final LinearLayout inMachineDeviceNickname;

  @NonNull
  public final LinearLayout inMachineDeviceRoom;

  @NonNull
  public final RefreshViewLayout inMachineRefresh;

  /**
   * ivBurnerStatus, ivSmokeStatus and ivWaterStatus are typed as TextView, unlike ivModify, so
   * code that updates them must use TextView methods.
   */
  @NonNull
  public final TextView ivBurnerStatus;

  @NonNull
  public final AppCompatImageView ivModify;

  @NonNull
  public final TextView ivSmokeStatus;

  @NonNull
  public final TextView ivWaterStatus;

  @NonNull
  public final TextView tvFurnaceName;

  @NonNull
  public final TextView tvGnwdNum;

  @NonNull
  public final TextView tvShHotsNum;

  @NonNull
  public final TextView tvWkqMac;

  /**
   * Private, so instances come only through bind, which has already rejected every null argument.
   * The constructor only stores references and does no lookups of its own.
   */
  private FragmentInMachineDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inMachineDeviceConfig, @NonNull MaterialButton inMachineDeviceCreateGroup,
      @NonNull LinearLayout inMachineDeviceFirmwareUpgrade,
      @NonNull TextView inMachineDeviceFirmwareVersion,
      @NonNull View inMachineDeviceFirmwareVersionBadge,
      @NonNull AppCompatImageView inMachineDeviceFirmwareVersionNext,
      @NonNull LinearLayout inMachineDeviceInfo, @NonNull LinearLayout inMachineDeviceNickname,
      @NonNull LinearLayout inMachineDeviceRoom, @NonNull RefreshViewLayout inMachineRefresh,
      @NonNull TextView ivBurnerStatus, @NonNull AppCompatImageView ivModify,
      @NonNull TextView ivSmokeStatus, @NonNull TextView ivWaterStatus,
      @NonNull TextView tvFurnaceName, @NonNull TextView tvGnwdNum, @NonNull TextView tvShHotsNum,
      @NonNull TextView tvWkqMac) {
    this.rootView = rootView;
    this.inMachineDeviceConfig = inMachineDeviceConfig;
    this.inMachineDeviceCreateGroup = inMachineDeviceCreateGroup;
    this.inMachineDeviceFirmwareUpgrade = inMachineDeviceFirmwareUpgrade;
    this.inMachineDeviceFirmwareVersion = inMachineDeviceFirmwareVersion;
    this.inMachineDeviceFirmwareVersionBadge = inMachineDeviceFirmwareVersionBadge;
    this.inMachineDeviceFirmwareVersionNext = inMachineDeviceFirmwareVersionNext;
    this.inMachineDeviceInfo = inMachineDeviceInfo;
    this.inMachineDeviceNickname = inMachineDeviceNickname;
    this.inMachineDeviceRoom = inMachineDeviceRoom;
    this.inMachineRefresh = inMachineRefresh;
    this.ivBurnerStatus = ivBurnerStatus;
    this.ivModify = ivModify;
    this.ivSmokeStatus = ivSmokeStatus;
    this.ivWaterStatus = ivWaterStatus;
    this.tvFurnaceName = tvFurnaceName;
    this.tvGnwdNum = tvGnwdNum;
    this.tvShHotsNum = tvShHotsNum;
    this.tvWkqMac = tvWkqMac;
  }

  /**
   * Returns the root that bind received and cast. All child fields sit beneath this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentInMachineDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInMachineDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a non-null parent only supplies layout params here.
    // If the inflater attached, it would return the parent instead of the layout's root, and bind
    // would search the wrong tree. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_in_machine_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree of this layout. It throws NullPointerException naming the first
   * missing id, and ClassCastException if a found view or the root has a different type from the
   * one the field expects.
   */
  @NonNull
  public static FragmentInMachineDeviceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a lookup fails and breaks out of this
    // block, id still holds the id that was missing. A full pass returns from inside the block and
    // never reaches the throw after it.
    missingId: {
      // Lookups stop at the first miss. For example, if both in_machine_device_config and
      // tv_wkq_mac are absent, the message names only in_machine_device_config.
      id = R.id.in_machine_device_config;
      LinearLayout inMachineDeviceConfig = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceConfig == null) {
        break missingId;
      }

      id = R.id.in_machine_device_create_group;
      MaterialButton inMachineDeviceCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceCreateGroup == null) {
        break missingId;
      }

      id = R.id.in_machine_device_firmware_upgrade;
      LinearLayout inMachineDeviceFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.in_machine_device_firmware_version;
      TextView inMachineDeviceFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.in_machine_device_firmware_version_badge;
      View inMachineDeviceFirmwareVersionBadge = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceFirmwareVersionBadge == null) {
        break missingId;
      }

      id = R.id.in_machine_device_firmware_version_next;
      AppCompatImageView inMachineDeviceFirmwareVersionNext = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceFirmwareVersionNext == null) {
        break missingId;
      }

      id = R.id.in_machine_device_info;
      LinearLayout inMachineDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceInfo == null) {
        break missingId;
      }

      // Here in_machine_device_nickname must be a LinearLayout, while the group detail binding
      // reads the same id as a TextView. Each binding searches only its own tree, so the two do
      // not clash.
      id = R.id.in_machine_device_nickname;
      LinearLayout inMachineDeviceNickname = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceNickname == null) {
        break missingId;
      }

      id = R.id.in_machine_device_room;
      LinearLayout inMachineDeviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceRoom == null) {
        break missingId;
      }

      id = R.id.in_machine_refresh;
      RefreshViewLayout inMachineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inMachineRefresh == null) {
        break missingId;
      }

      id = R.id.iv_burner_status;
      TextView ivBurnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBurnerStatus == null) {
        break missingId;
      }

      id = R.id.iv_modify;
      AppCompatImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.iv_smoke_status;
      TextView ivSmokeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSmokeStatus == null) {
        break missingId;
      }

      id = R.id.iv_water_status;
      TextView ivWaterStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterStatus == null) {
        break missingId;
      }

      id = R.id.tv_furnace_name;
      TextView tvFurnaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFurnaceName == null) {
        break missingId;
      }

      id = R.id.tv_gnwd_num;
      TextView tvGnwdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGnwdNum == null) {
        break missingId;
      }

      id = R.id.tv_sh_hots_num;
      TextView tvShHotsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShHotsNum == null) {
        break missingId;
      }

      id = R.id.tv_wkq_mac;
      TextView tvWkqMac = ViewBindings.findChildViewById(rootView, id);
      if (tvWkqMac == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root of another type fails
      // here with ClassCastException and not with the missing-id message.
      return new FragmentInMachineDeviceDetailBinding((LinearLayout) rootView,
          inMachineDeviceConfig, inMachineDeviceCreateGroup, inMachineDeviceFirmwareUpgrade,
          inMachineDeviceFirmwareVersion, inMachineDeviceFirmwareVersionBadge,
          inMachineDeviceFirmwareVersionNext, inMachineDeviceInfo, inMachineDeviceNickname,
          inMachineDeviceRoom, inMachineRefresh, ivBurnerStatus, ivModify, ivSmokeStatus,
          ivWaterStatus, tvFurnaceName, tvGnwdNum, tvShHotsNum, tvWkqMac);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    // Throwing here means no caller ever receives a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
