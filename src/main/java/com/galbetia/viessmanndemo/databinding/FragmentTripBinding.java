/*
 * Holds typed references to the ten id-bearing views of the fragment_trip layout under a
 * ConstraintLayout root. The inflate overloads produce the tree and pass its root to bind. bind
 * looks up each child by id in field order and builds the binding only when all ten are found;
 * otherwise it throws with the resource name of the first one missing.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backHomeDate;

  @NonNull
  public final TextView backHomeDateExplain;

  @NonNull
  public final MaterialButton btStopTripMode;

  @NonNull
  public final ConstraintLayout clAbove;

  /**
   * Typed as TextView, and bind assigns it with that type, so the layout must declare a TextView
   * or subclass under iv_trip_alert.
   */
  @NonNull
  public final TextView ivTripAlert;

  @NonNull
  public final ImageView ivTripContentIcon;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvTripContent;

  @NonNull
  public final View viewLineHorizontal;

  /**
   * Private, so only bind creates instances, and only after checking every view for null.
   */
  private FragmentTripBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backHomeDate,
      @NonNull TextView backHomeDateExplain, @NonNull MaterialButton btStopTripMode,
      @NonNull ConstraintLayout clAbove, @NonNull TextView ivTripAlert,
      @NonNull ImageView ivTripContentIcon, @NonNull TextView tvChange,
      @NonNull TextView tvSelectDate, @NonNull TextView tvTripContent,
      @NonNull View viewLineHorizontal) {
    this.rootView = rootView;
    this.backHomeDate = backHomeDate;
    this.backHomeDateExplain = backHomeDateExplain;
    this.btStopTripMode = btStopTripMode;
    this.clAbove = clAbove;
    this.ivTripAlert = ivTripAlert;
    this.ivTripContentIcon = ivTripContentIcon;
    this.tvChange = tvChange;
    this.tvSelectDate = tvSelectDate;
    this.tvTripContent = tvTripContent;
    this.viewLineHorizontal = viewLineHorizontal;
  }

  /**
   * Returns the ConstraintLayout root that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root even when attaching; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    // Adding to parent happens before bind, so a missing-id failure leaves the view already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from back_home_date to view_line_horizontal, and stop at the first
   * absent id.
   */
  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id set to the
    // failed lookup.
    missingId: {
      // id is reassigned before each lookup; e.g. if back_home_date is found but
      // back_home_date_explain is not, id holds R.id.back_home_date_explain on exit.
      id = R.id.back_home_date;
      TextView backHomeDate = ViewBindings.findChildViewById(rootView, id);
      if (backHomeDate == null) {
        break missingId;
      }

      id = R.id.back_home_date_explain;
      TextView backHomeDateExplain = ViewBindings.findChildViewById(rootView, id);
      if (backHomeDateExplain == null) {
        break missingId;
      }

      id = R.id.bt_stop_trip_mode;
      MaterialButton btStopTripMode = ViewBindings.findChildViewById(rootView, id);
      if (btStopTripMode == null) {
        break missingId;
      }

      id = R.id.cl_above;
      ConstraintLayout clAbove = ViewBindings.findChildViewById(rootView, id);
      if (clAbove == null) {
        break missingId;
      }

      id = R.id.iv_trip_alert;
      TextView ivTripAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivTripAlert == null) {
        break missingId;
      }

      id = R.id.iv_trip_content_icon;
      ImageView ivTripContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTripContentIcon == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_trip_content;
      TextView tvTripContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTripContent == null) {
        break missingId;
      }

      id = R.id.view_line_horizontal;
      View viewLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHorizontal == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentTripBinding((ConstraintLayout) rootView, backHomeDate, backHomeDateExplain,
          btStopTripMode, clAbove, ivTripAlert, ivTripContentIcon, tvChange, tvSelectDate,
          tvTripContent, viewLineHorizontal);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the exception
    // message, e.g. ending in id/back_home_date_explain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
