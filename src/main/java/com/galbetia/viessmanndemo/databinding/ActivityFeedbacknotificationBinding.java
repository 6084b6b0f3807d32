/*
 * Binds the feedback notification layout, whose FrameLayout root doubles as its container. No
 * child lookup happens, and both the root and the containerFeedback field refer to the same view.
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

public final class ActivityFeedbacknotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFeedback;

  private ActivityFeedbacknotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFeedback) {
    this.rootView = rootView;
    this.containerFeedback = containerFeedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbacknotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbacknotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedbacknotification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbacknotificationBinding bind(@NonNull View rootView) {
    // There is no ID search that could fail, so the only checks are this null test and the
    // FrameLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, which a child-ID search beneath the root would not
    // return. Both fields therefore share one object.
    FrameLayout containerFeedback = (FrameLayout) rootView;

    return new ActivityFeedbacknotificationBinding((FrameLayout) rootView, containerFeedback);
  }
}
