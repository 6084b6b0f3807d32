/*
 * Wraps the toolbar_left_back layout, whose root is itself an ImageView, so homeBack and the root
 * are the same object. Both inflate overloads build the view and pass it to bind, which checks for
 * null and casts.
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

public final class ToolbarLeftBackBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView homeBack;

  private ToolbarLeftBackBinding(@NonNull ImageView rootView, @NonNull ImageView homeBack) {
    this.rootView = rootView;
    this.homeBack = homeBack;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLeftBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLeftBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view unattached, so parent only supplies layout parameters.
    // The manual addView afterwards means bind always gets the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.toolbar_left_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLeftBackBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here by name
    // instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView homeBack = (ImageView) rootView;

    return new ToolbarLeftBackBinding((ImageView) rootView, homeBack);
  }
}
