/*
 * Exposes the views of the fragment_wifi_operation layout as typed final fields: two images, two
 * buttons, two text views, a RelativeLayout named tv and the nested step layout. inflate builds
 * the view tree and delegates to bind, which resolves each child by id in a fixed order. bind
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing resource.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentWifiOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ViewStepBinding layout;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final ImageView picLink;

  /**
   * Typed as RelativeLayout, matching the lookup in bind, so it cannot be used as a TextView.
   */
  @NonNull
  public final RelativeLayout tv;

  @NonNull
  public final TextView tvToastOne;

  @NonNull
  public final TextView tvToastTwo;

  @NonNull
  public final Button yesBtn;

  private FragmentWifiOperationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ViewStepBinding layout, @NonNull Button noBtn, @NonNull ImageView picLink,
      @NonNull RelativeLayout tv, @NonNull TextView tvToastOne, @NonNull TextView tvToastTwo,
      @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.img = img;
    this.layout = layout;
    this.noBtn = noBtn;
    this.picLink = picLink;
    this.tv = tv;
    this.tvToastOne = tvToastOne;
    this.tvToastTwo = tvToastTwo;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_wifi_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiOperationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, which the code after the block turns into
    // the error message; reaching the return means all eight child views were found.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The nested step layout gets its own binding as soon as its view is found, before no_btn
      // and the rest are looked up.
      ViewStepBinding binding_layout = ViewStepBinding.bind(layout);

      id = R.id.no_btn;
      Button noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.pic_link;
      ImageView picLink = ViewBindings.findChildViewById(rootView, id);
      if (picLink == null) {
        break missingId;
      }

      id = R.id.tv;
      RelativeLayout tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_toast_one;
      TextView tvToastOne = ViewBindings.findChildViewById(rootView, id);
      if (tvToastOne == null) {
        break missingId;
      }

      id = R.id.tv_toast_two;
      TextView tvToastTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvToastTwo == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      Button yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new FragmentWifiOperationBinding((ConstraintLayout) rootView, img, binding_layout,
          noBtn, picLink, tv, tvToastOne, tvToastTwo, yesBtn);
    }
    // For example, a layout lacking yes_btn passes every earlier check and reports a name ending
    // in id/yes_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
