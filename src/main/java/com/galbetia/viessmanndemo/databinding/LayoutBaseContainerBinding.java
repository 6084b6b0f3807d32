/*
 * Wraps the layout_base_container layout, whose FrameLayout root is also the one view exposed as a
 * field.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galbetia.viessmanndemo.R;

public final class LayoutBaseContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAppConstrainer;

  private LayoutBaseContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAppConstrainer) {
    this.rootView = rootView;
    this.flAppConstrainer = flAppConstrainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_base_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseContainerBinding bind(@NonNull View rootView) {
    // Guards against a null view despite the annotation, failing with a message that names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: flAppConstrainer is the root itself, so getRoot() and
    // flAppConstrainer return the same object. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout flAppConstrainer = (FrameLayout) rootView;

    return new LayoutBaseContainerBinding((FrameLayout) rootView, flAppConstrainer);
  }
}
