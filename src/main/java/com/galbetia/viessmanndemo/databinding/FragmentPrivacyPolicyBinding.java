/*
 * Binds the one web view of a privacy policy layout, using the WebView class from the imported
 * com.tencent.smtt.sdk package rather than the platform's. Both inflate methods end in bind, which
 * finds that view under the ConstraintLayout root or throws, naming its id.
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

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView privacyPolicyWeb;

  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView privacyPolicyWeb) {
    this.rootView = rootView;
    this.privacyPolicyWeb = privacyPolicyWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts to ConstraintLayout;
    // attachment, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_policy_web;
      WebView privacyPolicyWeb = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWeb == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, privacyPolicyWeb);
    }
    // Only one id is checked, so id still holds R.id.privacy_policy_web and the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
