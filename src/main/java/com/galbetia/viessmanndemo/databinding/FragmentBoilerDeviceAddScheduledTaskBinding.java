/*
 * Gives typed access to the views of the fragment_boiler_device_add_scheduled_task layout. It
 * holds the add button, a SwipeRecyclerView list and a RefreshViewLayout under a FrameLayout root.
 * inflate always hands the inflated root to bind, which finds the three views by id or throws
 * naming the first missing one.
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
import com.swipe.recyclerview.SwipeRecyclerView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Instances are built only by bind, so every public field is non-null once a caller holds one.
 */
public final class FragmentBoilerDeviceAddScheduledTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton boilerDeviceScheduledTaskAdd;

  @NonNull
  public final SwipeRecyclerView boilerDeviceScheduledTaskList;

  @NonNull
  public final RefreshViewLayout boilerDeviceScheduledTaskRefresh;

  private FragmentBoilerDeviceAddScheduledTaskBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton boilerDeviceScheduledTaskAdd,
      @NonNull SwipeRecyclerView boilerDeviceScheduledTaskList,
      @NonNull RefreshViewLayout boilerDeviceScheduledTaskRefresh) {
    this.rootView = rootView;
    this.boilerDeviceScheduledTaskAdd = boilerDeviceScheduledTaskAdd;
    this.boilerDeviceScheduledTaskList = boilerDeviceScheduledTaskList;
    this.boilerDeviceScheduledTaskRefresh = boilerDeviceScheduledTaskRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerDeviceAddScheduledTaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerDeviceAddScheduledTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent. Attaching,
    // if asked, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_boiler_device_add_scheduled_task, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order add button, list, refresh layout. If, for example, only the list is
   * missing, the add button is found first and the exception names
   * boiler_device_scheduled_task_list.
   */
  @NonNull
  public static FragmentBoilerDeviceAddScheduledTaskBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.boiler_device_scheduled_task_add;
      MaterialButton boilerDeviceScheduledTaskAdd = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskAdd == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_list;
      SwipeRecyclerView boilerDeviceScheduledTaskList = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskList == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_refresh;
      RefreshViewLayout boilerDeviceScheduledTaskRefresh = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskRefresh == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentBoilerDeviceAddScheduledTaskBinding((FrameLayout) rootView,
          boilerDeviceScheduledTaskAdd, boilerDeviceScheduledTaskList,
          boilerDeviceScheduledTaskRefresh);
    }
    // getResourceName turns the leftover id into its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
