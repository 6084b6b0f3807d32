/*
 * Holds typed references to five children of the fragment_in_machine_device_group_more layout
 * (three LinearLayouts, a RefreshViewLayout and a SwitchView) plus the FrameLayout root. inflate
 * creates the view tree from that layout and hands it to bind, and bind resolves each child id
 * under the root. bind either returns an instance with all five children filled in or throws
 * NullPointerException with the resource name of the absent id. Every field is final and is set
 * once in the private constructor.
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
import com.galbetia.widget.SwitchView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentInMachineDeviceGroupMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout inMachineDeviceItem1;

  @NonNull
  public final RefreshViewLayout inMachineDeviceRefresh;

  @NonNull
  public final SwitchView inMachineDeviceSterilization;

  @NonNull
  public final LinearLayout inMachineDeviceTempSelector;

  @NonNull
  public final LinearLayout inMachineDeviceXeransis;

  private FragmentInMachineDeviceGroupMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout inMachineDeviceItem1,
      @NonNull RefreshViewLayout inMachineDeviceRefresh,
      @NonNull SwitchView inMachineDeviceSterilization,
      @NonNull LinearLayout inMachineDeviceTempSelector,
      @NonNull LinearLayout inMachineDeviceXeransis) {
    this.rootView = rootView;
    this.inMachineDeviceItem1 = inMachineDeviceItem1;
    this.inMachineDeviceRefresh = inMachineDeviceRefresh;
    this.inMachineDeviceSterilization = inMachineDeviceSterilization;
    this.inMachineDeviceTempSelector = inMachineDeviceTempSelector;
    this.inMachineDeviceXeransis = inMachineDeviceXeransis;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInMachineDeviceGroupMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is passed as false so the inflater returns the layout root itself rather than the
   * parent, which is the view bind must receive; attaching afterwards with addView keeps that
   * while still honouring attachToParent.
   */
  @NonNull
  public static FragmentInMachineDeviceGroupMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_in_machine_device_group_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInMachineDeviceGroupMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block lets every failed lookup reach the shared error path with one break; the
    // block cannot end normally because its last statement returns.
    missingId: {
      id = R.id.in_machine_device_item_1;
      // findChildViewById is generic, so the result is cast to LinearLayout at this assignment; a
      // view of another class under this id throws ClassCastException instead of yielding null.
      LinearLayout inMachineDeviceItem1 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceItem1 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_refresh;
      RefreshViewLayout inMachineDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.in_machine_device_sterilization;
      SwitchView inMachineDeviceSterilization = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceSterilization == null) {
        break missingId;
      }

      id = R.id.in_machine_device_temp_selector;
      LinearLayout inMachineDeviceTempSelector = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTempSelector == null) {
        break missingId;
      }

      id = R.id.in_machine_device_xeransis;
      LinearLayout inMachineDeviceXeransis = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceXeransis == null) {
        break missingId;
      }

      // All five lookups found a view; the root itself must be a FrameLayout or this cast fails.
      return new FragmentInMachineDeviceGroupMoreBinding((FrameLayout) rootView,
          inMachineDeviceItem1, inMachineDeviceRefresh, inMachineDeviceSterilization,
          inMachineDeviceTempSelector, inMachineDeviceXeransis);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.galbetia.viessmanndemo:id/in_machine_device_xeransis".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
