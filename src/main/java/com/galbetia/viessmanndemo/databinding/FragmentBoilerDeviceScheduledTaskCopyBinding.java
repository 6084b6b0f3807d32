/*
 * Gives typed access to the views of the fragment_boiler_device_scheduled_task_copy layout. It
 * holds a RecyclerView list, a next button and a title text under a FrameLayout root. The inflate
 * overloads always end in bind, which resolves the three ids in order and either returns the
 * holder or throws naming the first id absent under the root.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Built only through bind, so the three public fields are always non-null views from one inflated
 * tree.
 */
public final class FragmentBoilerDeviceScheduledTaskCopyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView boilerDeviceScheduledTaskList;

  @NonNull
  public final MaterialButton boilerDeviceScheduledTaskNext;

  @NonNull
  public final TextView boilerDeviceScheduledTaskTitle;

  private FragmentBoilerDeviceScheduledTaskCopyBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView boilerDeviceScheduledTaskList,
      @NonNull MaterialButton boilerDeviceScheduledTaskNext,
      @NonNull TextView boilerDeviceScheduledTaskTitle) {
    this.rootView = rootView;
    this.boilerDeviceScheduledTaskList = boilerDeviceScheduledTaskList;
    this.boilerDeviceScheduledTaskNext = boilerDeviceScheduledTaskNext;
    this.boilerDeviceScheduledTaskTitle = boilerDeviceScheduledTaskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerDeviceScheduledTaskCopyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root carries no parent-derived layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerDeviceScheduledTaskCopyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_boiler_device_scheduled_task_copy, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is list, next button, title. For example, if the next button is missing, the list is
   * found first and the message names boiler_device_scheduled_task_next.
   */
  @NonNull
  public static FragmentBoilerDeviceScheduledTaskCopyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.boiler_device_scheduled_task_list;
      RecyclerView boilerDeviceScheduledTaskList = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskList == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_next;
      MaterialButton boilerDeviceScheduledTaskNext = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskNext == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_title;
      TextView boilerDeviceScheduledTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The FrameLayout cast fails with
      // ClassCastException for any other root class.
      return new FragmentBoilerDeviceScheduledTaskCopyBinding((FrameLayout) rootView,
          boilerDeviceScheduledTaskList, boilerDeviceScheduledTaskNext, boilerDeviceScheduledTaskTitle);
    }
    // The leftover id is turned into its "package:id/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
