/*
 * Binds the item_boiler_device_scheduled_task_week layout to a typed holder. The inflate overloads
 * inflate the layout and pass its root to bind, which looks up the one required MaterialButton.
 * bind then either builds the holder or throws a NullPointerException naming the missing id, so
 * the button field is never null on an instance.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class ItemBoilerDeviceScheduledTaskWeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton boilerDeviceScheduledTaskWeek;

  private ItemBoilerDeviceScheduledTaskWeekBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton boilerDeviceScheduledTaskWeek) {
    this.rootView = rootView;
    this.boilerDeviceScheduledTaskWeek = boilerDeviceScheduledTaskWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTaskWeekBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTaskWeekBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used to build the root's layout params. Attaching is done
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_boiler_device_scheduled_task_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTaskWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.boiler_device_scheduled_task_week;
      MaterialButton boilerDeviceScheduledTaskWeek = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskWeek == null) {
        break missingId;
      }

      return new ItemBoilerDeviceScheduledTaskWeekBinding((FrameLayout) rootView,
          boilerDeviceScheduledTaskWeek);
    }
    // Reached only through the break, with id still set to the failed lookup. getResourceName
    // turns that integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
