/*
 * Binds the dialog_boiler_travel_time_selector layout, whose root is a LinearLayout, to typed
 * fields: cancel and confirm TextViews and three WheelPickers for date, hour and minute. inflate
 * creates the view tree and hands its root to bind. bind fetches each child by id in a fixed order
 * and builds the binding only when all five exist; otherwise it throws with the name of the first
 * missing id.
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
import com.zenbetor.app.component.widget.wheel.WheelPicker;

public final class DialogBoilerTravelTimeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boilerDeviceTimeCancel;

  @NonNull
  public final TextView boilerDeviceTimeConfirm;

  @NonNull
  public final WheelPicker boilerDeviceTimeDate;

  @NonNull
  public final WheelPicker boilerDeviceTimeHour;

  @NonNull
  public final WheelPicker boilerDeviceTimeMinute;

  /**
   * Stores the references without checks; the null checks live in bind, its only caller.
   */
  private DialogBoilerTravelTimeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boilerDeviceTimeCancel, @NonNull TextView boilerDeviceTimeConfirm,
      @NonNull WheelPicker boilerDeviceTimeDate, @NonNull WheelPicker boilerDeviceTimeHour,
      @NonNull WheelPicker boilerDeviceTimeMinute) {
    this.rootView = rootView;
    this.boilerDeviceTimeCancel = boilerDeviceTimeCancel;
    this.boilerDeviceTimeConfirm = boilerDeviceTimeConfirm;
    this.boilerDeviceTimeDate = boilerDeviceTimeDate;
    this.boilerDeviceTimeHour = boilerDeviceTimeHour;
    this.boilerDeviceTimeMinute = boilerDeviceTimeMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root has no parent-derived layout
   * params and stays detached.
   */
  @NonNull
  public static DialogBoilerTravelTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoilerTravelTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root rather than the parent.
    // Attaching is then done explicitly, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_boiler_travel_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoilerTravelTimeSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return to the throw, with id still holding the
    // id that failed. For example, it holds R.id.boiler_device_time_hour when date was found but
    // hour was not.
    missingId: {
      id = R.id.boiler_device_time_cancel;
      TextView boilerDeviceTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTimeCancel == null) {
        break missingId;
      }

      id = R.id.boiler_device_time_confirm;
      TextView boilerDeviceTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTimeConfirm == null) {
        break missingId;
      }

      id = R.id.boiler_device_time_date;
      WheelPicker boilerDeviceTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTimeDate == null) {
        break missingId;
      }

      id = R.id.boiler_device_time_hour;
      WheelPicker boilerDeviceTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTimeHour == null) {
        break missingId;
      }

      id = R.id.boiler_device_time_minute;
      WheelPicker boilerDeviceTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTimeMinute == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogBoilerTravelTimeSelectorBinding((LinearLayout) rootView,
          boilerDeviceTimeCancel, boilerDeviceTimeConfirm, boilerDeviceTimeDate,
          boilerDeviceTimeHour, boilerDeviceTimeMinute);
    }
    // Converts the numeric id back to its resource name, so the exception text names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
