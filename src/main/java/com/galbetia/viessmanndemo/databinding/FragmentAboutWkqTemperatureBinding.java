/*
 * Binds the fragment_about_wkq_temperature layout to typed fields: nine TextViews and a plain View
 * under a ConstraintLayout root. inflate creates the views and delegates to bind, which looks each
 * child up by id and stops with an exception at the first absent one. Otherwise it builds a holder
 * whose final fields and getRoot give callers direct references without repeated searches.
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

public final class FragmentAboutWkqTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivComfortTemperatureContent;

  @NonNull
  public final TextView ivSaveSleepContent;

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
  public final TextView tvSaveSleepTitle;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Typed as View, so bind accepts any view class carrying view_container, while the TextView
   * fields require a TextView or subclass.
   */
  @NonNull
  public final View viewContainer;

  private FragmentAboutWkqTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivComfortTemperatureContent, @NonNull TextView ivSaveSleepContent,
      @NonNull TextView ivSaveTemperatureContent, @NonNull TextView ivTip,
      @NonNull TextView ivTitle, @NonNull TextView tvComfortTitle,
      @NonNull TextView tvSaveEnergyTitle, @NonNull TextView tvSaveSleepTitle,
      @NonNull TextView tvTipTitle, @NonNull View viewContainer) {
    this.rootView = rootView;
    this.ivComfortTemperatureContent = ivComfortTemperatureContent;
    this.ivSaveSleepContent = ivSaveSleepContent;
    this.ivSaveTemperatureContent = ivSaveTemperatureContent;
    this.ivTip = ivTip;
    this.ivTitle = ivTitle;
    this.tvComfortTitle = tvComfortTitle;
    this.tvSaveEnergyTitle = tvSaveEnergyTitle;
    this.tvSaveSleepTitle = tvSaveSleepTitle;
    this.tvTipTitle = tvTipTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutWkqTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container; the
    // caller must insert getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutWkqTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root rather than the parent,
    // which bind needs as its search root and as the object cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_about_wkq_temperature, parent, false);
    if (attachToParent) {
      // Only on this branch must parent be non-null; addView on a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutWkqTemperatureBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order of the fields; the first null one breaks to the code after this
    // block with id still holding its resource id, so the order decides which view is named when
    // several are absent.
    missingId: {
      id = R.id.iv_comfort_temperature_content;
      TextView ivComfortTemperatureContent = ViewBindings.findChildViewById(rootView, id);
      if (ivComfortTemperatureContent == null) {
        break missingId;
      }

      id = R.id.iv_save_sleep_content;
      TextView ivSaveSleepContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSleepContent == null) {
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

      id = R.id.tv_save_sleep_title;
      TextView tvSaveSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSleepTitle == null) {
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

      // Reached only after all ten lookups succeed; if the root is not a ConstraintLayout this
      // cast throws ClassCastException rather than the missing-view error.
      return new FragmentAboutWkqTemperatureBinding((ConstraintLayout) rootView,
          ivComfortTemperatureContent, ivSaveSleepContent, ivSaveTemperatureContent, ivTip, ivTitle,
          tvComfortTitle, tvSaveEnergyTitle, tvSaveSleepTitle, tvTipTitle, viewContainer);
    }
    // For example, with iv_save_sleep_content missing, the first lookup passes, the second breaks,
    // and the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
