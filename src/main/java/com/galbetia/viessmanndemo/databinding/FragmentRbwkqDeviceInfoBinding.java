/*
 * Collects the views of a device-info screen into one object that a fragment can keep: two
 * switches, a seek bar, status texts, three relative-layout rows, a linear layout and a nested
 * refresh layout. Both inflate methods end in bind, which can also wrap a hierarchy inflated
 * elsewhere. bind searches for nineteen children under a ConstraintLayout root in a fixed order.
 * It stops and throws at the first one it cannot find; otherwise it passes all nineteen, with the
 * root, to the private constructor.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentRbwkqDeviceInfoBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned by getRoot; it is a different object
   * from srl.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SwitchView is from the imported com.galbetia.widget package; bind needs the views under
   * antifrost_switchview and childLock_switchview to be of that class.
   */
  @NonNull
  public final SwitchView antifrostSwitchview;

  @NonNull
  public final SeekBar bgSeekbar;

  @NonNull
  public final SwitchView childLockSwitchview;

  @NonNull
  public final TextView ivFanStatus;

  @NonNull
  public final TextView ivFirmwareVersion;

  @NonNull
  public final TextView ivGasStatus;

  /**
   * Typed as LinearLayout, so the view under iv_modify must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout ivModify;

  @NonNull
  public final TextView ivPowerStatus;

  @NonNull
  public final TextView ivThermostatId;

  @NonNull
  public final TextView ivWifiId;

  @NonNull
  public final RelativeLayout rlAutoNum;

  @NonNull
  public final RelativeLayout rlDelDevice;

  @NonNull
  public final RelativeLayout rlTempCorrect;

  /**
   * Unlike the root, this refresh layout is a descendant found by id, so a layout without an srl
   * view makes bind throw.
   */
  @NonNull
  public final RefreshViewLayout srl;

  @NonNull
  public final TextView tvBacklight;

  @NonNull
  public final TextView tvDeviceid;

  @NonNull
  public final TextView tvFurnaceName;

  @NonNull
  public final TextView tvThingTypeName;

  @NonNull
  public final TextView tvWorkStatus;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private FragmentRbwkqDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchView antifrostSwitchview, @NonNull SeekBar bgSeekbar,
      @NonNull SwitchView childLockSwitchview, @NonNull TextView ivFanStatus,
      @NonNull TextView ivFirmwareVersion, @NonNull TextView ivGasStatus,
      @NonNull LinearLayout ivModify, @NonNull TextView ivPowerStatus,
      @NonNull TextView ivThermostatId, @NonNull TextView ivWifiId,
      @NonNull RelativeLayout rlAutoNum, @NonNull RelativeLayout rlDelDevice,
      @NonNull RelativeLayout rlTempCorrect, @NonNull RefreshViewLayout srl,
      @NonNull TextView tvBacklight, @NonNull TextView tvDeviceid,
      @NonNull TextView tvFurnaceName, @NonNull TextView tvThingTypeName,
      @NonNull TextView tvWorkStatus) {
    this.rootView = rootView;
    this.antifrostSwitchview = antifrostSwitchview;
    this.bgSeekbar = bgSeekbar;
    this.childLockSwitchview = childLockSwitchview;
    this.ivFanStatus = ivFanStatus;
    this.ivFirmwareVersion = ivFirmwareVersion;
    this.ivGasStatus = ivGasStatus;
    this.ivModify = ivModify;
    this.ivPowerStatus = ivPowerStatus;
    this.ivThermostatId = ivThermostatId;
    this.ivWifiId = ivWifiId;
    this.rlAutoNum = rlAutoNum;
    this.rlDelDevice = rlDelDevice;
    this.rlTempCorrect = rlTempCorrect;
    this.srl = srl;
    this.tvBacklight = tvBacklight;
    this.tvDeviceid = tvDeviceid;
    this.tvFurnaceName = tvFurnaceName;
    this.tvThingTypeName = tvThingTypeName;
    this.tvWorkStatus = tvWorkStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRbwkqDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRbwkqDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind casts; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_rbwkq_device_info, parent, false);
    if (attachToParent) {
      // Attachment is done by hand, so a caller passing attachToParent as true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRbwkqDeviceInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; only the return at its
    // end leaves normally.
    missingId: {
      id = R.id.antifrost_switchview;
      SwitchView antifrostSwitchview = ViewBindings.findChildViewById(rootView, id);
      if (antifrostSwitchview == null) {
        break missingId;
      }

      id = R.id.bg_seekbar;
      SeekBar bgSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (bgSeekbar == null) {
        break missingId;
      }

      // The constant keeps the mixed case of the layout's id, so renaming the id in the layout
      // changes the name used here.
      id = R.id.childLock_switchview;
      SwitchView childLockSwitchview = ViewBindings.findChildViewById(rootView, id);
      if (childLockSwitchview == null) {
        break missingId;
      }

      id = R.id.iv_fan_status;
      TextView ivFanStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFanStatus == null) {
        break missingId;
      }

      id = R.id.iv_firmwareVersion;
      TextView ivFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.iv_gas_status;
      TextView ivGasStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGasStatus == null) {
        break missingId;
      }

      id = R.id.iv_modify;
      LinearLayout ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.iv_power_status;
      TextView ivPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerStatus == null) {
        break missingId;
      }

      id = R.id.iv_thermostatId;
      TextView ivThermostatId = ViewBindings.findChildViewById(rootView, id);
      if (ivThermostatId == null) {
        break missingId;
      }

      id = R.id.iv_wifiId;
      TextView ivWifiId = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiId == null) {
        break missingId;
      }

      id = R.id.rl_auto_num;
      RelativeLayout rlAutoNum = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoNum == null) {
        break missingId;
      }

      id = R.id.rl_del_device;
      RelativeLayout rlDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDelDevice == null) {
        break missingId;
      }

      id = R.id.rl_tempCorrect;
      RelativeLayout rlTempCorrect = ViewBindings.findChildViewById(rootView, id);
      if (rlTempCorrect == null) {
        break missingId;
      }

      // srl is searched like any other child, so its absence is reported by id, just as for the
      // views above.
      id = R.id.srl;
      RefreshViewLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_backlight;
      TextView tvBacklight = ViewBindings.findChildViewById(rootView, id);
      if (tvBacklight == null) {
        break missingId;
      }

      id = R.id.tv_deviceid;
      TextView tvDeviceid = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceid == null) {
        break missingId;
      }

      id = R.id.tv_furnace_name;
      TextView tvFurnaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFurnaceName == null) {
        break missingId;
      }

      id = R.id.tv_thingTypeName;
      TextView tvThingTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThingTypeName == null) {
        break missingId;
      }

      id = R.id.tv_workStatus;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new FragmentRbwkqDeviceInfoBinding((ConstraintLayout) rootView, antifrostSwitchview,
          bgSeekbar, childLockSwitchview, ivFanStatus, ivFirmwareVersion, ivGasStatus, ivModify,
          ivPowerStatus, ivThermostatId, ivWifiId, rlAutoNum, rlDelDevice, rlTempCorrect, srl,
          tvBacklight, tvDeviceid, tvFurnaceName, tvThingTypeName, tvWorkStatus);
    }
    // Example: if tv_backlight is missing, the fourteen lookups before it have run, the break
    // leaves id at R.id.tv_backlight, and the four ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
