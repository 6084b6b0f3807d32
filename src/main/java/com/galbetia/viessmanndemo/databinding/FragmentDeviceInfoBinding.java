/*
 * Binds the fragment_device_info layout to 26 typed view references, held in public final fields
 * beside the ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * fetches every view by id in field declaration order and only then calls the private constructor,
 * so a constructed binding holds no null field. If any id is absent, bind stops at that lookup and
 * throws a NullPointerException naming it; later views are not searched. The fields mix
 * RelativeLayout containers, TextView and ImageView items, and two bare View references.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentDeviceInfoBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the passed view to ConstraintLayout, so a
   * layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout gujianLay;

  /**
   * Despite the iv prefix, this and the other iv status fields are TextView. Only ivModify and
   * ivNetStatus are ImageView, so code that sets an image on the others would need a different
   * view type.
   */
  @NonNull
  public final TextView ivBurnerStatus;

  @NonNull
  public final TextView ivFanStatus;

  @NonNull
  public final TextView ivFireStatus;

  @NonNull
  public final TextView ivGasStatus;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final ImageView ivNetStatus;

  @NonNull
  public final TextView ivPowerStatus;

  @NonNull
  public final TextView ivSmokeStatus;

  @NonNull
  public final TextView ivWaterStatus;

  @NonNull
  public final RelativeLayout rlErrLog;

  @NonNull
  public final RelativeLayout rlFurnaceNameContainer;

  @NonNull
  public final RelativeLayout rlHotwaterLayout;

  @NonNull
  public final RelativeLayout rlSsidNum;

  @NonNull
  public final TextView tvChProbeNum;

  @NonNull
  public final TextView tvDhwProbeNum;

  /**
   * Named tvFirmwareVersio and tied to the id tv_firmware_versio. Renaming it on one side only
   * breaks the lookup in bind.
   */
  @NonNull
  public final TextView tvFirmwareVersio;

  @NonNull
  public final TextView tvFurnaceModel;

  @NonNull
  public final TextView tvFurnaceName;

  @NonNull
  public final TextView tvMcuAndModel;

  @NonNull
  public final TextView tvPhysicalId;

  @NonNull
  public final TextView tvSsidNum;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Typed as plain View, like waterPressure, so only View methods are available without a cast.
   */
  @NonNull
  public final View vwSsidNum;

  @NonNull
  public final View waterPressure;

  @NonNull
  public final RelativeLayout waterPressureContainer;

  /**
   * Private, so instances come only from bind, after all 26 views have passed their null checks.
   * The argument order must match the field list, because every parameter except the root,
   * ivModify and ivNetStatus shares the same few types.
   */
  private FragmentDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout gujianLay, @NonNull TextView ivBurnerStatus,
      @NonNull TextView ivFanStatus, @NonNull TextView ivFireStatus, @NonNull TextView ivGasStatus,
      @NonNull ImageView ivModify, @NonNull ImageView ivNetStatus, @NonNull TextView ivPowerStatus,
      @NonNull TextView ivSmokeStatus, @NonNull TextView ivWaterStatus,
      @NonNull RelativeLayout rlErrLog, @NonNull RelativeLayout rlFurnaceNameContainer,
      @NonNull RelativeLayout rlHotwaterLayout, @NonNull RelativeLayout rlSsidNum,
      @NonNull TextView tvChProbeNum, @NonNull TextView tvDhwProbeNum,
      @NonNull TextView tvFirmwareVersio, @NonNull TextView tvFurnaceModel,
      @NonNull TextView tvFurnaceName, @NonNull TextView tvMcuAndModel,
      @NonNull TextView tvPhysicalId, @NonNull TextView tvSsidNum, @NonNull TextView tvUpdate,
      @NonNull View vwSsidNum, @NonNull View waterPressure,
      @NonNull RelativeLayout waterPressureContainer) {
    this.rootView = rootView;
    this.gujianLay = gujianLay;
    this.ivBurnerStatus = ivBurnerStatus;
    this.ivFanStatus = ivFanStatus;
    this.ivFireStatus = ivFireStatus;
    this.ivGasStatus = ivGasStatus;
    this.ivModify = ivModify;
    this.ivNetStatus = ivNetStatus;
    this.ivPowerStatus = ivPowerStatus;
    this.ivSmokeStatus = ivSmokeStatus;
    this.ivWaterStatus = ivWaterStatus;
    this.rlErrLog = rlErrLog;
    this.rlFurnaceNameContainer = rlFurnaceNameContainer;
    this.rlHotwaterLayout = rlHotwaterLayout;
    this.rlSsidNum = rlSsidNum;
    this.tvChProbeNum = tvChProbeNum;
    this.tvDhwProbeNum = tvDhwProbeNum;
    this.tvFirmwareVersio = tvFirmwareVersio;
    this.tvFurnaceModel = tvFurnaceModel;
    this.tvFurnaceName = tvFurnaceName;
    this.tvMcuAndModel = tvMcuAndModel;
    this.tvPhysicalId = tvPhysicalId;
    this.tvSsidNum = tvSsidNum;
    this.tvUpdate = tvUpdate;
    this.vwSsidNum = vwSsidNum;
    this.waterPressure = waterPressure;
    this.waterPressureContainer = waterPressureContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the call returns the layout root instead
    // of parent, which bind needs. The manual addView below performs the attach, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so it always holds the id being tried when a break
    // happens. Example: if everything up to rl_err_log is found but rl_furnace_name_container is
    // missing, id equals R.id.rl_furnace_name_container at the break, and the message names it.
    missingId: {
      // First lookup. A layout without gujian_lay throws here before any other id is tried.
      id = R.id.gujian_lay;
      RelativeLayout gujianLay = ViewBindings.findChildViewById(rootView, id);
      if (gujianLay == null) {
        break missingId;
      }

      id = R.id.iv_burner_status;
      TextView ivBurnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBurnerStatus == null) {
        break missingId;
      }

      id = R.id.iv_fan_status;
      TextView ivFanStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFanStatus == null) {
        break missingId;
      }

      id = R.id.iv_fire_status;
      TextView ivFireStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFireStatus == null) {
        break missingId;
      }

      id = R.id.iv_gas_status;
      TextView ivGasStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGasStatus == null) {
        break missingId;
      }

      id = R.id.iv_modify;
      ImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.iv_net_status;
      ImageView ivNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivNetStatus == null) {
        break missingId;
      }

      id = R.id.iv_power_status;
      TextView ivPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerStatus == null) {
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

      id = R.id.rl_err_log;
      RelativeLayout rlErrLog = ViewBindings.findChildViewById(rootView, id);
      if (rlErrLog == null) {
        break missingId;
      }

      id = R.id.rl_furnace_name_container;
      RelativeLayout rlFurnaceNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFurnaceNameContainer == null) {
        break missingId;
      }

      id = R.id.rl_hotwater_layout;
      RelativeLayout rlHotwaterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHotwaterLayout == null) {
        break missingId;
      }

      id = R.id.rl_ssid_num;
      RelativeLayout rlSsidNum = ViewBindings.findChildViewById(rootView, id);
      if (rlSsidNum == null) {
        break missingId;
      }

      id = R.id.tv_ch_probe_num;
      TextView tvChProbeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChProbeNum == null) {
        break missingId;
      }

      id = R.id.tv_dhw_probe_num;
      TextView tvDhwProbeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDhwProbeNum == null) {
        break missingId;
      }

      id = R.id.tv_firmware_versio;
      TextView tvFirmwareVersio = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersio == null) {
        break missingId;
      }

      id = R.id.tv_furnace_model;
      TextView tvFurnaceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvFurnaceModel == null) {
        break missingId;
      }

      id = R.id.tv_furnace_name;
      TextView tvFurnaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFurnaceName == null) {
        break missingId;
      }

      id = R.id.tv_mcu_and_model;
      TextView tvMcuAndModel = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuAndModel == null) {
        break missingId;
      }

      id = R.id.tv_physical_id;
      TextView tvPhysicalId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicalId == null) {
        break missingId;
      }

      id = R.id.tv_ssid_num;
      TextView tvSsidNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSsidNum == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.vw_ssid_num;
      View vwSsidNum = ViewBindings.findChildViewById(rootView, id);
      if (vwSsidNum == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type with this id is accepted. The same holds for
      // vw_ssid_num above.
      id = R.id.water_pressure;
      View waterPressure = ViewBindings.findChildViewById(rootView, id);
      if (waterPressure == null) {
        break missingId;
      }

      id = R.id.water_pressure_container;
      RelativeLayout waterPressureContainer = ViewBindings.findChildViewById(rootView, id);
      if (waterPressureContainer == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast assumes the root of
      // fragment_device_info is a ConstraintLayout.
      return new FragmentDeviceInfoBinding((ConstraintLayout) rootView, gujianLay, ivBurnerStatus,
          ivFanStatus, ivFireStatus, ivGasStatus, ivModify, ivNetStatus, ivPowerStatus,
          ivSmokeStatus, ivWaterStatus, rlErrLog, rlFurnaceNameContainer, rlHotwaterLayout,
          rlSsidNum, tvChProbeNum, tvDhwProbeNum, tvFirmwareVersio, tvFurnaceModel, tvFurnaceName,
          tvMcuAndModel, tvPhysicalId, tvSsidNum, tvUpdate, vwSsidNum, waterPressure,
          waterPressureContainer);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
