/*
 * Gives typed access to the views of the fragment_gateways_device layout. The inflate overloads
 * hand the inflated root to bind, which looks up the required children in a fixed order; only a
 * complete set reaches the private constructor. A missing view ends in an exception naming its
 * resource id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.textview.MaterialTextView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentGatewaysDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView gatewaysDetailSwitch;

  @NonNull
  public final RecyclerView gatewaysDeviceList;

  @NonNull
  public final RefreshViewLayout gatewaysDeviceRefresh;

  @NonNull
  public final MaterialTextView gatewaysDeviceStatusInfo;

  @NonNull
  public final MaterialTextView gatewaysDeviceStatusTitle;

  /**
   * Assigns only; bind has already ensured no argument is null.
   */
  private FragmentGatewaysDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView gatewaysDetailSwitch,
      @NonNull RecyclerView gatewaysDeviceList,
      @NonNull RefreshViewLayout gatewaysDeviceRefresh,
      @NonNull MaterialTextView gatewaysDeviceStatusInfo,
      @NonNull MaterialTextView gatewaysDeviceStatusTitle) {
    this.rootView = rootView;
    this.gatewaysDetailSwitch = gatewaysDetailSwitch;
    this.gatewaysDeviceList = gatewaysDeviceList;
    this.gatewaysDeviceRefresh = gatewaysDeviceRefresh;
    this.gatewaysDeviceStatusInfo = gatewaysDeviceStatusInfo;
    this.gatewaysDeviceStatusTitle = gatewaysDeviceStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot to a container.
   */
  @NonNull
  public static FragmentGatewaysDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatewaysDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating so the method returns the layout's root, not parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gateways_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatewaysDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps straight past the constructor call with id still set to the id that
    // failed.
    missingId: {
      // With both gateways_device_list and gateways_device_status_title absent, the break at the
      // list lookup fires first and only gateways_device_list is named.
      id = R.id.gateways_detail_switch;
      AppCompatImageView gatewaysDetailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDetailSwitch == null) {
        break missingId;
      }

      id = R.id.gateways_device_list;
      RecyclerView gatewaysDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceList == null) {
        break missingId;
      }

      id = R.id.gateways_device_refresh;
      RefreshViewLayout gatewaysDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.gateways_device_status_info;
      MaterialTextView gatewaysDeviceStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceStatusInfo == null) {
        break missingId;
      }

      id = R.id.gateways_device_status_title;
      MaterialTextView gatewaysDeviceStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysDeviceStatusTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here even
      // though all lookups succeeded.
      return new FragmentGatewaysDeviceBinding((LinearLayout) rootView, gatewaysDetailSwitch,
          gatewaysDeviceList, gatewaysDeviceRefresh, gatewaysDeviceStatusInfo,
          gatewaysDeviceStatusTitle);
    }
    // getResourceName yields the package-qualified name of the failing id, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
