/*
 * Binds the views of the fragment_in_machine_device_group_list layout (a FrameLayout root holding
 * two SwipeRecyclerView children and a RefreshViewLayout) into typed public fields. Both inflate
 * overloads end in bind, which resolves every child by id and then either builds the holder
 * through the private constructor or throws, so a returned instance has every reference set.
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
import com.swipe.recyclerview.SwipeRecyclerView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentInMachineDeviceGroupListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRecyclerView inMachineDeviceGroupList1;

  @NonNull
  public final SwipeRecyclerView inMachineDeviceGroupList2;

  @NonNull
  public final RefreshViewLayout inMachineDeviceGroupListRefresh;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check
   * there.
   */
  private FragmentInMachineDeviceGroupListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRecyclerView inMachineDeviceGroupList1,
      @NonNull SwipeRecyclerView inMachineDeviceGroupList2,
      @NonNull RefreshViewLayout inMachineDeviceGroupListRefresh) {
    this.rootView = rootView;
    this.inMachineDeviceGroupList1 = inMachineDeviceGroupList1;
    this.inMachineDeviceGroupList2 = inMachineDeviceGroupList2;
    this.inMachineDeviceGroupListRefresh = inMachineDeviceGroupListRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root; with no parent the inflater has no container to build the root's layout
   * params from.
   */
  @NonNull
  public static FragmentInMachineDeviceGroupListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false, so it only supplies layout params; a true
   * attachToParent then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentInMachineDeviceGroupListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_in_machine_device_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInMachineDeviceGroupListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.in_machine_device_group_list_1;
      SwipeRecyclerView inMachineDeviceGroupList1 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceGroupList1 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_group_list_2;
      SwipeRecyclerView inMachineDeviceGroupList2 = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceGroupList2 == null) {
        break missingId;
      }

      id = R.id.in_machine_device_group_list_refresh;
      RefreshViewLayout inMachineDeviceGroupListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceGroupListRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentInMachineDeviceGroupListBinding((FrameLayout) rootView,
          inMachineDeviceGroupList1, inMachineDeviceGroupList2, inMachineDeviceGroupListRefresh);
    }
    // Control arrives here only through a break, so id still holds the failed lookup; e.g. a
    // missing list_2 leaves R.id.in_machine_device_group_list_2 in id, and the refresh view is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
