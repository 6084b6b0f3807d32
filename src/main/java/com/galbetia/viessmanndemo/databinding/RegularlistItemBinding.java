/*
 * Binds the regularlist_item layout, rooted at a LinearLayout, to a row container, a SwitchView, a
 * time text and a status text. inflate creates the views and delegates to bind. bind locates
 * rl_regular_item, switchview, tv_plan_time and tv_scheduleStatus in that order. Only when all
 * four are found does it call the private constructor; otherwise it throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public final class RegularlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlRegularItem;

  /**
   * Typed as the com.galbetia.widget SwitchView, so the view with ID switchview must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchView switchview;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvScheduleStatus;

  private RegularlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlRegularItem, @NonNull SwitchView switchview,
      @NonNull TextView tvPlanTime, @NonNull TextView tvScheduleStatus) {
    this.rootView = rootView;
    this.rlRegularItem = rlRegularItem;
    this.switchview = switchview;
    this.tvPlanTime = tvPlanTime;
    this.tvScheduleStatus = tvScheduleStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegularlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is a separate addView
    // call. Passing attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.regularlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularlistItemBinding bind(@NonNull View rootView) {
    // id follows each lookup so a break reports the current ID. For example, if tv_scheduleStatus
    // is absent while the others exist, the exception names tv_scheduleStatus.
    int id;
    missingId: {
      id = R.id.rl_regular_item;
      RelativeLayout rlRegularItem = ViewBindings.findChildViewById(rootView, id);
      if (rlRegularItem == null) {
        break missingId;
      }

      id = R.id.switchview;
      // findChildViewById is generic, so the result is cast to SwitchView on assignment; a view of
      // another class with this ID throws a ClassCastException instead of returning null.
      SwitchView switchview = ViewBindings.findChildViewById(rootView, id);
      if (switchview == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_scheduleStatus;
      TextView tvScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStatus == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws a ClassCastException at this
      // cast.
      return new RegularlistItemBinding((LinearLayout) rootView, rlRegularItem, switchview,
          tvPlanTime, tvScheduleStatus);
    }
    // Produces the full resource name of the failing ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
