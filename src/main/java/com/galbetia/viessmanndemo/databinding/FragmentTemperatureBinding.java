/*
 * Holds typed references to the nineteen id-bearing views of the fragment_temperature layout under
 * a ConstraintLayout root. The inflate overloads create the tree from that layout and pass its
 * root to bind. bind resolves each child by id and either hands all of them to the private
 * constructor or throws, naming the first id it could not find. Each field type must match the
 * class the layout declares under that id, or the assignment in bind fails.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentTemperatureBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot; it is the same view that bind was called with.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTemperatureContainer;

  @NonNull
  public final ImageView ivSummer;

  @NonNull
  public final ImageView ivTemperatureTitle;

  @NonNull
  public final ImageView ivTrip;

  @NonNull
  public final ImageView ivWinter;

  @NonNull
  public final LinearLayout llTemperatureTitle;

  @NonNull
  public final ConstraintLayout llWaterTitle;

  @NonNull
  public final RelativeLayout rlSummerModle;

  @NonNull
  public final RelativeLayout rlTripModle;

  @NonNull
  public final RelativeLayout rlWinterModle;

  @NonNull
  public final Spinner spinnerTitleWaterTanks;

  @NonNull
  public final RefreshViewLayout temperatureRefresh;

  @NonNull
  public final TextView tvLookStatus;

  @NonNull
  public final TextView tvSummer;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvTitleWaterTanks;

  @NonNull
  public final TextView tvTrip;

  @NonNull
  public final TextView tvWinter;

  @NonNull
  public final LinearLayout viewTop;

  /**
   * Private, so instances exist only after bind has found all nineteen children; the arguments are
   * stored as given, in the order bind supplies them.
   */
  private FragmentTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTemperatureContainer, @NonNull ImageView ivSummer,
      @NonNull ImageView ivTemperatureTitle, @NonNull ImageView ivTrip, @NonNull ImageView ivWinter,
      @NonNull LinearLayout llTemperatureTitle, @NonNull ConstraintLayout llWaterTitle,
      @NonNull RelativeLayout rlSummerModle, @NonNull RelativeLayout rlTripModle,
      @NonNull RelativeLayout rlWinterModle, @NonNull Spinner spinnerTitleWaterTanks,
      @NonNull RefreshViewLayout temperatureRefresh, @NonNull TextView tvLookStatus,
      @NonNull TextView tvSummer, @NonNull TextView tvTemperatureTitle,
      @NonNull TextView tvTitleWaterTanks, @NonNull TextView tvTrip, @NonNull TextView tvWinter,
      @NonNull LinearLayout viewTop) {
    this.rootView = rootView;
    this.flTemperatureContainer = flTemperatureContainer;
    this.ivSummer = ivSummer;
    this.ivTemperatureTitle = ivTemperatureTitle;
    this.ivTrip = ivTrip;
    this.ivWinter = ivWinter;
    this.llTemperatureTitle = llTemperatureTitle;
    this.llWaterTitle = llWaterTitle;
    this.rlSummerModle = rlSummerModle;
    this.rlTripModle = rlTripModle;
    this.rlWinterModle = rlWinterModle;
    this.spinnerTitleWaterTanks = spinnerTitleWaterTanks;
    this.temperatureRefresh = temperatureRefresh;
    this.tvLookStatus = tvLookStatus;
    this.tvSummer = tvSummer;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvTitleWaterTanks = tvTitleWaterTanks;
    this.tvTrip = tvTrip;
    this.tvWinter = tvWinter;
    this.viewTop = viewTop;
  }

  /**
   * Narrows the ViewBinding root type to ConstraintLayout, so callers can use it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes have nothing to resolve against; use the
   * three-argument form when the eventual container is known.
   */
  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own top view; passing true would
    // make LayoutInflater return parent, and bind would look up ids from the wrong starting view.
    View root = inflater.inflate(R.layout.fragment_temperature, parent, false);
    // A null parent with attachToParent true fails here before any lookup takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children one by one in a fixed order matching the field list, so the first missing
   * id in that order is the one reported even if several are absent.
   */
  @NonNull
  public static FragmentTemperatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break from this block skips the constructor call and falls through to the exception,
    // while id keeps the id of the failed lookup.
    missingId: {
      // Each step stores its id before the lookup; e.g. if fl_temperature_container and iv_summer
      // are found but iv_temperature_title is not, id ends as R.id.iv_temperature_title and that
      // name appears in the message.
      id = R.id.fl_temperature_container;
      // Returns null when no view with this id is found; a view of an unexpected class fails at
      // this assignment with a ClassCastException.
      FrameLayout flTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTemperatureContainer == null) {
        break missingId;
      }

      id = R.id.iv_summer;
      ImageView ivSummer = ViewBindings.findChildViewById(rootView, id);
      if (ivSummer == null) {
        break missingId;
      }

      id = R.id.iv_temperature_title;
      ImageView ivTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.iv_trip;
      ImageView ivTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivTrip == null) {
        break missingId;
      }

      id = R.id.iv_winter;
      ImageView ivWinter = ViewBindings.findChildViewById(rootView, id);
      if (ivWinter == null) {
        break missingId;
      }

      id = R.id.ll_temperature_title;
      LinearLayout llTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.ll_water_title;
      ConstraintLayout llWaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (llWaterTitle == null) {
        break missingId;
      }

      id = R.id.rl_summer_modle;
      RelativeLayout rlSummerModle = ViewBindings.findChildViewById(rootView, id);
      if (rlSummerModle == null) {
        break missingId;
      }

      id = R.id.rl_trip_modle;
      RelativeLayout rlTripModle = ViewBindings.findChildViewById(rootView, id);
      if (rlTripModle == null) {
        break missingId;
      }

      id = R.id.rl_winter_modle;
      RelativeLayout rlWinterModle = ViewBindings.findChildViewById(rootView, id);
      if (rlWinterModle == null) {
        break missingId;
      }

      id = R.id.spinner_title_water_tanks;
      Spinner spinnerTitleWaterTanks = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitleWaterTanks == null) {
        break missingId;
      }

      id = R.id.temperature_refresh;
      RefreshViewLayout temperatureRefresh = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRefresh == null) {
        break missingId;
      }

      id = R.id.tv_look_status;
      TextView tvLookStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLookStatus == null) {
        break missingId;
      }

      id = R.id.tv_summer;
      TextView tvSummer = ViewBindings.findChildViewById(rootView, id);
      if (tvSummer == null) {
        break missingId;
      }

      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_water_tanks;
      TextView tvTitleWaterTanks = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWaterTanks == null) {
        break missingId;
      }

      id = R.id.tv_trip;
      TextView tvTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrip == null) {
        break missingId;
      }

      id = R.id.tv_winter;
      TextView tvWinter = ViewBindings.findChildViewById(rootView, id);
      if (tvWinter == null) {
        break missingId;
      }

      id = R.id.view_top;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Only reached when none of the nineteen lookups broke out; the cast requires the inflated
      // root to be a ConstraintLayout.
      return new FragmentTemperatureBinding((ConstraintLayout) rootView, flTemperatureContainer,
          ivSummer, ivTemperatureTitle, ivTrip, ivWinter, llTemperatureTitle, llWaterTitle,
          rlSummerModle, rlTripModle, rlWinterModle, spinnerTitleWaterTanks, temperatureRefresh,
          tvLookStatus, tvSummer, tvTemperatureTitle, tvTitleWaterTanks, tvTrip, tvWinter, viewTop);
    }
    // getResourceName gives the full package:type/entry name of the failed id, e.g. ending in
    // id/iv_temperature_title, rather than its bare integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a binding with a null field, which the @NonNull
    // annotations on the fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
