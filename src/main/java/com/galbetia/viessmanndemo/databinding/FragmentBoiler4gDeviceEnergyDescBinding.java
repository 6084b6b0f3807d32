/*
 * Binds the energy description layout, a FrameLayout root that holds one LinearLayout found by id.
 * The inflate overloads inflate the layout and hand its root to bind. bind throws an exception
 * naming the id when the LinearLayout is absent, and otherwise builds the binding.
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

public final class FragmentBoiler4gDeviceEnergyDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout boilerDeviceEnergyDesc;

  private FragmentBoiler4gDeviceEnergyDescBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout boilerDeviceEnergyDesc) {
    this.rootView = rootView;
    this.boilerDeviceEnergyDesc = boilerDeviceEnergyDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoiler4gDeviceEnergyDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoiler4gDeviceEnergyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only shapes the layout params. Attaching happens
    // below so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_boiler_4g_device_energy_desc, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoiler4gDeviceEnergyDescBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.boiler_device_energy_desc;
      LinearLayout boilerDeviceEnergyDesc = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyDesc == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new FragmentBoiler4gDeviceEnergyDescBinding((FrameLayout) rootView,
          boilerDeviceEnergyDesc);
    }
    // With a single lookup, the only id this can report is boiler_device_energy_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
