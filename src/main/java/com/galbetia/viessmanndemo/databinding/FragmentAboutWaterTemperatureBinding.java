/*
 * Gives typed access to the views of the fragment_about_water_temperature layout: seven TextViews
 * and one plain View below a ConstraintLayout root. Either inflate overload builds the view tree
 * and passes it to bind. bind finds each child by id in a fixed order and constructs the binding
 * only when all eight are present, otherwise it throws. Callers then use the public final fields,
 * and getRoot returns the same tree for the lifetime of the instance.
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

public final class FragmentAboutWaterTemperatureBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose return type narrows ViewBinding's
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivComfortTemperatureContent;

  @NonNull
  public final TextView ivSaveTemperatureContent;

  @NonNull
  public final TextView ivTip;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView tvComfortTitle;

  @NonNull
  public final TextView tvSaveEnergyTitle;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final View viewContainer;

  private FragmentAboutWaterTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivComfortTemperatureContent, @NonNull TextView ivSaveTemperatureContent,
      @NonNull TextView ivTip, @NonNull TextView ivTitle, @NonNull TextView tvComfortTitle,
      @NonNull TextView tvSaveEnergyTitle, @NonNull TextView tvTipTitle,
      @NonNull View viewContainer) {
    this.rootView = rootView;
    this.ivComfortTemperatureContent = ivComfortTemperatureContent;
    this.ivSaveTemperatureContent = ivSaveTemperatureContent;
    this.ivTip = ivTip;
    this.ivTitle = ivTitle;
    this.tvComfortTitle = tvComfortTitle;
    this.tvSaveEnergyTitle = tvSaveEnergyTitle;
    this.tvTipTitle = tvTipTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutWaterTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutWaterTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here, so root is the layout's own top view; a non-null
    // parent only lends layout params, and attaching, if asked, happens through addView below.
    View root = inflater.inflate(R.layout.fragment_about_water_temperature, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutWaterTemperatureBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this labeled block, skipping the return and reaching the
    // exception below; since checks stop at the first miss, only one missing id is reported even
    // if several are absent.
    missingId: {
      id = R.id.iv_comfort_temperature_content;
      // Returns null when no descendant of the root has this id; a view of another class with this
      // id throws ClassCastException at this assignment instead.
      TextView ivComfortTemperatureContent = ViewBindings.findChildViewById(rootView, id);
      if (ivComfortTemperatureContent == null) {
        break missingId;
      }

      id = R.id.iv_save_temperature_content;
      TextView ivSaveTemperatureContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveTemperatureContent == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      TextView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_comfort_title;
      TextView tvComfortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_energy_title;
      TextView tvSaveEnergyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveEnergyTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      View viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new FragmentAboutWaterTemperatureBinding((ConstraintLayout) rootView,
          ivComfortTemperatureContent, ivSaveTemperatureContent, ivTip, ivTitle, tvComfortTitle,
          tvSaveEnergyTitle, tvTipTitle, viewContainer);
    }
    // For example, if iv_tip is absent, the first two lookups pass, id stays R.id.iv_tip, and
    // getResourceName yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
