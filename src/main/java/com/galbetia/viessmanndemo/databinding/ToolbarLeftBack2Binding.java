/*
 * Wraps the toolbar_left_back2 layout, whose root is a single RoundImageview from
 * com.galbetia.widget. Because there are no children to find, bind just rejects a null root and
 * casts it. Callers reach the view only through getRoot().
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.RoundImageview;

public final class ToolbarLeftBack2Binding implements ViewBinding {
  @NonNull
  private final RoundImageview rootView;

  private ToolbarLeftBack2Binding(@NonNull RoundImageview rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundImageview getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLeftBack2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLeftBack2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView handles that when asked, and throws a NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.toolbar_left_back2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLeftBack2Binding bind(@NonNull View rootView) {
    // The only check: a null root throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a RoundImageview or a subclass; anything else throws a
    // ClassCastException.
    return new ToolbarLeftBack2Binding((RoundImageview) rootView);
  }
}
