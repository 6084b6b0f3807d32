/*
 * Binds the fragment_rbwkq_planlist layout, whose LinearLayout root holds a SwipeRecyclerView and
 * a TextView. The inflate overloads build the view tree and pass its root to bind. bind finds both
 * children in order and returns them in an immutable holder, or throws an error naming the first
 * one that is missing.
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
import com.swipe.recyclerview.SwipeRecyclerView;

public final class FragmentRbwkqPlanlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView lvPlan;

  @NonNull
  public final TextView tvPlanSave;

  private FragmentRbwkqPlanlistBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView lvPlan, @NonNull TextView tvPlanSave) {
    this.rootView = rootView;
    this.lvPlan = lvPlan;
    this.tvPlanSave = tvPlanSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRbwkqPlanlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRbwkqPlanlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step, and when
    // attachToParent is true parent must not be null.
    View root = inflater.inflate(R.layout.fragment_rbwkq_planlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRbwkqPlanlistBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // lv_plan is checked before tv_plan_save, so if both are absent the error names lv_plan, and
    // tv_plan_save is never searched.
    missingId: {
      id = R.id.lv_plan;
      SwipeRecyclerView lvPlan = ViewBindings.findChildViewById(rootView, id);
      if (lvPlan == null) {
        break missingId;
      }

      id = R.id.tv_plan_save;
      TextView tvPlanSave = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type that getRoot returns.
      return new FragmentRbwkqPlanlistBinding((LinearLayout) rootView, lvPlan, tvPlanSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
