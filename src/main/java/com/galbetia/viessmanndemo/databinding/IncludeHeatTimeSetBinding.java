/*
 * Binds the include_heat_time_set layout, rooted at a ConstraintLayout, to typed fields for two
 * frames, the TimeAxisView, a title text and three plain views. inflate creates the tree and calls
 * bind. bind walks the seven ids in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. Otherwise it builds the binding through the private
 * constructor, so no field is ever null.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.TimeAxisView;

public final class IncludeHeatTimeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGoToNext;

  @NonNull
  public final FrameLayout flTimeaxisview;

  /**
   * The view with id timeaxisview must be this TimeAxisView class for the typed lookup to succeed.
   */
  @NonNull
  public final TimeAxisView timeaxisview;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The three View fields are typed only as View, so any widget class in the layout satisfies
   * their lookups; callers needing a narrower type must cast.
   */
  @NonNull
  public final View viewAboveItem;

  @NonNull
  public final View viewLineHorizontal;

  @NonNull
  public final View viewMask;

  /**
   * Private, so only bind can create an instance, and only after all seven views were found.
   */
  private IncludeHeatTimeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flGoToNext, @NonNull FrameLayout flTimeaxisview,
      @NonNull TimeAxisView timeaxisview, @NonNull TextView tvTitleName,
      @NonNull View viewAboveItem, @NonNull View viewLineHorizontal, @NonNull View viewMask) {
    this.rootView = rootView;
    this.flGoToNext = flGoToNext;
    this.flTimeaxisview = flTimeaxisview;
    this.timeaxisview = timeaxisview;
    this.tvTitleName = tvTitleName;
    this.viewAboveItem = viewAboveItem;
    this.viewLineHorizontal = viewLineHorizontal;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeatTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeatTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout params, and attaching
    // happens in the next step when requested.
    View root = inflater.inflate(R.layout.include_heat_time_set, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeatTimeSetBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // On a break, id keeps the failed value: if fl_go_to_next and fl_timeaxisview exist but
    // timeaxisview does not, id stays R.id.timeaxisview and the remaining four ids are not
    // checked.
    missingId: {
      id = R.id.fl_go_to_next;
      FrameLayout flGoToNext = ViewBindings.findChildViewById(rootView, id);
      if (flGoToNext == null) {
        break missingId;
      }

      id = R.id.fl_timeaxisview;
      FrameLayout flTimeaxisview = ViewBindings.findChildViewById(rootView, id);
      if (flTimeaxisview == null) {
        break missingId;
      }

      id = R.id.timeaxisview;
      TimeAxisView timeaxisview = ViewBindings.findChildViewById(rootView, id);
      if (timeaxisview == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Lookups typed as View fail only when the id is absent, never because of the view's class.
      id = R.id.view_above_item;
      View viewAboveItem = ViewBindings.findChildViewById(rootView, id);
      if (viewAboveItem == null) {
        break missingId;
      }

      id = R.id.view_line_horizontal;
      View viewLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHorizontal == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new IncludeHeatTimeSetBinding((ConstraintLayout) rootView, flGoToNext, flTimeaxisview,
          timeaxisview, tvTitleName, viewAboveItem, viewLineHorizontal, viewMask);
    }
    // The message carries the resource name of the first missing id, found through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
