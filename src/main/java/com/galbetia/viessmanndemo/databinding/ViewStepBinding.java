/*
 * Binds view_step, a ConstraintLayout root holding six TextViews and two plain Views that bind
 * finds by id. Lookups run in a fixed order and stop at the first absent view, which is named in a
 * NullPointerException, so a returned binding has every field set. The root is cast to
 * ConstraintLayout only after all children are found.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ViewStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onestep;

  @NonNull
  public final TextView threestep;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView twostep;

  @NonNull
  public final View viewone;

  @NonNull
  public final View viewtwo;

  private ViewStepBinding(@NonNull ConstraintLayout rootView, @NonNull TextView onestep,
      @NonNull TextView threestep, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTwo, @NonNull TextView twostep, @NonNull View viewone,
      @NonNull View viewtwo) {
    this.rootView = rootView;
    this.onestep = onestep;
    this.threestep = threestep;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.twostep = twostep;
    this.viewone = viewone;
    this.viewtwo = viewtwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent contributes only layout parameters; the manual addView keeps
    // the root, not parent, as what bind receives.
    View root = inflater.inflate(R.layout.view_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Any failed lookup leaves this block with id set to the view that was missing. The code after
    // the block exists only to report that id.
    missingId: {
      // Lookups follow the field order onestep, threestep, tvOne, tvThree, tvTwo, twostep,
      // viewone, viewtwo. If both tv_two and viewone were absent, only tv_two would be reported,
      // since the block exits there.
      id = R.id.onestep;
      TextView onestep = ViewBindings.findChildViewById(rootView, id);
      if (onestep == null) {
        break missingId;
      }

      id = R.id.threestep;
      TextView threestep = ViewBindings.findChildViewById(rootView, id);
      if (threestep == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.twostep;
      TextView twostep = ViewBindings.findChildViewById(rootView, id);
      if (twostep == null) {
        break missingId;
      }

      id = R.id.viewone;
      View viewone = ViewBindings.findChildViewById(rootView, id);
      if (viewone == null) {
        break missingId;
      }

      id = R.id.viewtwo;
      View viewtwo = ViewBindings.findChildViewById(rootView, id);
      if (viewtwo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than earlier.
      return new ViewStepBinding((ConstraintLayout) rootView, onestep, threestep, tvOne, tvThree,
          tvTwo, twostep, viewone, viewtwo);
    }
    // The message carries the resource name of the one id that failed, for example one ending in
    // id/viewtwo when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
