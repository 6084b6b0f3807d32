/*
 * Binds the fragment_winter layout, which is made mostly of included sub-layouts: seven of its
 * eight fields are child bindings, and linearLayout2 is the only plain view. bind finds each
 * included root by id and immediately passes it to the matching child binding's bind, so callers
 * reach the nested views through those child bindings. Any missing id stops the process with a
 * NullPointerException naming it. The inflate overloads only create the view tree and delegate to
 * bind.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentWinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeEarthItemBinding includeEarth;

  /**
   * The field name follows the include_heat id while its type is IncludeWinterItemBinding; the two
   * are paired in bind.
   */
  @NonNull
  public final IncludeWinterItemBinding includeHeat;

  /**
   * Same pairing rule: include_life_hot_water is bound with IncludeSummerItemBinding.
   */
  @NonNull
  public final IncludeSummerItemBinding includeLifeHotWater;

  @NonNull
  public final IncludeSaveSetItemBinding includeSaveSetting;

  @NonNull
  public final IncludeTempItemBinding includeTemp;

  @NonNull
  public final IncludeSummerTitleItemBinding includeTitle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final IncludeWatertanksItemBinding watertanksTitle;

  private FragmentWinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeEarthItemBinding includeEarth, @NonNull IncludeWinterItemBinding includeHeat,
      @NonNull IncludeSummerItemBinding includeLifeHotWater,
      @NonNull IncludeSaveSetItemBinding includeSaveSetting,
      @NonNull IncludeTempItemBinding includeTemp,
      @NonNull IncludeSummerTitleItemBinding includeTitle, @NonNull LinearLayout linearLayout2,
      @NonNull IncludeWatertanksItemBinding watertanksTitle) {
    this.rootView = rootView;
    this.includeEarth = includeEarth;
    this.includeHeat = includeHeat;
    this.includeLifeHotWater = includeLifeHotWater;
    this.includeSaveSetting = includeSaveSetting;
    this.includeTemp = includeTemp;
    this.includeTitle = includeTitle;
    this.linearLayout2 = linearLayout2;
    this.watertanksTitle = watertanksTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true, a null parent makes the
    // addView call throw.
    View root = inflater.inflate(R.layout.fragment_winter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWinterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each break keeps id at the one that failed, so only the
    // first missing include or view is reported even if several are absent.
    missingId: {
      id = R.id.include_earth;
      // Looked up as a plain View; typed access comes from the child binding it is passed to next.
      View includeEarth = ViewBindings.findChildViewById(rootView, id);
      if (includeEarth == null) {
        break missingId;
      }
      // Each child binding is created right after its view is found, so a failure inside a child's
      // bind escapes before later includes are looked up.
      IncludeEarthItemBinding binding_includeEarth = IncludeEarthItemBinding.bind(includeEarth);

      id = R.id.include_heat;
      View includeHeat = ViewBindings.findChildViewById(rootView, id);
      if (includeHeat == null) {
        break missingId;
      }
      IncludeWinterItemBinding binding_includeHeat = IncludeWinterItemBinding.bind(includeHeat);

      id = R.id.include_life_hot_water;
      View includeLifeHotWater = ViewBindings.findChildViewById(rootView, id);
      if (includeLifeHotWater == null) {
        break missingId;
      }
      IncludeSummerItemBinding binding_includeLifeHotWater = IncludeSummerItemBinding.bind(includeLifeHotWater);

      id = R.id.include_save_setting;
      View includeSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (includeSaveSetting == null) {
        break missingId;
      }
      IncludeSaveSetItemBinding binding_includeSaveSetting = IncludeSaveSetItemBinding.bind(includeSaveSetting);

      id = R.id.include_temp;
      View includeTemp = ViewBindings.findChildViewById(rootView, id);
      if (includeTemp == null) {
        break missingId;
      }
      IncludeTempItemBinding binding_includeTemp = IncludeTempItemBinding.bind(includeTemp);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeSummerTitleItemBinding binding_includeTitle = IncludeSummerTitleItemBinding.bind(includeTitle);

      // Kept as the raw LinearLayout; unlike every other field here it gets no child binding.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.watertanks_title;
      View watertanksTitle = ViewBindings.findChildViewById(rootView, id);
      if (watertanksTitle == null) {
        break missingId;
      }
      IncludeWatertanksItemBinding binding_watertanksTitle = IncludeWatertanksItemBinding.bind(watertanksTitle);

      // The root cast requires a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new FragmentWinterBinding((ConstraintLayout) rootView, binding_includeEarth,
          binding_includeHeat, binding_includeLifeHotWater, binding_includeSaveSetting,
          binding_includeTemp, binding_includeTitle, linearLayout2, binding_watertanksTitle);
    }
    // Example: if include_save_setting is absent, the earth, heat and life_hot_water lookups pass,
    // id equals R.id.include_save_setting, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
