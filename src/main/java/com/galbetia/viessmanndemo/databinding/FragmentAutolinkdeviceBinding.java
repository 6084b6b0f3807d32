/*
 * Binds the fragment_autolinkdevice layout, whose root is a RefreshViewLayout, to eleven typed
 * child references: four Buttons, two TextViews, three LinearLayouts, an ImageView and a
 * LoadingCountDownView. inflate builds the tree from the layout and hands it to bind. bind
 * resolves each id in declaration order and aborts with a NullPointerException naming the first
 * absent one. On success it stores all references in final fields that callers read directly.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentAutolinkdeviceBinding implements ViewBinding {
  /**
   * getRoot returns this as a RefreshViewLayout, so callers can use that class's own methods on
   * the root without casting.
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

  /**
   * Its lookup in bind is cast to LoadingCountDownView, so the view with id iv_device_icon must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LoadingCountDownView ivDeviceIcon;

  /**
   * Held as references only; nothing here changes the visibility or contents of the three
   * LinearLayouts, which is left to callers.
   */
  @NonNull
  public final LinearLayout llDeviceLinking;

  @NonNull
  public final LinearLayout llScanFailed;

  @NonNull
  public final LinearLayout llScanSuccess;

  @NonNull
  public final ImageView picLink;

  @NonNull
  public final TextView tvDevicenum;

  private FragmentAutolinkdeviceBinding(@NonNull RefreshViewLayout rootView, @NonNull Button btnDevicelinkednext,
      @NonNull Button btnNoap, @NonNull Button btnRescan, @NonNull Button btnYesap,
      @NonNull TextView deviceSeriaNum, @NonNull LoadingCountDownView ivDeviceIcon,
      @NonNull LinearLayout llDeviceLinking, @NonNull LinearLayout llScanFailed,
      @NonNull LinearLayout llScanSuccess, @NonNull ImageView picLink,
      @NonNull TextView tvDevicenum) {
    this.rootView = rootView;
    this.btnDevicelinkednext = btnDevicelinkednext;
    this.btnNoap = btnNoap;
    this.btnRescan = btnRescan;
    this.btnYesap = btnYesap;
    this.deviceSeriaNum = deviceSeriaNum;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llDeviceLinking = llDeviceLinking;
    this.llScanFailed = llScanFailed;
    this.llScanSuccess = llScanSuccess;
    this.picLink = picLink;
    this.tvDevicenum = tvDevicenum;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutolinkdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; pass a parent to the
    // three-argument overload when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutolinkdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the inflated root, not the parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_autolinkdevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutolinkdeviceBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it still holds the id that failed.
    int id;
    // Lookups follow field order from btn_devicelinkednext to tv_devicenum; a break skips the
    // constructor call, so a partly found layout never yields a binding.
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

      id = R.id.pic_link;
      ImageView picLink = ViewBindings.findChildViewById(rootView, id);
      if (picLink == null) {
        break missingId;
      }

      id = R.id.tv_devicenum;
      TextView tvDevicenum = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicenum == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root cast throws ClassCastException if the layout's top
      // view is not a RefreshViewLayout.
      return new FragmentAutolinkdeviceBinding((RefreshViewLayout) rootView, btnDevicelinkednext,
          btnNoap, btnRescan, btnYesap, deviceSeriaNum, ivDeviceIcon, llDeviceLinking,
          llScanFailed, llScanSuccess, picLink, tvDevicenum);
    }
    // For example, if ll_scan_failed were absent, seven lookups pass, id stays
    // R.id.ll_scan_failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
