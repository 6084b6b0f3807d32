/*
 * Binds the item_device_fault_code_common layout, a FrameLayout root with one required
 * MaterialButton. inflate builds the view tree, and bind looks the button up, returning a holder
 * or throwing a NullPointerException that names the missing id.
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

public final class ItemDeviceFaultCodeCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton deviceFaultCode;

  /**
   * Private; bind is the only caller, and it passes the button only after finding it.
   */
  private ItemDeviceFaultCodeCommonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton deviceFaultCode) {
    this.rootView = rootView;
    this.deviceFaultCode = deviceFaultCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceFaultCodeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceFaultCodeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the root gets layout params for it but is attached only below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device_fault_code_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFaultCodeCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.device_fault_code;
      MaterialButton deviceFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceFaultCode == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root passed to bind is not a FrameLayout.
      return new ItemDeviceFaultCodeCommonBinding((FrameLayout) rootView, deviceFaultCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
