/*
 * Gives typed access to the views of the fragment_boiler_device_scheduled_task_copy_completed
 * layout: a close button and a title text under a FrameLayout root. inflate passes the inflated
 * root to bind, which finds both ids and returns the holder, or throws naming the first one it
 * could not find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

/**
 * The two public fields are final and filled only by bind through the private constructor, so they
 * are never null.
 */
public final class FragmentBoilerDeviceScheduledTaskCopyCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton boilerDeviceScheduledTaskClose;

  @NonNull
  public final TextView boilerDeviceScheduledTaskTitle;

  private FragmentBoilerDeviceScheduledTaskCopyCompletedBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton boilerDeviceScheduledTaskClose,
      @NonNull TextView boilerDeviceScheduledTaskTitle) {
    this.rootView = rootView;
    this.boilerDeviceScheduledTaskClose = boilerDeviceScheduledTaskClose;
    this.boilerDeviceScheduledTaskTitle = boilerDeviceScheduledTaskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerDeviceScheduledTaskCopyCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerDeviceScheduledTaskCopyCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_boiler_device_scheduled_task_copy_completed, parent, false);
    // A true flag with a null parent fails on addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The close button is checked before the title, so if both are missing the message names
   * boiler_device_scheduled_task_close.
   */
  @NonNull
  public static FragmentBoilerDeviceScheduledTaskCopyCompletedBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.boiler_device_scheduled_task_close;
      MaterialButton boilerDeviceScheduledTaskClose = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskClose == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_title;
      TextView boilerDeviceScheduledTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here after both views were
      // found.
      return new FragmentBoilerDeviceScheduledTaskCopyCompletedBinding((FrameLayout) rootView,
          boilerDeviceScheduledTaskClose, boilerDeviceScheduledTaskTitle);
    }
    // The message carries the full "package:id/entry" resource name of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
