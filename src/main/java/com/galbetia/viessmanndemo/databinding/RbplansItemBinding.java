/*
 * Binds the rbplans_item layout, rooted at a LinearLayout, to plan number, time and type texts
 * plus one extra view kept as a plain View. Both inflate overloads hand the inflated root to bind.
 * bind looks up the four required children in a fixed order and passes them to the private
 * constructor. A missing child aborts with a NullPointerException naming its ID.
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

public final class RbplansItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlanNum;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPlanType;

  /**
   * Typed only as View, so the layout may use any view class for view_yuan without changing this
   * binding.
   */
  @NonNull
  public final View viewYuan;

  private RbplansItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlanNum,
      @NonNull TextView tvPlanTime, @NonNull TextView tvPlanType, @NonNull View viewYuan) {
    this.rootView = rootView;
    this.tvPlanNum = tvPlanNum;
    this.tvPlanTime = tvPlanTime;
    this.tvPlanType = tvPlanType;
    this.viewYuan = viewYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbplansItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the caller must insert getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbplansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches through addView only on request. A null parent combined
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.rbplans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbplansItemBinding bind(@NonNull View rootView) {
    // id tracks each lookup in turn: tv_plan_num, tv_plan_time, tv_plan_type, then view_yuan. If
    // only view_yuan is absent, the first three lookups succeed and the message names view_yuan.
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

      id = R.id.view_yuan;
      View viewYuan = ViewBindings.findChildViewById(rootView, id);
      // This check applies to a plain View, so any view type carrying the view_yuan ID satisfies
      // it.
      if (viewYuan == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new RbplansItemBinding((LinearLayout) rootView, tvPlanNum, tvPlanTime, tvPlanType,
          viewYuan);
    }
    // Looks up the readable resource name of the ID that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
