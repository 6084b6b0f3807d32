/*
 * Binds the item_boiler_device_scheduled_time_header layout, whose LinearLayout root holds two
 * parallel groups of views, one with comfort-mode ids and one with energy-mode ids, plus a
 * container and a MaterialButton. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up all twenty-two required views in a fixed order and builds the holder only
 * when every lookup succeeds. On the first missing view it stops and throws a NullPointerException
 * naming that id, so an instance returned here has every public field set to a non-null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class ItemBoilerDeviceScheduledTimeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ten comfort-mode fields from here through boilerDeviceComfortModeTips have energy-mode
   * counterparts further down, with the same suffixes and the same types.
   */
  @NonNull
  public final ConstraintLayout boilerDeviceComfortMode;

  @NonNull
  public final AppCompatImageView boilerDeviceComfortModeAdd;

  @NonNull
  public final LinearLayout boilerDeviceComfortModeContent;

  /**
   * Typed as plain View, so widget-specific calls need a cast by the caller. bind accepts a view
   * of any class for this id.
   */
  @NonNull
  public final View boilerDeviceComfortModeLabel;

  @NonNull
  public final TextView boilerDeviceComfortModeName;

  @NonNull
  public final AppCompatImageView boilerDeviceComfortModeProgress;

  @NonNull
  public final AppCompatImageView boilerDeviceComfortModeReduce;

  @NonNull
  public final ConstraintLayout boilerDeviceComfortModeTemp;

  @NonNull
  public final TextView boilerDeviceComfortModeText;

  @NonNull
  public final TextView boilerDeviceComfortModeTips;

  /**
   * Fields and lookups follow the alphabetical order of their names, which is why this one falls
   * between the two mode groups.
   */
  @NonNull
  public final ConstraintLayout boilerDeviceContainer;

  @NonNull
  public final ConstraintLayout boilerDeviceEnergyMode;

  @NonNull
  public final AppCompatImageView boilerDeviceEnergyModeAdd;

  @NonNull
  public final LinearLayout boilerDeviceEnergyModeContent;

  /**
   * Also a plain View, matching the comfort-mode label.
   */
  @NonNull
  public final View boilerDeviceEnergyModeLabel;

  @NonNull
  public final TextView boilerDeviceEnergyModeName;

  @NonNull
  public final AppCompatImageView boilerDeviceEnergyModeProgress;

  @NonNull
  public final AppCompatImageView boilerDeviceEnergyModeReduce;

  @NonNull
  public final ConstraintLayout boilerDeviceEnergyModeTemp;

  @NonNull
  public final TextView boilerDeviceEnergyModeText;

  @NonNull
  public final TextView boilerDeviceEnergyModeTips;

  /**
   * The only MaterialButton in this binding, and the last view bind looks up.
   */
  @NonNull
  public final MaterialButton boilerDeviceWaterTempNotice;

  /**
   * Private and reached only from bind, so the argument order here must match the order of the
   * constructor call there. Swapping two views of the same type, such as the add and reduce
   * images, would pass type checks and silently bind the wrong views.
   */
  private ItemBoilerDeviceScheduledTimeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout boilerDeviceComfortMode,
      @NonNull AppCompatImageView boilerDeviceComfortModeAdd,
      @NonNull LinearLayout boilerDeviceComfortModeContent,
      @NonNull View boilerDeviceComfortModeLabel, @NonNull TextView boilerDeviceComfortModeName,
      @NonNull AppCompatImageView boilerDeviceComfortModeProgress,
      @NonNull AppCompatImageView boilerDeviceComfortModeReduce,
      @NonNull ConstraintLayout boilerDeviceComfortModeTemp,
      @NonNull TextView boilerDeviceComfortModeText,
      @NonNull TextView boilerDeviceComfortModeTips,
      @NonNull ConstraintLayout boilerDeviceContainer,
      @NonNull ConstraintLayout boilerDeviceEnergyMode,
      @NonNull AppCompatImageView boilerDeviceEnergyModeAdd,
      @NonNull LinearLayout boilerDeviceEnergyModeContent,
      @NonNull View boilerDeviceEnergyModeLabel, @NonNull TextView boilerDeviceEnergyModeName,
      @NonNull AppCompatImageView boilerDeviceEnergyModeProgress,
      @NonNull AppCompatImageView boilerDeviceEnergyModeReduce,
      @NonNull ConstraintLayout boilerDeviceEnergyModeTemp,
      @NonNull TextView boilerDeviceEnergyModeText,
      @NonNull TextView boilerDeviceEnergyModeTips,
      @NonNull MaterialButton boilerDeviceWaterTempNotice) {
    this.rootView = rootView;
    this.boilerDeviceComfortMode = boilerDeviceComfortMode;
    this.boilerDeviceComfortModeAdd = boilerDeviceComfortModeAdd;
    this.boilerDeviceComfortModeContent = boilerDeviceComfortModeContent;
    this.boilerDeviceComfortModeLabel = boilerDeviceComfortModeLabel;
    this.boilerDeviceComfortModeName = boilerDeviceComfortModeName;
    this.boilerDeviceComfortModeProgress = boilerDeviceComfortModeProgress;
    this.boilerDeviceComfortModeReduce = boilerDeviceComfortModeReduce;
    this.boilerDeviceComfortModeTemp = boilerDeviceComfortModeTemp;
    this.boilerDeviceComfortModeText = boilerDeviceComfortModeText;
    this.boilerDeviceComfortModeTips = boilerDeviceComfortModeTips;
    this.boilerDeviceContainer = boilerDeviceContainer;
    this.boilerDeviceEnergyMode = boilerDeviceEnergyMode;
    this.boilerDeviceEnergyModeAdd = boilerDeviceEnergyModeAdd;
    this.boilerDeviceEnergyModeContent = boilerDeviceEnergyModeContent;
    this.boilerDeviceEnergyModeLabel = boilerDeviceEnergyModeLabel;
    this.boilerDeviceEnergyModeName = boilerDeviceEnergyModeName;
    this.boilerDeviceEnergyModeProgress = boilerDeviceEnergyModeProgress;
    this.boilerDeviceEnergyModeReduce = boilerDeviceEnergyModeReduce;
    this.boilerDeviceEnergyModeTemp = boilerDeviceEnergyModeTemp;
    this.boilerDeviceEnergyModeText = boilerDeviceEnergyModeText;
    this.boilerDeviceEnergyModeTips = boilerDeviceEnergyModeTips;
    this.boilerDeviceWaterTempNotice = boilerDeviceWaterTempNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the same view given to bind, narrowed from ViewBinding's View
    // return type.
    return rootView;
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTimeHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTimeHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params. Attachment is done
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_boiler_device_scheduled_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so the missing-view check applies to every inflated header.
    return bind(root);
  }

  @NonNull
  public static ItemBoilerDeviceScheduledTimeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this labelled block at once, skipping the remaining
    // lookups and the constructor call, so only the first missing view is reported.
    missingId: {
      id = R.id.boiler_device_comfort_mode;
      ConstraintLayout boilerDeviceComfortMode = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortMode == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_add;
      // The lookup is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      AppCompatImageView boilerDeviceComfortModeAdd = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeAdd == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_content;
      // findChildViewById searches the views below rootView but not rootView itself, so this
      // LinearLayout must be a descendant of the root and cannot be the root.
      LinearLayout boilerDeviceComfortModeContent = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeContent == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_label;
      // Looked up as View, so any widget with this id passes the check.
      View boilerDeviceComfortModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeLabel == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_name;
      TextView boilerDeviceComfortModeName = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeName == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_progress;
      AppCompatImageView boilerDeviceComfortModeProgress = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeProgress == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_reduce;
      AppCompatImageView boilerDeviceComfortModeReduce = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeReduce == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_temp;
      ConstraintLayout boilerDeviceComfortModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeTemp == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_text;
      TextView boilerDeviceComfortModeText = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeText == null) {
        break missingId;
      }

      id = R.id.boiler_device_comfort_mode_tips;
      TextView boilerDeviceComfortModeTips = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceComfortModeTips == null) {
        break missingId;
      }

      // Example: if the ten comfort-mode views are all found but boiler_device_container is not,
      // id holds R.id.boiler_device_container at the break. The energy-mode lookups never run, and
      // the message names boiler_device_container even if energy-mode views are absent too.
      id = R.id.boiler_device_container;
      ConstraintLayout boilerDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceContainer == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode;
      ConstraintLayout boilerDeviceEnergyMode = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyMode == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_add;
      AppCompatImageView boilerDeviceEnergyModeAdd = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeAdd == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_content;
      LinearLayout boilerDeviceEnergyModeContent = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeContent == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_label;
      View boilerDeviceEnergyModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeLabel == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_name;
      TextView boilerDeviceEnergyModeName = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeName == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_progress;
      AppCompatImageView boilerDeviceEnergyModeProgress = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeProgress == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_reduce;
      AppCompatImageView boilerDeviceEnergyModeReduce = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeReduce == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_temp;
      ConstraintLayout boilerDeviceEnergyModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeTemp == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_text;
      TextView boilerDeviceEnergyModeText = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeText == null) {
        break missingId;
      }

      id = R.id.boiler_device_energy_mode_tips;
      TextView boilerDeviceEnergyModeTips = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceEnergyModeTips == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-two views were found.
      id = R.id.boiler_device_water_temp_notice;
      MaterialButton boilerDeviceWaterTempNotice = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWaterTempNotice == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind is handed a root of another
      // type, such as the root of a different layout.
      return new ItemBoilerDeviceScheduledTimeHeaderBinding((LinearLayout) rootView,
          boilerDeviceComfortMode, boilerDeviceComfortModeAdd, boilerDeviceComfortModeContent,
          boilerDeviceComfortModeLabel, boilerDeviceComfortModeName,
          boilerDeviceComfortModeProgress, boilerDeviceComfortModeReduce,
          boilerDeviceComfortModeTemp, boilerDeviceComfortModeText, boilerDeviceComfortModeTips,
          boilerDeviceContainer, boilerDeviceEnergyMode, boilerDeviceEnergyModeAdd,
          boilerDeviceEnergyModeContent, boilerDeviceEnergyModeLabel, boilerDeviceEnergyModeName,
          boilerDeviceEnergyModeProgress, boilerDeviceEnergyModeReduce,
          boilerDeviceEnergyModeTemp, boilerDeviceEnergyModeText, boilerDeviceEnergyModeTips,
          boilerDeviceWaterTempNotice);
    }
    // Reached only by a break. getResourceName turns the integer id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of inflate or bind are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
