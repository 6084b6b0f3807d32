/*
 * Binds the dialog_wkq_create_plan layout: a LinearLayout root containing a RadioGroup, three
 * RadioButtons, two TextViews and four WheelViews. Callers get the binding from either inflate
 * overload or from bind on an existing tree. bind is the only path to the private constructor, so
 * every field is set once from a successful lookup and stays non-null.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.WheelView;

public final class DialogWkqCreatePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbPlanModeNormal;

  @NonNull
  public final RadioButton rbPlanModeReduced;

  @NonNull
  public final RadioButton rbPlanModeSleep;

  /**
   * Held alongside the buttons; bind looks each of the four up independently, so it does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgPlanMode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConform;

  @NonNull
  public final WheelView wheelStart2;

  @NonNull
  public final WheelView wheelStart3;

  @NonNull
  public final WheelView wheelStop2;

  @NonNull
  public final WheelView wheelStop3;

  /**
   * Eleven views, passed in the order bind looks them up; each parameter is stored unchanged in
   * the matching public field.
   */
  private DialogWkqCreatePlanBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbPlanModeNormal, @NonNull RadioButton rbPlanModeReduced,
      @NonNull RadioButton rbPlanModeSleep, @NonNull RadioGroup rgPlanMode,
      @NonNull TextView tvCancel, @NonNull TextView tvConform, @NonNull WheelView wheelStart2,
      @NonNull WheelView wheelStart3, @NonNull WheelView wheelStop2,
      @NonNull WheelView wheelStop3) {
    this.rootView = rootView;
    this.rbPlanModeNormal = rbPlanModeNormal;
    this.rbPlanModeReduced = rbPlanModeReduced;
    this.rbPlanModeSleep = rbPlanModeSleep;
    this.rgPlanMode = rgPlanMode;
    this.tvCancel = tvCancel;
    this.tvConform = tvConform;
    this.wheelStart2 = wheelStart2;
    this.wheelStart3 = wheelStart3;
    this.wheelStop2 = wheelStop2;
    this.wheelStop3 = wheelStop3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWkqCreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false; the root then has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWkqCreatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root; with attach true the
    // inflater would return parent and bind would cast it.
    View root = inflater.inflate(R.layout.dialog_wkq_create_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWkqCreatePlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rb_plan_mode_normal;
      RadioButton rbPlanModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbPlanModeNormal == null) {
        break missingId;
      }

      id = R.id.rb_plan_mode_reduced;
      RadioButton rbPlanModeReduced = ViewBindings.findChildViewById(rootView, id);
      if (rbPlanModeReduced == null) {
        break missingId;
      }

      id = R.id.rb_plan_mode_sleep;
      RadioButton rbPlanModeSleep = ViewBindings.findChildViewById(rootView, id);
      if (rbPlanModeSleep == null) {
        break missingId;
      }

      // The group is checked after its three buttons because lookups go in alphabetical id order;
      // if rb_plan_mode_sleep and rg_plan_mode were both absent, only rb_plan_mode_sleep would be
      // named.
      id = R.id.rg_plan_mode;
      RadioGroup rgPlanMode = ViewBindings.findChildViewById(rootView, id);
      if (rgPlanMode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_conform;
      TextView tvConform = ViewBindings.findChildViewById(rootView, id);
      if (tvConform == null) {
        break missingId;
      }

      id = R.id.wheel_start2;
      // The generic lookup casts at this assignment, so a view under wheel_start2 that is not a
      // WheelView throws ClassCastException instead of reaching the null check.
      WheelView wheelStart2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelStart2 == null) {
        break missingId;
      }

      id = R.id.wheel_start3;
      WheelView wheelStart3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelStart3 == null) {
        break missingId;
      }

      id = R.id.wheel_stop2;
      WheelView wheelStop2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelStop2 == null) {
        break missingId;
      }

      id = R.id.wheel_stop3;
      WheelView wheelStop3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelStop3 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast then requires a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogWkqCreatePlanBinding((LinearLayout) rootView, rbPlanModeNormal,
          rbPlanModeReduced, rbPlanModeSleep, rgPlanMode, tvCancel, tvConform, wheelStart2,
          wheelStart3, wheelStop2, wheelStop3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
