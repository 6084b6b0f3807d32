/*
 * Binds the fragment_jyz layout, whose top element is itself a RefreshViewLayout, to typed
 * references for one image view, one linear layout and one relative layout. Either inflate
 * overload creates the tree and calls bind, which finds those three children by ID and reuses the
 * root as refreshLayout.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentJyzBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final ImageView btnWkqKg;

  @NonNull
  public final LinearLayout llWkqKaiguan;

  /**
   * Holds the same object as rootView. bind takes it from the root instead of by ID, so getRoot
   * and refreshLayout are interchangeable.
   */
  @NonNull
  public final RefreshViewLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlDelDevice;

  private FragmentJyzBinding(@NonNull RefreshViewLayout rootView, @NonNull ImageView btnWkqKg,
      @NonNull LinearLayout llWkqKaiguan, @NonNull RefreshViewLayout refreshLayout,
      @NonNull RelativeLayout rlDelDevice) {
    this.rootView = rootView;
    this.btnWkqKg = btnWkqKg;
    this.llWkqKaiguan = llWkqKaiguan;
    this.refreshLayout = refreshLayout;
    this.rlDelDevice = rlDelDevice;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJyzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJyzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root that bind needs. Attaching to the
    // parent is done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_jyz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJyzBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_wkq_kg;
      ImageView btnWkqKg = ViewBindings.findChildViewById(rootView, id);
      if (btnWkqKg == null) {
        break missingId;
      }

      id = R.id.ll_wkq_kaiguan;
      LinearLayout llWkqKaiguan = ViewBindings.findChildViewById(rootView, id);
      if (llWkqKaiguan == null) {
        break missingId;
      }

      // There is no ID lookup here because findChildViewById never returns the root itself. The
      // cast throws ClassCastException if the layout's top element is not a RefreshViewLayout.
      RefreshViewLayout refreshLayout = (RefreshViewLayout) rootView;

      id = R.id.rl_del_device;
      RelativeLayout rlDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDelDevice == null) {
        break missingId;
      }

      return new FragmentJyzBinding((RefreshViewLayout) rootView, btnWkqKg, llWkqKaiguan,
          refreshLayout, rlDelDevice);
    }
    // id is left unchanged by the root cast above, so it still names the child lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
