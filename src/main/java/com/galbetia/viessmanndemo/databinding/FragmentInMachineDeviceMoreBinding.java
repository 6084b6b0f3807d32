/*
 * Maps the fragment_in_machine_device_more layout onto one object: a FrameLayout root and thirteen
 * required children, namely eight TextViews, three LinearLayouts, a RefreshViewLayout and a
 * SwitchView. Callers get it through inflate, which builds the view tree, or through bind on a
 * tree that is already inflated, and both paths run the same thirteen lookups. bind passes the
 * found views to the private constructor only after every lookup has succeeded, and any gap ends
 * in an exception, so no instance exists with a null child. Each field is final and assigned
 * exactly once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentInMachineDeviceMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView inMachineDeviceC02;

  @NonNull
  public final TextView inMachineDeviceCanNeeded;

  @NonNull
  public final TextView inMachineDeviceConnect;

  @NonNull
  public final TextView inMachineDeviceFault;

  @NonNull
  public final TextView inMachineDeviceFormaldehyde;

  @NonNull
  public final TextView inMachineDeviceHumidity;

  @NonNull
  public final LinearLayout inMachineDeviceItem1;

  @NonNull
  public final LinearLayout inMachineDeviceItem2;

  @NonNull
  public final LinearLayout inMachineDeviceItem3;

  @NonNull
  public final TextView inMachineDevicePm;

  @NonNull
  public final RefreshViewLayout inMachineDeviceRefresh;

  @NonNull
  public final SwitchView inMachineDeviceSterilization;

  @NonNull
  public final TextView inMachineDeviceTvoc;

  /**
   * Private; the parameters follow the same order as the lookups in bind, and all of them are
   * non-null by the time bind calls this.
   */
  private FragmentInMachineDeviceMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView inMachineDeviceC02, @NonNull TextView inMachineDeviceCanNeeded,
      @NonNull TextView inMachineDeviceConnect, @NonNull TextView inMachineDeviceFault,
      @NonNull TextView inMachineDeviceFormaldehyde, @NonNull TextView inMachineDeviceHumidity,
      @NonNull LinearLayout inMachineDeviceItem1, @NonNull LinearLayout inMachineDeviceItem2,
      @NonNull LinearLayout inMachineDeviceItem3, @NonNull TextView inMachineDevicePm,
      @NonNull RefreshViewLayout inMachineDeviceRefresh,
      @NonNull SwitchView inMachineDeviceSterilization, @NonNull TextView inMachineDeviceTvoc) {
    this.rootView = rootView;
    this.inMachineDeviceC02 = inMachineDeviceC02;
    this.inMachineDeviceCanNeeded = inMachineDeviceCanNeeded;
    this.inMachineDeviceConnect = inMachineDeviceConnect;
    this.inMachineDeviceFault = inMachineDeviceFault;
    this.inMachineDeviceFormaldehyde = inMachineDeviceFormaldehyde;
    this.inMachineDeviceHumidity = inMachineDeviceHumidity;
    this.inMachineDeviceItem1 = inMachineDeviceItem1;
    this.inMachineDeviceItem2 = inMachineDeviceItem2;
    this.inMachineDeviceItem3 = inMachineDeviceItem3;
    this.inMachineDevicePm = inMachineDevicePm;
    this.inMachineDeviceRefresh = inMachineDeviceRefresh;
    this.inMachineDeviceSterilization = inMachineDeviceSterilization;
    this.inMachineDeviceTvoc = inMachineDeviceTvoc;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout; it is the same object that bind
   * received and cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInMachineDeviceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; with no parent the inflater cannot build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInMachineDeviceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root that bind needs; a true
    // attachToParent then adds it with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_in_machine_device_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInMachineDeviceMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id it was searching
    // for; the block itself can end only by returning.
    missingId: {
      id = R.id.in_machine_device_c02;
      // Searches below rootView for the id and casts the result to the declared type at this
      // assignment, so a view of another class with the same id throws ClassCastException.
      TextView inMachineDeviceC02 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceC02 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_can_needed;
      TextView inMachineDeviceCanNeeded = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceCanNeeded == null) {
        break missingId;
      }

      id = R.id.in_machine_device_connect;
      TextView inMachineDeviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceConnect == null) {
        break missingId;
      }

      id = R.id.in_machine_device_fault;
      TextView inMachineDeviceFault = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceFault == null) {
        break missingId;
      }

      // Example: if only the formaldehyde view is absent, the four lookups above succeed, this one
      // breaks with id set to R.id.in_machine_device_formaldehyde, and the eight lookups below are
      // never run.
      id = R.id.in_machine_device_formaldehyde;
      TextView inMachineDeviceFormaldehyde = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceFormaldehyde == null) {
        break missingId;
      }

      id = R.id.in_machine_device_humidity;
      TextView inMachineDeviceHumidity = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceHumidity == null) {
        break missingId;
      }

      id = R.id.in_machine_device_item_1;
      LinearLayout inMachineDeviceItem1 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceItem1 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_item_2;
      LinearLayout inMachineDeviceItem2 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceItem2 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_item_3;
      LinearLayout inMachineDeviceItem3 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceItem3 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_pm;
      TextView inMachineDevicePm = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDevicePm == null) {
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

      id = R.id.in_machine_device_tvoc;
      TextView inMachineDeviceTvoc = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceTvoc == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned a view; the FrameLayout cast throws
      // ClassCastException if the root is some other view.
      return new FragmentInMachineDeviceMoreBinding((FrameLayout) rootView, inMachineDeviceC02,
          inMachineDeviceCanNeeded, inMachineDeviceConnect, inMachineDeviceFault,
          inMachineDeviceFormaldehyde, inMachineDeviceHumidity, inMachineDeviceItem1,
          inMachineDeviceItem2, inMachineDeviceItem3, inMachineDevicePm, inMachineDeviceRefresh,
          inMachineDeviceSterilization, inMachineDeviceTvoc);
    }
    // getResourceName turns the int id back into its name for the message, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException makes the failure surface at bind time instead of leaving a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
