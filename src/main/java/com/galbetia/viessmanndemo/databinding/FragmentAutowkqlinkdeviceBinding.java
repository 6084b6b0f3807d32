/*
 * Binds the fragment_autowkqlinkdevice layout, rooted at a RefreshViewLayout, to nineteen typed
 * child references, including two EditTexts alongside buttons, images, containers and labels.
 * inflate produces the tree and calls bind. bind searches each id in field order and throws naming
 * the first that is absent; otherwise it fills the final fields in one constructor call. Callers
 * then read views through these fields and getRoot without further lookups.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentAutowkqlinkdeviceBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, typed as RefreshViewLayout so callers skip a cast.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final Button btnDevicelinkednext;

  @NonNull
  public final Button btnNoap;

  @NonNull
  public final Button btnRescan;

  @NonNull
  public final Button btnYesap;

  @NonNull
  public final TextView deviceSeriaNum;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView icWifi;

  @NonNull
  public final LoadingCountDownView ivDeviceIcon;

  @NonNull
  public final LinearLayout llDeviceLinking;

  @NonNull
  public final LinearLayout llScanFailed;

  @NonNull
  public final LinearLayout llScanSuccess;

  /**
   * Typed TextView, so the view with id ll_tip must be a TextView or subclass; a layout container
   * there would make bind throw ClassCastException.
   */
  @NonNull
  public final TextView llTip;

  @NonNull
  public final ImageView picLink;

  /**
   * An ImageView reference only; no click handling or password toggling is wired up by the
   * binding.
   */
  @NonNull
  public final ImageView revealPassword;

  @NonNull
  public final LinearLayout rlPwd;

  @NonNull
  public final LinearLayout rlWifi;

  @NonNull
  public final TextView tvDevicenum;

  /**
   * The two EditText fields expose the input views themselves; the binding never reads, stores or
   * checks their text, so callers fetch it with getText when needed.
   */
  @NonNull
  public final EditText wifiName;

  @NonNull
  public final EditText wifiPassword;

  private FragmentAutowkqlinkdeviceBinding(@NonNull RefreshViewLayout rootView,
      @NonNull Button btnDevicelinkednext, @NonNull Button btnNoap, @NonNull Button btnRescan,
      @NonNull Button btnYesap, @NonNull TextView deviceSeriaNum, @NonNull ImageView icLock,
      @NonNull ImageView icWifi, @NonNull LoadingCountDownView ivDeviceIcon,
      @NonNull LinearLayout llDeviceLinking, @NonNull LinearLayout llScanFailed,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView llTip, @NonNull ImageView picLink,
      @NonNull ImageView revealPassword, @NonNull LinearLayout rlPwd, @NonNull LinearLayout rlWifi,
      @NonNull TextView tvDevicenum, @NonNull EditText wifiName, @NonNull EditText wifiPassword) {
    this.rootView = rootView;
    this.btnDevicelinkednext = btnDevicelinkednext;
    this.btnNoap = btnNoap;
    this.btnRescan = btnRescan;
    this.btnYesap = btnYesap;
    this.deviceSeriaNum = deviceSeriaNum;
    this.icLock = icLock;
    this.icWifi = icWifi;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llDeviceLinking = llDeviceLinking;
    this.llScanFailed = llScanFailed;
    this.llScanSuccess = llScanSuccess;
    this.llTip = llTip;
    this.picLink = picLink;
    this.revealPassword = revealPassword;
    this.rlPwd = rlPwd;
    this.rlWifi = rlWifi;
    this.tvDevicenum = tvDevicenum;
    this.wifiName = wifiName;
    this.wifiPassword = wifiPassword;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutowkqlinkdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views without a parent, so the root gets no container layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutowkqlinkdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view; a true attachToParent then adds it
    // via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_autowkqlinkdevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutowkqlinkdeviceBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the labeled block, since the local view variables are
    // out of scope after a break.
    int id;
    // Nineteen lookups run in field order, each breaking on null to the exception code after the
    // block, so construction happens only when every required view exists.
    missingId: {
      id = R.id.btn_devicelinkednext;
      Button btnDevicelinkednext = ViewBindings.findChildViewById(rootView, id);
      if (btnDevicelinkednext == null) {
        break missingId;
      }

      id = R.id.btn_noap;
      Button btnNoap = ViewBindings.findChildViewById(rootView, id);
      if (btnNoap == null) {
        break missingId;
      }

      id = R.id.btn_rescan;
      Button btnRescan = ViewBindings.findChildViewById(rootView, id);
      if (btnRescan == null) {
        break missingId;
      }

      id = R.id.btn_yesap;
      Button btnYesap = ViewBindings.findChildViewById(rootView, id);
      if (btnYesap == null) {
        break missingId;
      }

      id = R.id.device_seria_num;
      TextView deviceSeriaNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceSeriaNum == null) {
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

      id = R.id.iv_device_icon;
      LoadingCountDownView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_linking;
      LinearLayout llDeviceLinking = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceLinking == null) {
        break missingId;
      }

      id = R.id.ll_scan_failed;
      LinearLayout llScanFailed = ViewBindings.findChildViewById(rootView, id);
      if (llScanFailed == null) {
        break missingId;
      }

      id = R.id.ll_scan_success;
      LinearLayout llScanSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llScanSuccess == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      TextView llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.pic_link;
      ImageView picLink = ViewBindings.findChildViewById(rootView, id);
      if (picLink == null) {
        break missingId;
      }

      id = R.id.revealPassword;
      // The id constant is revealPassword in camel case, unlike the underscored ids around it, so
      // it must match the layout's id exactly.
      ImageView revealPassword = ViewBindings.findChildViewById(rootView, id);
      if (revealPassword == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      LinearLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      LinearLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.tv_devicenum;
      TextView tvDevicenum = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicenum == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      // A view with id wifi_name that is not an EditText or subclass throws ClassCastException
      // here rather than the missing-view exception.
      EditText wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order; since many parameters share
      // a type, such as the four Buttons, four ImageViews or five LinearLayouts, a swap would
      // still compile but bind the wrong views.
      return new FragmentAutowkqlinkdeviceBinding((RefreshViewLayout) rootView, btnDevicelinkednext,
          btnNoap, btnRescan, btnYesap, deviceSeriaNum, icLock, icWifi, ivDeviceIcon,
          llDeviceLinking, llScanFailed, llScanSuccess, llTip, picLink, revealPassword, rlPwd,
          rlWifi, tvDevicenum, wifiName, wifiPassword);
    }
    // For example, if wifi_password alone is missing, eighteen lookups pass, id stays
    // R.id.wifi_password, and the exception names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
