/*
 * Binds the plans_item layout, rooted at a LinearLayout, to three text views for a plan's number,
 * time and type. inflate creates the view tree and passes the root to bind. bind finds
 * tv_plan_num, tv_plan_time and tv_plan_type in that order and returns a new instance only when
 * all three exist. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class PlansItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlanNum;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPlanType;

  private PlansItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlanNum,
      @NonNull TextView tvPlanTime, @NonNull TextView tvPlanType) {
    this.rootView = rootView;
    this.tvPlanNum = tvPlanNum;
    this.tvPlanTime = tvPlanTime;
    this.tvPlanType = tvPlanType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false during inflation, and addView runs separately when attachToParent is
    // true. With a null parent, that combination throws a NullPointerException.
    View root = inflater.inflate(R.layout.plans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so a failed lookup reports the right view. If tv_plan_time
    // and tv_plan_type are both absent, only tv_plan_time is named, since the break happens at the
    // first failure.
    int id;
    missingId: {
      id = R.id.tv_plan_num;
      TextView tvPlanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanNum == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_plan_type;
      TextView tvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws a ClassCastException.
      return new PlansItemBinding((LinearLayout) rootView, tvPlanNum, tvPlanTime, tvPlanType);
    }
    // Converts the ID to its package:type/entry name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
