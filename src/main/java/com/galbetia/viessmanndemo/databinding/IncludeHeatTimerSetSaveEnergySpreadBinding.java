/*
 * Binds the include_heat_timer_set_save_energy_spread layout, rooted at a ConstraintLayout, to
 * thirteen typed final fields: two Guidelines, five ImageViews, four TextViews and two plain
 * Views. Its shape mirrors IncludeHeatTimerSetComfortSpreadBinding: the guideline and icon ids
 * match, while the add, circle and reduce images, the value texts and the two plain views use ids
 * of their own. inflate builds the view tree and delegates to bind. bind checks each id in order
 * and either returns a fully populated binding or throws a NullPointerException naming the first
 * id it could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class IncludeHeatTimerSetSaveEnergySpreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up through the same guide_line_comfort id as in the comfort-spread binding, so both
   * layouts must declare it.
   */
  @NonNull
  public final Guideline guideLineComfort;

  @NonNull
  public final Guideline guideLineSaveEnergy;

  @NonNull
  public final ImageView ivComfortIcon;

  /**
   * The add, circle and reduce images here use iv_save_energy_* ids, where the comfort-spread
   * binding uses iv_comforn_* ones; code working with both layouts must read different fields.
   */
  @NonNull
  public final ImageView ivSaveEnergyAdd;

  @NonNull
  public final ImageView ivSaveEnergyCircle;

  @NonNull
  public final ImageView ivSaveEnergyIcon;

  @NonNull
  public final ImageView ivSaveEnergyReduce;

  @NonNull
  public final TextView tvComfortTemperatureValue;

  @NonNull
  public final TextView tvSaveEnergyTemperatureValue;

  /**
   * tv_water_warm3 and tv_water_warm4 are separate ids from the tv_water_warm1 and tv_water_warm2
   * texts in the comfort-spread layout.
   */
  @NonNull
  public final TextView tvWaterWarm3;

  @NonNull
  public final TextView tvWaterWarm4;

  /**
   * Typed only as View, so this lookup and the next plain View lookup fail solely when their ids
   * are absent.
   */
  @NonNull
  public final View viewPackageComfort;

  @NonNull
  public final View viewSpreadSaveEnergy;

  /**
   * Private, so bind is the only source of instances. Many arguments share a type, and the call at
   * the end of bind must list them in this exact order, since a swap would still compile.
   */
  private IncludeHeatTimerSetSaveEnergySpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineComfort, @NonNull Guideline guideLineSaveEnergy,
      @NonNull ImageView ivComfortIcon, @NonNull ImageView ivSaveEnergyAdd,
      @NonNull ImageView ivSaveEnergyCircle, @NonNull ImageView ivSaveEnergyIcon,
      @NonNull ImageView ivSaveEnergyReduce, @NonNull TextView tvComfortTemperatureValue,
      @NonNull TextView tvSaveEnergyTemperatureValue, @NonNull TextView tvWaterWarm3,
      @NonNull TextView tvWaterWarm4, @NonNull View viewPackageComfort,
      @NonNull View viewSpreadSaveEnergy) {
    this.rootView = rootView;
    this.guideLineComfort = guideLineComfort;
    this.guideLineSaveEnergy = guideLineSaveEnergy;
    this.ivComfortIcon = ivComfortIcon;
    this.ivSaveEnergyAdd = ivSaveEnergyAdd;
    this.ivSaveEnergyCircle = ivSaveEnergyCircle;
    this.ivSaveEnergyIcon = ivSaveEnergyIcon;
    this.ivSaveEnergyReduce = ivSaveEnergyReduce;
    this.tvComfortTemperatureValue = tvComfortTemperatureValue;
    this.tvSaveEnergyTemperatureValue = tvSaveEnergyTemperatureValue;
    this.tvWaterWarm3 = tvWaterWarm3;
    this.tvWaterWarm4 = tvWaterWarm4;
    this.viewPackageComfort = viewPackageComfort;
    this.viewSpreadSaveEnergy = viewSpreadSaveEnergy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeatTimerSetSaveEnergySpreadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeatTimerSetSaveEnergySpreadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is given only so the root's layout params
    // match it.
    View root = inflater.inflate(R.layout.include_heat_timer_set_save_energy_spread, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is invoked on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeatTimerSetSaveEnergySpreadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // If the first six lookups succeed and iv_save_energy_reduce is absent, id stays
    // R.id.iv_save_energy_reduce and the last six ids are skipped.
    missingId: {
      id = R.id.guide_line_comfort;
      Guideline guideLineComfort = ViewBindings.findChildViewById(rootView, id);
      if (guideLineComfort == null) {
        break missingId;
      }

      id = R.id.guide_line_save_energy;
      Guideline guideLineSaveEnergy = ViewBindings.findChildViewById(rootView, id);
      if (guideLineSaveEnergy == null) {
        break missingId;
      }

      id = R.id.iv_comfort_icon;
      ImageView ivComfortIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComfortIcon == null) {
        break missingId;
      }

      id = R.id.iv_save_energy_add;
      ImageView ivSaveEnergyAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveEnergyAdd == null) {
        break missingId;
      }

      id = R.id.iv_save_energy_circle;
      ImageView ivSaveEnergyCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveEnergyCircle == null) {
        break missingId;
      }

      id = R.id.iv_save_energy_icon;
      ImageView ivSaveEnergyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveEnergyIcon == null) {
        break missingId;
      }

      id = R.id.iv_save_energy_reduce;
      ImageView ivSaveEnergyReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveEnergyReduce == null) {
        break missingId;
      }

      id = R.id.tv_comfort_temperature_value;
      TextView tvComfortTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortTemperatureValue == null) {
        break missingId;
      }

      id = R.id.tv_save_energy_temperature_value;
      TextView tvSaveEnergyTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveEnergyTemperatureValue == null) {
        break missingId;
      }

      id = R.id.tv_water_warm3;
      TextView tvWaterWarm3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterWarm3 == null) {
        break missingId;
      }

      id = R.id.tv_water_warm4;
      TextView tvWaterWarm4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterWarm4 == null) {
        break missingId;
      }

      id = R.id.view_package_comfort;
      View viewPackageComfort = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageComfort == null) {
        break missingId;
      }

      id = R.id.view_spread_save_energy;
      View viewSpreadSaveEnergy = ViewBindings.findChildViewById(rootView, id);
      if (viewSpreadSaveEnergy == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other type;
      // the argument order matches the constructor's parameter list.
      return new IncludeHeatTimerSetSaveEnergySpreadBinding((ConstraintLayout) rootView,
          guideLineComfort, guideLineSaveEnergy, ivComfortIcon, ivSaveEnergyAdd, ivSaveEnergyCircle,
          ivSaveEnergyIcon, ivSaveEnergyReduce, tvComfortTemperatureValue,
          tvSaveEnergyTemperatureValue, tvWaterWarm3, tvWaterWarm4, viewPackageComfort,
          viewSpreadSaveEnergy);
    }
    // getResourceName maps the failed numeric id back to its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every break ends here, so no partly bound instance can escape bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
