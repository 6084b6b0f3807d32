/*
 * Binds the dialog_date_choose layout, rooted in a ConstraintLayout, to ten typed child fields.
 * These are three WheelViews for year, hour and minute, three FrameLayouts named for the same
 * three parts, TextViews for cancel, confirm and back home, and a horizontal line view. inflate
 * creates the views from the layout and passes the root to bind. bind fetches the children by id
 * in alphabetical order of their ids and constructs the binding only if all are present; otherwise
 * it throws naming the first absent id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.wheelview.WheelView;

public final class DialogDateChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHourContaner;

  @NonNull
  public final FrameLayout flMinuteContaner;

  @NonNull
  public final FrameLayout flYearContaner;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewLineHorizontal;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelMinute;

  @NonNull
  public final WheelView wheelYear;

  /**
   * Takes the root and the ten children in the same order bind passes them; it performs no checks
   * of its own.
   */
  private DialogDateChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHourContaner, @NonNull FrameLayout flMinuteContaner,
      @NonNull FrameLayout flYearContaner, @NonNull TextView tvBackHome,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull View viewLineHorizontal,
      @NonNull WheelView wheelHour, @NonNull WheelView wheelMinute, @NonNull WheelView wheelYear) {
    this.rootView = rootView;
    this.flHourContaner = flHourContaner;
    this.flMinuteContaner = flMinuteContaner;
    this.flYearContaner = flYearContaner;
    this.tvBackHome = tvBackHome;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewLineHorizontal = viewLineHorizontal;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static DialogDateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout params while returning
    // the root itself. The explicit addView below attaches it only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogDateChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id left at the failing id. For example, if tv_back_home
    // is missing, the three FrameLayouts have already been found and the remaining six views are
    // never searched.
    missingId: {
      id = R.id.fl_hour_contaner;
      FrameLayout flHourContaner = ViewBindings.findChildViewById(rootView, id);
      if (flHourContaner == null) {
        break missingId;
      }

      id = R.id.fl_minute_contaner;
      FrameLayout flMinuteContaner = ViewBindings.findChildViewById(rootView, id);
      if (flMinuteContaner == null) {
        break missingId;
      }

      id = R.id.fl_year_contaner;
      FrameLayout flYearContaner = ViewBindings.findChildViewById(rootView, id);
      if (flYearContaner == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_line_horizontal;
      View viewLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHorizontal == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      WheelView wheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      WheelView wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DialogDateChooseBinding((ConstraintLayout) rootView, flHourContaner,
          flMinuteContaner, flYearContaner, tvBackHome, tvCancel, tvConfirm, viewLineHorizontal,
          wheelHour, wheelMinute, wheelYear);
    }
    // Turns the failing id into its full resource name. In the example above, the message is
    // "Missing required view with ID: " followed by the package name and ":id/tv_back_home".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
