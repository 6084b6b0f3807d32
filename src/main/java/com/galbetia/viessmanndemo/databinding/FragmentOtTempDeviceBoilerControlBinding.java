/*
 * Gives typed access to the views of the fragment_ot_temp_device_boiler_control layout, whose root
 * is a RefreshViewLayout. The inflate methods build the tree and pass its root to bind. bind looks
 * up each required child by id, takes the refresh view from the root itself, and hands everything
 * to the private constructor. A missing child ends in a NullPointerException naming its resource.
 * Afterwards the binding is immutable, and its root and otTempDeviceRefresh are the same object.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.TouchSeekBar;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentOtTempDeviceBoilerControlBinding implements ViewBinding {
  /**
   * This is the RefreshViewLayout at the top of the layout, returned by getRoot. bind casts the
   * incoming view to this type, so a root of any other class cannot produce a binding.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final LinearLayout otTempDeviceContainer;

  @NonNull
  public final ConstraintLayout otTempDeviceControl;

  @NonNull
  public final MaterialButton otTempDeviceDeviceStatus;

  @NonNull
  public final ConstraintLayout otTempDeviceHotWaterControl;

  @NonNull
  public final ImageView otTempDeviceHotWaterIcon;

  @NonNull
  public final SwitchView otTempDeviceHotWaterSwitch;

  @NonNull
  public final TouchSeekBar otTempDeviceHotWaterTemp;

  @NonNull
  public final ImageView otTempDeviceHotWaterTempIcon;

  @NonNull
  public final TextView otTempDeviceHotWaterTitle;

  @NonNull
  public final TextView otTempDeviceHotWaterValue;

  @NonNull
  public final ImageView otTempDeviceIcon;

  @NonNull
  public final SeekBar otTempDeviceProgress;

  @NonNull
  public final ImageView otTempDeviceProgressIcon;

  /**
   * This holds the very same object as rootView. bind does not search for it by id but casts the
   * root, so callers may use either reference interchangeably.
   */
  @NonNull
  public final RefreshViewLayout otTempDeviceRefresh;

  @NonNull
  public final MaterialButton otTempDeviceSummerMode;

  @NonNull
  public final TextView otTempDeviceTitle;

  @NonNull
  public final TextView otTempDeviceValue;

  @NonNull
  public final MaterialButton otTempDeviceWinterMode;

  /**
   * The constructor is private, so instances exist only through bind, after every child reference
   * has been verified non-null. Each field is set once here and never reassigned.
   */
  private FragmentOtTempDeviceBoilerControlBinding(@NonNull RefreshViewLayout rootView,
      @NonNull LinearLayout otTempDeviceContainer,
      @NonNull ConstraintLayout otTempDeviceControl,
      @NonNull MaterialButton otTempDeviceDeviceStatus,
      @NonNull ConstraintLayout otTempDeviceHotWaterControl,
      @NonNull ImageView otTempDeviceHotWaterIcon,
      @NonNull SwitchView otTempDeviceHotWaterSwitch,
      @NonNull TouchSeekBar otTempDeviceHotWaterTemp,
      @NonNull ImageView otTempDeviceHotWaterTempIcon,
      @NonNull TextView otTempDeviceHotWaterTitle, @NonNull TextView otTempDeviceHotWaterValue,
      @NonNull ImageView otTempDeviceIcon, @NonNull SeekBar otTempDeviceProgress,
      @NonNull ImageView otTempDeviceProgressIcon, @NonNull RefreshViewLayout otTempDeviceRefresh,
      @NonNull MaterialButton otTempDeviceSummerMode, @NonNull TextView otTempDeviceTitle,
      @NonNull TextView otTempDeviceValue, @NonNull MaterialButton otTempDeviceWinterMode) {
    this.rootView = rootView;
    this.otTempDeviceContainer = otTempDeviceContainer;
    this.otTempDeviceControl = otTempDeviceControl;
    this.otTempDeviceDeviceStatus = otTempDeviceDeviceStatus;
    this.otTempDeviceHotWaterControl = otTempDeviceHotWaterControl;
    this.otTempDeviceHotWaterIcon = otTempDeviceHotWaterIcon;
    this.otTempDeviceHotWaterSwitch = otTempDeviceHotWaterSwitch;
    this.otTempDeviceHotWaterTemp = otTempDeviceHotWaterTemp;
    this.otTempDeviceHotWaterTempIcon = otTempDeviceHotWaterTempIcon;
    this.otTempDeviceHotWaterTitle = otTempDeviceHotWaterTitle;
    this.otTempDeviceHotWaterValue = otTempDeviceHotWaterValue;
    this.otTempDeviceIcon = otTempDeviceIcon;
    this.otTempDeviceProgress = otTempDeviceProgress;
    this.otTempDeviceProgressIcon = otTempDeviceProgressIcon;
    this.otTempDeviceRefresh = otTempDeviceRefresh;
    this.otTempDeviceSummerMode = otTempDeviceSummerMode;
    this.otTempDeviceTitle = otTempDeviceTitle;
    this.otTempDeviceValue = otTempDeviceValue;
    this.otTempDeviceWinterMode = otTempDeviceWinterMode;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so the root receives no layout params from a container and
   * stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentOtTempDeviceBoilerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build layout params for the root, while attaching is
   * done by hand below. Passing attachToParent as true with a null parent throws a
   * NullPointerException at parent.addView.
   */
  @NonNull
  public static FragmentOtTempDeviceBoilerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than parent. That
    // matters because bind casts the view it receives to RefreshViewLayout.
    View root = inflater.inflate(R.layout.fragment_ot_temp_device_boiler_control, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind checks its children. If a required child is
      // missing, the exception therefore comes after the root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This accepts any view whose tree contains the expected ids, including one inflated outside
   * this class. Only children are verified by id; the root's own type is checked by casting.
   */
  @NonNull
  public static FragmentOtTempDeviceBoilerControlBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // id is updated before every lookup, so the code after the block knows which child failed.
      // If ot_temp_device_control were absent, the container lookup would pass and the break would
      // leave id set to R.id.ot_temp_device_control, which the message then names.
      id = R.id.ot_temp_device_container;
      LinearLayout otTempDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceContainer == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_control;
      ConstraintLayout otTempDeviceControl = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceControl == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_device_status;
      MaterialButton otTempDeviceDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceDeviceStatus == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_hot_water_control;
      ConstraintLayout otTempDeviceHotWaterControl = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHotWaterControl == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_hot_water_icon;
      ImageView otTempDeviceHotWaterIcon = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHotWaterIcon == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_hot_water_switch;
      SwitchView otTempDeviceHotWaterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHotWaterSwitch == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_hot_water_temp;
      TouchSeekBar otTempDeviceHotWaterTemp = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHotWaterTemp == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_hot_water_temp_icon;
      ImageView otTempDeviceHotWaterTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHotWaterTempIcon == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_hot_water_title;
      TextView otTempDeviceHotWaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHotWaterTitle == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_hot_water_value;
      TextView otTempDeviceHotWaterValue = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHotWaterValue == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_icon;
      ImageView otTempDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_progress;
      SeekBar otTempDeviceProgress = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceProgress == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_progress_icon;
      ImageView otTempDeviceProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceProgressIcon == null) {
        break missingId;
      }

      // No lookup happens here: the refresh view is the root, so id keeps its previous value and
      // no missing-view check applies. If rootView is not a RefreshViewLayout, this cast throws
      // ClassCastException, but only after the thirteen lookups above have succeeded.
      RefreshViewLayout otTempDeviceRefresh = (RefreshViewLayout) rootView;

      id = R.id.ot_temp_device_summer_mode;
      MaterialButton otTempDeviceSummerMode = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceSummerMode == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_title;
      TextView otTempDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTitle == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_value;
      TextView otTempDeviceValue = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceValue == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_winter_mode;
      MaterialButton otTempDeviceWinterMode = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceWinterMode == null) {
        break missingId;
      }

      // The root is cast again for the constructor. Both casts yield the same object, so rootView
      // and otTempDeviceRefresh in the binding are identical.
      return new FragmentOtTempDeviceBoilerControlBinding((RefreshViewLayout) rootView,
          otTempDeviceContainer, otTempDeviceControl, otTempDeviceDeviceStatus,
          otTempDeviceHotWaterControl, otTempDeviceHotWaterIcon, otTempDeviceHotWaterSwitch,
          otTempDeviceHotWaterTemp, otTempDeviceHotWaterTempIcon, otTempDeviceHotWaterTitle,
          otTempDeviceHotWaterValue, otTempDeviceIcon, otTempDeviceProgress,
          otTempDeviceProgressIcon, otTempDeviceRefresh, otTempDeviceSummerMode, otTempDeviceTitle,
          otTempDeviceValue, otTempDeviceWinterMode);
    }
    // getResourceName expands the failing integer id into its package:type/entry name for the
    // message. Lookups stop at the first failure, so only that one child is reported even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
