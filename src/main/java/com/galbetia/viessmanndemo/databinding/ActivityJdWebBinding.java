/*
 * Wraps the activity_jd_web layout: inflate builds the view tree and hands its root to bind, which
 * finds the one required child and passes both to the private constructor. The resulting object
 * only holds those view references, so callers read jdWebView and getRoot instead of calling
 * findViewById themselves.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityJdWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The WebView type here comes from com.tencent.smtt.sdk, not android.webkit, so callers work
   * with that package's API on it.
   */
  @NonNull
  public final WebView jdWebView;

  private ActivityJdWebBinding(@NonNull LinearLayout rootView, @NonNull WebView jdWebView) {
    this.rootView = rootView;
    this.jdWebView = jdWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJdWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJdWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting a non-null
    // parent supply layout parameters; attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_jd_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJdWebBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      WebView jdWebView = ViewBindings.findChildViewById(rootView, R.id.jd_web_view);
      if (jdWebView == null) {
        id = R.id.jd_web_view;
        break missingId;
      }

      return new ActivityJdWebBinding((LinearLayout) rootView, jdWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
