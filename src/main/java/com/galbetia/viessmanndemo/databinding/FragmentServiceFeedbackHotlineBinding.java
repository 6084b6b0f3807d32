/*
 * Binds the service feedback hotline layout, whose FrameLayout root has no child views looked up
 * by id, so the binding holds only the root.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbetia.viessmanndemo.R;

public final class FragmentServiceFeedbackHotlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentServiceFeedbackHotlineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceFeedbackHotlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceFeedbackHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating so the FrameLayout root itself is returned.
    View root = inflater.inflate(R.layout.fragment_service_feedback_hotline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceFeedbackHotlineBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only error bind raises,
    // and only when it is given no root view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentServiceFeedbackHotlineBinding((FrameLayout) rootView);
  }
}
