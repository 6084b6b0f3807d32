/*
 * Binds the device document screen: a `FrameLayout` root holding a `RefreshViewLayout`, a
 * `RecyclerView` and a `LinearLayout`. `inflate` builds the tree from
 * `R.layout.fragment_device_doc` and hands the root to `bind`. `bind` resolves the three views by
 * id in order, throws for the first one that is absent, and otherwise returns an immutable holder
 * whose `getRoot` is the `FrameLayout`.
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

public final class FragmentDeviceDocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView deviceDocList;

  @NonNull
  public final LinearLayout deviceDocListEmpty;

  /**
   * Found as a descendant by id rather than being the root. Here the root is the enclosing
   * `FrameLayout`.
   */
  @NonNull
  public final RefreshViewLayout deviceDocRefresh;

  private FragmentDeviceDocBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView deviceDocList, @NonNull LinearLayout deviceDocListEmpty,
      @NonNull RefreshViewLayout deviceDocRefresh) {
    this.rootView = rootView;
    this.deviceDocList = deviceDocList;
    this.deviceDocListEmpty = deviceDocListEmpty;
    this.deviceDocRefresh = deviceDocRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; `addView` below attaches instead, and it needs a non-null
    // parent whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_device_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device_doc_list;
      RecyclerView deviceDocList = ViewBindings.findChildViewById(rootView, id);
      if (deviceDocList == null) {
        break missingId;
      }

      id = R.id.device_doc_list_empty;
      LinearLayout deviceDocListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (deviceDocListEmpty == null) {
        break missingId;
      }

      // The view carrying this id has to be a `RefreshViewLayout` or a subclass, or the assignment
      // throws `ClassCastException`. It is checked last, so its absence is reported only when the
      // list and `list_empty` views were both found.
      id = R.id.device_doc_refresh;
      RefreshViewLayout deviceDocRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceDocRefresh == null) {
        break missingId;
      }

      // The root must be a `FrameLayout`; any other root type throws `ClassCastException` after
      // all three lookups succeeded.
      return new FragmentDeviceDocBinding((FrameLayout) rootView, deviceDocList, deviceDocListEmpty,
          deviceDocRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
