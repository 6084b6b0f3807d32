/*
 * Gives typed access to the views of the fragment_ot_temp_device layout, so callers reach each
 * child through a field instead of searching by id. Either inflate method builds the view tree
 * from that layout and passes its root to bind. bind resolves every required child by id and hands
 * them all, with the FrameLayout root, to the private constructor. If any child is absent, bind
 * throws a NullPointerException that names the first missing resource. The resulting object holds
 * final references only and does not change afterwards.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.ControllerPanelView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentOtTempDeviceBinding implements ViewBinding {
  /**
   * This is the FrameLayout at the top of the inflated layout. bind casts the incoming view to
   * this type, and getRoot returns it so the caller can place it in a fragment or container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton otTempDeviceAwayHome;

  @NonNull
  public final ControllerPanelView otTempDeviceController;

  @NonNull
  public final MaterialButton otTempDeviceHumidity;

  @NonNull
  public final LinearLayout otTempDeviceHumidityContainer;

  @NonNull
  public final LinearLayout otTempDeviceMode;

  /**
   * This refresh view is found by id under the root like the other children, so it is a descendant
   * of rootView and not rootView itself.
   */
  @NonNull
  public final RefreshViewLayout otTempDeviceRefresh;

  @NonNull
  public final MaterialButton otTempDeviceSetting;

  @NonNull
  public final FrameLayout otTempDeviceSwitch;

  @NonNull
  public final AppCompatImageView otTempDeviceSwitchIcon;

  @NonNull
  public final ConstraintLayout otTempDeviceTask;

  @NonNull
  public final TextView otTempDeviceTaskContent;

  @NonNull
  public final AppCompatImageView otTempDeviceTaskIcon;

  @NonNull
  public final AppCompatImageView otTempDeviceTaskNext;

  @NonNull
  public final SwitchView otTempDeviceTaskSwitch;

  @NonNull
  public final TextView otTempDeviceTaskTitle;

  @NonNull
  public final RelativeLayout otTempDeviceTaskTop;

  @NonNull
  public final MaterialButton otTempDeviceTemp;

  @NonNull
  public final LinearLayout otTempDeviceTempContainer;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked non-null. Each field is assigned once here, which ties the binding to a single view
   * tree for its whole life.
   */
  private FragmentOtTempDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton otTempDeviceAwayHome,
      @NonNull ControllerPanelView otTempDeviceController,
      @NonNull MaterialButton otTempDeviceHumidity,
      @NonNull LinearLayout otTempDeviceHumidityContainer, @NonNull LinearLayout otTempDeviceMode,
      @NonNull RefreshViewLayout otTempDeviceRefresh, @NonNull MaterialButton otTempDeviceSetting,
      @NonNull FrameLayout otTempDeviceSwitch, @NonNull AppCompatImageView otTempDeviceSwitchIcon,
      @NonNull ConstraintLayout otTempDeviceTask, @NonNull TextView otTempDeviceTaskContent,
      @NonNull AppCompatImageView otTempDeviceTaskIcon,
      @NonNull AppCompatImageView otTempDeviceTaskNext,
      @NonNull SwitchView otTempDeviceTaskSwitch, @NonNull TextView otTempDeviceTaskTitle,
      @NonNull RelativeLayout otTempDeviceTaskTop, @NonNull MaterialButton otTempDeviceTemp,
      @NonNull LinearLayout otTempDeviceTempContainer) {
    this.rootView = rootView;
    this.otTempDeviceAwayHome = otTempDeviceAwayHome;
    this.otTempDeviceController = otTempDeviceController;
    this.otTempDeviceHumidity = otTempDeviceHumidity;
    this.otTempDeviceHumidityContainer = otTempDeviceHumidityContainer;
    this.otTempDeviceMode = otTempDeviceMode;
    this.otTempDeviceRefresh = otTempDeviceRefresh;
    this.otTempDeviceSetting = otTempDeviceSetting;
    this.otTempDeviceSwitch = otTempDeviceSwitch;
    this.otTempDeviceSwitchIcon = otTempDeviceSwitchIcon;
    this.otTempDeviceTask = otTempDeviceTask;
    this.otTempDeviceTaskContent = otTempDeviceTaskContent;
    this.otTempDeviceTaskIcon = otTempDeviceTaskIcon;
    this.otTempDeviceTaskNext = otTempDeviceTaskNext;
    this.otTempDeviceTaskSwitch = otTempDeviceTaskSwitch;
    this.otTempDeviceTaskTitle = otTempDeviceTaskTitle;
    this.otTempDeviceTaskTop = otTempDeviceTaskTop;
    this.otTempDeviceTemp = otTempDeviceTemp;
    this.otTempDeviceTempContainer = otTempDeviceTempContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so LayoutInflater builds no layout params for the root from a container,
   * and the view is not attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentOtTempDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it only to build layout params for the root;
   * attaching is a separate step below. If attachToParent is true and parent is null, the call
   * reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static FragmentOtTempDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent. bind
    // depends on this, because it looks up children under that view and casts it to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_ot_temp_device, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. A layout missing a required child therefore throws
      // only after its root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also works on a view inflated elsewhere, as long as its tree holds every expected id.
   * rootView must itself be a FrameLayout, or the cast at the end throws ClassCastException once
   * all the lookups have passed.
   */
  @NonNull
  public static FragmentOtTempDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can report the right child. For
      // example, if ot_temp_device_mode is absent, the first four lookups pass, id holds
      // R.id.ot_temp_device_mode when the break runs, and the message names that resource.
      id = R.id.ot_temp_device_away_home;
      MaterialButton otTempDeviceAwayHome = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceAwayHome == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_controller;
      ControllerPanelView otTempDeviceController = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceController == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_humidity;
      MaterialButton otTempDeviceHumidity = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHumidity == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_humidity_container;
      LinearLayout otTempDeviceHumidityContainer = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceHumidityContainer == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_mode;
      LinearLayout otTempDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceMode == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_refresh;
      RefreshViewLayout otTempDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_setting;
      MaterialButton otTempDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceSetting == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_switch;
      FrameLayout otTempDeviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceSwitch == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_switch_icon;
      AppCompatImageView otTempDeviceSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceSwitchIcon == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_task;
      ConstraintLayout otTempDeviceTask = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTask == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_task_content;
      TextView otTempDeviceTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTaskContent == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_task_icon;
      AppCompatImageView otTempDeviceTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTaskIcon == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_task_next;
      AppCompatImageView otTempDeviceTaskNext = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTaskNext == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_task_switch;
      SwitchView otTempDeviceTaskSwitch = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTaskSwitch == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_task_title;
      TextView otTempDeviceTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTaskTitle == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_task_top;
      RelativeLayout otTempDeviceTaskTop = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTaskTop == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_temp;
      MaterialButton otTempDeviceTemp = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTemp == null) {
        break missingId;
      }

      id = R.id.ot_temp_device_temp_container;
      LinearLayout otTempDeviceTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (otTempDeviceTempContainer == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned a view. The cast fixes the root
      // type that getRoot promises.
      return new FragmentOtTempDeviceBinding((FrameLayout) rootView, otTempDeviceAwayHome,
          otTempDeviceController, otTempDeviceHumidity, otTempDeviceHumidityContainer,
          otTempDeviceMode, otTempDeviceRefresh, otTempDeviceSetting, otTempDeviceSwitch,
          otTempDeviceSwitchIcon, otTempDeviceTask, otTempDeviceTaskContent, otTempDeviceTaskIcon,
          otTempDeviceTaskNext, otTempDeviceTaskSwitch, otTempDeviceTaskTitle, otTempDeviceTaskTop,
          otTempDeviceTemp, otTempDeviceTempContainer);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows a readable resource name rather than a number. Only the first missing child is named,
    // so a layout lacking several children reveals them one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
