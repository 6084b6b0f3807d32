/*
 * Binds the include_heat_timer_set_comfort_spread layout to typed final fields under a
 * ConstraintLayout root: two Guidelines, five ImageViews, four TextViews and two plain Views.
 * inflate produces the tree from that layout and passes it to bind, which resolves the thirteen
 * ids in the declared order. The private constructor runs only when every lookup succeeds, so a
 * binding never holds a null field. The first missing id instead aborts with a
 * NullPointerException carrying its resource name. The two guideline ids and the two icon ids are
 * the same R.id constants used by IncludeHeatTimerSetSaveEnergySpreadBinding.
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

public final class IncludeHeatTimerSetComfortSpreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout positioning aid, but bind looks it up by id like any other
   * view, so a layout without it fails bind.
   */
  @NonNull
  public final Guideline guideLineComfort;

  @NonNull
  public final Guideline guideLineSaveEnergy;

  /**
   * The three iv_comforn_* image ids are looked up exactly as spelled; a layout that spells them
   * otherwise fails bind with that id in the message.
   */
  @NonNull
  public final ImageView ivComfornAdd;

  @NonNull
  public final ImageView ivComfornCircle;

  @NonNull
  public final ImageView ivComfornReduce;

  @NonNull
  public final ImageView ivComfortIcon;

  @NonNull
  public final ImageView ivSaveEnergyIcon;

  /**
   * These two texts use the *_system_water_temperature ids, where the save-energy-spread binding
   * uses *_temperature_value ids, so code shared between the two layouts must read different
   * fields.
   */
  @NonNull
  public final TextView tvComfortSystemWaterTemperature;

  @NonNull
  public final TextView tvSaveEnergySystemWaterTemperature;

  @NonNull
  public final TextView tvWaterWarm1;

  @NonNull
  public final TextView tvWaterWarm2;

  /**
   * The two View fields accept any widget class, so their lookups fail only when the id is
   * missing.
   */
  @NonNull
  public final View viewPackageSaveEnergy;

  @NonNull
  public final View viewSpreadComfort;

  /**
   * Private, and it takes views already resolved by bind. Several arguments share a type, so the
   * order in the call at the end of bind must match this list exactly; a swap would still compile.
   */
  private IncludeHeatTimerSetComfortSpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineComfort, @NonNull Guideline guideLineSaveEnergy,
      @NonNull ImageView ivComfornAdd, @NonNull ImageView ivComfornCircle,
      @NonNull ImageView ivComfornReduce, @NonNull ImageView ivComfortIcon,
      @NonNull ImageView ivSaveEnergyIcon, @NonNull TextView tvComfortSystemWaterTemperature,
      @NonNull TextView tvSaveEnergySystemWaterTemperature, @NonNull TextView tvWaterWarm1,
      @NonNull TextView tvWaterWarm2, @NonNull View viewPackageSaveEnergy,
      @NonNull View viewSpreadComfort) {
    this.rootView = rootView;
    this.guideLineComfort = guideLineComfort;
    this.guideLineSaveEnergy = guideLineSaveEnergy;
    this.ivComfornAdd = ivComfornAdd;
    this.ivComfornCircle = ivComfornCircle;
    this.ivComfornReduce = ivComfornReduce;
    this.ivComfortIcon = ivComfortIcon;
    this.ivSaveEnergyIcon = ivSaveEnergyIcon;
    this.tvComfortSystemWaterTemperature = tvComfortSystemWaterTemperature;
    this.tvSaveEnergySystemWaterTemperature = tvSaveEnergySystemWaterTemperature;
    this.tvWaterWarm1 = tvWaterWarm1;
    this.tvWaterWarm2 = tvWaterWarm2;
    this.viewPackageSaveEnergy = viewPackageSaveEnergy;
    this.viewSpreadComfort = viewSpreadComfort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeatTimerSetComfortSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeatTimerSetComfortSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the layout params, and attaching is
    // done explicitly afterwards.
    View root = inflater.inflate(R.layout.include_heat_timer_set_comfort_spread, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeatTimerSetComfortSpreadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // For example, if both guidelines and iv_comforn_add are found but iv_comforn_circle is not,
    // the break leaves id at R.id.iv_comforn_circle and the other nine ids are never checked.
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

      id = R.id.iv_comforn_add;
      ImageView ivComfornAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivComfornAdd == null) {
        break missingId;
      }

      id = R.id.iv_comforn_circle;
      ImageView ivComfornCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivComfornCircle == null) {
        break missingId;
      }

      id = R.id.iv_comforn_reduce;
      ImageView ivComfornReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivComfornReduce == null) {
        break missingId;
      }

      // The comfort and save-energy icons are both looked up here, so both must exist in this
      // layout even though only one side is spread.
      id = R.id.iv_comfort_icon;
      ImageView ivComfortIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComfortIcon == null) {
        break missingId;
      }

      id = R.id.iv_save_energy_icon;
      ImageView ivSaveEnergyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveEnergyIcon == null) {
        break missingId;
      }

      id = R.id.tv_comfort_system_water_temperature;
      TextView tvComfortSystemWaterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortSystemWaterTemperature == null) {
        break missingId;
      }

      id = R.id.tv_save_energy_system_water_temperature;
      TextView tvSaveEnergySystemWaterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveEnergySystemWaterTemperature == null) {
        break missingId;
      }

      id = R.id.tv_water_warm1;
      TextView tvWaterWarm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterWarm1 == null) {
        break missingId;
      }

      id = R.id.tv_water_warm2;
      TextView tvWaterWarm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterWarm2 == null) {
        break missingId;
      }

      id = R.id.view_package_save_energy;
      View viewPackageSaveEnergy = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageSaveEnergy == null) {
        break missingId;
      }

      id = R.id.view_spread_comfort;
      View viewSpreadComfort = ViewBindings.findChildViewById(rootView, id);
      if (viewSpreadComfort == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException otherwise; the
      // arguments follow the constructor's declared order.
      return new IncludeHeatTimerSetComfortSpreadBinding((ConstraintLayout) rootView,
          guideLineComfort, guideLineSaveEnergy, ivComfornAdd, ivComfornCircle, ivComfornReduce,
          ivComfortIcon, ivSaveEnergyIcon, tvComfortSystemWaterTemperature,
          tvSaveEnergySystemWaterTemperature, tvWaterWarm1, tvWaterWarm2, viewPackageSaveEnergy,
          viewSpreadComfort);
    }
    // Converts the failed id into its package:type/name resource name so the error points at a
    // layout entry, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached by a break, so any missing view surfaces here rather than as a later null field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
