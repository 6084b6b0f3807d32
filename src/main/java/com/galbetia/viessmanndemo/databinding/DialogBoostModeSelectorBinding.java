/*
 * Binds the dialog_boost_mode_selector layout, rooted in a ConstraintLayout, to fields for a title
 * TextView, cancel and confirm TextViews, cool and heat MaterialButtons and a Space. inflate turns
 * the layout into views and passes the root to bind. bind resolves the six children by id and
 * either returns a complete binding or throws a NullPointerException naming the first id it could
 * not resolve.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class DialogBoostModeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceBoostModeCancel;

  @NonNull
  public final TextView deviceBoostModeConfirm;

  @NonNull
  public final MaterialButton deviceBoostModeCool;

  @NonNull
  public final MaterialButton deviceBoostModeHeat;

  @NonNull
  public final TextView deviceBoostModeTitle;

  /**
   * The Space is a required view too: bind throws if it is missing, just as it does for the
   * buttons.
   */
  @NonNull
  public final Space deviceBoostSpace;

  /**
   * Only bind calls this, after confirming all six children exist; the constructor just stores
   * them.
   */
  private DialogBoostModeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceBoostModeCancel, @NonNull TextView deviceBoostModeConfirm,
      @NonNull MaterialButton deviceBoostModeCool, @NonNull MaterialButton deviceBoostModeHeat,
      @NonNull TextView deviceBoostModeTitle, @NonNull Space deviceBoostSpace) {
    this.rootView = rootView;
    this.deviceBoostModeCancel = deviceBoostModeCancel;
    this.deviceBoostModeConfirm = deviceBoostModeConfirm;
    this.deviceBoostModeCool = deviceBoostModeCool;
    this.deviceBoostModeHeat = deviceBoostModeHeat;
    this.deviceBoostModeTitle = deviceBoostModeTitle;
    this.deviceBoostSpace = deviceBoostSpace;
  }

  /**
   * Returns the root that bind cast once, typed as ConstraintLayout, and the same instance on
   * every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoostModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach false, so layout params come from parent but the root
   * itself is returned. When attachToParent is true, the root is then added to parent, which must
   * not be null in that case.
   */
  @NonNull
  public static DialogBoostModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_boost_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoostModeSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run cancel, confirm, cool, heat, title, space. A break leaves the block at the first
    // null, so later views are not looked up at all.
    missingId: {
      id = R.id.device_boost_mode_cancel;
      TextView deviceBoostModeCancel = ViewBindings.findChildViewById(rootView, id);
      if (deviceBoostModeCancel == null) {
        break missingId;
      }

      id = R.id.device_boost_mode_confirm;
      TextView deviceBoostModeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deviceBoostModeConfirm == null) {
        break missingId;
      }

      id = R.id.device_boost_mode_cool;
      MaterialButton deviceBoostModeCool = ViewBindings.findChildViewById(rootView, id);
      if (deviceBoostModeCool == null) {
        break missingId;
      }

      id = R.id.device_boost_mode_heat;
      MaterialButton deviceBoostModeHeat = ViewBindings.findChildViewById(rootView, id);
      if (deviceBoostModeHeat == null) {
        break missingId;
      }

      id = R.id.device_boost_mode_title;
      TextView deviceBoostModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceBoostModeTitle == null) {
        break missingId;
      }

      id = R.id.device_boost_space;
      Space deviceBoostSpace = ViewBindings.findChildViewById(rootView, id);
      if (deviceBoostSpace == null) {
        break missingId;
      }

      // Reached only with all six children non-null; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new DialogBoostModeSelectorBinding((ConstraintLayout) rootView, deviceBoostModeCancel,
          deviceBoostModeConfirm, deviceBoostModeCool, deviceBoostModeHeat, deviceBoostModeTitle,
          deviceBoostSpace);
    }
    // Resolves the failing id to its package:id/name form for the message. For example, a missing
    // heat button yields a name ending in id/device_boost_mode_heat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
