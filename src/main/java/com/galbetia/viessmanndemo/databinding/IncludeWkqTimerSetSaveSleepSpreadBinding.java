/*
 * Holds typed references to the views of the include_wkq_timer_set_save_sleep_spread layout, so
 * callers reach them without their own lookups. Either inflate overload inflates the layout,
 * attaches it to a parent if asked, and hands the root to bind. bind looks up the 18 child views
 * by id in a fixed order and stops at the first one that is absent; otherwise it passes them, with
 * the root, to the private constructor. All fields are final, so a binding stays tied to the one
 * hierarchy it was built from.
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

/**
 * A view binding object for the include_wkq_timer_set_save_sleep_spread layout file.
 * This class provides direct access to the views in the layout.
 */
public final class IncludeWkqTimerSetSaveSleepSpreadBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.guide_line_comfort. Like every public field here it is final and non-null,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final Guideline guideLineComfort;

  /**
   * The {@link Guideline} object for the save energy section.
   */
  @NonNull
  public final Guideline guideLineSaveEnergy;

  /**
   * The {@link Guideline} object for the save sleep section.
   */
  @NonNull
  public final Guideline guideLineSaveSleep;

  /**
   * Represents the icon displayed for comfort.
   */
  @NonNull
  public final ImageView ivComfortIcon;

  /**
   * Bound from R.id.iv_save_energy_circle, the fifth lookup in bind.
   */
  @NonNull
  public final ImageView ivSaveEnergyCircle;

  /**
   * The ImageView displaying the icon for saving energy.
   */
  @NonNull
  public final ImageView ivSaveEnergyIcon;

  /**
   * Bound from R.id.iv_save_sleep_add. The binding installs no listeners, so callers attach any
   * input handling to this view themselves.
   */
  @NonNull
  public final ImageView ivSaveSleepAdd;

  @NonNull
  public final ImageView ivSaveSleepIcon;

  @NonNull
  public final ImageView ivSaveSleepReduce;

  /**
   * Represents the TextView for comfort temperature value.
   */
  @NonNull
  public final TextView tvComfortTemperatureValue;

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

  /**
   * Held as a plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View viewPackageComfortSleep;

  @NonNull
  public final View viewPackageSaveEnergySleep;

  @NonNull
  public final View viewSpreadSaveSleep;

  /**
   * Private, so only bind creates instances, and that guarantees every argument was found. Many
   * adjacent parameters share a type, so the argument order must match the call in bind; a swap
   * would still compile but would mix up views.
   */
  private IncludeWkqTimerSetSaveSleepSpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineComfort, @NonNull Guideline guideLineSaveEnergy,
      @NonNull Guideline guideLineSaveSleep, @NonNull ImageView ivComfortIcon,
      @NonNull ImageView ivSaveEnergyCircle, @NonNull ImageView ivSaveEnergyIcon,
      @NonNull ImageView ivSaveSleepAdd, @NonNull ImageView ivSaveSleepIcon,
      @NonNull ImageView ivSaveSleepReduce, @NonNull TextView tvComfortTemperatureValue,
      @NonNull TextView tvSaveEnergyTemperatureValue,
      @NonNull TextView tvSaveSleepSystemWaterTemperature, @NonNull TextView tvWaterWarm2,
      @NonNull TextView tvWaterWarm3, @NonNull TextView tvWaterWarm4,
      @NonNull View viewPackageComfortSleep, @NonNull View viewPackageSaveEnergySleep,
      @NonNull View viewSpreadSaveSleep) {
    this.rootView = rootView;
    this.guideLineComfort = guideLineComfort;
    this.guideLineSaveEnergy = guideLineSaveEnergy;
    this.guideLineSaveSleep = guideLineSaveSleep;
    this.ivComfortIcon = ivComfortIcon;
    this.ivSaveEnergyCircle = ivSaveEnergyCircle;
    this.ivSaveEnergyIcon = ivSaveEnergyIcon;
    this.ivSaveSleepAdd = ivSaveSleepAdd;
    this.ivSaveSleepIcon = ivSaveSleepIcon;
    this.ivSaveSleepReduce = ivSaveSleepReduce;
    this.tvComfortTemperatureValue = tvComfortTemperatureValue;
    this.tvSaveEnergyTemperatureValue = tvSaveEnergyTemperatureValue;
    this.tvSaveSleepSystemWaterTemperature = tvSaveSleepSystemWaterTemperature;
    this.tvWaterWarm2 = tvWaterWarm2;
    this.tvWaterWarm3 = tvWaterWarm3;
    this.tvWaterWarm4 = tvWaterWarm4;
    this.viewPackageComfortSleep = viewPackageComfortSleep;
    this.viewPackageSaveEnergySleep = viewPackageSaveEnergySleep;
    this.viewSpreadSaveSleep = viewSpreadSaveSleep;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the View that the ViewBinding interface
   * declares; this is the view to add to a container or to set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of IncludeWkqTimerSetSaveSleepSpreadBinding from a LayoutInflater.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The inflated IncludeWkqTimerSetSaveSleepSpreadBinding instance.
   */
  @NonNull
  public static IncludeWkqTimerSetSaveSleepSpreadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so the root's
    // layout_ attributes are ignored until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an IncludeWkqTimerSetSaveSleepSpreadBinding object from the given LayoutInflater.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent An optional parent view to attach the inflated view to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   * @return An IncludeWkqTimerSetSaveSleepSpreadBinding object.
   */
  @NonNull
  public static IncludeWkqTimerSetSaveSleepSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type without attaching. The returned view is therefore the layout root itself, not the
    // parent.
    View root = inflater.inflate(R.layout.include_wkq_timer_set_save_sleep_spread, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; when
    // it is false, parent only supplies LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root goes to bind whether it was attached or not, so both paths fail the same way
    // when a view is missing.
    return bind(root);
  }

  /**
   * Binds the view hierarchy to an instance of IncludeWkqTimerSetSaveSleepSpreadBinding.
   *
   * @param rootView The root view of the view hierarchy.
   * @return The instance of IncludeWkqTimerSetSaveSleepSpreadBinding bound to the view hierarchy.
   */
  @NonNull
  public static IncludeWkqTimerSetSaveSleepSpreadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each failed lookup breaks to the code after this labeled block, with id still holding the id
    // that was not found; a full pass returns from inside the block instead.
    missingId: {
      // Only the first missing id in this order is reported, even if later ones are missing too.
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

      id = R.id.iv_save_sleep_add;
      ImageView ivSaveSleepAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSleepAdd == null) {
        break missingId;
      }

      id = R.id.iv_save_sleep_icon;
      ImageView ivSaveSleepIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSleepIcon == null) {
        break missingId;
      }

      id = R.id.iv_save_sleep_reduce;
      ImageView ivSaveSleepReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSleepReduce == null) {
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

      id = R.id.view_package_comfort_sleep;
      View viewPackageComfortSleep = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageComfortSleep == null) {
        break missingId;
      }

      id = R.id.view_package_save_energy_sleep;
      View viewPackageSaveEnergySleep = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageSaveEnergySleep == null) {
        break missingId;
      }

      id = R.id.view_spread_save_sleep;
      View viewSpreadSaveSleep = ViewBindings.findChildViewById(rootView, id);
      if (viewSpreadSaveSleep == null) {
        break missingId;
      }

      // Reached only after all 18 lookups return non-null. The cast requires the layout root to be
      // a ConstraintLayout; any other root type throws ClassCastException here, after every lookup
      // has already succeeded.
      return new IncludeWkqTimerSetSaveSleepSpreadBinding((ConstraintLayout) rootView,
          guideLineComfort, guideLineSaveEnergy, guideLineSaveSleep, ivComfortIcon,
          ivSaveEnergyCircle, ivSaveEnergyIcon, ivSaveSleepAdd, ivSaveSleepIcon, ivSaveSleepReduce,
          tvComfortTemperatureValue, tvSaveEnergyTemperatureValue, tvSaveSleepSystemWaterTemperature,
          tvWaterWarm2, tvWaterWarm3, tvWaterWarm4, viewPackageComfortSleep,
          viewPackageSaveEnergySleep, viewSpreadSaveSleep);
    }
    // Reached only through break. Example: if iv_save_sleep_add is absent, the six earlier lookups
    // pass and id was last set to R.id.iv_save_sleep_add; getResourceName turns that into
    // package:type/entry form, so the message ends in id/iv_save_sleep_add.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
