/*
 * Binds the switch device layout, a RefreshViewLayout root with one required RecyclerView child
 * exposed as switchDeviceList. Either inflate overload creates the root and passes it to bind.
 * bind builds the binding only when the list is found and otherwise throws, naming the missing id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentSwitchDeviceBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  /**
   * The RefreshViewLayout is the root itself, so callers reach it through getRoot rather than
   * through a field.
   */
  @NonNull
  public final RecyclerView switchDeviceList;

  private FragmentSwitchDeviceBinding(@NonNull RefreshViewLayout rootView,
      @NonNull RecyclerView switchDeviceList) {
    this.rootView = rootView;
    this.switchDeviceList = switchDeviceList;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is returned; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_switch_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.switch_device_list;
      RecyclerView switchDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (switchDeviceList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RefreshViewLayout and throws ClassCastException
      // otherwise.
      return new FragmentSwitchDeviceBinding((RefreshViewLayout) rootView, switchDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error can only name switch_device_list, the one id this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
