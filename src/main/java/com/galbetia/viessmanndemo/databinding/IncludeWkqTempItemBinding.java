/*
 * Binds an inflated include_wkq_temp_item layout to typed references: its ConstraintLayout root
 * plus ten child views. inflate creates the view tree and passes it to bind, and bind can also be
 * called directly on a view that is already inflated. bind resolves the ten IDs in a fixed order
 * and throws a NullPointerException naming the first one that is missing, so every field of a
 * built instance is non-null.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * Generated version that works with viewBinding
 */
public final class IncludeWkqTempItemBinding implements ViewBinding {

  /**
   * Returned by getRoot; this is the view that callers add to the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The child fields are final and filled only by the constructor from bind's lookups. Each view
   * in the layout must have the class declared here.
   */
  @NonNull
  public final TextView ivGnTempAdd;

  @NonNull
  public final TextView ivGnTempDel;

  @NonNull
  public final ImageView ivHeating;

  @NonNull
  public final ImageView ivWaterTemperature;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempParam;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewAboveItem;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private IncludeWkqTempItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivGnTempAdd, @NonNull TextView ivGnTempDel, @NonNull ImageView ivHeating,
      @NonNull ImageView ivWaterTemperature, @NonNull SeekBar seekbar,
      @NonNull TextView tvContentName, @NonNull TextView tvTemp, @NonNull TextView tvTempParam,
      @NonNull TextView tvTitleName, @NonNull View viewAboveItem) {
    this.rootView = rootView;
    this.ivGnTempAdd = ivGnTempAdd;
    this.ivGnTempDel = ivGnTempDel;
    this.ivHeating = ivHeating;
    this.ivWaterTemperature = ivWaterTemperature;
    this.seekbar = seekbar;
    this.tvContentName = tvContentName;
    this.tvTemp = tvTemp;
    this.tvTempParam = tvTempParam;
    this.tvTitleName = tvTitleName;
    this.viewAboveItem = viewAboveItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWkqTempItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWkqTempItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root rather than the
    // parent. The parent, when given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.include_wkq_temp_item, parent, false);
    // Here attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWkqTempItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so on a break it names the view that failed. Example: with
    // tv_temp missing, the six lookups before it pass, the break leaves id equal to R.id.tv_temp,
    // and the four views after it are never looked up.
    missingId: {
      id = R.id.iv_gn_temp_add;
      // The result is cast to the variable's type, so a wrong view class under this ID throws a
      // ClassCastException here rather than a NullPointerException.
      TextView ivGnTempAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivGnTempAdd == null) {
        break missingId;
      }

      id = R.id.iv_gn_temp_del;
      TextView ivGnTempDel = ViewBindings.findChildViewById(rootView, id);
      if (ivGnTempDel == null) {
        break missingId;
      }

      id = R.id.iv_heating;
      ImageView ivHeating = ViewBindings.findChildViewById(rootView, id);
      if (ivHeating == null) {
        break missingId;
      }

      id = R.id.iv_water_temperature;
      ImageView ivWaterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterTemperature == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_param;
      TextView tvTempParam = ViewBindings.findChildViewById(rootView, id);
      if (tvTempParam == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_above_item;
      View viewAboveItem = ViewBindings.findChildViewById(rootView, id);
      if (viewAboveItem == null) {
        break missingId;
      }

      // Runs only if no lookup broke out of the block. The root must itself be a ConstraintLayout,
      // or this cast throws.
      return new IncludeWkqTempItemBinding((ConstraintLayout) rootView, ivGnTempAdd, ivGnTempDel,
          ivHeating, ivWaterTemperature, seekbar, tvContentName, tvTemp, tvTempParam, tvTitleName,
          viewAboveItem);
    }
    // Resolves the last ID tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
