/*
 * Binds the item_boiler_device_scheduled_time layout. Either inflate overload inflates it and
 * passes the root to bind, which must find a TimeAxisView, a ConstraintLayout and a TextView under
 * that root before it builds the holder. If any lookup fails, no holder is made and bind throws
 * naming that view's id, so the three public fields are non-null on any instance returned.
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
import com.zenbetor.app.component.widget.TimeAxisView;

public final class ItemBoilerDeviceScheduledTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimeAxisView boilerDeviceTimeAxisView;

  @NonNull
  public final ConstraintLayout boilerDeviceWeekContainer;

  @NonNull
  public final TextView boilerDeviceWeekText;

  private ItemBoilerDeviceScheduledTimeBinding(@NonNull FrameLayout rootView,
      @NonNull TimeAxisView boilerDeviceTimeAxisView,
      @NonNull ConstraintLayout boilerDeviceWeekContainer,
      @NonNull TextView boilerDeviceWeekText) {
    this.rootView = rootView;
    this.boilerDeviceTimeAxisView = boilerDeviceTimeAxisView;
    this.boilerDeviceWeekContainer = boilerDeviceWeekContainer;
    this.boilerDeviceWeekText = boilerDeviceWeekText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_boiler_device_scheduled_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If the time axis view is found but
    // the week container is not, id is left at boiler_device_week_container and only that name is
    // reported, even when the week text is missing too.
    missingId: {
      id = R.id.boiler_device_time_axis_view;
      TimeAxisView boilerDeviceTimeAxisView = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTimeAxisView == null) {
        break missingId;
      }

      id = R.id.boiler_device_week_container;
      ConstraintLayout boilerDeviceWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWeekContainer == null) {
        break missingId;
      }

      id = R.id.boiler_device_week_text;
      TextView boilerDeviceWeekText = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWeekText == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the root handed to bind is of another
      // type.
      return new ItemBoilerDeviceScheduledTimeBinding((FrameLayout) rootView,
          boilerDeviceTimeAxisView, boilerDeviceWeekContainer, boilerDeviceWeekText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
