/*
 * Binds the service question layout: a ConstraintLayout root with one required child of the
 * imported WebView type, exposed as serviceCommonQuestion. Both inflate overloads lead into bind,
 * which finds the child by id and otherwise throws with the missing id's name.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.tencent.smtt.sdk.WebView;

public final class FragmentServiceQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView serviceCommonQuestion;

  private FragmentServiceQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView serviceCommonQuestion) {
    this.rootView = rootView;
    this.serviceCommonQuestion = serviceCommonQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; a true attachToParent adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_service_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceQuestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.service_common_question;
      // The WebView here is the imported class, not android.webkit.WebView, so a view with this id
      // of a different class fails with ClassCastException rather than the missing-view error.
      WebView serviceCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (serviceCommonQuestion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentServiceQuestionBinding((ConstraintLayout) rootView, serviceCommonQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
