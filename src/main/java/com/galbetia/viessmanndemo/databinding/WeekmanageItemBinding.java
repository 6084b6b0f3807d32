/*
 * Binds weekmanage_item, whose LinearLayout root holds a RelativeLayout and a TextView looked up
 * by id. Both inflate overloads inflate the layout and call bind. bind returns a binding only when
 * both children exist, and otherwise throws NullPointerException naming the absent id.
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

public final class WeekmanageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlWeekmanage;

  @NonNull
  public final TextView tvItemWeekName;

  private WeekmanageItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlWeekmanage, @NonNull TextView tvItemWeekName) {
    this.rootView = rootView;
    this.rlWeekmanage = rlWeekmanage;
    this.tvItemWeekName = tvItemWeekName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekmanageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekmanageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters without receiving the view; it is added only when
    // attachToParent is true, so bind still gets the row's own root.
    View root = inflater.inflate(R.layout.weekmanage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekmanageItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Leaving this block early means a lookup failed, and id records which one.
    missingId: {
      id = R.id.rl_weekmanage;
      RelativeLayout rlWeekmanage = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekmanage == null) {
        break missingId;
      }

      // Looked up after rl_weekmanage, so if both are absent the error names rl_weekmanage.
      id = R.id.tv_item_week_name;
      TextView tvItemWeekName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWeekName == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a non-LinearLayout root throws
      // ClassCastException.
      return new WeekmanageItemBinding((LinearLayout) rootView, rlWeekmanage, tvItemWeekName);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
