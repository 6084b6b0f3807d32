/*
 * Binds the include_earth_item layout to typed final fields: a LinearLayout root holding a detail
 * image, a SwitchView and a title text. inflate builds the tree and defers to bind. bind resolves
 * the three views in order and constructs the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public final class IncludeEarthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEarthDetail;

  /**
   * The view with id switch_earth must be this SwitchView class, or the typed lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final SwitchView switchEarth;

  @NonNull
  public final TextView tvTitleHopeTemperature;

  private IncludeEarthItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEarthDetail,
      @NonNull SwitchView switchEarth, @NonNull TextView tvTitleHopeTemperature) {
    this.rootView = rootView;
    this.ivEarthDetail = ivEarthDetail;
    this.switchEarth = switchEarth;
    this.tvTitleHopeTemperature = tvTitleHopeTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEarthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEarthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_earth_item, parent, false);
    // Passing true with a null parent fails on addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEarthItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // After a break, id is the first id not found: if iv_earth_detail exists but switch_earth does
    // not, the error names switch_earth and tv_title_hope_temperature is never looked up.
    missingId: {
      id = R.id.iv_earth_detail;
      ImageView ivEarthDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthDetail == null) {
        break missingId;
      }

      id = R.id.switch_earth;
      SwitchView switchEarth = ViewBindings.findChildViewById(rootView, id);
      if (switchEarth == null) {
        break missingId;
      }

      id = R.id.tv_title_hope_temperature;
      TextView tvTitleHopeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHopeTemperature == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new IncludeEarthItemBinding((LinearLayout) rootView, ivEarthDetail, switchEarth,
          tvTitleHopeTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
