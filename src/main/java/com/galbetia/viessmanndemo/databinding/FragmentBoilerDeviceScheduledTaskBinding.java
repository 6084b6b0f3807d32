/*
 * Gives typed access to the views of the fragment_boiler_device_scheduled_task layout. These are a
 * cover view, editor and menu icons, a RecyclerView list and a RefreshViewLayout, all under a
 * FrameLayout root. Both inflate overloads pass the inflated root to bind. bind looks up the five
 * ids in a fixed order and either returns the filled holder or throws naming the first id it did
 * not find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Each instance wraps one inflated view tree. Its fields are final and set only by the private
 * constructor.
 */
public final class FragmentBoilerDeviceScheduledTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View boilerDeviceScheduledTaskCover;

  @NonNull
  public final AppCompatImageView boilerDeviceScheduledTaskEditor;

  @NonNull
  public final RecyclerView boilerDeviceScheduledTaskList;

  @NonNull
  public final AppCompatImageView boilerDeviceScheduledTaskMenu;

  @NonNull
  public final RefreshViewLayout boilerDeviceScheduledTaskRefresh;

  /**
   * Private, reached only from bind after each of the five views has been checked for null.
   */
  private FragmentBoilerDeviceScheduledTaskBinding(@NonNull FrameLayout rootView,
      @NonNull View boilerDeviceScheduledTaskCover,
      @NonNull AppCompatImageView boilerDeviceScheduledTaskEditor,
      @NonNull RecyclerView boilerDeviceScheduledTaskList,
      @NonNull AppCompatImageView boilerDeviceScheduledTaskMenu,
      @NonNull RefreshViewLayout boilerDeviceScheduledTaskRefresh) {
    this.rootView = rootView;
    this.boilerDeviceScheduledTaskCover = boilerDeviceScheduledTaskCover;
    this.boilerDeviceScheduledTaskEditor = boilerDeviceScheduledTaskEditor;
    this.boilerDeviceScheduledTaskList = boilerDeviceScheduledTaskList;
    this.boilerDeviceScheduledTaskMenu = boilerDeviceScheduledTaskMenu;
    this.boilerDeviceScheduledTaskRefresh = boilerDeviceScheduledTaskRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerDeviceScheduledTaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerDeviceScheduledTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects rather than
    // the parent. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_boiler_device_scheduled_task, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up cover, editor, list, menu, then refresh, and stops at the first null. For example, if
   * the editor and the refresh layout are both absent, the message names
   * boiler_device_scheduled_task_editor, because it is checked second.
   */
  @NonNull
  public static FragmentBoilerDeviceScheduledTaskBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.boiler_device_scheduled_task_cover;
      // Unlike the other lookups, this one cannot meet a class mismatch, because the target type
      // is View itself.
      View boilerDeviceScheduledTaskCover = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskCover == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_editor;
      AppCompatImageView boilerDeviceScheduledTaskEditor = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskEditor == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_list;
      RecyclerView boilerDeviceScheduledTaskList = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskList == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_menu;
      AppCompatImageView boilerDeviceScheduledTaskMenu = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskMenu == null) {
        break missingId;
      }

      id = R.id.boiler_device_scheduled_task_refresh;
      RefreshViewLayout boilerDeviceScheduledTaskRefresh = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceScheduledTaskRefresh == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here even though every child
      // was found.
      return new FragmentBoilerDeviceScheduledTaskBinding((FrameLayout) rootView,
          boilerDeviceScheduledTaskCover, boilerDeviceScheduledTaskEditor,
          boilerDeviceScheduledTaskList, boilerDeviceScheduledTaskMenu,
          boilerDeviceScheduledTaskRefresh);
    }
    // The message carries the full "package:id/entry" name of the id left in the variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
