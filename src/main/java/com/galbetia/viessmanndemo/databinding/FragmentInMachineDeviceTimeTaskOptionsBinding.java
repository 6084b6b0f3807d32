/*
 * Gives callers typed, non-null references to the views of the
 * fragment_in_machine_device_time_task_options layout, so they can reach them without their own
 * findViewById calls. Either inflate overload builds the view tree and passes it to bind. bind can
 * also be called directly on a tree the caller has already inflated. bind looks up each required
 * child by ID, stopping at the first one it cannot find, and only when all are present does it
 * pass them to the private constructor. The resulting object only stores references. If the layout
 * lacks any ID, bind throws instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was made from. A freshly inflated tree needs a new binding from inflate or bind.
 */
public final class FragmentInMachineDeviceTimeTaskOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the child with R.id.in_machine_device_running_mode_selector. Every public field
   * below pairs with the snake-case ID of the same words in the same way, as bind shows.
   */
  @NonNull
  public final LinearLayout inMachineDeviceRunningModeSelector;

  @NonNull
  public final SwitchView inMachineDeviceTaskAirOff;

  @NonNull
  public final TextView inMachineDeviceTaskDate;

  @NonNull
  public final LinearLayout inMachineDeviceTaskItem1;

  @NonNull
  public final LinearLayout inMachineDeviceTaskItem2;

  /**
   * Declared as ConstraintLayout, unlike the two LinearLayout items before it. If the layout gives
   * this ID to a different view type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout inMachineDeviceTaskItem3;

  @NonNull
  public final LinearLayout inMachineDeviceTaskMode;

  @NonNull
  public final LinearLayout inMachineDeviceTaskOff;

  @NonNull
  public final RefreshViewLayout inMachineDeviceTaskRefresh;

  @NonNull
  public final TextView inMachineDeviceTaskRunningMode;

  @NonNull
  public final TextView inMachineDeviceTaskStartTime;

  @NonNull
  public final SwitchView inMachineDeviceTaskSwitch;

  @NonNull
  public final TextView inMachineDeviceTaskTemp;

  @NonNull
  public final LinearLayout inMachineDeviceTaskTimeSelector;

  @NonNull
  public final TextView inMachineDeviceTaskWindSpeed;

  @NonNull
  public final LinearLayout inMachineDeviceTempSelector;

  @NonNull
  public final LinearLayout inMachineDeviceWeekSelector;

  @NonNull
  public final LinearLayout inMachineDeviceWindSpeedSelector;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the call in bind: many parameters share the LinearLayout or
   * TextView type, so a swapped pair would still compile but bind the wrong views.
   */
  private FragmentInMachineDeviceTimeTaskOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout inMachineDeviceRunningModeSelector,
      @NonNull SwitchView inMachineDeviceTaskAirOff, @NonNull TextView inMachineDeviceTaskDate,
      @NonNull LinearLayout inMachineDeviceTaskItem1, @NonNull LinearLayout inMachineDeviceTaskItem2,
      @NonNull ConstraintLayout inMachineDeviceTaskItem3,
      @NonNull LinearLayout inMachineDeviceTaskMode, @NonNull LinearLayout inMachineDeviceTaskOff,
      @NonNull RefreshViewLayout inMachineDeviceTaskRefresh,
      @NonNull TextView inMachineDeviceTaskRunningMode,
      @NonNull TextView inMachineDeviceTaskStartTime, @NonNull SwitchView inMachineDeviceTaskSwitch,
      @NonNull TextView inMachineDeviceTaskTemp,
      @NonNull LinearLayout inMachineDeviceTaskTimeSelector,
      @NonNull TextView inMachineDeviceTaskWindSpeed,
      @NonNull LinearLayout inMachineDeviceTempSelector,
      @NonNull LinearLayout inMachineDeviceWeekSelector,
      @NonNull LinearLayout inMachineDeviceWindSpeedSelector) {
    this.rootView = rootView;
    this.inMachineDeviceRunningModeSelector = inMachineDeviceRunningModeSelector;
    this.inMachineDeviceTaskAirOff = inMachineDeviceTaskAirOff;
    this.inMachineDeviceTaskDate = inMachineDeviceTaskDate;
    this.inMachineDeviceTaskItem1 = inMachineDeviceTaskItem1;
    this.inMachineDeviceTaskItem2 = inMachineDeviceTaskItem2;
    this.inMachineDeviceTaskItem3 = inMachineDeviceTaskItem3;
    this.inMachineDeviceTaskMode = inMachineDeviceTaskMode;
    this.inMachineDeviceTaskOff = inMachineDeviceTaskOff;
    this.inMachineDeviceTaskRefresh = inMachineDeviceTaskRefresh;
    this.inMachineDeviceTaskRunningMode = inMachineDeviceTaskRunningMode;
    this.inMachineDeviceTaskStartTime = inMachineDeviceTaskStartTime;
    this.inMachineDeviceTaskSwitch = inMachineDeviceTaskSwitch;
    this.inMachineDeviceTaskTemp = inMachineDeviceTaskTemp;
    this.inMachineDeviceTaskTimeSelector = inMachineDeviceTaskTimeSelector;
    this.inMachineDeviceTaskWindSpeed = inMachineDeviceTaskWindSpeed;
    this.inMachineDeviceTempSelector = inMachineDeviceTempSelector;
    this.inMachineDeviceWeekSelector = inMachineDeviceWeekSelector;
    this.inMachineDeviceWindSpeedSelector = inMachineDeviceWindSpeedSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInMachineDeviceTimeTaskOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML have no container to
    // resolve against. Use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInMachineDeviceTimeTaskOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs, rather than
    // the parent. The parent still supplies LayoutParams during inflation, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_in_machine_device_time_task_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInMachineDeviceTimeTaskOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. id is set before each lookup, so after a break it still holds the ID of the view
    // that was not found.
    missingId: {
      id = R.id.in_machine_device_running_mode_selector;
      // findChildViewById searches the root's children and their descendants, but not the root
      // itself. It returns null when nothing matches, and the assignment throws ClassCastException
      // when the match has an incompatible type.
      LinearLayout inMachineDeviceRunningModeSelector = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceRunningModeSelector == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name. When several views are missing, only the
      // first in this order is reported: with both task_date and week_selector absent, the message
      // names task_date.
      id = R.id.in_machine_device_task_air_off;
      SwitchView inMachineDeviceTaskAirOff = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskAirOff == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_date;
      TextView inMachineDeviceTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskDate == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_item1;
      LinearLayout inMachineDeviceTaskItem1 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskItem1 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_item2;
      LinearLayout inMachineDeviceTaskItem2 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskItem2 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_item3;
      ConstraintLayout inMachineDeviceTaskItem3 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskItem3 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_mode;
      LinearLayout inMachineDeviceTaskMode = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskMode == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_off;
      LinearLayout inMachineDeviceTaskOff = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskOff == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_refresh;
      RefreshViewLayout inMachineDeviceTaskRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskRefresh == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_running_mode;
      TextView inMachineDeviceTaskRunningMode = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskRunningMode == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_start_time;
      TextView inMachineDeviceTaskStartTime = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskStartTime == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_switch;
      SwitchView inMachineDeviceTaskSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskSwitch == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_temp;
      TextView inMachineDeviceTaskTemp = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskTemp == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_time_selector;
      LinearLayout inMachineDeviceTaskTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskTimeSelector == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_wind_speed;
      TextView inMachineDeviceTaskWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskWindSpeed == null) {
        break missingId;
      }

      id = R.id.in_machine_device_temp_selector;
      LinearLayout inMachineDeviceTempSelector = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTempSelector == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week_selector;
      LinearLayout inMachineDeviceWeekSelector = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeekSelector == null) {
        break missingId;
      }

      id = R.id.in_machine_device_wind_speed_selector;
      LinearLayout inMachineDeviceWindSpeedSelector = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWindSpeedSelector == null) {
        break missingId;
      }

      // Assumes the layout's top element is a FrameLayout. Any other root type throws
      // ClassCastException here, and only after all eighteen lookups have succeeded.
      return new FragmentInMachineDeviceTimeTaskOptionsBinding((FrameLayout) rootView,
          inMachineDeviceRunningModeSelector, inMachineDeviceTaskAirOff, inMachineDeviceTaskDate,
          inMachineDeviceTaskItem1, inMachineDeviceTaskItem2, inMachineDeviceTaskItem3,
          inMachineDeviceTaskMode, inMachineDeviceTaskOff, inMachineDeviceTaskRefresh,
          inMachineDeviceTaskRunningMode, inMachineDeviceTaskStartTime, inMachineDeviceTaskSwitch,
          inMachineDeviceTaskTemp, inMachineDeviceTaskTimeSelector, inMachineDeviceTaskWindSpeed,
          inMachineDeviceTempSelector, inMachineDeviceWeekSelector, inMachineDeviceWindSpeedSelector);
    }
    // getResourceName gives the full name, for example
    // "com.galbetia.viessmanndemo:id/in_machine_device_task_date" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind. A tree inflated
    // from a layout that lacks one of these IDs fails here, at bind time, not later at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
