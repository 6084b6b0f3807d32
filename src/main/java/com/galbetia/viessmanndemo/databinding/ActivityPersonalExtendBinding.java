/*
 * Wraps the activity_personal_extend layout: inflate creates the views, bind looks up the
 * FrameLayout fl_app_constrainer under the root, and the private constructor keeps both
 * references. The FrameLayout is a public final field so callers can place content into it, while
 * getRoot returns the ConstraintLayout that contains it.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ActivityPersonalExtendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAppConstrainer;

  private ActivityPersonalExtendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAppConstrainer) {
    this.rootView = rootView;
    this.flAppConstrainer = flAppConstrainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalExtendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_extend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalExtendBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself, so the
      // FrameLayout may sit at any depth but cannot be the root.
      FrameLayout flAppConstrainer = ViewBindings.findChildViewById(rootView, R.id.fl_app_constrainer);
      if (flAppConstrainer == null) {
        id = R.id.fl_app_constrainer;
        break missingId;
      }

      return new ActivityPersonalExtendBinding((ConstraintLayout) rootView, flAppConstrainer);
    }
    // Reached only through the break above, so id is always assigned here; the exception type is
    // NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
