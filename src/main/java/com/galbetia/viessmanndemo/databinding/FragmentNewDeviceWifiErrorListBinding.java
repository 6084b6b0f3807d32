/*
 * Binds the eight views of the fragment_new_device_wifi_error_list layout under a ConstraintLayout
 * root: fail_next and link_again with the same ids as in fragment_new_device_wifi_error, four
 * LinearLayout rows ll_err10 to ll_err13, and two title texts. Callers inflate through either
 * overload or pass an existing tree to bind; both routes end in bind. bind checks every child
 * before building the instance, so no public field is null on a returned binding. The fields are
 * final, so the binding stays tied to the one tree it was built from.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentNewDeviceWifiErrorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView failNext;

  @NonNull
  public final Button linkAgain;

  @NonNull
  public final LinearLayout llErr10;

  @NonNull
  public final LinearLayout llErr11;

  @NonNull
  public final LinearLayout llErr12;

  @NonNull
  public final LinearLayout llErr13;

  @NonNull
  public final TextView tvErrTitle1;

  @NonNull
  public final TextView tvErrTitle2;

  /**
   * Private so the all-present guarantee from bind cannot be bypassed.
   */
  private FragmentNewDeviceWifiErrorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView failNext, @NonNull Button linkAgain, @NonNull LinearLayout llErr10,
      @NonNull LinearLayout llErr11, @NonNull LinearLayout llErr12, @NonNull LinearLayout llErr13,
      @NonNull TextView tvErrTitle1, @NonNull TextView tvErrTitle2) {
    this.rootView = rootView;
    this.failNext = failNext;
    this.linkAgain = linkAgain;
    this.llErr10 = llErr10;
    this.llErr11 = llErr11;
    this.llErr12 = llErr12;
    this.llErr13 = llErr13;
    this.tvErrTitle1 = tvErrTitle1;
    this.tvErrTitle2 = tvErrTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewDeviceWifiErrorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDeviceWifiErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent, so attachment is done
    // separately with addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_device_wifi_error_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDeviceWifiErrorListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The eight lookups run in declaration order. A layout missing both ll_err12 and tv_err_title1
    // fails on ll_err12, the earlier of the two, and the rest are skipped.
    missingId: {
      id = R.id.fail_next;
      TextView failNext = ViewBindings.findChildViewById(rootView, id);
      if (failNext == null) {
        break missingId;
      }

      id = R.id.link_again;
      Button linkAgain = ViewBindings.findChildViewById(rootView, id);
      if (linkAgain == null) {
        break missingId;
      }

      id = R.id.ll_err10;
      LinearLayout llErr10 = ViewBindings.findChildViewById(rootView, id);
      if (llErr10 == null) {
        break missingId;
      }

      id = R.id.ll_err11;
      LinearLayout llErr11 = ViewBindings.findChildViewById(rootView, id);
      if (llErr11 == null) {
        break missingId;
      }

      id = R.id.ll_err12;
      LinearLayout llErr12 = ViewBindings.findChildViewById(rootView, id);
      if (llErr12 == null) {
        break missingId;
      }

      id = R.id.ll_err13;
      LinearLayout llErr13 = ViewBindings.findChildViewById(rootView, id);
      if (llErr13 == null) {
        break missingId;
      }

      id = R.id.tv_err_title1;
      TextView tvErrTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_err_title2;
      TextView tvErrTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrTitle2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new FragmentNewDeviceWifiErrorListBinding((ConstraintLayout) rootView, failNext,
          linkAgain, llErr10, llErr11, llErr12, llErr13, tvErrTitle1, tvErrTitle2);
    }
    // The name comes from the resource table, for example an entry ending in id/ll_err12, so the
    // NullPointerException message identifies the view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
