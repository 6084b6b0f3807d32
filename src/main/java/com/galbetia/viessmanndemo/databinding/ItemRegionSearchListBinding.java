/*
 * Gives typed access to the title and value text views of the item_region_search_list layout,
 * whose root is a LinearLayout. Both inflate overloads funnel into bind, which looks up the two
 * children by id in order and fails at once when either is absent.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * description：ItemRegionSearchListBinding.class 为区域的搜索结果UI
 */
public final class ItemRegionSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView regionTitle;

  @NonNull
  public final TextView regionValue;

  private ItemRegionSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView regionTitle, @NonNull TextView regionValue) {
    this.rootView = rootView;
    this.regionTitle = regionTitle;
    this.regionValue = regionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionSearchListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only contributes layout parameters here. When attachToParent is true the
    // root is added explicitly, so the returned binding always wraps the item root.
    View root = inflater.inflate(R.layout.item_region_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionSearchListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id tried, and leaving this block by break means that lookup returned null.
    // For example, a layout lacking region_value produces a message naming region_value.
    missingId: {
      id = R.id.region_title;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      id = R.id.region_value;
      TextView regionValue = ViewBindings.findChildViewById(rootView, id);
      if (regionValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemRegionSearchListBinding((LinearLayout) rootView, regionTitle, regionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
