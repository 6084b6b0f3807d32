/*
 * Binds an inflated include_wkq_timer_set_comfort_spread layout: a ConstraintLayout root plus
 * eighteen required child views, made up of three Guidelines, six ImageViews, six TextViews and
 * three plain Views. inflate builds the view tree with LayoutInflater and hands the root to bind,
 * and callers that already have the inflated view can call bind directly. bind looks up each child
 * by resource ID in declaration order. It stops at the first one that is absent and throws a
 * NullPointerException naming it, so a returned binding always has all eighteen fields set. The
 * instance keeps no other state; it only gives typed access to views owned by the view hierarchy.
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
 * Generated version that works with viewBinding
 */
public final class IncludeWkqTimerSetComfortSpreadBinding implements ViewBinding {

  /**
   * Private root, returned through getRoot for ViewBinding callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are View subclasses, so bind finds them by ID like any other child. They must be
   * present in the layout, or bind fails just as it would for a missing visible view.
   */
  @NonNull
  public final Guideline guideLineComfort;

  @NonNull
  public final Guideline guideLineSaveEnergy;

  @NonNull
  public final Guideline guideLineSaveSleep;

  /**
   * Although these image fields share names with fields in other binding classes, the types here
   * are fixed by this layout: ivComfornAdd is an ImageView in this class.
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

  @NonNull
  public final ImageView ivSaveSleepIcon;

  /**
   * The TextView fields come in sets named for comfort, save energy and save sleep. Each field is
   * looked up and required on its own, so missing any one of them fails the whole bind.
   */
  @NonNull
  public final TextView tvComfortSystemWaterTemperature;

  @NonNull
  public final TextView tvSaveEnergySystemWaterTemperature;

  @NonNull
  public final TextView tvSaveSleepSystemWaterTemperature;

  @NonNull
  public final TextView tvWaterWarm;

  @NonNull
  public final TextView tvWaterWarm1;

  @NonNull
  public final TextView tvWaterWarm2;

  /**
   * Plain View fields, typed only as View, so any view class in the layout satisfies the lookup
   * for these IDs.
   */
  @NonNull
  public final View viewPackageSaveEnergy;

  @NonNull
  public final View viewPackageSaveSleep;

  @NonNull
  public final View viewSpreadComfort;

  /**
   * Private, with nineteen parameters in the same order as the fields; bind is the only caller and
   * has null-checked each argument.
   */
  private IncludeWkqTimerSetComfortSpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineComfort, @NonNull Guideline guideLineSaveEnergy,
      @NonNull Guideline guideLineSaveSleep, @NonNull ImageView ivComfornAdd,
      @NonNull ImageView ivComfornCircle, @NonNull ImageView ivComfornReduce,
      @NonNull ImageView ivComfortIcon, @NonNull ImageView ivSaveEnergyIcon,
      @NonNull ImageView ivSaveSleepIcon, @NonNull TextView tvComfortSystemWaterTemperature,
      @NonNull TextView tvSaveEnergySystemWaterTemperature,
      @NonNull TextView tvSaveSleepSystemWaterTemperature, @NonNull TextView tvWaterWarm,
      @NonNull TextView tvWaterWarm1, @NonNull TextView tvWaterWarm2,
      @NonNull View viewPackageSaveEnergy, @NonNull View viewPackageSaveSleep,
      @NonNull View viewSpreadComfort) {
    this.rootView = rootView;
    this.guideLineComfort = guideLineComfort;
    this.guideLineSaveEnergy = guideLineSaveEnergy;
    this.guideLineSaveSleep = guideLineSaveSleep;
    this.ivComfornAdd = ivComfornAdd;
    this.ivComfornCircle = ivComfornCircle;
    this.ivComfornReduce = ivComfornReduce;
    this.ivComfortIcon = ivComfortIcon;
    this.ivSaveEnergyIcon = ivSaveEnergyIcon;
    this.ivSaveSleepIcon = ivSaveSleepIcon;
    this.tvComfortSystemWaterTemperature = tvComfortSystemWaterTemperature;
    this.tvSaveEnergySystemWaterTemperature = tvSaveEnergySystemWaterTemperature;
    this.tvSaveSleepSystemWaterTemperature = tvSaveSleepSystemWaterTemperature;
    this.tvWaterWarm = tvWaterWarm;
    this.tvWaterWarm1 = tvWaterWarm1;
    this.tvWaterWarm2 = tvWaterWarm2;
    this.viewPackageSaveEnergy = viewPackageSaveEnergy;
    this.viewPackageSaveSleep = viewPackageSaveSleep;
    this.viewSpreadComfort = viewSpreadComfort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWkqTimerSetComfortSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout parameters until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWkqTimerSetComfortSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so the result is this layout's root and not the parent.
    // When a parent is given, it is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.include_wkq_timer_set_comfort_spread, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required ID fails at inflation time
    // rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static IncludeWkqTimerSetComfortSpreadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so leaving the labeled block with break carries the ID of the
    // first absent view to the code after it. Example: if iv_save_energy_icon is missing, the
    // first seven lookups succeed, id is R.id.iv_save_energy_icon, and the ten lookups after it
    // never run.
    missingId: {
      id = R.id.guide_line_comfort;
      // The lookup is generic over the assigned type, so if this ID belongs to some view other
      // than a Guideline, a ClassCastException is thrown here before the null check.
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

      id = R.id.iv_save_sleep_icon;
      ImageView ivSaveSleepIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSleepIcon == null) {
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

      id = R.id.tv_save_sleep_system_water_temperature;
      TextView tvSaveSleepSystemWaterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSleepSystemWaterTemperature == null) {
        break missingId;
      }

      id = R.id.tv_water_warm;
      TextView tvWaterWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterWarm == null) {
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
      // The View-typed lookups can match any view class, so these three fail only when the ID is
      // absent.
      View viewPackageSaveEnergy = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageSaveEnergy == null) {
        break missingId;
      }

      id = R.id.view_package_save_sleep;
      View viewPackageSaveSleep = ViewBindings.findChildViewById(rootView, id);
      if (viewPackageSaveSleep == null) {
        break missingId;
      }

      id = R.id.view_spread_comfort;
      View viewSpreadComfort = ViewBindings.findChildViewById(rootView, id);
      if (viewSpreadComfort == null) {
        break missingId;
      }

      // Only reached after all eighteen lookups return non-null. The root itself must be a
      // ConstraintLayout, or this cast throws a ClassCastException.
      return new IncludeWkqTimerSetComfortSpreadBinding((ConstraintLayout) rootView,
          guideLineComfort, guideLineSaveEnergy, guideLineSaveSleep, ivComfornAdd, ivComfornCircle,
          ivComfornReduce, ivComfortIcon, ivSaveEnergyIcon, ivSaveSleepIcon,
          tvComfortSystemWaterTemperature, tvSaveEnergySystemWaterTemperature,
          tvSaveSleepSystemWaterTemperature, tvWaterWarm, tvWaterWarm1, tvWaterWarm2,
          viewPackageSaveEnergy, viewPackageSaveSleep, viewSpreadComfort);
    }
    // Converts the ID of the missing view into its resource name so that the exception message
    // identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
