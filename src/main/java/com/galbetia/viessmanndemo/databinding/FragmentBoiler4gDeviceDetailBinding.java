/*
 * Holds typed references to the views of the 4G device detail layout, whose root is a
 * RefreshViewLayout. The inflate overloads inflate that layout and pass its root to bind, and bind
 * can also be called directly on an existing view. bind resolves thirteen child ids one after
 * another and fills boilerDeviceDetailRefresh with the root itself, so that field and getRoot
 * return the same object. A missing child stops construction with an exception that names its id.
 * The binding keeps no other state and is only a holder for the views it found.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentBoiler4gDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final TextView boilerDevice4gSn;

  @NonNull
  public final TextView boilerDeviceBoiler;

  /**
   * Not looked up by id. bind fills it by casting the root, so it is present whenever the root is
   * a RefreshViewLayout.
   */
  @NonNull
  public final RefreshViewLayout boilerDeviceDetailRefresh;

  @NonNull
  public final TextView boilerDeviceFire;

  @NonNull
  public final TextView boilerDeviceFirmwareVersion;

  @NonNull
  public final TextView boilerDeviceHeatingWater;

  @NonNull
  public final TextView boilerDeviceLivingWater;

  @NonNull
  public final TextView boilerDeviceModel;

  @NonNull
  public final TextView boilerDeviceName;

  /**
   * Both row layouts are looked up as LinearLayout, so a row with the same id but another
   * container type fails the typed assignment in bind.
   */
  @NonNull
  public final LinearLayout boilerDeviceNameLayout;

  @NonNull
  public final TextView boilerDevicePressure;

  @NonNull
  public final TextView boilerDeviceSn;

  @NonNull
  public final LinearLayout boilerDeviceSnLayout;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View boilerDeviceSnLine;

  /**
   * Private. bind is its only caller and passes rootView twice, once as the root and once as
   * boilerDeviceDetailRefresh.
   */
  private FragmentBoiler4gDeviceDetailBinding(@NonNull RefreshViewLayout rootView,
      @NonNull TextView boilerDevice4gSn, @NonNull TextView boilerDeviceBoiler,
      @NonNull RefreshViewLayout boilerDeviceDetailRefresh, @NonNull TextView boilerDeviceFire,
      @NonNull TextView boilerDeviceFirmwareVersion, @NonNull TextView boilerDeviceHeatingWater,
      @NonNull TextView boilerDeviceLivingWater, @NonNull TextView boilerDeviceModel,
      @NonNull TextView boilerDeviceName, @NonNull LinearLayout boilerDeviceNameLayout,
      @NonNull TextView boilerDevicePressure, @NonNull TextView boilerDeviceSn,
      @NonNull LinearLayout boilerDeviceSnLayout, @NonNull View boilerDeviceSnLine) {
    this.rootView = rootView;
    this.boilerDevice4gSn = boilerDevice4gSn;
    this.boilerDeviceBoiler = boilerDeviceBoiler;
    this.boilerDeviceDetailRefresh = boilerDeviceDetailRefresh;
    this.boilerDeviceFire = boilerDeviceFire;
    this.boilerDeviceFirmwareVersion = boilerDeviceFirmwareVersion;
    this.boilerDeviceHeatingWater = boilerDeviceHeatingWater;
    this.boilerDeviceLivingWater = boilerDeviceLivingWater;
    this.boilerDeviceModel = boilerDeviceModel;
    this.boilerDeviceName = boilerDeviceName;
    this.boilerDeviceNameLayout = boilerDeviceNameLayout;
    this.boilerDevicePressure = boilerDevicePressure;
    this.boilerDeviceSn = boilerDeviceSn;
    this.boilerDeviceSnLayout = boilerDeviceSnLayout;
    this.boilerDeviceSnLine = boilerDeviceSnLine;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoiler4gDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoiler4gDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed for attach, so parent only supplies layout params. The inflater then
    // returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_boiler_4g_device_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoiler4gDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups follow field order, so only the first missing id is reported. For example, if both
    // boiler_device_model and boiler_device_sn_line are absent, the message names
    // boiler_device_model.
    missingId: {
      id = R.id.boiler_device_4g_sn;
      TextView boilerDevice4gSn = ViewBindings.findChildViewById(rootView, id);
      if (boilerDevice4gSn == null) {
        break missingId;
      }

      id = R.id.boiler_device_boiler;
      TextView boilerDeviceBoiler = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceBoiler == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root of another type throws
      // ClassCastException here, and the later ids are never checked. id is not reassigned for
      // this step, so the root can never be the id named as missing.
      RefreshViewLayout boilerDeviceDetailRefresh = (RefreshViewLayout) rootView;

      id = R.id.boiler_device_fire;
      TextView boilerDeviceFire = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceFire == null) {
        break missingId;
      }

      id = R.id.boiler_device_firmware_version;
      TextView boilerDeviceFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.boiler_device_heating_water;
      TextView boilerDeviceHeatingWater = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHeatingWater == null) {
        break missingId;
      }

      id = R.id.boiler_device_living_water;
      TextView boilerDeviceLivingWater = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceLivingWater == null) {
        break missingId;
      }

      id = R.id.boiler_device_model;
      TextView boilerDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceModel == null) {
        break missingId;
      }

      id = R.id.boiler_device_name;
      TextView boilerDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceName == null) {
        break missingId;
      }

      id = R.id.boiler_device_name_layout;
      LinearLayout boilerDeviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceNameLayout == null) {
        break missingId;
      }

      id = R.id.boiler_device_pressure;
      TextView boilerDevicePressure = ViewBindings.findChildViewById(rootView, id);
      if (boilerDevicePressure == null) {
        break missingId;
      }

      id = R.id.boiler_device_sn;
      TextView boilerDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSn == null) {
        break missingId;
      }

      id = R.id.boiler_device_sn_layout;
      LinearLayout boilerDeviceSnLayout = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSnLayout == null) {
        break missingId;
      }

      id = R.id.boiler_device_sn_line;
      View boilerDeviceSnLine = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSnLine == null) {
        break missingId;
      }

      // The cast repeats the one already done for boilerDeviceDetailRefresh, so it cannot fail at
      // this point.
      return new FragmentBoiler4gDeviceDetailBinding((RefreshViewLayout) rootView,
          boilerDevice4gSn, boilerDeviceBoiler, boilerDeviceDetailRefresh, boilerDeviceFire,
          boilerDeviceFirmwareVersion, boilerDeviceHeatingWater, boilerDeviceLivingWater,
          boilerDeviceModel, boilerDeviceName, boilerDeviceNameLayout, boilerDevicePressure,
          boilerDeviceSn, boilerDeviceSnLayout, boilerDeviceSnLine);
    }
    // The full resource name of the failed id, in package:type/entry form, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
