/*
 * Binds the views of a device-detail layout to typed fields, so a fragment can reach them without
 * repeated lookups. Both inflate methods inflate the layout and then call bind. Callers can also
 * call bind directly on a view tree they already hold. bind looks up each required child by id in
 * a fixed order and builds the instance only when every lookup succeeds; otherwise it throws,
 * naming the first id it could not find. The refresh layout is both the root and a named field, so
 * getRoot and otTempDeviceRefresh return the same object.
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

public final class FragmentOtTempDeviceDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same rootView here and as otTempDeviceRefresh, so the two
   * always refer to one instance.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind
   * refuses to build the object when any lookup fails.
   */
  @NonNull
  public final TextView otTempDeviceActuator;

  @NonNull
  public final TextView otTempDeviceBurnerState;

  @NonNull
  public final TextView otTempDeviceFire;

  @NonNull
  public final TextView otTempDeviceFurnaceModel;

  @NonNull
  public final TextView otTempDeviceHotWaterTemp;

  @NonNull
  public final LinearLayout otTempDeviceInfoFooter;

  @NonNull
  public final LinearLayout otTempDeviceInfoHeader;

  @NonNull
  public final TextView otTempDeviceLifeWaterTemp;

  @NonNull
  public final TextView otTempDeviceMac;

  @NonNull
  public final TextView otTempDeviceMagnetic;

  @NonNull
  public final TextView otTempDeviceName;

  @NonNull
  public final LinearLayout otTempDeviceNameContainer;

  @NonNull
  public final TextView otTempDeviceProductNo;

  @NonNull
  public final RefreshViewLayout otTempDeviceRefresh;

  @NonNull
  public final TextView otTempDeviceSecondaryPump;

  @NonNull
  public final TextView otTempDeviceWaterCount;

  @NonNull
  public final TextView otTempDeviceWaterPressure;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * hierarchy.
   */
  private FragmentOtTempDeviceDetailBinding(@NonNull RefreshViewLayout rootView,
      @NonNull TextView otTempDeviceActuator, @NonNull TextView otTempDeviceBurnerState,
      @NonNull TextView otTempDeviceFire, @NonNull TextView otTempDeviceFurnaceModel,
      @NonNull TextView otTempDeviceHotWaterTemp, @NonNull LinearLayout otTempDeviceInfoFooter,
      @NonNull LinearLayout otTempDeviceInfoHeader, @NonNull TextView otTempDeviceLifeWaterTemp,
      @NonNull TextView otTempDeviceMac, @NonNull TextView otTempDeviceMagnetic,
      @NonNull TextView otTempDeviceName, @NonNull LinearLayout otTempDeviceNameContainer,
      @NonNull TextView otTempDeviceProductNo, @NonNull RefreshViewLayout otTempDeviceRefresh,
      @NonNull TextView otTempDeviceSecondaryPump, @NonNull TextView otTempDeviceWaterCount,
      @NonNull TextView otTempDeviceWaterPressure) {
    this.rootView = rootView;
    this.otTempDeviceActuator = otTempDeviceActuator;
    this.otTempDeviceBurnerState = otTempDeviceBurnerState;
    this.otTempDeviceFire = otTempDeviceFire;
    this.otTempDeviceFurnaceModel = otTempDeviceFurnaceModel;
    this.otTempDeviceHotWaterTemp = otTempDeviceHotWaterTemp;
    this.otTempDeviceInfoFooter = otTempDeviceInfoFooter;
    this.otTempDeviceInfoHeader = otTempDeviceInfoHeader;
    this.otTempDeviceLifeWaterTemp = otTempDeviceLifeWaterTemp;
    this.otTempDeviceMac = otTempDeviceMac;
    this.otTempDeviceMagnetic = otTempDeviceMagnetic;
    this.otTempDeviceName = otTempDeviceName;
    this.otTempDeviceNameContainer = otTempDeviceNameContainer;
    this.otTempDeviceProductNo = otTempDeviceProductNo;
    this.otTempDeviceRefresh = otTempDeviceRefresh;
    this.otTempDeviceSecondaryPump = otTempDeviceSecondaryPump;
    this.otTempDeviceWaterCount = otTempDeviceWaterCount;
    this.otTempDeviceWaterPressure = otTempDeviceWaterPressure;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtTempDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent layout params and is not attached; the caller
    // adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtTempDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because, with true, LayoutInflater returns the parent rather
    // than the layout root, and bind must receive the layout root to cast it; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ot_temp_device_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned root as the inflated view; a caller
      // asking for attachment must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtTempDeviceDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and falls through to the error path;
    // only the return at the end of the block leaves the method normally.
    missingId: {
      id = R.id.ot_temp_device_actuator;
      // findChildViewById searches the root's descendants; a view of another class under this id
      // fails this assignment with ClassCastException instead of reaching the missing-view error.
      TextView otTempDeviceActuator = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceActuator == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_burner_state;
      TextView otTempDeviceBurnerState = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceBurnerState == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_fire;
      TextView otTempDeviceFire = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceFire == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_furnace_model;
      TextView otTempDeviceFurnaceModel = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceFurnaceModel == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_hot_water_temp;
      TextView otTempDeviceHotWaterTemp = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHotWaterTemp == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_info_footer;
      LinearLayout otTempDeviceInfoFooter = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceInfoFooter == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_info_header;
      LinearLayout otTempDeviceInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceInfoHeader == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_life_water_temp;
      TextView otTempDeviceLifeWaterTemp = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceLifeWaterTemp == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_mac;
      TextView otTempDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceMac == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_magnetic;
      TextView otTempDeviceMagnetic = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceMagnetic == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_name;
      TextView otTempDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceName == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_name_container;
      LinearLayout otTempDeviceNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceNameContainer == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_product_no;
      TextView otTempDeviceProductNo = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceProductNo == null) {
        break missingId;
      }

      // The refresh layout is the root itself rather than a child, so it is taken by cast without
      // a lookup and can never be reported missing; a root of another class throws
      // ClassCastException here.
      RefreshViewLayout otTempDeviceRefresh = (RefreshViewLayout) rootView;

      id = R.id.ot_temp_device_secondary_pump;
      TextView otTempDeviceSecondaryPump = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceSecondaryPump == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_water_count;
      TextView otTempDeviceWaterCount = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceWaterCount == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_water_pressure;
      TextView otTempDeviceWaterPressure = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceWaterPressure == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups have returned views.
      return new FragmentOtTempDeviceDetailBinding((RefreshViewLayout) rootView,
          otTempDeviceActuator, otTempDeviceBurnerState, otTempDeviceFire, otTempDeviceFurnaceModel,
          otTempDeviceHotWaterTemp, otTempDeviceInfoFooter, otTempDeviceInfoHeader,
          otTempDeviceLifeWaterTemp, otTempDeviceMac, otTempDeviceMagnetic, otTempDeviceName,
          otTempDeviceNameContainer, otTempDeviceProductNo, otTempDeviceRefresh,
          otTempDeviceSecondaryPump, otTempDeviceWaterCount, otTempDeviceWaterPressure);
    }
    // Example: if ot_temp_device_fire is absent, the actuator and burner-state lookups succeed,
    // the break leaves id at R.id.ot_temp_device_fire, and the message names that resource; the
    // lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
