/*
 * Binds the service center layout, a FrameLayout root that holds a required RecyclerView and a
 * required RefreshViewLayout. Both inflate overloads inflate the layout resource and pass the root
 * to bind. bind looks up the two children by id and constructs the binding only if both are found.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentServiceCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView serviceCenterList;

  /**
   * Here the RefreshViewLayout is a child, unlike the layouts in this document whose root is a
   * RefreshViewLayout, so callers reach it through this field rather than through getRoot.
   */
  @NonNull
  public final RefreshViewLayout serviceCenterRefresh;

  private FragmentServiceCenterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView serviceCenterList,
      @NonNull RefreshViewLayout serviceCenterRefresh) {
    this.rootView = rootView;
    this.serviceCenterList = serviceCenterList;
    this.serviceCenterRefresh = serviceCenterRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the FrameLayout root is returned; a true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_service_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceCenterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The list is checked before the refresh layout, so if both are missing the error names
      // service_center_list.
      id = R.id.service_center_list;
      RecyclerView serviceCenterList = ViewBindings.findChildViewById(rootView, id);
      if (serviceCenterList == null) {
        break missingId;
      }

      id = R.id.service_center_refresh;
      RefreshViewLayout serviceCenterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (serviceCenterRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new FragmentServiceCenterBinding((FrameLayout) rootView, serviceCenterList,
          serviceCenterRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
