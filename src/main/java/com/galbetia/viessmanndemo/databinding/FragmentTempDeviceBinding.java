/*
 * Holds typed references to the views of the fragment_temp_device layout, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind resolves eighteen child views by id and passes them, with the
 * root, to the private constructor. bind can also be called alone on a tree inflated elsewhere,
 * provided every required id is present and the root is a FrameLayout. Every field is final, so a
 * binding always points at the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.ControllerPanelView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentTempDeviceBinding implements ViewBinding {
  /**
   * The root that bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton tempDeviceActionMode;

  @NonNull
  public final ControllerPanelView tempDeviceController;

  @NonNull
  public final MaterialButton tempDeviceHumidity;

  @NonNull
  public final LinearLayout tempDeviceHumidityContainer;

  @NonNull
  public final LinearLayout tempDeviceMode;

  @NonNull
  public final RefreshViewLayout tempDeviceRefresh;

  @NonNull
  public final MaterialButton tempDeviceRunMode;

  @NonNull
  public final FrameLayout tempDeviceSwitch;

  @NonNull
  public final AppCompatImageView tempDeviceSwitchIcon;

  @NonNull
  public final ConstraintLayout tempDeviceTask;

  @NonNull
  public final TextView tempDeviceTaskContent;

  /**
   * Declared as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View tempDeviceTaskDot;

  @NonNull
  public final AppCompatImageView tempDeviceTaskNext;

  @NonNull
  public final TextView tempDeviceTaskTitle;

  @NonNull
  public final MaterialButton tempDeviceTemp;

  @NonNull
  public final LinearLayout tempDeviceTempContainer;

  @NonNull
  public final MaterialButton tempDeviceWindSpeed;

  @NonNull
  public final TextView tempDeviceWorkState;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null; the constructor just stores the references.
   */
  private FragmentTempDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton tempDeviceActionMode,
      @NonNull ControllerPanelView tempDeviceController, @NonNull MaterialButton tempDeviceHumidity,
      @NonNull LinearLayout tempDeviceHumidityContainer, @NonNull LinearLayout tempDeviceMode,
      @NonNull RefreshViewLayout tempDeviceRefresh, @NonNull MaterialButton tempDeviceRunMode,
      @NonNull FrameLayout tempDeviceSwitch, @NonNull AppCompatImageView tempDeviceSwitchIcon,
      @NonNull ConstraintLayout tempDeviceTask, @NonNull TextView tempDeviceTaskContent,
      @NonNull View tempDeviceTaskDot, @NonNull AppCompatImageView tempDeviceTaskNext,
      @NonNull TextView tempDeviceTaskTitle, @NonNull MaterialButton tempDeviceTemp,
      @NonNull LinearLayout tempDeviceTempContainer,
      @NonNull MaterialButton tempDeviceWindSpeed, @NonNull TextView tempDeviceWorkState) {
    this.rootView = rootView;
    this.tempDeviceActionMode = tempDeviceActionMode;
    this.tempDeviceController = tempDeviceController;
    this.tempDeviceHumidity = tempDeviceHumidity;
    this.tempDeviceHumidityContainer = tempDeviceHumidityContainer;
    this.tempDeviceMode = tempDeviceMode;
    this.tempDeviceRefresh = tempDeviceRefresh;
    this.tempDeviceRunMode = tempDeviceRunMode;
    this.tempDeviceSwitch = tempDeviceSwitch;
    this.tempDeviceSwitchIcon = tempDeviceSwitchIcon;
    this.tempDeviceTask = tempDeviceTask;
    this.tempDeviceTaskContent = tempDeviceTaskContent;
    this.tempDeviceTaskDot = tempDeviceTaskDot;
    this.tempDeviceTaskNext = tempDeviceTaskNext;
    this.tempDeviceTaskTitle = tempDeviceTaskTitle;
    this.tempDeviceTemp = tempDeviceTemp;
    this.tempDeviceTempContainer = tempDeviceTempContainer;
    this.tempDeviceWindSpeed = tempDeviceWindSpeed;
    this.tempDeviceWorkState = tempDeviceWorkState;
  }

  /**
   * Returns the same root bind received, with the narrower FrameLayout return type allowed by the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the layout_* attributes on the layout's root get no
   * parent to resolve against, and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentTempDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params here; with
    // true, LayoutInflater would return the parent instead of the layout's own root, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_temp_device, parent, false);
    // Attachment happens before bind runs, so a missing id throws after the view has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field order and stops at the first one that is absent, so at
   * most one missing id is ever reported.
   */
  @NonNull
  public static FragmentTempDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with id still holding the id that failed.
    missingId: {
      // id is overwritten before each lookup, so on failure it names the view that was missing;
      // e.g. if the action-mode and controller views are found but temp_device_humidity is not,
      // control leaves the block with id equal to R.id.temp_device_humidity.
      id = R.id.temp_device_action_mode;
      // findChildViewById returns null when no view with this id is found; a view of another class
      // under this id fails at this assignment with a ClassCastException, not with the
      // missing-view error.
      MaterialButton tempDeviceActionMode = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceActionMode == null) {
        break missingId;
      }

      id = R.id.temp_device_controller;
      ControllerPanelView tempDeviceController = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceController == null) {
        break missingId;
      }

      id = R.id.temp_device_humidity;
      MaterialButton tempDeviceHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceHumidity == null) {
        break missingId;
      }

      id = R.id.temp_device_humidity_container;
      LinearLayout tempDeviceHumidityContainer = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceHumidityContainer == null) {
        break missingId;
      }

      id = R.id.temp_device_mode;
      LinearLayout tempDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceMode == null) {
        break missingId;
      }

      id = R.id.temp_device_refresh;
      RefreshViewLayout tempDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.temp_device_run_mode;
      MaterialButton tempDeviceRunMode = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceRunMode == null) {
        break missingId;
      }

      id = R.id.temp_device_switch;
      FrameLayout tempDeviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceSwitch == null) {
        break missingId;
      }

      id = R.id.temp_device_switch_icon;
      AppCompatImageView tempDeviceSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceSwitchIcon == null) {
        break missingId;
      }

      id = R.id.temp_device_task;
      ConstraintLayout tempDeviceTask = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceTask == null) {
        break missingId;
      }

      id = R.id.temp_device_task_content;
      TextView tempDeviceTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceTaskContent == null) {
        break missingId;
      }

      id = R.id.temp_device_task_dot;
      View tempDeviceTaskDot = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceTaskDot == null) {
        break missingId;
      }

      id = R.id.temp_device_task_next;
      AppCompatImageView tempDeviceTaskNext = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceTaskNext == null) {
        break missingId;
      }

      id = R.id.temp_device_task_title;
      TextView tempDeviceTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceTaskTitle == null) {
        break missingId;
      }

      id = R.id.temp_device_temp;
      MaterialButton tempDeviceTemp = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceTemp == null) {
        break missingId;
      }

      id = R.id.temp_device_temp_container;
      LinearLayout tempDeviceTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceTempContainer == null) {
        break missingId;
      }

      id = R.id.temp_device_wind_speed;
      MaterialButton tempDeviceWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceWindSpeed == null) {
        break missingId;
      }

      id = R.id.temp_device_work_state;
      TextView tempDeviceWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tempDeviceWorkState == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast also requires the layout's root
      // itself to be a FrameLayout.
      return new FragmentTempDeviceBinding((FrameLayout) rootView, tempDeviceActionMode,
          tempDeviceController, tempDeviceHumidity, tempDeviceHumidityContainer, tempDeviceMode,
          tempDeviceRefresh, tempDeviceRunMode, tempDeviceSwitch, tempDeviceSwitchIcon,
          tempDeviceTask, tempDeviceTaskContent, tempDeviceTaskDot, tempDeviceTaskNext,
          tempDeviceTaskTitle, tempDeviceTemp, tempDeviceTempContainer, tempDeviceWindSpeed,
          tempDeviceWorkState);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // form, e.g. the app package followed by id/temp_device_humidity, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
