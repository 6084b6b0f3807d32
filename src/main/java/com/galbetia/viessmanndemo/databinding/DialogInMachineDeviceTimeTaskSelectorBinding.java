/*
 * Binds the dialog_in_machine_device_time_task_selector layout to final fields. The layout is a
 * ConstraintLayout holding hour and minute WheelPickers, cancel and confirm texts, and a title. It
 * also holds a time selector LinearLayout with an indicator, a line and a Space, plus a week
 * selector LinearLayout and seven week TextViews. Both inflate overloads end in bind, which checks
 * seventeen child ids one after another. bind either returns a binding with all of them set or
 * throws naming the first absent one. The class keeps no values of its own beyond these view
 * references, so anything shown or picked lives in the views themselves.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.wheel.WheelPicker;

/**
 * 机内设备定时任务的选择时间.
 */
public final class DialogInMachineDeviceTimeTaskSelectorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so a layout with another
   * root type fails before the binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Hour and minute are two separate WheelPicker instances; the binding only holds them and sets
   * no ranges, items or positions.
   */
  @NonNull
  public final WheelPicker inMachineDeviceTaskTimeHour;

  @NonNull
  public final WheelPicker inMachineDeviceTaskTimeMinute;

  @NonNull
  public final TextView inMachineDeviceTimeCancel;

  @NonNull
  public final TextView inMachineDeviceTimeConfirm;

  /**
   * Typed as LinearLayout, so the views at in_machine_device_time_selector and
   * in_machine_device_week_selector must be LinearLayouts or subclasses.
   */
  @NonNull
  public final LinearLayout inMachineDeviceTimeSelector;

  /**
   * The indicator and line are plain Views, so any view class at those ids is accepted.
   */
  @NonNull
  public final View inMachineDeviceTimeSelectorIndicator;

  @NonNull
  public final View inMachineDeviceTimeSelectorLine;

  /**
   * The view at in_machine_device_time_selector_space must be an android.widget.Space; a different
   * class fails with ClassCastException inside bind.
   */
  @NonNull
  public final Space inMachineDeviceTimeSelectorSpace;

  @NonNull
  public final TextView inMachineDeviceTimeTitle;

  /**
   * The seven week views are separate fields rather than an array. Code that loops over them has
   * to collect week1 through week7 itself, in that order if the position matters.
   */
  @NonNull
  public final TextView inMachineDeviceWeek1;

  @NonNull
  public final TextView inMachineDeviceWeek2;

  @NonNull
  public final TextView inMachineDeviceWeek3;

  @NonNull
  public final TextView inMachineDeviceWeek4;

  @NonNull
  public final TextView inMachineDeviceWeek5;

  @NonNull
  public final TextView inMachineDeviceWeek6;

  @NonNull
  public final TextView inMachineDeviceWeek7;

  @NonNull
  public final LinearLayout inMachineDeviceWeekSelector;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private DialogInMachineDeviceTimeTaskSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelPicker inMachineDeviceTaskTimeHour,
      @NonNull WheelPicker inMachineDeviceTaskTimeMinute,
      @NonNull TextView inMachineDeviceTimeCancel, @NonNull TextView inMachineDeviceTimeConfirm,
      @NonNull LinearLayout inMachineDeviceTimeSelector,
      @NonNull View inMachineDeviceTimeSelectorIndicator,
      @NonNull View inMachineDeviceTimeSelectorLine,
      @NonNull Space inMachineDeviceTimeSelectorSpace, @NonNull TextView inMachineDeviceTimeTitle,
      @NonNull TextView inMachineDeviceWeek1, @NonNull TextView inMachineDeviceWeek2,
      @NonNull TextView inMachineDeviceWeek3, @NonNull TextView inMachineDeviceWeek4,
      @NonNull TextView inMachineDeviceWeek5, @NonNull TextView inMachineDeviceWeek6,
      @NonNull TextView inMachineDeviceWeek7, @NonNull LinearLayout inMachineDeviceWeekSelector) {
    this.rootView = rootView;
    this.inMachineDeviceTaskTimeHour = inMachineDeviceTaskTimeHour;
    this.inMachineDeviceTaskTimeMinute = inMachineDeviceTaskTimeMinute;
    this.inMachineDeviceTimeCancel = inMachineDeviceTimeCancel;
    this.inMachineDeviceTimeConfirm = inMachineDeviceTimeConfirm;
    this.inMachineDeviceTimeSelector = inMachineDeviceTimeSelector;
    this.inMachineDeviceTimeSelectorIndicator = inMachineDeviceTimeSelectorIndicator;
    this.inMachineDeviceTimeSelectorLine = inMachineDeviceTimeSelectorLine;
    this.inMachineDeviceTimeSelectorSpace = inMachineDeviceTimeSelectorSpace;
    this.inMachineDeviceTimeTitle = inMachineDeviceTimeTitle;
    this.inMachineDeviceWeek1 = inMachineDeviceWeek1;
    this.inMachineDeviceWeek2 = inMachineDeviceWeek2;
    this.inMachineDeviceWeek3 = inMachineDeviceWeek3;
    this.inMachineDeviceWeek4 = inMachineDeviceWeek4;
    this.inMachineDeviceWeek5 = inMachineDeviceWeek5;
    this.inMachineDeviceWeek6 = inMachineDeviceWeek6;
    this.inMachineDeviceWeek7 = inMachineDeviceWeek7;
    this.inMachineDeviceWeekSelector = inMachineDeviceWeekSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInMachineDeviceTimeTaskSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInMachineDeviceTimeTaskSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching follows afterwards, and only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_in_machine_device_time_task_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInMachineDeviceTimeTaskSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in field order, and id is rewritten before each one. For example,
    // if week1 through week3 exist but week4 does not, the checks stop there. The exception then
    // names in_machine_device_week4, even if later views are missing too.
    missingId: {
      id = R.id.in_machine_device_task_time_hour;
      WheelPicker inMachineDeviceTaskTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskTimeHour == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_time_minute;
      WheelPicker inMachineDeviceTaskTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskTimeMinute == null) {
        break missingId;
      }

      id = R.id.in_machine_device_time_cancel;
      TextView inMachineDeviceTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTimeCancel == null) {
        break missingId;
      }

      id = R.id.in_machine_device_time_confirm;
      TextView inMachineDeviceTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTimeConfirm == null) {
        break missingId;
      }

      id = R.id.in_machine_device_time_selector;
      LinearLayout inMachineDeviceTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTimeSelector == null) {
        break missingId;
      }

      id = R.id.in_machine_device_time_selector_indicator;
      View inMachineDeviceTimeSelectorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTimeSelectorIndicator == null) {
        break missingId;
      }

      id = R.id.in_machine_device_time_selector_line;
      View inMachineDeviceTimeSelectorLine = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTimeSelectorLine == null) {
        break missingId;
      }

      id = R.id.in_machine_device_time_selector_space;
      Space inMachineDeviceTimeSelectorSpace = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTimeSelectorSpace == null) {
        break missingId;
      }

      id = R.id.in_machine_device_time_title;
      TextView inMachineDeviceTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTimeTitle == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week1;
      TextView inMachineDeviceWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeek1 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week2;
      TextView inMachineDeviceWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeek2 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week3;
      TextView inMachineDeviceWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeek3 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week4;
      TextView inMachineDeviceWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeek4 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week5;
      TextView inMachineDeviceWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeek5 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week6;
      TextView inMachineDeviceWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeek6 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week7;
      TextView inMachineDeviceWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeek7 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_week_selector;
      LinearLayout inMachineDeviceWeekSelector = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWeekSelector == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The arguments follow the constructor's
      // parameter order, which must stay in step with its field assignments.
      return new DialogInMachineDeviceTimeTaskSelectorBinding((ConstraintLayout) rootView,
          inMachineDeviceTaskTimeHour, inMachineDeviceTaskTimeMinute, inMachineDeviceTimeCancel,
          inMachineDeviceTimeConfirm, inMachineDeviceTimeSelector,
          inMachineDeviceTimeSelectorIndicator, inMachineDeviceTimeSelectorLine,
          inMachineDeviceTimeSelectorSpace, inMachineDeviceTimeTitle, inMachineDeviceWeek1,
          inMachineDeviceWeek2, inMachineDeviceWeek3, inMachineDeviceWeek4, inMachineDeviceWeek5,
          inMachineDeviceWeek6, inMachineDeviceWeek7, inMachineDeviceWeekSelector);
    }
    // Maps the saved id back to its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
