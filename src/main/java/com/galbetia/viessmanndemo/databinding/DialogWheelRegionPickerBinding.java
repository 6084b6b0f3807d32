/*
 * Binds the dialog_wheel_region_picker layout: a LinearLayout root holding cancel and confirm
 * TextViews, three WheelPickers, a LoadingView, a plain View and a nested LinearLayout. A caller
 * inflates through either inflate overload or wraps an existing tree with bind. In both cases bind
 * resolves all eight children before the private constructor runs, so a returned binding never has
 * a null field.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.loading.LoadingView;
import com.zenbetor.app.component.widget.wheel.WheelPicker;

public final class DialogWheelRegionPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView regionPickerCancel;

  @NonNull
  public final WheelPicker regionPickerCity;

  @NonNull
  public final TextView regionPickerConfirm;

  @NonNull
  public final WheelPicker regionPickerDistrict;

  /**
   * Typed as plain View, so whatever widget carries region_picker_indicator satisfies bind.
   */
  @NonNull
  public final View regionPickerIndicator;

  @NonNull
  public final LoadingView regionPickerLoading;

  @NonNull
  public final WheelPicker regionPickerProvince;

  /**
   * A descendant LinearLayout found by id, distinct from the root LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout regionPickerState;

  /**
   * Arguments arrive in the same order bind looks them up, which is alphabetical by id rather than
   * layout order.
   */
  private DialogWheelRegionPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView regionPickerCancel, @NonNull WheelPicker regionPickerCity,
      @NonNull TextView regionPickerConfirm, @NonNull WheelPicker regionPickerDistrict,
      @NonNull View regionPickerIndicator, @NonNull LoadingView regionPickerLoading,
      @NonNull WheelPicker regionPickerProvince, @NonNull LinearLayout regionPickerState) {
    this.rootView = rootView;
    this.regionPickerCancel = regionPickerCancel;
    this.regionPickerCity = regionPickerCity;
    this.regionPickerConfirm = regionPickerConfirm;
    this.regionPickerDistrict = regionPickerDistrict;
    this.regionPickerIndicator = regionPickerIndicator;
    this.regionPickerLoading = regionPickerLoading;
    this.regionPickerProvince = regionPickerProvince;
    this.regionPickerState = regionPickerState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelRegionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelRegionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given, so the returned view is the layout
    // root and not the parent; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.dialog_wheel_region_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelRegionPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.region_picker_cancel;
      TextView regionPickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (regionPickerCancel == null) {
        break missingId;
      }

      id = R.id.region_picker_city;
      // findChildViewById is generic, so the cast to WheelPicker happens at this assignment; a
      // view of another class under this id throws ClassCastException rather than yielding null.
      WheelPicker regionPickerCity = ViewBindings.findChildViewById(rootView, id);
      if (regionPickerCity == null) {
        break missingId;
      }

      id = R.id.region_picker_confirm;
      TextView regionPickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (regionPickerConfirm == null) {
        break missingId;
      }

      id = R.id.region_picker_district;
      WheelPicker regionPickerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (regionPickerDistrict == null) {
        break missingId;
      }

      id = R.id.region_picker_indicator;
      View regionPickerIndicator = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first failure, so the reported id depends on this order. If both
      // region_picker_city and region_picker_province are missing, city is checked second and
      // province seventh, and the message names only city.
      if (regionPickerIndicator == null) {
        break missingId;
      }

      id = R.id.region_picker_loading;
      LoadingView regionPickerLoading = ViewBindings.findChildViewById(rootView, id);
      if (regionPickerLoading == null) {
        break missingId;
      }

      id = R.id.region_picker_province;
      WheelPicker regionPickerProvince = ViewBindings.findChildViewById(rootView, id);
      if (regionPickerProvince == null) {
        break missingId;
      }

      id = R.id.region_picker_state;
      LinearLayout regionPickerState = ViewBindings.findChildViewById(rootView, id);
      if (regionPickerState == null) {
        break missingId;
      }

      // Only reached once all eight lookups passed; the root cast still fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogWheelRegionPickerBinding((LinearLayout) rootView, regionPickerCancel,
          regionPickerCity, regionPickerConfirm, regionPickerDistrict, regionPickerIndicator,
          regionPickerLoading, regionPickerProvince, regionPickerState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
