/*
 * Wraps the fragment_device_share_manager layout in a typed holder for a LinearLayout root, a
 * RecyclerView and a MaterialButton. inflate builds the tree and defers to bind, which finds
 * device_share_list and then to_share, and constructs the object only if both exist.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeviceShareManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceShareList;

  @NonNull
  public final MaterialButton toShare;

  private FragmentDeviceShareManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceShareList, @NonNull MaterialButton toShare) {
    this.rootView = rootView;
    this.deviceShareList = deviceShareList;
    this.toShare = toShare;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_share_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceShareManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // With two lookups, the message names device_share_list whenever it is missing, and names
    // to_share only when the list was found but the button was not.
    missingId: {
      id = R.id.device_share_list;
      RecyclerView deviceShareList = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareList == null) {
        break missingId;
      }

      id = R.id.to_share;
      MaterialButton toShare = ViewBindings.findChildViewById(rootView, id);
      if (toShare == null) {
        break missingId;
      }

      return new FragmentDeviceShareManagerBinding((LinearLayout) rootView, deviceShareList, toShare
          );
    }
    // getResourceName turns the stored int id into its package:type/entry name, so the message
    // ends in id/to_share rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
