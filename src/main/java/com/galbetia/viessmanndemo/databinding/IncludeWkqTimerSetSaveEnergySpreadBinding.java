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

/**
 * A view binding class for the layout <code>include_wkq_timer_set_save_energy_spread.xml</code>.
 * This class provides direct access to the views of the layout.
 */
public final class IncludeWkqTimerSetSaveEnergySpreadBinding implements ViewBinding {
  /**
   * The root view of the inflated layout.
   *
   * @see ConstraintLayout
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view below is looked up under the root by its layout id in bind. Bind throws
   * rather than store null, so callers need no null checks on these fields.
   */
  @NonNull
  public final Guideline guideLineComfort;

  /**
   * The {@link Guideline} for the save energy section.
   *
   * @see Guideline
   */
  @NonNull
  public final Guideline guideLineSaveEnergy;

  @NonNull
  public final Guideline guideLineSaveSleep;

  @NonNull
  public final ImageView ivComfortIcon;

  @NonNull
  public final ImageView ivSaveEnergyAdd;

  @NonNull
  public final ImageView ivSaveEnergyCircle;

  @NonNull
  public final ImageView ivSaveEnergyIcon;

  @NonNull
  public final ImageView ivSaveEnergyReduce;

  @NonNull
  public final ImageView ivSaveSleepIcon;

  /**
   * Represents a view for the comfort temperature value text.
   */
  @NonNull
  public final TextView tvComfortTemperatureValue;

  /**
   * Represents a view for displaying temperature value related to saving energy.
   */
  @NonNull
  public final TextView tvSaveEnergyTemperatureValue;

  @NonNull
  public final TextView tvSaveSleepSystemWaterTemperature;

  @NonNull
  public final TextView tvWaterWarm2;

  @NonNull
  public final TextView tvWaterWarm3;

  @NonNull
  public final TextView tvWaterWarm4;

  @NonNull
  public final View viewPackageComfort;

  /**
   * The view representing the sleep package.
   */
  @NonNull
  public final View viewPackageSleep;

