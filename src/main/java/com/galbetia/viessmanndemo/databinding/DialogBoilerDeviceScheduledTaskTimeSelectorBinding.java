/*
 * Binds the views of the dialog_boiler_device_scheduled_task_time_selector layout to typed final
 * fields. inflate builds the view tree from that layout and hands its root to bind, which looks up
 * thirteen child views by id and passes them, with the root, to the private constructor. Callers
 * can also call bind directly on a root inflated elsewhere. Either way, an instance exists only
 * when every looked-up view was found; otherwise bind throws. The fields come in start and end
 * sets, each with hour and minute WheelPickers, a LinearLayout, a title TextView and an indicator
 * View, plus cancel and confirm TextViews and a line view.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.wheel.WheelPicker;

public final class DialogBoilerDeviceScheduledTaskTimeSelectorBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts the view it
   * receives to ConstraintLayout, so this field is only set when the root really is one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boilerDeviceScheduledTaskCancel;

  @NonNull
  public final TextView boilerDeviceScheduledTaskConfirm;

  @NonNull
  public final WheelPicker boilerDeviceScheduledTaskEndHour;

  @NonNull
  public final WheelPicker boilerDeviceScheduledTaskEndMinute;

  @NonNull
  public final LinearLayout boilerDeviceScheduledTaskEndTime;

  @NonNull
  public final View boilerDeviceScheduledTaskEndTimeIndicator;

  @NonNull
  public final TextView boilerDeviceScheduledTaskEndTimeTitle;

  @NonNull
  public final View boilerDeviceScheduledTaskLine;

  @NonNull
  public final WheelPicker boilerDeviceScheduledTaskStartHour;

  @NonNull
  public final WheelPicker boilerDeviceScheduledTaskStartMinute;

  @NonNull
  public final LinearLayout boilerDeviceScheduledTaskStartTime;

  @NonNull
  public final View boilerDeviceScheduledTaskStartTimeIndicator;

  @NonNull
  public final TextView boilerDeviceScheduledTaskStartTimeTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores the references.
   */
  private DialogBoilerDeviceScheduledTaskTimeSelectorBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView boilerDeviceScheduledTaskCancel,
      @NonNull TextView boilerDeviceScheduledTaskConfirm,
      @NonNull WheelPicker boilerDeviceScheduledTaskEndHour,
      @NonNull WheelPicker boilerDeviceScheduledTaskEndMinute,
      @NonNull LinearLayout boilerDeviceScheduledTaskEndTime,
      @NonNull View boilerDeviceScheduledTaskEndTimeIndicator,
      @NonNull TextView boilerDeviceScheduledTaskEndTimeTitle,
      @NonNull View boilerDeviceScheduledTaskLine,
      @NonNull WheelPicker boilerDeviceScheduledTaskStartHour,
      @NonNull WheelPicker boilerDeviceScheduledTaskStartMinute,
      @NonNull LinearLayout boilerDeviceScheduledTaskStartTime,
      @NonNull View boilerDeviceScheduledTaskStartTimeIndicator,
      @NonNull TextView boilerDeviceScheduledTaskStartTimeTitle) {
    this.rootView = rootView;
    this.boilerDeviceScheduledTaskCancel = boilerDeviceScheduledTaskCancel;
    this.boilerDeviceScheduledTaskConfirm = boilerDeviceScheduledTaskConfirm;
    this.boilerDeviceScheduledTaskEndHour = boilerDeviceScheduledTaskEndHour;
    this.boilerDeviceScheduledTaskEndMinute = boilerDeviceScheduledTaskEndMinute;
    this.boilerDeviceScheduledTaskEndTime = boilerDeviceScheduledTaskEndTime;
    this.boilerDeviceScheduledTaskEndTimeIndicator = boilerDeviceScheduledTaskEndTimeIndicator;
    this.boilerDeviceScheduledTaskEndTimeTitle = boilerDeviceScheduledTaskEndTimeTitle;
    this.boilerDeviceScheduledTaskLine = boilerDeviceScheduledTaskLine;
    this.boilerDeviceScheduledTaskStartHour = boilerDeviceScheduledTaskStartHour;
    this.boilerDeviceScheduledTaskStartMinute = boilerDeviceScheduledTaskStartMinute;
    this.boilerDeviceScheduledTaskStartTime = boilerDeviceScheduledTaskStartTime;
    this.boilerDeviceScheduledTaskStartTimeIndicator = boilerDeviceScheduledTaskStartTimeIndicator;
    this.boilerDeviceScheduledTaskStartTimeTitle = boilerDeviceScheduledTaskStartTimeTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use it without a cast.
   * The same instance is returned on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params derived from a parent and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static DialogBoilerDeviceScheduledTaskTimeSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attach false. The parent only supplies layout
   * params, and the call returns the inflated root itself rather than the parent, which is what
   * bind needs. Attachment is done by hand afterwards, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static DialogBoilerDeviceScheduledTaskTimeSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_boiler_device_scheduled_task_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id is reported when several views are missing,
   * because the first null one ends the search and later views are never looked up.
   */
  @NonNull
  public static DialogBoilerDeviceScheduledTaskTimeSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any lookup that finds nothing breaks out of it and skips the return. Control
    // therefore reaches the throw below only with id holding the id of the first missing view.
    missingId: {
      id = R.id.boiler_device_scheduled_task_cancel;
      TextView boilerDeviceScheduledTaskCancel = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskCancel == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_confirm;
      TextView boilerDeviceScheduledTaskConfirm = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskConfirm == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_end_hour;
      WheelPicker boilerDeviceScheduledTaskEndHour = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskEndHour == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_end_minute;
      WheelPicker boilerDeviceScheduledTaskEndMinute = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskEndMinute == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_end_time;
      LinearLayout boilerDeviceScheduledTaskEndTime = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskEndTime == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_end_time_indicator;
      View boilerDeviceScheduledTaskEndTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskEndTimeIndicator == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_end_time_title;
      TextView boilerDeviceScheduledTaskEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_line;
      View boilerDeviceScheduledTaskLine = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskLine == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_start_hour;
      WheelPicker boilerDeviceScheduledTaskStartHour = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskStartHour == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_start_minute;
      WheelPicker boilerDeviceScheduledTaskStartMinute = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskStartMinute == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_start_time;
      LinearLayout boilerDeviceScheduledTaskStartTime = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskStartTime == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_start_time_indicator;
      View boilerDeviceScheduledTaskStartTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskStartTimeIndicator == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_start_time_title;
      TextView boilerDeviceScheduledTaskStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskStartTimeTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast assumes the layout root
      // is a ConstraintLayout; a different root type fails here with ClassCastException instead of
      // the missing-view error.
      return new DialogBoilerDeviceScheduledTaskTimeSelectorBinding((ConstraintLayout) rootView,
          boilerDeviceScheduledTaskCancel, boilerDeviceScheduledTaskConfirm,
          boilerDeviceScheduledTaskEndHour, boilerDeviceScheduledTaskEndMinute,
          boilerDeviceScheduledTaskEndTime, boilerDeviceScheduledTaskEndTimeIndicator,
          boilerDeviceScheduledTaskEndTimeTitle, boilerDeviceScheduledTaskLine,
          boilerDeviceScheduledTaskStartHour, boilerDeviceScheduledTaskStartMinute,
          boilerDeviceScheduledTaskStartTime, boilerDeviceScheduledTaskStartTimeIndicator,
          boilerDeviceScheduledTaskStartTimeTitle);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if cancel is
    // found but confirm is absent, id holds R.id.boiler_device_scheduled_task_confirm, and the
    // message ends with ":id/boiler_device_scheduled_task_confirm" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
