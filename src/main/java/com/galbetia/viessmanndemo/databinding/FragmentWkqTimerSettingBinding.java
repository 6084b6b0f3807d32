/*
 * Wraps the fragment_wkq_timer_setting layout in typed fields so callers reach its views without
 * looking up IDs again. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds every required child by ID, wraps each included sub-layout in that include's own binding,
 * and only then calls the private constructor. Callers can also call bind directly on a view tree
 * they already have. One missing view makes bind throw, so an instance exists only when every
 * field is filled, and the final fields never change afterwards.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentWkqTimerSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ScrollView. bind casts the passed view to this type, so
   * getRoot can return it with no further cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Seven fields share IncludeHeatTimeSetBinding, one per plan include. They are declared, passed
   * and looked up in alphabetical order of their names (five, four, one, seven, six, three, two),
   * not in numeric order.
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
   * Each of the three spread includes has its own binding type, unlike the seven plan includes.
   */
  @NonNull
  public final IncludeWkqTimerSetComfortSpreadBinding includeTimerModeSpreadComforn;

  @NonNull
  public final IncludeWkqTimerSetSaveEnergySpreadBinding includeTimerModeSpreadSaveEnergy;

  @NonNull
  public final IncludeWkqTimerSetSaveSleepSpreadBinding includeTimerModeSpreadSaveSleep;

  /**
   * Plain views from here on are stored as they are, with no nested binding, since they are not
   * includes.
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
   * Private, so the only way to get an instance is through bind, which finds every argument first.
   * The constructor only stores them.
   */
  private FragmentWkqTimerSettingBinding(@NonNull ScrollView rootView,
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
   * Returns the ScrollView that bind was given, typed more narrowly than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the root's layout_ attributes are
   * not resolved against any container.
   */
  @NonNull
  public static FragmentWkqTimerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets matching layout params. attachToRoot is
   * false there and addView is called separately, so the view is attached at most once. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentWkqTimerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wkq_timer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView in a fixed order and returns a binding only if all are
   * present. Calling it again on the same tree gives a new binding over the same views.
   */
  @NonNull
  public static FragmentWkqTimerSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // This order decides which ID is reported. If both iv_copy_plan and tv_notice are absent,
      // the break happens at iv_copy_plan and tv_notice is never looked up.
      id = R.id.include_plan_five;
      View includePlanFive = ViewBindings.findChildViewById(rootView, id);
      if (includePlanFive == null) {
        break missingId;
      }
      // The found include root goes to the include's own bind, so its children are resolved before
      // the next lookup starts.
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

      // Reached only after all fourteen lookups succeed. The ScrollView cast runs last, so a root
      // of another type throws ClassCastException only after every child was found.
      return new FragmentWkqTimerSettingBinding((ScrollView) rootView, binding_includePlanFive,
          binding_includePlanFour, binding_includePlanOne, binding_includePlanSeven,
          binding_includePlanSix, binding_includePlanThree, binding_includePlanTwo,
          binding_includeTimerModeSpreadComforn, binding_includeTimerModeSpreadSaveEnergy,
          binding_includeTimerModeSpreadSaveSleep, ivCopyPlan, ivSaveSetDescription, tvNotice,
          tvTitleName);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into package:type/entry form, e.g. com.galbetia.viessmanndemo:id/tv_notice.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes up to the caller of bind or inflate, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
