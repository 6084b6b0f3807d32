/*
 * Gives typed access to the views of the fragment_in_machine_device layout, whose root is a
 * FrameLayout. Either inflate overload builds the tree and passes its root to bind, which looks up
 * twenty-one required views in a fixed order and hands them to the private constructor; bind also
 * accepts a tree inflated elsewhere. All fields are final and assigned once, so the binding cannot
 * be pointed at a different tree. If any required view is missing, bind throws instead of
 * returning a partial binding.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.ControllerPanelView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentInMachineDeviceBinding implements ViewBinding {
  /**
   * The FrameLayout at the top of the tree, returned by getRoot. It is not found by ID like the
   * other fields but is the very view passed to bind, cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ControllerPanelView inMachineDeviceController;

  @NonNull
  public final MaterialButton inMachineDeviceHumidity;

  @NonNull
  public final LinearLayout inMachineDeviceHumidityContainer;

  @NonNull
  public final MaterialButton inMachineDeviceLock;

  @NonNull
  public final LinearLayout inMachineDeviceMode;

  @NonNull
  public final MaterialButton inMachineDeviceMore;

  @NonNull
  public final LinearLayout inMachineDeviceOffline;

  @NonNull
  public final FrameLayout inMachineDeviceOfflineAlert;

  @NonNull
  public final RefreshViewLayout inMachineDeviceRefresh;

  @NonNull
  public final MaterialButton inMachineDeviceRunningMode;

  @NonNull
  public final ConstraintLayout inMachineDeviceTask;

  @NonNull
  public final TextView inMachineDeviceTaskContent;

  /**
   * Declared as plain View, so its lookup in bind accepts a view of any class at that ID, and
   * callers get only the methods of View without a cast.
   */
  @NonNull
  public final View inMachineDeviceTaskDot;

  @NonNull
  public final AppCompatImageView inMachineDeviceTaskNext;

  @NonNull
  public final TextView inMachineDeviceTaskTips;

  @NonNull
  public final TextView inMachineDeviceTaskTitle;

  @NonNull
  public final MaterialButton inMachineDeviceTemp;

  @NonNull
  public final LinearLayout inMachineDeviceTempContainer;

  @NonNull
  public final MaterialButton inMachineDeviceWindSpeed;

  @NonNull
  public final FrameLayout inMachineSwitch;

  @NonNull
  public final AppCompatImageView inMachineSwitchIcon;

  /**
   * Private, so bind is the only source of instances; it stores each argument as given and relies
   * on bind having rejected any missing view.
   */
  private FragmentInMachineDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ControllerPanelView inMachineDeviceController,
      @NonNull MaterialButton inMachineDeviceHumidity,
      @NonNull LinearLayout inMachineDeviceHumidityContainer,
      @NonNull MaterialButton inMachineDeviceLock, @NonNull LinearLayout inMachineDeviceMode,
      @NonNull MaterialButton inMachineDeviceMore, @NonNull LinearLayout inMachineDeviceOffline,
      @NonNull FrameLayout inMachineDeviceOfflineAlert,
      @NonNull RefreshViewLayout inMachineDeviceRefresh,
      @NonNull MaterialButton inMachineDeviceRunningMode,
      @NonNull ConstraintLayout inMachineDeviceTask,
      @NonNull TextView inMachineDeviceTaskContent, @NonNull View inMachineDeviceTaskDot,
      @NonNull AppCompatImageView inMachineDeviceTaskNext,
      @NonNull TextView inMachineDeviceTaskTips, @NonNull TextView inMachineDeviceTaskTitle,
      @NonNull MaterialButton inMachineDeviceTemp,
      @NonNull LinearLayout inMachineDeviceTempContainer,
      @NonNull MaterialButton inMachineDeviceWindSpeed, @NonNull FrameLayout inMachineSwitch,
      @NonNull AppCompatImageView inMachineSwitchIcon) {
    this.rootView = rootView;
    this.inMachineDeviceController = inMachineDeviceController;
    this.inMachineDeviceHumidity = inMachineDeviceHumidity;
    this.inMachineDeviceHumidityContainer = inMachineDeviceHumidityContainer;
    this.inMachineDeviceLock = inMachineDeviceLock;
    this.inMachineDeviceMode = inMachineDeviceMode;
    this.inMachineDeviceMore = inMachineDeviceMore;
    this.inMachineDeviceOffline = inMachineDeviceOffline;
    this.inMachineDeviceOfflineAlert = inMachineDeviceOfflineAlert;
    this.inMachineDeviceRefresh = inMachineDeviceRefresh;
    this.inMachineDeviceRunningMode = inMachineDeviceRunningMode;
    this.inMachineDeviceTask = inMachineDeviceTask;
    this.inMachineDeviceTaskContent = inMachineDeviceTaskContent;
    this.inMachineDeviceTaskDot = inMachineDeviceTaskDot;
    this.inMachineDeviceTaskNext = inMachineDeviceTaskNext;
    this.inMachineDeviceTaskTips = inMachineDeviceTaskTips;
    this.inMachineDeviceTaskTitle = inMachineDeviceTaskTitle;
    this.inMachineDeviceTemp = inMachineDeviceTemp;
    this.inMachineDeviceTempContainer = inMachineDeviceTempContainer;
    this.inMachineDeviceWindSpeed = inMachineDeviceWindSpeed;
    this.inMachineSwitch = inMachineSwitch;
    this.inMachineSwitchIcon = inMachineSwitchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInMachineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout parameters from a container and is not
    // attached, so the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInMachineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent, when given, only supplies layout
    // parameters for the root, and attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.fragment_in_machine_device, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, because addView is called on it
      // directly; the root goes after the parent's existing children.
      parent.addView(root);
    }
    // Binding comes after attaching, so a missing view throws while the tree is already a child of
    // the parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is found; otherwise it throws. The root is
   * cast to FrameLayout only after all lookups succeed, so a tree missing a view reports the
   * missing ID first, and a complete tree with another root type fails with ClassCastException at
   * the very end.
   */
  @NonNull
  public static FragmentInMachineDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Labeled block: a failed check breaks out with id still set to the ID that was sought;
    // reaching the end means every view was found and the method returns, so the throw below runs
    // only after a break.
    missingId: {
      id = R.id.in_machine_device_controller;
      // findChildViewById searches the subtree of each direct child of the root, so nesting depth
      // does not matter, but the root itself is never matched; if two views share an ID, the one
      // under the earlier child wins. A view of the wrong class here throws ClassCastException on
      // assignment.
      ControllerPanelView inMachineDeviceController = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceController == null) {
        break missingId;
      }

      id = R.id.in_machine_device_humidity;
      MaterialButton inMachineDeviceHumidity = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceHumidity == null) {
        break missingId;
      }

      id = R.id.in_machine_device_humidity_container;
      LinearLayout inMachineDeviceHumidityContainer = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceHumidityContainer == null) {
        break missingId;
      }

      id = R.id.in_machine_device_lock;
      MaterialButton inMachineDeviceLock = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceLock == null) {
        break missingId;
      }

      id = R.id.in_machine_device_mode;
      LinearLayout inMachineDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceMode == null) {
        break missingId;
      }

      id = R.id.in_machine_device_more;
      MaterialButton inMachineDeviceMore = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceMore == null) {
        break missingId;
      }

      id = R.id.in_machine_device_offline;
      LinearLayout inMachineDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceOffline == null) {
        break missingId;
      }

      id = R.id.in_machine_device_offline_alert;
      FrameLayout inMachineDeviceOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceOfflineAlert == null) {
        break missingId;
      }

      id = R.id.in_machine_device_refresh;
      RefreshViewLayout inMachineDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.in_machine_device_running_mode;
      MaterialButton inMachineDeviceRunningMode = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceRunningMode == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task;
      ConstraintLayout inMachineDeviceTask = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTask == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_content;
      TextView inMachineDeviceTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskContent == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_dot;
      // Any view class satisfies this check, since the target type is View; only absence makes it
      // fail.
      View inMachineDeviceTaskDot = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskDot == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_next;
      AppCompatImageView inMachineDeviceTaskNext = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskNext == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_tips;
      TextView inMachineDeviceTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskTips == null) {
        break missingId;
      }

      id = R.id.in_machine_device_task_title;
      TextView inMachineDeviceTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTaskTitle == null) {
        break missingId;
      }

      id = R.id.in_machine_device_temp;
      MaterialButton inMachineDeviceTemp = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTemp == null) {
        break missingId;
      }

      id = R.id.in_machine_device_temp_container;
      LinearLayout inMachineDeviceTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTempContainer == null) {
        break missingId;
      }

      id = R.id.in_machine_device_wind_speed;
      MaterialButton inMachineDeviceWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceWindSpeed == null) {
        break missingId;
      }

      id = R.id.in_machine_switch;
      FrameLayout inMachineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inMachineSwitch == null) {
        break missingId;
      }

      id = R.id.in_machine_switch_icon;
      AppCompatImageView inMachineSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (inMachineSwitchIcon == null) {
        break missingId;
      }

      return new FragmentInMachineDeviceBinding((FrameLayout) rootView, inMachineDeviceController,
          inMachineDeviceHumidity, inMachineDeviceHumidityContainer, inMachineDeviceLock,
          inMachineDeviceMode, inMachineDeviceMore, inMachineDeviceOffline,
          inMachineDeviceOfflineAlert, inMachineDeviceRefresh, inMachineDeviceRunningMode,
          inMachineDeviceTask, inMachineDeviceTaskContent, inMachineDeviceTaskDot,
          inMachineDeviceTaskNext, inMachineDeviceTaskTips, inMachineDeviceTaskTitle,
          inMachineDeviceTemp, inMachineDeviceTempContainer, inMachineDeviceWindSpeed,
          inMachineSwitch, inMachineSwitchIcon);
    }
    // getResourceName gives the full name, package:type/entry, of the ID where checking stopped.
    // Because the checks run in a fixed order only the first missing view is named: if both
    // in_machine_device_task_tips and in_machine_switch are absent, the check for task_tips breaks
    // first and its name appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
