/*
 * Wraps the toolbar_center_title_img layout, which consists of a single ImageView root. bind does
 * no child lookups; it rejects a null root and casts it, so getRoot() is the only way to reach the
 * image view.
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

public final class ToolbarCenterTitleImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ToolbarCenterTitleImgBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCenterTitleImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, returning a detached ImageView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCenterTitleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only on request. A null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_center_title_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCenterTitleImgBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be an ImageView; another type throws a ClassCastException.
    return new ToolbarCenterTitleImgBinding((ImageView) rootView);
  }
}
