/*
 * Gives typed access to the four child views of the item_boiler_device_scheduled_add_task layout.
 * Either inflate overload inflates the layout, attaches it if asked, and passes the root to bind.
 * bind looks up each child by id in order and either builds the binding or throws, naming the
 * first id that is missing.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * The binding class for the item_boiler_device_scheduled_add_task layout.
 *
 * @see ConstraintLayout
 * @see View
 * @see TextView
 */
public final class ItemBoilerDeviceScheduledAddTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View boilerDeviceScheduledIndex;

  /**
   * The TextView for the boiler device scheduled mode.
   */
  @NonNull
  public final TextView boilerDeviceScheduledMode;

  /**
   * The TextView for the boiler device scheduled name.
   */
  @NonNull
  public final TextView boilerDeviceScheduledName;

  /**
   * The TextView for the boiler device scheduled time.
   */
  @NonNull
  public final TextView boilerDeviceScheduledTime;

  /**
   * Private, so every instance comes from bind with all four views already found. The three
   * TextView parameters sit next to each other, so their order must match the call in bind.
   */
  private ItemBoilerDeviceScheduledAddTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull View boilerDeviceScheduledIndex, @NonNull TextView boilerDeviceScheduledMode,
      @NonNull TextView boilerDeviceScheduledName, @NonNull TextView boilerDeviceScheduledTime) {
    this.rootView = rootView;
    this.boilerDeviceScheduledIndex = boilerDeviceScheduledIndex;
    this.boilerDeviceScheduledMode = boilerDeviceScheduledMode;
    this.boilerDeviceScheduledName = boilerDeviceScheduledName;
    this.boilerDeviceScheduledTime = boilerDeviceScheduledTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to a container later.
   */
  @NonNull
  public static ItemBoilerDeviceScheduledAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoilerDeviceScheduledAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_boiler_device_scheduled_add_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoilerDeviceScheduledAddTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // A failed lookup breaks out of this block with id still holding the id of the missing view.
    missingId: {
      id = R.id.boiler_device_scheduled_index;
      View boilerDeviceScheduledIndex = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledIndex == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_mode;
      TextView boilerDeviceScheduledMode = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledMode == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_name;
      TextView boilerDeviceScheduledName = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledName == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_time;
      TextView boilerDeviceScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The layout root must be a ConstraintLayout for
      // this cast to hold.
      return new ItemBoilerDeviceScheduledAddTaskBinding((ConstraintLayout) rootView,
          boilerDeviceScheduledIndex, boilerDeviceScheduledMode, boilerDeviceScheduledName,
          boilerDeviceScheduledTime);
    }
    // Turns the id into its resource name, so the exception names the view. For example, if the
    // second lookup fails, the name ends in id/boiler_device_scheduled_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
