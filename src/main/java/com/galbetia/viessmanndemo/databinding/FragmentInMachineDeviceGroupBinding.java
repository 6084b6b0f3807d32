/*
 * Gives typed access to the seventeen views of the fragment_in_machine_device_group layout, whose
 * root is a FrameLayout. The two inflate methods inflate that layout without letting the inflater
 * attach it, optionally add it to a parent themselves, and then call bind. bind resolves each id
 * in a fixed order and either returns a fully populated instance or throws, naming the first id it
 * could not find. Instances keep only final references set once in the private constructor, so a
 * binding stays tied to the tree it was built from.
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

/**
 * Every public field is non-null after bind, because bind throws rather than return with any
 * lookup unresolved.
 */
public final class FragmentInMachineDeviceGroupBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is only reachable through getRoot, which returns it as a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ControllerPanelView inMachineDeviceController;

  @NonNull
  public final MaterialButton inMachineDeviceLock;

  @NonNull
  public final LinearLayout inMachineDeviceMode;

  @NonNull
  public final MaterialButton inMachineDeviceMore;

  @NonNull
  public final LinearLayout inMachineDeviceOffline;

  /**
   * inMachineDeviceOfflineAlert and inMachineDeviceOffline are distinct views with different
   * container types, FrameLayout and LinearLayout, found under separate ids.
   */
  @NonNull
  public final FrameLayout inMachineDeviceOfflineAlert;

  /**
   * This layout uses the id in_machine_device_refresh, while the two detail layouts use
   * in_machine_refresh. Code shared across these bindings cannot reach the refresh view through
   * one common id.
   */
  @NonNull
  public final RefreshViewLayout inMachineDeviceRefresh;

  @NonNull
  public final MaterialButton inMachineDeviceRunningMode;

  @NonNull
  public final ConstraintLayout inMachineDeviceTask;

  @NonNull
  public final TextView inMachineDeviceTaskContent;

  /**
   * Typed as plain View, so only View methods such as visibility and background are available
   * without a cast.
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
  public final MaterialButton inMachineDeviceWindSpeed;

  @NonNull
  public final FrameLayout inMachineSwitch;

  @NonNull
  public final AppCompatImageView inMachineSwitchIcon;

  /**
   * Private. The only caller is bind, after all seventeen lookups have returned non-null views.
   * The constructor copies references and does nothing else.
   */
  private FragmentInMachineDeviceGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ControllerPanelView inMachineDeviceController,
      @NonNull MaterialButton inMachineDeviceLock, @NonNull LinearLayout inMachineDeviceMode,
      @NonNull MaterialButton inMachineDeviceMore, @NonNull LinearLayout inMachineDeviceOffline,
      @NonNull FrameLayout inMachineDeviceOfflineAlert,
      @NonNull RefreshViewLayout inMachineDeviceRefresh,
      @NonNull MaterialButton inMachineDeviceRunningMode,
      @NonNull ConstraintLayout inMachineDeviceTask,
      @NonNull TextView inMachineDeviceTaskContent, @NonNull View inMachineDeviceTaskDot,
      @NonNull AppCompatImageView inMachineDeviceTaskNext,
      @NonNull TextView inMachineDeviceTaskTips, @NonNull TextView inMachineDeviceTaskTitle,
      @NonNull MaterialButton inMachineDeviceWindSpeed, @NonNull FrameLayout inMachineSwitch,
      @NonNull AppCompatImageView inMachineSwitchIcon) {
    this.rootView = rootView;
    this.inMachineDeviceController = inMachineDeviceController;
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
    this.inMachineDeviceWindSpeed = inMachineDeviceWindSpeed;
    this.inMachineSwitch = inMachineSwitch;
    this.inMachineSwitchIcon = inMachineSwitchIcon;
  }

  /**
   * Returns the FrameLayout root that bind cast. A host that needs the content view for this
   * layout should use this value.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller must add the returned root to a
   * container before it is shown.
   */
  @NonNull
  public static FragmentInMachineDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInMachineDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root even when a
    // parent is supplied. That root is what bind expects. When attachToParent is true, parent must
    // not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_in_machine_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing id. It throws ClassCastException if a view
   * with a matching id is not the declared type, for example a non-ConstraintLayout under
   * in_machine_device_task.
   */
  @NonNull
  public static FragmentInMachineDeviceGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break out of this block leaves it holding the id
    // that failed. A full pass returns from inside the block.
    missingId: {
      // The order of lookups decides which id is reported when several are absent. With both
      // in_machine_device_controller and in_machine_switch_icon missing, only
      // in_machine_device_controller appears in the message.
      id = R.id.in_machine_device_controller;
      ControllerPanelView inMachineDeviceController = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceController == null) {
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

      // The root is cast to FrameLayout only after every child has been found, so a root of a
      // different type fails here rather than during the child lookups.
      return new FragmentInMachineDeviceGroupBinding((FrameLayout) rootView,
          inMachineDeviceController, inMachineDeviceLock, inMachineDeviceMode, inMachineDeviceMore,
          inMachineDeviceOffline, inMachineDeviceOfflineAlert, inMachineDeviceRefresh,
          inMachineDeviceRunningMode, inMachineDeviceTask, inMachineDeviceTaskContent,
          inMachineDeviceTaskDot, inMachineDeviceTaskNext, inMachineDeviceTaskTips,
          inMachineDeviceTaskTitle, inMachineDeviceWindSpeed, inMachineSwitch, inMachineSwitchIcon);
    }
    // The int id is turned into its full resource name so the message identifies the view.
    // Throwing here means callers never see a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
