/*
 * Binds the boiler device detail layout, whose root is a `RefreshViewLayout`, to fifteen typed
 * child views: eleven `TextView`s, two `LinearLayout`s, one plain `View` and one `SwitchView`. The
 * `inflate` overloads build the tree and hand its root to `bind`. `bind` resolves the children by
 * id in a fixed order, stops and throws at the first one that is absent, and otherwise passes
 * everything to the private constructor. The root is stored twice, as `rootView` and as
 * `boilerDeviceDetailRefresh`, so both refer to the same object.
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
import com.galbetia.widget.SwitchView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Every view field is public, final and set once by the private constructor. Instances are
 * therefore only made through `bind` and never change which views they hold.
 */
public final class FragmentBoilerVpDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final TextView boilerDevice4gSn;

  @NonNull
  public final TextView boilerDeviceBoiler;

  /**
   * This is not a child view: `bind` assigns the root itself here, so this field and `getRoot()`
   * return the same `RefreshViewLayout`.
   */
  @NonNull
  public final RefreshViewLayout boilerDeviceDetailRefresh;

  @NonNull
  public final TextView boilerDeviceFire;

  @NonNull
  public final TextView boilerDeviceFirmwareVersion;

  @NonNull
  public final TextView boilerDeviceHeatingWater;

  /**
   * Typed as the project's `SwitchView`, so `bind` throws `ClassCastException` if the view
   * carrying this id is of another class.
   */
  @NonNull
  public final SwitchView boilerDeviceIndicatorSwitch;

  @NonNull
  public final TextView boilerDeviceLivingWater;

  @NonNull
  public final TextView boilerDeviceModel;

  @NonNull
  public final TextView boilerDeviceName;

  @NonNull
  public final LinearLayout boilerDeviceNameLayout;

  @NonNull
  public final TextView boilerDevicePressure;

  @NonNull
  public final TextView boilerDeviceSn;

  @NonNull
  public final LinearLayout boilerDeviceSnLayout;

  /**
   * Kept as a plain `View`, so any widget class is accepted for this id.
   */
  @NonNull
  public final View boilerDeviceSnLine;

  @NonNull
  public final TextView boilerDeviceSystemStatus;

  /**
   * Parameters follow the field order. `bind` must pass them in exactly this order, because most
   * share the `TextView` type and a swapped pair would still compile while wiring the wrong views.
   */
  private FragmentBoilerVpDeviceDetailBinding(@NonNull RefreshViewLayout rootView,
      @NonNull TextView boilerDevice4gSn, @NonNull TextView boilerDeviceBoiler,
      @NonNull RefreshViewLayout boilerDeviceDetailRefresh, @NonNull TextView boilerDeviceFire,
      @NonNull TextView boilerDeviceFirmwareVersion, @NonNull TextView boilerDeviceHeatingWater,
      @NonNull SwitchView boilerDeviceIndicatorSwitch, @NonNull TextView boilerDeviceLivingWater,
      @NonNull TextView boilerDeviceModel, @NonNull TextView boilerDeviceName,
      @NonNull LinearLayout boilerDeviceNameLayout, @NonNull TextView boilerDevicePressure,
      @NonNull TextView boilerDeviceSn, @NonNull LinearLayout boilerDeviceSnLayout,
      @NonNull View boilerDeviceSnLine, @NonNull TextView boilerDeviceSystemStatus) {
    this.rootView = rootView;
    this.boilerDevice4gSn = boilerDevice4gSn;
    this.boilerDeviceBoiler = boilerDeviceBoiler;
    this.boilerDeviceDetailRefresh = boilerDeviceDetailRefresh;
    this.boilerDeviceFire = boilerDeviceFire;
    this.boilerDeviceFirmwareVersion = boilerDeviceFirmwareVersion;
    this.boilerDeviceHeatingWater = boilerDeviceHeatingWater;
    this.boilerDeviceIndicatorSwitch = boilerDeviceIndicatorSwitch;
    this.boilerDeviceLivingWater = boilerDeviceLivingWater;
    this.boilerDeviceModel = boilerDeviceModel;
    this.boilerDeviceName = boilerDeviceName;
    this.boilerDeviceNameLayout = boilerDeviceNameLayout;
    this.boilerDevicePressure = boilerDevicePressure;
    this.boilerDeviceSn = boilerDeviceSn;
    this.boilerDeviceSnLayout = boilerDeviceSnLayout;
    this.boilerDeviceSnLine = boilerDeviceSnLine;
    this.boilerDeviceSystemStatus = boilerDeviceSystemStatus;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerVpDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerVpDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching, if requested, is done by `addView` afterwards.
    View root = inflater.inflate(R.layout.fragment_boiler_vp_device_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when `attachToParent` is true. The single-argument overload always
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerVpDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the ids, so when several views are absent the error
      // names the first one in that order. For example, if both `boiler_device_fire` and
      // `boiler_device_model` are absent, only `boiler_device_fire` is reported.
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

      // The refresh view needs no lookup because the root is reused. This cast runs after the
      // first two checks, so a root of another type throws `ClassCastException` only once those
      // two views were found.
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

      id = R.id.boiler_device_indicator_switch;
      SwitchView boilerDeviceIndicatorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceIndicatorSwitch == null) {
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

      id = R.id.boiler_device_system_status;
      TextView boilerDeviceSystemStatus = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast here matches the one
      // already done for `boilerDeviceDetailRefresh`, so it cannot fail at this point.
      return new FragmentBoilerVpDeviceDetailBinding((RefreshViewLayout) rootView,
          boilerDevice4gSn, boilerDeviceBoiler, boilerDeviceDetailRefresh, boilerDeviceFire,
          boilerDeviceFirmwareVersion, boilerDeviceHeatingWater, boilerDeviceIndicatorSwitch,
          boilerDeviceLivingWater, boilerDeviceModel, boilerDeviceName, boilerDeviceNameLayout,
          boilerDevicePressure, boilerDeviceSn, boilerDeviceSnLayout, boilerDeviceSnLine,
          boilerDeviceSystemStatus);
    }
    // `id` still holds the value assigned just before the failing lookup, so the message names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
