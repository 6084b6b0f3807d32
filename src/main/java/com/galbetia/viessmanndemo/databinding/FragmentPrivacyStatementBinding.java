/*
 * Holds typed references to the six child views of a privacy statement layout: two texts, a
 * divider, a logo, a name text and a spannable policy text. Both inflate methods inflate the
 * layout without attaching it first and then call bind. bind looks the six children up in a fixed
 * order and either builds the instance or throws for the first one it cannot find. Once
 * construction succeeds, every field is final and non-null.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.divider.MaterialDivider;
import com.zenbetor.app.component.widget.spannable.SpannableTextView;

public final class FragmentPrivacyStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appAgree;

  @NonNull
  public final MaterialDivider appDivider;

  @NonNull
  public final TextView appExit;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final TextView appName;

  /**
   * SpannableTextView comes from the imported component library; bind requires the view under
   * app_privacy_policy to be of that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SpannableTextView appPrivacyPolicy;

  private FragmentPrivacyStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appAgree, @NonNull MaterialDivider appDivider, @NonNull TextView appExit,
      @NonNull AppCompatImageView appLogo, @NonNull TextView appName,
      @NonNull SpannableTextView appPrivacyPolicy) {
    this.rootView = rootView;
    this.appAgree = appAgree;
    this.appDivider = appDivider;
    this.appExit = appExit;
    this.appLogo = appLogo;
    this.appName = appName;
    this.appPrivacyPolicy = appPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than the parent, which only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_privacy_statement, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent as true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyStatementBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path below can name it.
    int id;
    missingId: {
      id = R.id.app_agree;
      TextView appAgree = ViewBindings.findChildViewById(rootView, id);
      if (appAgree == null) {
        break missingId;
      }

      id = R.id.app_divider;
      MaterialDivider appDivider = ViewBindings.findChildViewById(rootView, id);
      if (appDivider == null) {
        break missingId;
      }

      id = R.id.app_exit;
      TextView appExit = ViewBindings.findChildViewById(rootView, id);
      if (appExit == null) {
        break missingId;
      }

      id = R.id.app_logo;
      AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_privacy_policy;
      SpannableTextView appPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyPolicy == null) {
        break missingId;
      }

      // Runs only after all six lookups have returned views; the root itself is cast to
      // ConstraintLayout, not searched for.
      return new FragmentPrivacyStatementBinding((ConstraintLayout) rootView, appAgree, appDivider,
          appExit, appLogo, appName, appPrivacyPolicy);
    }
    // Example: with app_logo absent, the lookups for app_agree, app_divider and app_exit succeed,
    // the break leaves id at R.id.app_logo, and the message names app_logo; app_name and
    // app_privacy_policy are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
