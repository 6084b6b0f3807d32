/*
 * Binds the item_in_machine_device_group layout, a LinearLayout with an action image and a name
 * text, to typed fields. inflate leads to bind, which finds both children or throws. The group
 * field is not a separate child: it is the root itself, so getRoot and inMachineDeviceGroup return
 * the same object.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ItemInMachineDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView inMachineDeviceAction;

  @NonNull
  public final LinearLayout inMachineDeviceGroup;

  @NonNull
  public final TextView inMachineDeviceName;

  private ItemInMachineDeviceGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView inMachineDeviceAction,
      @NonNull LinearLayout inMachineDeviceGroup, @NonNull TextView inMachineDeviceName) {
    this.rootView = rootView;
    this.inMachineDeviceAction = inMachineDeviceAction;
    this.inMachineDeviceGroup = inMachineDeviceGroup;
    this.inMachineDeviceName = inMachineDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMachineDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMachineDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_in_machine_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMachineDeviceGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.in_machine_device_action;
      // A child with this ID whose class is not an AppCompatImageView fails with
      // ClassCastException at this assignment rather than on the missing-view path.
      AppCompatImageView inMachineDeviceAction = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceAction == null) {
        break missingId;
      }

      // Taken straight from the root by cast, with no lookup or null check, so no missing-ID
      // message can ever name the group; a non-LinearLayout root throws ClassCastException here.
      LinearLayout inMachineDeviceGroup = (LinearLayout) rootView;

      id = R.id.in_machine_device_name;
      TextView inMachineDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the group field, which makes the
      // two fields always the same object.
      return new ItemInMachineDeviceGroupBinding((LinearLayout) rootView, inMachineDeviceAction,
          inMachineDeviceGroup, inMachineDeviceName);
    }
    // id can only be in_machine_device_action or in_machine_device_name here, since those are the
    // only IDs assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
