/*
 * Wraps the views of the fragment_heater_device_info layout under a ConstraintLayout root, giving
 * each required child a typed final field. inflate builds the tree and passes its root to bind.
 * bind looks up every child by id in a fixed order, throws an error naming the first one that is
 * absent, and otherwise calls the private constructor. The RefreshViewLayout here is an ordinary
 * child found by lookup, so it is a separate view from getRoot. The fields are final, so the
 * binding stays tied to the tree it was built from.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentHeaterDeviceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchView antifrostSwitchview;

  @NonNull
  public final SwitchView heatSwitchview;

  /**
   * Typed as LinearLayout; bind casts the view found under iv_modify to this type, so that layout
   * entry must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout ivModify;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as TextView, so the view under iv_thermostatId must be a TextView or a subclass, or the
   * cast in bind throws.
   */
  @NonNull
  public final TextView ivThermostatId;

  @NonNull
  public final LinearLayout llSetworkmode;

  @NonNull
  public final SwitchView pressurizeSwitchview;

  @NonNull
  public final RelativeLayout rlAutoNum;

  @NonNull
  public final RelativeLayout rlBoost;

  @NonNull
  public final RelativeLayout rlDelDevice;

  @NonNull
  public final RelativeLayout rlTempCorrect;

  /**
   * Found by searching the root's descendants, so it is a view nested inside the ConstraintLayout
   * and never the root itself.
   */
  @NonNull
  public final RefreshViewLayout srl;

  @NonNull
  public final TextView tvDevicenum;

  @NonNull
  public final TextView tvDevicetype;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvFurnaceName;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTemIn;

  @NonNull
  public final TextView tvTemOut;

  @NonNull
  public final TextView tvWifiId;

  /**
   * Only stores its arguments; bind has checked each one for null before calling.
   */
  private FragmentHeaterDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchView antifrostSwitchview, @NonNull SwitchView heatSwitchview,
      @NonNull LinearLayout ivModify, @NonNull ImageView ivRight, @NonNull TextView ivThermostatId,
      @NonNull LinearLayout llSetworkmode, @NonNull SwitchView pressurizeSwitchview,
      @NonNull RelativeLayout rlAutoNum, @NonNull RelativeLayout rlBoost,
      @NonNull RelativeLayout rlDelDevice, @NonNull RelativeLayout rlTempCorrect,
      @NonNull RefreshViewLayout srl, @NonNull TextView tvDevicenum, @NonNull TextView tvDevicetype,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvFurnaceName,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRight, @NonNull TextView tvTemIn,
      @NonNull TextView tvTemOut, @NonNull TextView tvWifiId) {
    this.rootView = rootView;
    this.antifrostSwitchview = antifrostSwitchview;
    this.heatSwitchview = heatSwitchview;
    this.ivModify = ivModify;
    this.ivRight = ivRight;
    this.ivThermostatId = ivThermostatId;
    this.llSetworkmode = llSetworkmode;
    this.pressurizeSwitchview = pressurizeSwitchview;
    this.rlAutoNum = rlAutoNum;
    this.rlBoost = rlBoost;
    this.rlDelDevice = rlDelDevice;
    this.rlTempCorrect = rlTempCorrect;
    this.srl = srl;
    this.tvDevicenum = tvDevicenum;
    this.tvDevicetype = tvDevicetype;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFurnaceName = tvFurnaceName;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRight = tvRight;
    this.tvTemIn = tvTemIn;
    this.tvTemOut = tvTemOut;
    this.tvWifiId = tvWifiId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a tree with no parent, so the caller must attach getRoot to a container itself.
   */
  @NonNull
  public static FragmentHeaterDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaterDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind, while a non-null
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_heater_device_info, parent, false);
    // Adds the view by hand after inflation; passing true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of fragment_heater_device_info. The cast to ConstraintLayout throws a
   * ClassCastException for another root type, but only after all the child lookups have succeeded.
   */
  @NonNull
  public static FragmentHeaterDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves the block with id holding the id whose lookup returned null, and control
    // falls through to the throw below.
    missingId: {
      // Searches run in field order, so when several views are absent, the first one in this
      // sequence is the one reported.
      id = R.id.antifrost_switchview;
      SwitchView antifrostSwitchview = ViewBindings.findChildViewById(rootView, id);
      if (antifrostSwitchview == null) {
        break missingId;
      }

      id = R.id.heat_switchview;
      SwitchView heatSwitchview = ViewBindings.findChildViewById(rootView, id);
      if (heatSwitchview == null) {
        break missingId;
      }

      id = R.id.iv_modify;
      LinearLayout ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_thermostatId;
      TextView ivThermostatId = ViewBindings.findChildViewById(rootView, id);
      if (ivThermostatId == null) {
        break missingId;
      }

      id = R.id.ll_setworkmode;
      LinearLayout llSetworkmode = ViewBindings.findChildViewById(rootView, id);
      if (llSetworkmode == null) {
        break missingId;
      }

      id = R.id.pressurize_switchview;
      SwitchView pressurizeSwitchview = ViewBindings.findChildViewById(rootView, id);
      if (pressurizeSwitchview == null) {
        break missingId;
      }

      id = R.id.rl_auto_num;
      RelativeLayout rlAutoNum = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoNum == null) {
        break missingId;
      }

      id = R.id.rl_boost;
      RelativeLayout rlBoost = ViewBindings.findChildViewById(rootView, id);
      if (rlBoost == null) {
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

      id = R.id.srl;
      RefreshViewLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_devicenum;
      TextView tvDevicenum = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicenum == null) {
        break missingId;
      }

      id = R.id.tv_devicetype;
      TextView tvDevicetype = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicetype == null) {
        break missingId;
      }

      id = R.id.tv_firmwareVersion;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_furnace_name;
      TextView tvFurnaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFurnaceName == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_temIn;
      TextView tvTemIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTemIn == null) {
        break missingId;
      }

      id = R.id.tv_temOut;
      TextView tvTemOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTemOut == null) {
        break missingId;
      }

      id = R.id.tv_wifiId;
      TextView tvWifiId = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiId == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the root cast happens here, last.
      return new FragmentHeaterDeviceInfoBinding((ConstraintLayout) rootView, antifrostSwitchview,
          heatSwitchview, ivModify, ivRight, ivThermostatId, llSetworkmode, pressurizeSwitchview,
          rlAutoNum, rlBoost, rlDelDevice, rlTempCorrect, srl, tvDevicenum, tvDevicetype,
          tvFirmwareVersion, tvFurnaceName, tvLeftTitle, tvRight, tvTemIn, tvTemOut, tvWifiId);
    }
    // Resolves the id to its full resource name, ending for example in :id/tv_wifiId, so the
    // message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message covers the first missing id only; the remaining lookups were skipped, so other
    // missing views go unreported until this one is fixed in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