  @NonNull
  public final View viewSpreadSaveEnergy;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private IncludeWkqTimerSetSaveEnergySpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineComfort, @NonNull Guideline guideLineSaveEnergy,
      @NonNull Guideline guideLineSaveSleep, @NonNull ImageView ivComfortIcon,
      @NonNull ImageView ivSaveEnergyAdd, @NonNull ImageView ivSaveEnergyCircle,
      @NonNull ImageView ivSaveEnergyIcon, @NonNull ImageView ivSaveEnergyReduce,
      @NonNull ImageView ivSaveSleepIcon, @NonNull TextView tvComfortTemperatureValue,
      @NonNull TextView tvSaveEnergyTemperatureValue,
      @NonNull TextView tvSaveSleepSystemWaterTemperature, @NonNull TextView tvWaterWarm2,
      @NonNull TextView tvWaterWarm3, @NonNull TextView tvWaterWarm4,
      @NonNull View viewPackageComfort, @NonNull View viewPackageSleep,
      @NonNull View viewSpreadSaveEnergy) {
    this.rootView = rootView;
    this.guideLineComfort = guideLineComfort;
    this.guideLineSaveEnergy = guideLineSaveEnergy;
    this.guideLineSaveSleep = guideLineSaveSleep;
    this.ivComfortIcon = ivComfortIcon;
    this.ivSaveEnergyAdd = ivSaveEnergyAdd;
    this.ivSaveEnergyCircle = ivSaveEnergyCircle;
    this.ivSaveEnergyIcon = ivSaveEnergyIcon;
    this.ivSaveEnergyReduce = ivSaveEnergyReduce;
    this.ivSaveSleepIcon = ivSaveSleepIcon;
    this.tvComfortTemperatureValue = tvComfortTemperatureValue;
    this.tvSaveEnergyTemperatureValue = tvSaveEnergyTemperatureValue;
    this.tvSaveSleepSystemWaterTemperature = tvSaveSleepSystemWaterTemperature;
    this.tvWaterWarm2 = tvWaterWarm2;
    this.tvWaterWarm3 = tvWaterWarm3;
    this.tvWaterWarm4 = tvWaterWarm4;
    this.viewPackageComfort = viewPackageComfort;
    this.viewPackageSleep = viewPackageSleep;
    this.viewSpreadSaveEnergy = viewSpreadSaveEnergy;
  }

  /**
   * Returns the same view that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an IncludeWkqTimerSetSaveEnergySpreadBinding from the given LayoutInflater.
   *
   * @param inflater The LayoutInflater to use for inflating the view.
   * @return The inflated IncludeWkqTimerSetSaveEnergySpreadBinding.
   */
  @NonNull
  public static IncludeWkqTimerSetSaveEnergySpreadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and layout attributes on the root element are
    // not applied by the inflater.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an IncludeWkqTimerSetSaveEnergySpreadBinding from the given LayoutInflater, 
   * with optional parent view and flag to attach to it.
   *
   * @param inflater The LayoutInflater to use for inflating the view hierarchy.
   * @param parent An optional parent view to attach the inflated view hierarchy to.
   * @param attachToParent Whether to attach the inflated view hierarchy to the given parent.
   *
   * @return The inflated IncludeWkqTimerSetSaveEnergySpreadBinding representing the view hierarchy.
   */
  @NonNull
  public static IncludeWkqTimerSetSaveEnergySpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // next step, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.include_wkq_timer_set_save_energy_spread, parent, false);
    // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the IncludeWkqTimerSetSaveEnergySpreadBinding to the given view hierarchy.
   *
   * @param rootView The root view of the view hierarchy to bind to.
   * @return The IncludeWkqTimerSetSaveEnergySpreadBinding bound to the view hierarchy.
   */
  @NonNull
  public static IncludeWkqTimerSetSaveEnergySpreadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first missing view. If several views are absent,
    // only the first id is reported.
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

      id = R.id.guide_line_save_sleep;
      Guideline guideLineSaveSleep = ViewBindings.findChildViewById(rootView, id);
      if (guideLineSaveSleep == null) {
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
      // The generic lookup is cast at this assignment, so a view with this id that is not an
      // ImageView throws ClassCastException instead of breaking out.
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

      id = R.id.iv_save_sleep_icon;
      ImageView ivSaveSleepIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSleepIcon == null) {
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

      id = R.id.tv_save_sleep_system_water_temperature;
      TextView tvSaveSleepSystemWaterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSleepSystemWaterTemperature == null) {
        break missingId;
      }

      id = R.id.tv_water_warm2;
      TextView tvWaterWarm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterWarm2 == null) {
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

      id = R.id.view_package_sleep;
      View viewPackageSleep = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageSleep == null) {
        break missingId;
      }

      id = R.id.view_spread_save_energy;
      View viewSpreadSaveEnergy = ViewBindings.findChildViewById(rootView, id);
      if (viewSpreadSaveEnergy == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even after
      // every lookup passed.
      return new IncludeWkqTimerSetSaveEnergySpreadBinding((ConstraintLayout) rootView,
          guideLineComfort, guideLineSaveEnergy, guideLineSaveSleep, ivComfortIcon, ivSaveEnergyAdd,
          ivSaveEnergyCircle, ivSaveEnergyIcon, ivSaveEnergyReduce, ivSaveSleepIcon,
          tvComfortTemperatureValue, tvSaveEnergyTemperatureValue, tvSaveSleepSystemWaterTemperature,
          tvWaterWarm2, tvWaterWarm3, tvWaterWarm4, viewPackageComfort, viewPackageSleep,
          viewSpreadSaveEnergy);
    }
    // Turns the id into its full resource name, for example one ending in
    // ":id/guide_line_comfort". The id always comes from R, so the name resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
