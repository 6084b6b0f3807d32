/*
 * Binds the item_in_machine_device_time_task layout, a FrameLayout root wrapping a
 * ConstraintLayout with date, mode and time texts and a custom switch, to typed fields. Both
 * inflate overloads hand the inflated root to bind, which finds five children in order and throws
 * on the first one absent, so a returned binding has no null fields. getRoot returns the outer
 * FrameLayout, not the inner ConstraintLayout, so whatever displays the row gets the wrapper.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public final class ItemInMachineDeviceTimeTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The inner ConstraintLayout is a child of the FrameLayout root, so unlike the root it must be
   * found by ID and can be reported missing.
   */
  @NonNull
  public final ConstraintLayout inMachineDeviceTask;

  @NonNull
  public final TextView inMachineDeviceTaskDate;

  @NonNull
  public final TextView inMachineDeviceTaskMode;

  /**
   * SwitchView comes from a separate widget package; the layout must declare that class, or one
   * assignable to it, for the typed lookup below to succeed.
   */
  @NonNull
  public final SwitchView inMachineDeviceTaskSwitch;

  @NonNull
  public final TextView inMachineDeviceTaskTime;

  private ItemInMachineDeviceTimeTaskBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout inMachineDeviceTask, @NonNull TextView inMachineDeviceTaskDate,
      @NonNull TextView inMachineDeviceTaskMode, @NonNull SwitchView inMachineDeviceTaskSwitch,
      @NonNull TextView inMachineDeviceTaskTime) {
    this.rootView = rootView;
    this.inMachineDeviceTask = inMachineDeviceTask;
    this.inMachineDeviceTaskDate = inMachineDeviceTaskDate;
    this.inMachineDeviceTaskMode = inMachineDeviceTaskMode;
    this.inMachineDeviceTaskSwitch = inMachineDeviceTaskSwitch;
    this.inMachineDeviceTaskTime = inMachineDeviceTaskTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMachineDeviceTimeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMachineDeviceTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and lets addView below do it, so bind receives
    // this layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.item_in_machine_device_time_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMachineDeviceTimeTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order listed, so with both the task container and the time text absent,
      // only the container's ID appears in the message.
      id = R.id.in_machine_device_task;
      ConstraintLayout inMachineDeviceTask = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTask == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_date;
      TextView inMachineDeviceTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskDate == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_mode;
      TextView inMachineDeviceTaskMode = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskMode == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_switch;
      // Because the lookup's generic result is checked only at this assignment, a view with this
      // ID of another class throws ClassCastException rather than a missing-view error.
      SwitchView inMachineDeviceTaskSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskSwitch == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_time;
      TextView inMachineDeviceTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskTime == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a FrameLayout; if the layout's root element
      // changed, this line throws after all five lookups have passed.
      return new ItemInMachineDeviceTimeTaskBinding((FrameLayout) rootView, inMachineDeviceTask,
          inMachineDeviceTaskDate, inMachineDeviceTaskMode, inMachineDeviceTaskSwitch,
          inMachineDeviceTaskTime);
    }
    // id keeps the last ID set before the break; if in_machine_device_task_switch, the fourth
    // lookup, is absent, the first three succeed and that ID is named in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
