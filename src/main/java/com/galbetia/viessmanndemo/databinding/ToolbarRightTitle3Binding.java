/*
 * Wraps toolbar_right_title3, whose root is a single ImageView exposed both as right3 and through
 * getRoot. The inflate overloads inflate the layout and hand the result to bind, which checks for
 * null and casts the root.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbetia.viessmanndemo.R;

public final class ToolbarRightTitle3Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView right3;

  private ToolbarRightTitle3Binding(@NonNull ImageView rootView, @NonNull ImageView right3) {
    this.rootView = rootView;
    this.right3 = right3;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRightTitle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRightTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters here; attaching is done separately so bind sees the
    // ImageView root rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_right_title3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRightTitle3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException when the supplied root is not an ImageView.
    ImageView right3 = (ImageView) rootView;

    return new ToolbarRightTitle3Binding((ImageView) rootView, right3);
  }
}
