/*
 * Wraps the fragment_device_share_list layout in a typed holder for a FrameLayout root, a
 * LinearLayout, a RecyclerView and a RefreshViewLayout. inflate creates the tree and hands it to
 * bind. bind must find all three children before it constructs the binding; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentDeviceShareListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout. The binding only looks it up and leaves its visibility and contents to
   * the caller.
   */
  @NonNull
  public final LinearLayout deviceShareEmpty;

  @NonNull
  public final RecyclerView deviceShareList;

  @NonNull
  public final RefreshViewLayout deviceShareRefresh;

  private FragmentDeviceShareListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout deviceShareEmpty, @NonNull RecyclerView deviceShareList,
      @NonNull RefreshViewLayout deviceShareRefresh) {
    this.rootView = rootView;
    this.deviceShareEmpty = deviceShareEmpty;
    this.deviceShareList = deviceShareList;
    this.deviceShareRefresh = deviceShareRefresh;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses parent only for
    // layout params and the explicit addView below does the single attachment. A null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_device_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceShareListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.device_share_empty;
      LinearLayout deviceShareEmpty = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareEmpty == null) {
        break missingId;
      }

      id = R.id.device_share_list;
      RecyclerView deviceShareList = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareList == null) {
        break missingId;
      }

      id = R.id.device_share_refresh;
      RefreshViewLayout deviceShareRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareRefresh == null) {
        break missingId;
      }

      // The FrameLayout cast fixes the root type this layout must have. A different root would
      // throw ClassCastException here, after all lookups had already passed.
      return new FragmentDeviceShareListBinding((FrameLayout) rootView, deviceShareEmpty,
          deviceShareList, deviceShareRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
