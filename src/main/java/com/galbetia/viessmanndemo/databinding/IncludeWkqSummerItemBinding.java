/*
 * Wraps one inflated include_wkq_summer_item layout and holds a typed, non-null reference to its
 * ConstraintLayout root and to each of its twelve named child views. An instance comes either from
 * inflate, which builds the view tree and passes it to bind, or from bind directly with a view
 * that is already inflated. bind looks up every child by resource ID and throws a
 * NullPointerException naming the first ID it cannot find, so a constructed binding never holds a
 * null field.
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
import com.galbetia.widget.SwitchView;

/**
 * Generated version that works with viewBinding
 */
public final class IncludeWkqSummerItemBinding implements ViewBinding {

  /**
   * Root of the layout, kept private and exposed only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public child fields are set once in the constructor and never reassigned. Their declared
   * types must match the view classes in the layout, because bind assigns each lookup result
   * straight to these types.
   */
  @NonNull
  public final TextView ivComfornAdd;

  @NonNull
  public final ImageView ivComfornAdd1;

  @NonNull
  public final TextView ivComfornDel;

  @NonNull
  public final ImageView ivComfornDel1;

  @NonNull
  public final ImageView ivHeating;

  @NonNull
  public final ImageView ivWaterTemperature;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SwitchView switchview;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentTemperature;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewAboveItem;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IncludeWkqSummerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivComfornAdd, @NonNull ImageView ivComfornAdd1, @NonNull TextView ivComfornDel,
      @NonNull ImageView ivComfornDel1, @NonNull ImageView ivHeating,
      @NonNull ImageView ivWaterTemperature, @NonNull SeekBar seekbar,
      @NonNull SwitchView switchview, @NonNull TextView tvContentName,
      @NonNull TextView tvContentTemperature, @NonNull TextView tvTitleName,
      @NonNull View viewAboveItem) {
    this.rootView = rootView;
    this.ivComfornAdd = ivComfornAdd;
    this.ivComfornAdd1 = ivComfornAdd1;
    this.ivComfornDel = ivComfornDel;
    this.ivComfornDel1 = ivComfornDel1;
    this.ivHeating = ivHeating;
    this.ivWaterTemperature = ivWaterTemperature;
    this.seekbar = seekbar;
    this.switchview = switchview;
    this.tvContentName = tvContentName;
    this.tvContentTemperature = tvContentTemperature;
    this.tvTitleName = tvTitleName;
    this.viewAboveItem = viewAboveItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWkqSummerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; use the
    // three-argument form when the view will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWkqSummerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater builds LayoutParams for the root, but attach is
    // always false. Attaching is done by hand below so that bind receives the layout's own root,
    // not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.include_wkq_summer_item, parent, false);
    // Passing true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWkqSummerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this labeled block
    // leaves id holding the first view that was not found, and later views are not checked.
    // Example: if tv_content_name is absent, the first eight lookups succeed, id ends as
    // R.id.tv_content_name, and the message names that resource.
    missingId: {
      id = R.id.iv_comforn_add;
      // findChildViewById is generic and returns whatever type it is assigned to, so a view of
      // another class under this ID fails here with a ClassCastException instead of reaching the
      // null check.
      TextView ivComfornAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivComfornAdd == null) {
        break missingId;
      }

      id = R.id.iv_comforn_add1;
      ImageView ivComfornAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivComfornAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_comforn_del;
      TextView ivComfornDel = ViewBindings.findChildViewById(rootView, id);
      if (ivComfornDel == null) {
        break missingId;
      }

      id = R.id.iv_comforn_del1;
      ImageView ivComfornDel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivComfornDel1 == null) {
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

      id = R.id.switchview;
      SwitchView switchview = ViewBindings.findChildViewById(rootView, id);
      if (switchview == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_content_temperature;
      TextView tvContentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTemperature == null) {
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

      // Reached only when all twelve lookups succeeded. The cast requires the root view itself to
      // be a ConstraintLayout.
      return new IncludeWkqSummerItemBinding((ConstraintLayout) rootView, ivComfornAdd,
          ivComfornAdd1, ivComfornDel, ivComfornDel1, ivHeating, ivWaterTemperature, seekbar,
          switchview, tvContentName, tvContentTemperature, tvTitleName, viewAboveItem);
    }
    // Turns the numeric ID into its full resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
