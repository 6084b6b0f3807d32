/*
 * Binds the item_home_device layout, a ConstraintLayout row for one device, to typed fields for
 * its texts, images, containers and layout barriers. Control always runs inflate, then bind, then
 * the private constructor, and bind is the only place that creates an instance. bind checks
 * fourteen children in a fixed order and stops at the first absent one, so every field of a
 * returned binding is non-null. After binding, nothing in the class changes; the fields are final
 * and only expose the views for an adapter or screen to fill.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ItemHomeDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Barrier fields are ConstraintLayout helpers rather than visible content, yet bind
   * still requires each one, so deleting a barrier from the layout makes every bind of this row
   * throw.
   */
  @NonNull
  public final Barrier deviceBarrier;

  @NonNull
  public final Barrier deviceBottomBarrier;

  @NonNull
  public final LinearLayout deviceBottomText;

  @NonNull
  public final Barrier deviceBottomTextBarrier;

  @NonNull
  public final TextView deviceDeviceBoost;

  /**
   * A FrameLayout wrapper around the boost text; both it and the text inside it are required, so
   * the layout must keep them as two separately identified views.
   */
  @NonNull
  public final FrameLayout deviceDeviceBoostContainer;

  @NonNull
  public final TextView deviceGatewaysSummaryText;

  @NonNull
  public final AppCompatImageView deviceGoodsSwitch;

  @NonNull
  public final TextView deviceLeftText;

  @NonNull
  public final AppCompatImageView deviceLogo;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceOnlineStatus;

  @NonNull
  public final TextView deviceRightText;

  @NonNull
  public final TextView deviceRunningMode;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after every
   * argument has been found non-null.
   */
  private ItemHomeDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier deviceBarrier, @NonNull Barrier deviceBottomBarrier,
      @NonNull LinearLayout deviceBottomText, @NonNull Barrier deviceBottomTextBarrier,
      @NonNull TextView deviceDeviceBoost, @NonNull FrameLayout deviceDeviceBoostContainer,
      @NonNull TextView deviceGatewaysSummaryText, @NonNull AppCompatImageView deviceGoodsSwitch,
      @NonNull TextView deviceLeftText, @NonNull AppCompatImageView deviceLogo,
      @NonNull TextView deviceName, @NonNull TextView deviceOnlineStatus,
      @NonNull TextView deviceRightText, @NonNull TextView deviceRunningMode) {
    this.rootView = rootView;
    this.deviceBarrier = deviceBarrier;
    this.deviceBottomBarrier = deviceBottomBarrier;
    this.deviceBottomText = deviceBottomText;
    this.deviceBottomTextBarrier = deviceBottomTextBarrier;
    this.deviceDeviceBoost = deviceDeviceBoost;
    this.deviceDeviceBoostContainer = deviceDeviceBoostContainer;
    this.deviceGatewaysSummaryText = deviceGatewaysSummaryText;
    this.deviceGoodsSwitch = deviceGoodsSwitch;
    this.deviceLeftText = deviceLeftText;
    this.deviceLogo = deviceLogo;
    this.deviceName = deviceName;
    this.deviceOnlineStatus = deviceOnlineStatus;
    this.deviceRightText = deviceRightText;
    this.deviceRunningMode = deviceRunningMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and attaching
    // happens below so that bind always receives the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_home_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument inflate
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order below, so if both device_barrier and device_name are absent, the
      // first step breaks out, device_name is never searched, and the message names
      // device_barrier.
      id = R.id.device_barrier;
      Barrier deviceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (deviceBarrier == null) {
        break missingId;
      }

      id = R.id.device_bottom_barrier;
      Barrier deviceBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (deviceBottomBarrier == null) {
        break missingId;
      }

      id = R.id.device_bottom_text;
      LinearLayout deviceBottomText = ViewBindings.findChildViewById(rootView, id);
      if (deviceBottomText == null) {
        break missingId;
      }

      id = R.id.device_bottom_text_barrier;
      Barrier deviceBottomTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (deviceBottomTextBarrier == null) {
        break missingId;
      }

      id = R.id.device_device_boost;
      TextView deviceDeviceBoost = ViewBindings.findChildViewById(rootView, id);
      if (deviceDeviceBoost == null) {
        break missingId;
      }

      id = R.id.device_device_boost_container;
      FrameLayout deviceDeviceBoostContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceDeviceBoostContainer == null) {
        break missingId;
      }

      id = R.id.device_gateways_summary_text;
      TextView deviceGatewaysSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (deviceGatewaysSummaryText == null) {
        break missingId;
      }

      id = R.id.device_goods_switch;
      // The generic lookup gives no type check of its own; if the layout declared a plain
      // ImageView here, the assignment to AppCompatImageView would throw ClassCastException
      // instead of reporting a missing ID.
      AppCompatImageView deviceGoodsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceGoodsSwitch == null) {
        break missingId;
      }

      id = R.id.device_left_text;
      TextView deviceLeftText = ViewBindings.findChildViewById(rootView, id);
      if (deviceLeftText == null) {
        break missingId;
      }

      id = R.id.device_logo;
      AppCompatImageView deviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (deviceLogo == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_online_status;
      TextView deviceOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceOnlineStatus == null) {
        break missingId;
      }

      id = R.id.device_right_text;
      TextView deviceRightText = ViewBindings.findChildViewById(rootView, id);
      if (deviceRightText == null) {
        break missingId;
      }

      id = R.id.device_running_mode;
      TextView deviceRunningMode = ViewBindings.findChildViewById(rootView, id);
      if (deviceRunningMode == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the inflated root to
      // be a ConstraintLayout, and the argument order must match the constructor's parameter
      // order, which is not alphabetical among same-typed fields.
      return new ItemHomeDeviceBinding((ConstraintLayout) rootView, deviceBarrier,
          deviceBottomBarrier, deviceBottomText, deviceBottomTextBarrier, deviceDeviceBoost,
          deviceDeviceBoostContainer, deviceGatewaysSummaryText, deviceGoodsSwitch, deviceLeftText,
          deviceLogo, deviceName, deviceOnlineStatus, deviceRightText, deviceRunningMode);
    }
    // id holds whichever ID last failed; for example, if device_logo, the tenth lookup, is absent,
    // steps one to nine succeed, id is set to device_logo, and the message names it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
