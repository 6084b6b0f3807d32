/*
 * Wraps toolbar_left_title, a layout whose root is a TextView with no child views to look up, so
 * getRoot is the only handle callers get. Both inflate overloads inflate the layout and delegate
 * to bind, which checks for null and casts the root.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbetia.viessmanndemo.R;

public final class ToolbarLeftTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ToolbarLeftTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLeftTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLeftTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so the value handed to bind is
    // always the TextView root.
    View root = inflater.inflate(R.layout.toolbar_left_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLeftTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a TextView, so bind accepts only
    // views of this layout's root type.
    return new ToolbarLeftTitleBinding((TextView) rootView);
  }
}
