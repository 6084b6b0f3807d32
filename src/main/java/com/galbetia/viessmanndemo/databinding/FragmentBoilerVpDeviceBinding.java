/*
 * Gives typed access to the views of the fragment_boiler_vp_device layout by looking each one up
 * once by id and keeping it in a final field. Callers either let inflate create the layout from a
 * LayoutInflater, optionally adding it to a parent, or pass an already inflated top view to bind.
 * Both paths end in bind, which resolves fifty-three child ids in a fixed order and only then
 * calls the private constructor. If any id is not found under the top view, bind stops at that id
 * and throws a NullPointerException naming it, so no partly filled instance is ever returned. The
 * top view must be a RefreshViewLayout, and it is stored both as the root and as
 * boilerDeviceRefresh.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.TouchSeekBar;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentBoilerVpDeviceBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out by getRoot; bind passes the same object as
   * boilerDeviceRefresh, so the two fields always refer to one view.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  /**
   * Each public field is final and set exactly once in the constructor from the view bind found
   * under the matching id, for example boilerDeviceContainer from R.id.boiler_device_container;
   * the NonNull marks hold because bind never reaches the constructor with a null lookup result.
   */
  @NonNull
  public final LinearLayout boilerDeviceContainer;

  @NonNull
  public final View boilerDeviceDeviceLine;

  /**
   * Barrier is a ConstraintLayout helper, yet bind requires it like any visible view, so removing
   * its id from the layout makes every bind call fail with this id in the message.
   */
  @NonNull
  public final Barrier boilerDeviceEnergyBarrier;

  @NonNull
  public final ConstraintLayout boilerDeviceEnergyControl;

  @NonNull
  public final AppCompatImageView boilerDeviceEnergyDesc;

  @NonNull
  public final MaterialButton boilerDeviceEnergyEditor;

  @NonNull
  public final AppCompatImageView boilerDeviceEnergyIcon;

  @NonNull
  public final View boilerDeviceEnergyLine;

  @NonNull
  public final TextView boilerDeviceEnergyTitle;

  @NonNull
  public final LinearLayout boilerDeviceHeatingContainer;

  @NonNull
  public final AppCompatImageView boilerDeviceHeatingDesc;

  /**
   * The declared class is enforced when bind assigns the generic lookup result to a typed local,
   * so a view carrying this id but of another class fails there with ClassCastException, not with
   * the missing-view exception.
   */
  @NonNull
  public final SwitchView boilerDeviceHeatingSwitch;

  @NonNull
  public final Barrier boilerDeviceHotWaterBarrier;

  @NonNull
  public final ConstraintLayout boilerDeviceHotWaterControl;

  @NonNull
  public final AppCompatImageView boilerDeviceHotWaterIcon;

  @NonNull
  public final View boilerDeviceHotWaterLine;

  /**
   * TouchSeekBar comes from a widget package outside this one; this class only stores the found
   * instance and sets no value, listener or range on it.
   */
  @NonNull
  public final TouchSeekBar boilerDeviceHotWaterProgress;

  @NonNull
  public final SwitchView boilerDeviceHotWaterSwitch;

  @NonNull
  public final TextView boilerDeviceHotWaterTemp;

  @NonNull
  public final AppCompatImageView boilerDeviceHotWaterTempIcon;

  @NonNull
  public final TextView boilerDeviceHotWaterTitle;

  @NonNull
  public final TextView boilerDeviceHotWaterValue;

  @NonNull
  public final LinearLayout boilerDeviceModeContainer;

  /**
   * Not looked up by id: bind casts the top view itself into this field, so boilerDeviceRefresh ==
   * getRoot() holds for every instance.
   */
  @NonNull
  public final RefreshViewLayout boilerDeviceRefresh;

  @NonNull
  public final LinearLayout boilerDeviceRunMode;

  @NonNull
  public final TextView boilerDeviceRunModeText;

  @NonNull
  public final MaterialButton boilerDeviceSummerMode;

  @NonNull
  public final View boilerDeviceSummerModeSpace;

  @NonNull
  public final Barrier boilerDeviceSystemBarrier;

  @NonNull
  public final ConstraintLayout boilerDeviceSystemControl;

  @NonNull
  public final AppCompatImageView boilerDeviceSystemIcon;

  @NonNull
  public final View boilerDeviceSystemLine;

  @NonNull
  public final TouchSeekBar boilerDeviceSystemProgress;

  @NonNull
  public final AppCompatImageView boilerDeviceSystemProgressIcon;

  @NonNull
  public final TextView boilerDeviceSystemTemp;

  @NonNull
  public final TextView boilerDeviceSystemTempTips;

  @NonNull
  public final TextView boilerDeviceSystemTitle;

  @NonNull
  public final TextView boilerDeviceSystemValue;

  /**
   * The travel group follows the same pattern as the energy, hot water and system groups: a
   * Barrier, a ConstraintLayout and its child views, each required by bind.
   */
  @NonNull
  public final Barrier boilerDeviceTravelBarrier;

  @NonNull
  public final ConstraintLayout boilerDeviceTravelContainer;

  @NonNull
  public final TextView boilerDeviceTravelDesc;

  @NonNull
  public final TextView boilerDeviceTravelDescAlert;

  @NonNull
  public final ConstraintLayout boilerDeviceTravelDescContainer;

  @NonNull
  public final TextView boilerDeviceTravelDescText;

  /**
   * Looked up separately from boilerDeviceTravelDescText under its own id,
   * boiler_device_travel_desc_text2, so the two fields never share a view unless the layout gives
   * both ids to one view.
   */
  @NonNull
  public final TextView boilerDeviceTravelDescText2;

  @NonNull
  public final MaterialButton boilerDeviceTravelFinish;

  @NonNull
  public final AppCompatImageView boilerDeviceTravelIcon;

  @NonNull
  public final MaterialButton boilerDeviceTravelMode;

  @NonNull
  public final MaterialButton boilerDeviceTravelModify;

  @NonNull
  public final TextView boilerDeviceTravelTime;

  @NonNull
  public final LinearLayout boilerDeviceWaterBox;

  @NonNull
  public final MaterialButton boilerDeviceWaterBoxText;

  @NonNull
  public final MaterialButton boilerDeviceWinterMode;

  /**
   * Last field and last constructor argument; field order, constructor parameter order and
   * argument order in bind all run alphabetically by name, and a new view must be added in all
   * three places at the same position.
   */
  @NonNull
  public final View boilerDeviceWinterModeSpace;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate. It takes
   * the root plus fifty-four views, in field order, and only stores them without checking
   * anything, relying on bind to have rejected nulls.
   */
  private FragmentBoilerVpDeviceBinding(@NonNull RefreshViewLayout rootView,
      @NonNull LinearLayout boilerDeviceContainer, @NonNull View boilerDeviceDeviceLine,
      @NonNull Barrier boilerDeviceEnergyBarrier,
      @NonNull ConstraintLayout boilerDeviceEnergyControl,
      @NonNull AppCompatImageView boilerDeviceEnergyDesc,
      @NonNull MaterialButton boilerDeviceEnergyEditor,
      @NonNull AppCompatImageView boilerDeviceEnergyIcon, @NonNull View boilerDeviceEnergyLine,
      @NonNull TextView boilerDeviceEnergyTitle, @NonNull LinearLayout boilerDeviceHeatingContainer,
      @NonNull AppCompatImageView boilerDeviceHeatingDesc,
      @NonNull SwitchView boilerDeviceHeatingSwitch,
      @NonNull Barrier boilerDeviceHotWaterBarrier,
      @NonNull ConstraintLayout boilerDeviceHotWaterControl,
      @NonNull AppCompatImageView boilerDeviceHotWaterIcon, @NonNull View boilerDeviceHotWaterLine,
      @NonNull TouchSeekBar boilerDeviceHotWaterProgress,
      @NonNull SwitchView boilerDeviceHotWaterSwitch, @NonNull TextView boilerDeviceHotWaterTemp,
      @NonNull AppCompatImageView boilerDeviceHotWaterTempIcon,
      @NonNull TextView boilerDeviceHotWaterTitle, @NonNull TextView boilerDeviceHotWaterValue,
      @NonNull LinearLayout boilerDeviceModeContainer,
      @NonNull RefreshViewLayout boilerDeviceRefresh, @NonNull LinearLayout boilerDeviceRunMode,
      @NonNull TextView boilerDeviceRunModeText, @NonNull MaterialButton boilerDeviceSummerMode,
      @NonNull View boilerDeviceSummerModeSpace, @NonNull Barrier boilerDeviceSystemBarrier,
      @NonNull ConstraintLayout boilerDeviceSystemControl,
      @NonNull AppCompatImageView boilerDeviceSystemIcon, @NonNull View boilerDeviceSystemLine,
      @NonNull TouchSeekBar boilerDeviceSystemProgress,
      @NonNull AppCompatImageView boilerDeviceSystemProgressIcon,
      @NonNull TextView boilerDeviceSystemTemp, @NonNull TextView boilerDeviceSystemTempTips,
      @NonNull TextView boilerDeviceSystemTitle, @NonNull TextView boilerDeviceSystemValue,
      @NonNull Barrier boilerDeviceTravelBarrier,
      @NonNull ConstraintLayout boilerDeviceTravelContainer,
      @NonNull TextView boilerDeviceTravelDesc, @NonNull TextView boilerDeviceTravelDescAlert,
      @NonNull ConstraintLayout boilerDeviceTravelDescContainer,
      @NonNull TextView boilerDeviceTravelDescText,
      @NonNull TextView boilerDeviceTravelDescText2,
      @NonNull MaterialButton boilerDeviceTravelFinish,
      @NonNull AppCompatImageView boilerDeviceTravelIcon,
      @NonNull MaterialButton boilerDeviceTravelMode,
      @NonNull MaterialButton boilerDeviceTravelModify, @NonNull TextView boilerDeviceTravelTime,
      @NonNull LinearLayout boilerDeviceWaterBox,
      @NonNull MaterialButton boilerDeviceWaterBoxText,
      @NonNull MaterialButton boilerDeviceWinterMode,
      @NonNull View boilerDeviceWinterModeSpace) {
    // The assignments are independent of each other; their order has no effect on the result.
    this.rootView = rootView;
    this.boilerDeviceContainer = boilerDeviceContainer;
    this.boilerDeviceDeviceLine = boilerDeviceDeviceLine;
    this.boilerDeviceEnergyBarrier = boilerDeviceEnergyBarrier;
    this.boilerDeviceEnergyControl = boilerDeviceEnergyControl;
    this.boilerDeviceEnergyDesc = boilerDeviceEnergyDesc;
    this.boilerDeviceEnergyEditor = boilerDeviceEnergyEditor;
    this.boilerDeviceEnergyIcon = boilerDeviceEnergyIcon;
    this.boilerDeviceEnergyLine = boilerDeviceEnergyLine;
    this.boilerDeviceEnergyTitle = boilerDeviceEnergyTitle;
    this.boilerDeviceHeatingContainer = boilerDeviceHeatingContainer;
    this.boilerDeviceHeatingDesc = boilerDeviceHeatingDesc;
    this.boilerDeviceHeatingSwitch = boilerDeviceHeatingSwitch;
    this.boilerDeviceHotWaterBarrier = boilerDeviceHotWaterBarrier;
    this.boilerDeviceHotWaterControl = boilerDeviceHotWaterControl;
    this.boilerDeviceHotWaterIcon = boilerDeviceHotWaterIcon;
    this.boilerDeviceHotWaterLine = boilerDeviceHotWaterLine;
    this.boilerDeviceHotWaterProgress = boilerDeviceHotWaterProgress;
    this.boilerDeviceHotWaterSwitch = boilerDeviceHotWaterSwitch;
    this.boilerDeviceHotWaterTemp = boilerDeviceHotWaterTemp;
    this.boilerDeviceHotWaterTempIcon = boilerDeviceHotWaterTempIcon;
    this.boilerDeviceHotWaterTitle = boilerDeviceHotWaterTitle;
    this.boilerDeviceHotWaterValue = boilerDeviceHotWaterValue;
    this.boilerDeviceModeContainer = boilerDeviceModeContainer;
    this.boilerDeviceRefresh = boilerDeviceRefresh;
    this.boilerDeviceRunMode = boilerDeviceRunMode;
    this.boilerDeviceRunModeText = boilerDeviceRunModeText;
    this.boilerDeviceSummerMode = boilerDeviceSummerMode;
    this.boilerDeviceSummerModeSpace = boilerDeviceSummerModeSpace;
    this.boilerDeviceSystemBarrier = boilerDeviceSystemBarrier;
    this.boilerDeviceSystemControl = boilerDeviceSystemControl;
    this.boilerDeviceSystemIcon = boilerDeviceSystemIcon;
    this.boilerDeviceSystemLine = boilerDeviceSystemLine;
    this.boilerDeviceSystemProgress = boilerDeviceSystemProgress;
    this.boilerDeviceSystemProgressIcon = boilerDeviceSystemProgressIcon;
    this.boilerDeviceSystemTemp = boilerDeviceSystemTemp;
    this.boilerDeviceSystemTempTips = boilerDeviceSystemTempTips;
    this.boilerDeviceSystemTitle = boilerDeviceSystemTitle;
    this.boilerDeviceSystemValue = boilerDeviceSystemValue;
    this.boilerDeviceTravelBarrier = boilerDeviceTravelBarrier;
    this.boilerDeviceTravelContainer = boilerDeviceTravelContainer;
    this.boilerDeviceTravelDesc = boilerDeviceTravelDesc;
    this.boilerDeviceTravelDescAlert = boilerDeviceTravelDescAlert;
    this.boilerDeviceTravelDescContainer = boilerDeviceTravelDescContainer;
    this.boilerDeviceTravelDescText = boilerDeviceTravelDescText;
    this.boilerDeviceTravelDescText2 = boilerDeviceTravelDescText2;
    this.boilerDeviceTravelFinish = boilerDeviceTravelFinish;
    this.boilerDeviceTravelIcon = boilerDeviceTravelIcon;
    this.boilerDeviceTravelMode = boilerDeviceTravelMode;
    this.boilerDeviceTravelModify = boilerDeviceTravelModify;
    this.boilerDeviceTravelTime = boilerDeviceTravelTime;
    this.boilerDeviceWaterBox = boilerDeviceWaterBox;
    this.boilerDeviceWaterBoxText = boilerDeviceWaterBoxText;
    this.boilerDeviceWinterMode = boilerDeviceWinterMode;
    this.boilerDeviceWinterModeSpace = boilerDeviceWinterModeSpace;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RefreshViewLayout, so callers can use
   * the refresh layout without a cast.
   */
  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the layout's root element is inflated without a parent to
   * resolve its layout attributes against, and the caller must add the returned root to a view
   * tree itself.
   */
  @NonNull
  public static FragmentBoilerVpDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; when
   * false, parent may be null and is then only passed on to the inflater.
   */
  @NonNull
  public static FragmentBoilerVpDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the new view, and bind needs the layout's own top view; a non-null parent still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_boiler_vp_device, parent, false);
    // Attaching is done here by hand instead, after inflation, so the layout is added to the
    // parent exactly when the caller asked and root still refers to the inflated top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so a layout that lacks any required id fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Works on a view tree already inflated from this layout, for example one created by a fragment,
   * and performs no inflation itself. rootView must be a RefreshViewLayout and must contain each
   * of the fifty-three ids below it; otherwise a ClassCastException or NullPointerException is
   * thrown.
   */
  @NonNull
  public static FragmentBoilerVpDeviceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // Labeled block: every failed lookup breaks out of it to the throw below, while full success
    // returns from inside, so control reaches the code after the block only when a view is
    // missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both boiler_device_container
      // and boiler_device_travel_time are absent, only boiler_device_container is reported.
      id = R.id.boiler_device_container;
      // The search runs below rootView, and a null result means no view with this id exists there.
      LinearLayout boilerDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceContainer == null) {
        break missingId;
      }

      id = R.id.boiler_device_device_line;
      View boilerDeviceDeviceLine = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceDeviceLine == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_barrier;
      Barrier boilerDeviceEnergyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyBarrier == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_control;
      ConstraintLayout boilerDeviceEnergyControl = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyControl == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_desc;
      AppCompatImageView boilerDeviceEnergyDesc = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyDesc == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_editor;
      MaterialButton boilerDeviceEnergyEditor = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyEditor == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_icon;
      AppCompatImageView boilerDeviceEnergyIcon = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyIcon == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_line;
      View boilerDeviceEnergyLine = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyLine == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_title;
      TextView boilerDeviceEnergyTitle = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyTitle == null) {
        break missingId;
      }

      id = R.id.boiler_device_heating_container;
      LinearLayout boilerDeviceHeatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHeatingContainer == null) {
        break missingId;
      }

      id = R.id.boiler_device_heating_desc;
      AppCompatImageView boilerDeviceHeatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHeatingDesc == null) {
        break missingId;
      }

      id = R.id.boiler_device_heating_switch;
      SwitchView boilerDeviceHeatingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHeatingSwitch == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_barrier;
      Barrier boilerDeviceHotWaterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterBarrier == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_control;
      ConstraintLayout boilerDeviceHotWaterControl = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterControl == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_icon;
      AppCompatImageView boilerDeviceHotWaterIcon = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterIcon == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_line;
      View boilerDeviceHotWaterLine = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterLine == null) {
        break missingId;
      }

      // Result typed as TouchSeekBar; a view with this id of another class throws
      // ClassCastException at this assignment instead of taking the break path.
      id = R.id.boiler_device_hot_water_progress;
      TouchSeekBar boilerDeviceHotWaterProgress = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterProgress == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_switch;
      SwitchView boilerDeviceHotWaterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterSwitch == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_temp;
      TextView boilerDeviceHotWaterTemp = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterTemp == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_temp_icon;
      AppCompatImageView boilerDeviceHotWaterTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterTempIcon == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_title;
      TextView boilerDeviceHotWaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterTitle == null) {
        break missingId;
      }

      id = R.id.boiler_device_hot_water_value;
      TextView boilerDeviceHotWaterValue = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceHotWaterValue == null) {
        break missingId;
      }

      // Last lookup before the root cast; after this point the remaining ids continue in
      // alphabetical order of field name.
      id = R.id.boiler_device_mode_container;
      LinearLayout boilerDeviceModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceModeContainer == null) {
        break missingId;
      }

      // Taken directly from rootView rather than looked up, because the id lookups search below
      // the root. id is not updated here, and a wrong root class surfaces as ClassCastException,
      // not through the missing-id message.
      RefreshViewLayout boilerDeviceRefresh = (RefreshViewLayout) rootView;

      // Lookups resume after the root cast, each one still overwriting id before the search so a
      // failure reports the right name.
      id = R.id.boiler_device_run_mode;
      LinearLayout boilerDeviceRunMode = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceRunMode == null) {
        break missingId;
      }

      id = R.id.boiler_device_run_mode_text;
      TextView boilerDeviceRunModeText = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceRunModeText == null) {
        break missingId;
      }

      id = R.id.boiler_device_summer_mode;
      MaterialButton boilerDeviceSummerMode = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSummerMode == null) {
        break missingId;
      }

      id = R.id.boiler_device_summer_mode_space;
      View boilerDeviceSummerModeSpace = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSummerModeSpace == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_barrier;
      Barrier boilerDeviceSystemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemBarrier == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_control;
      ConstraintLayout boilerDeviceSystemControl = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemControl == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_icon;
      AppCompatImageView boilerDeviceSystemIcon = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemIcon == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_line;
      View boilerDeviceSystemLine = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemLine == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_progress;
      TouchSeekBar boilerDeviceSystemProgress = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemProgress == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_progress_icon;
      AppCompatImageView boilerDeviceSystemProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemProgressIcon == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_temp;
      TextView boilerDeviceSystemTemp = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemTemp == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_temp_tips;
      TextView boilerDeviceSystemTempTips = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemTempTips == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_title;
      TextView boilerDeviceSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemTitle == null) {
        break missingId;
      }

      id = R.id.boiler_device_system_value;
      TextView boilerDeviceSystemValue = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceSystemValue == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_barrier;
      Barrier boilerDeviceTravelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelBarrier == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_container;
      ConstraintLayout boilerDeviceTravelContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelContainer == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_desc;
      TextView boilerDeviceTravelDesc = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelDesc == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_desc_alert;
      TextView boilerDeviceTravelDescAlert = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelDescAlert == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_desc_container;
      ConstraintLayout boilerDeviceTravelDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelDescContainer == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_desc_text;
      TextView boilerDeviceTravelDescText = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelDescText == null) {
        break missingId;
      }

      // Separate lookup from boiler_device_travel_desc_text; if this one is missing, the message
      // names boiler_device_travel_desc_text2 even though the previous text view was found.
      id = R.id.boiler_device_travel_desc_text2;
      TextView boilerDeviceTravelDescText2 = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelDescText2 == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_finish;
      MaterialButton boilerDeviceTravelFinish = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelFinish == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_icon;
      AppCompatImageView boilerDeviceTravelIcon = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelIcon == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_mode;
      MaterialButton boilerDeviceTravelMode = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelMode == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_modify;
      MaterialButton boilerDeviceTravelModify = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelModify == null) {
        break missingId;
      }

      id = R.id.boiler_device_travel_time;
      TextView boilerDeviceTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTravelTime == null) {
        break missingId;
      }

      // Container and its button are looked up independently; bind does not check that
      // boiler_device_water_box_text actually sits inside boiler_device_water_box.
      id = R.id.boiler_device_water_box;
      LinearLayout boilerDeviceWaterBox = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWaterBox == null) {
        break missingId;
      }

      id = R.id.boiler_device_water_box_text;
      MaterialButton boilerDeviceWaterBoxText = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWaterBoxText == null) {
        break missingId;
      }

      id = R.id.boiler_device_winter_mode;
      MaterialButton boilerDeviceWinterMode = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWinterMode == null) {
        break missingId;
      }

      // Final lookup; passing this check means all fifty-three ids were found and the constructor
      // call below can run with non-null arguments only.
      id = R.id.boiler_device_winter_mode_space;
      View boilerDeviceWinterModeSpace = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWinterModeSpace == null) {
        break missingId;
      }

      // rootView is cast again for the root field; this cast already succeeded at the
      // boilerDeviceRefresh assignment, so it cannot fail here.
      return new FragmentBoilerVpDeviceBinding((RefreshViewLayout) rootView, boilerDeviceContainer,
          boilerDeviceDeviceLine, boilerDeviceEnergyBarrier, boilerDeviceEnergyControl,
          boilerDeviceEnergyDesc, boilerDeviceEnergyEditor, boilerDeviceEnergyIcon,
          boilerDeviceEnergyLine, boilerDeviceEnergyTitle, boilerDeviceHeatingContainer,
          boilerDeviceHeatingDesc, boilerDeviceHeatingSwitch, boilerDeviceHotWaterBarrier,
          boilerDeviceHotWaterControl, boilerDeviceHotWaterIcon, boilerDeviceHotWaterLine,
          boilerDeviceHotWaterProgress, boilerDeviceHotWaterSwitch, boilerDeviceHotWaterTemp,
          boilerDeviceHotWaterTempIcon, boilerDeviceHotWaterTitle, boilerDeviceHotWaterValue,
          boilerDeviceModeContainer, boilerDeviceRefresh, boilerDeviceRunMode,
          boilerDeviceRunModeText, boilerDeviceSummerMode, boilerDeviceSummerModeSpace,
          boilerDeviceSystemBarrier, boilerDeviceSystemControl, boilerDeviceSystemIcon,
          boilerDeviceSystemLine, boilerDeviceSystemProgress, boilerDeviceSystemProgressIcon,
          boilerDeviceSystemTemp, boilerDeviceSystemTempTips, boilerDeviceSystemTitle,
          boilerDeviceSystemValue, boilerDeviceTravelBarrier, boilerDeviceTravelContainer,
          boilerDeviceTravelDesc, boilerDeviceTravelDescAlert, boilerDeviceTravelDescContainer,
          boilerDeviceTravelDescText, boilerDeviceTravelDescText2, boilerDeviceTravelFinish,
          boilerDeviceTravelIcon, boilerDeviceTravelMode, boilerDeviceTravelModify,
          boilerDeviceTravelTime, boilerDeviceWaterBox, boilerDeviceWaterBoxText,
          boilerDeviceWinterMode, boilerDeviceWinterModeSpace);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // the integer into its full resource name, for example "<package>:id/boiler_device_water_box"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the text "Missing required view
    // with ID: " followed by that name, so the failure can be traced to one layout id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
