/*
 * Wraps the fragment_wkq_timer_setting_new layout in typed fields, the same fourteen, with the
 * same names and types, as FragmentWkqTimerSettingBinding. Code that uses only those fields can
 * work with either binding. The difference is the root, which here is a RelativeLayout. inflate
 * builds the view tree and calls bind. bind checks every required ID before the private
 * constructor runs, so a returned binding never holds a null field.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentWkqTimerSettingNewBinding implements ViewBinding {
  /**
   * Root typed as RelativeLayout. A view tree built from the other timer layout, whose root is a
   * ScrollView, would fail the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plan includes, seven in all, each wrapped in IncludeHeatTimeSetBinding. Declaration order is
   * alphabetical by name and matches the order of the constructor parameters and of the lookups.
   */
  @NonNull
  public final IncludeHeatTimeSetBinding includePlanFive;

  @NonNull
  public final IncludeHeatTimeSetBinding includePlanFour;

  @NonNull
  public final IncludeHeatTimeSetBinding includePlanOne;

  @NonNull
  public final IncludeHeatTimeSetBinding includePlanSeven;

  @NonNull
  public final IncludeHeatTimeSetBinding includePlanSix;

  @NonNull
  public final IncludeHeatTimeSetBinding includePlanThree;

  @NonNull
  public final IncludeHeatTimeSetBinding includePlanTwo;

  /**
   * Three spread includes, each with its own binding type.
   */
  @NonNull
  public final IncludeWkqTimerSetComfortSpreadBinding includeTimerModeSpreadComforn;

  @NonNull
  public final IncludeWkqTimerSetSaveEnergySpreadBinding includeTimerModeSpreadSaveEnergy;

  @NonNull
  public final IncludeWkqTimerSetSaveSleepSpreadBinding includeTimerModeSpreadSaveSleep;

  /**
   * Direct views with no nested binding.
   */
  @NonNull
  public final ImageView ivCopyPlan;

  @NonNull
  public final ImageView ivSaveSetDescription;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Only bind calls this, after all fourteen views are found, so no argument can be null here.
   */
  private FragmentWkqTimerSettingNewBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeHeatTimeSetBinding includePlanFive,
      @NonNull IncludeHeatTimeSetBinding includePlanFour,
      @NonNull IncludeHeatTimeSetBinding includePlanOne,
      @NonNull IncludeHeatTimeSetBinding includePlanSeven,
      @NonNull IncludeHeatTimeSetBinding includePlanSix,
      @NonNull IncludeHeatTimeSetBinding includePlanThree,
      @NonNull IncludeHeatTimeSetBinding includePlanTwo,
      @NonNull IncludeWkqTimerSetComfortSpreadBinding includeTimerModeSpreadComforn,
      @NonNull IncludeWkqTimerSetSaveEnergySpreadBinding includeTimerModeSpreadSaveEnergy,
      @NonNull IncludeWkqTimerSetSaveSleepSpreadBinding includeTimerModeSpreadSaveSleep,
      @NonNull ImageView ivCopyPlan, @NonNull ImageView ivSaveSetDescription,
      @NonNull TextView tvNotice, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.includePlanFive = includePlanFive;
    this.includePlanFour = includePlanFour;
    this.includePlanOne = includePlanOne;
    this.includePlanSeven = includePlanSeven;
    this.includePlanSix = includePlanSix;
    this.includePlanThree = includePlanThree;
    this.includePlanTwo = includePlanTwo;
    this.includeTimerModeSpreadComforn = includeTimerModeSpreadComforn;
    this.includeTimerModeSpreadSaveEnergy = includeTimerModeSpreadSaveEnergy;
    this.includeTimerModeSpreadSaveSleep = includeTimerModeSpreadSaveSleep;
    this.ivCopyPlan = ivCopyPlan;
    this.ivSaveSetDescription = ivSaveSetDescription;
    this.tvNotice = tvNotice;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Gives back the RelativeLayout root as passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root's layout_ attributes get no
   * container to resolve against.
   */
  @NonNull
  public static FragmentWkqTimerSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is given the parent but attachToRoot is false, and adding is done afterwards only when
   * attachToParent is set. With attachToParent true, a null parent would fail at addView, so a
   * parent is required then.
   */
  @NonNull
  public static FragmentWkqTimerSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wkq_timer_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works the same way as FragmentWkqTimerSettingBinding.bind: lookups run in one fixed order, and
   * the first absent ID stops the search.
   */
  @NonNull
  public static FragmentWkqTimerSettingNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Each include is looked up and then bound at once. If include_plan_five is missing, none of
      // the other IDs are searched.
      id = R.id.include_plan_five;
      View includePlanFive = ViewBindings.findChildViewById(rootView, id);
      if (includePlanFive == null) {
        break missingId;
      }
      // Hands the include's root to that include's own bind before moving on.
      IncludeHeatTimeSetBinding binding_includePlanFive = IncludeHeatTimeSetBinding.bind(includePlanFive);

      id = R.id.include_plan_four;
      View includePlanFour = ViewBindings.findChildViewById(rootView, id);
      if (includePlanFour == null) {
        break missingId;
      }
      IncludeHeatTimeSetBinding binding_includePlanFour = IncludeHeatTimeSetBinding.bind(includePlanFour);

      id = R.id.include_plan_one;
      View includePlanOne = ViewBindings.findChildViewById(rootView, id);
      if (includePlanOne == null) {
        break missingId;
      }
      IncludeHeatTimeSetBinding binding_includePlanOne = IncludeHeatTimeSetBinding.bind(includePlanOne);

      id = R.id.include_plan_seven;
      View includePlanSeven = ViewBindings.findChildViewById(rootView, id);
      if (includePlanSeven == null) {
        break missingId;
      }
      IncludeHeatTimeSetBinding binding_includePlanSeven = IncludeHeatTimeSetBinding.bind(includePlanSeven);

      id = R.id.include_plan_six;
      View includePlanSix = ViewBindings.findChildViewById(rootView, id);
      if (includePlanSix == null) {
        break missingId;
      }
      IncludeHeatTimeSetBinding binding_includePlanSix = IncludeHeatTimeSetBinding.bind(includePlanSix);

      id = R.id.include_plan_three;
      View includePlanThree = ViewBindings.findChildViewById(rootView, id);
      if (includePlanThree == null) {
        break missingId;
      }
      IncludeHeatTimeSetBinding binding_includePlanThree = IncludeHeatTimeSetBinding.bind(includePlanThree);

      id = R.id.include_plan_two;
      View includePlanTwo = ViewBindings.findChildViewById(rootView, id);
      if (includePlanTwo == null) {
        break missingId;
      }
      IncludeHeatTimeSetBinding binding_includePlanTwo = IncludeHeatTimeSetBinding.bind(includePlanTwo);

      id = R.id.include_timer_mode_spread_comforn;
      View includeTimerModeSpreadComforn = ViewBindings.findChildViewById(rootView, id);
      if (includeTimerModeSpreadComforn == null) {
        break missingId;
      }
      IncludeWkqTimerSetComfortSpreadBinding binding_includeTimerModeSpreadComforn = IncludeWkqTimerSetComfortSpreadBinding.bind(includeTimerModeSpreadComforn);

      id = R.id.include_timer_mode_spread_save_energy;
      View includeTimerModeSpreadSaveEnergy = ViewBindings.findChildViewById(rootView, id);
      if (includeTimerModeSpreadSaveEnergy == null) {
        break missingId;
      }
      IncludeWkqTimerSetSaveEnergySpreadBinding binding_includeTimerModeSpreadSaveEnergy = IncludeWkqTimerSetSaveEnergySpreadBinding.bind(includeTimerModeSpreadSaveEnergy);

      id = R.id.include_timer_mode_spread_save_sleep;
      View includeTimerModeSpreadSaveSleep = ViewBindings.findChildViewById(rootView, id);
      if (includeTimerModeSpreadSaveSleep == null) {
        break missingId;
      }
      IncludeWkqTimerSetSaveSleepSpreadBinding binding_includeTimerModeSpreadSaveSleep = IncludeWkqTimerSetSaveSleepSpreadBinding.bind(includeTimerModeSpreadSaveSleep);

      // The remaining four lookups yield plain ImageView and TextView objects, which are stored
      // directly.
      id = R.id.iv_copy_plan;
      ImageView ivCopyPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyPlan == null) {
        break missingId;
      }

      id = R.id.iv_save_set_description;
      ImageView ivSaveSetDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSetDescription == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Runs only when every lookup above found its view. The RelativeLayout cast comes last, so a
      // root of another type fails only after all children were found.
      return new FragmentWkqTimerSettingNewBinding((RelativeLayout) rootView,
          binding_includePlanFive, binding_includePlanFour, binding_includePlanOne,
          binding_includePlanSeven, binding_includePlanSix, binding_includePlanThree,
          binding_includePlanTwo, binding_includeTimerModeSpreadComforn,
          binding_includeTimerModeSpreadSaveEnergy, binding_includeTimerModeSpreadSaveSleep,
          ivCopyPlan, ivSaveSetDescription, tvNotice, tvTitleName);
    }
    // Only a break reaches this point, so id is the first ID not found. Its resource name, e.g.
    // com.galbetia.viessmanndemo:id/iv_copy_plan, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
