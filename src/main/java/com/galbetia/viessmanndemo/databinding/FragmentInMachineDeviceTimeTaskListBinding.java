/*
 * Gives typed access to the fragment_in_machine_device_time_task_list layout: a SwipeRecyclerView,
 * a LinearLayout and a RefreshViewLayout under a FrameLayout root. inflate builds the tree and
 * forwards it to bind, which finds the three children by id and either returns a complete holder
 * or throws.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.swipe.recyclerview.SwipeRecyclerView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentInMachineDeviceTimeTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRecyclerView inMachineDeviceTaskList;

  @NonNull
  public final LinearLayout inMachineDeviceTaskListEmpty;

  @NonNull
  public final RefreshViewLayout inMachineDeviceTaskRefresh;

  /**
   * Private, and called only from bind after every child has been found.
   */
  private FragmentInMachineDeviceTimeTaskListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRecyclerView inMachineDeviceTaskList,
      @NonNull LinearLayout inMachineDeviceTaskListEmpty,
      @NonNull RefreshViewLayout inMachineDeviceTaskRefresh) {
    this.rootView = rootView;
    this.inMachineDeviceTaskList = inMachineDeviceTaskList;
    this.inMachineDeviceTaskListEmpty = inMachineDeviceTaskListEmpty;
    this.inMachineDeviceTaskRefresh = inMachineDeviceTaskRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInMachineDeviceTimeTaskListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given it only contributes layout params, because attach is false; addView
   * then attaches the root, and attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static FragmentInMachineDeviceTimeTaskListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_in_machine_device_time_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInMachineDeviceTimeTaskListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A miss at any of the three lookups breaks out here with id naming the view that was not
    // found.
    missingId: {
      id = R.id.in_machine_device_task_list;
      SwipeRecyclerView inMachineDeviceTaskList = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskList == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_list_empty;
      LinearLayout inMachineDeviceTaskListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskListEmpty == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_refresh;
      RefreshViewLayout inMachineDeviceTaskRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskRefresh == null) {
        break missingId;
      }

      // Runs only when all three children exist; the root must be a FrameLayout for the cast to
      // succeed.
      return new FragmentInMachineDeviceTimeTaskListBinding((FrameLayout) rootView,
          inMachineDeviceTaskList, inMachineDeviceTaskListEmpty, inMachineDeviceTaskRefresh);
    }
    // Example: if only in_machine_device_task_refresh is absent, the first two lookups pass, id is
    // left at R.id.in_machine_device_task_refresh, and that resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
