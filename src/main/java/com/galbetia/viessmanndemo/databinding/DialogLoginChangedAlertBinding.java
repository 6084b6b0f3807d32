/*
 * Gives typed access to the views of the dialog_login_changed_alert layout. A caller either
 * inflates that layout, which hands the new tree to bind, or passes an existing tree to bind
 * directly. bind checks both text views by ID, treats the root as the container, and returns a
 * holder of final references or throws naming the first missing ID.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogLoginChangedAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up by ID, so it can
   * never be reported missing.
   */
  @NonNull
  public final FrameLayout loginChangedContainer;

  @NonNull
  public final MaterialTextView loginChangedMsg;

  @NonNull
  public final MaterialTextView loginChangedNext;

  private DialogLoginChangedAlertBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginChangedContainer, @NonNull MaterialTextView loginChangedMsg,
      @NonNull MaterialTextView loginChangedNext) {
    this.rootView = rootView;
    this.loginChangedContainer = loginChangedContainer;
    this.loginChangedMsg = loginChangedMsg;
    this.loginChangedNext = loginChangedNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginChangedAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginChangedAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation, so parent only lends its layout parameters;
    // attaching is done below by hand, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_login_changed_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginChangedAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view; if login_changed_next is absent, the message ends with a resource name such as
    // package:id/login_changed_next.
    missingId: {
      FrameLayout loginChangedContainer = (FrameLayout) rootView;

      id = R.id.login_changed_msg;
      MaterialTextView loginChangedMsg = ViewBindings.findChildViewById(rootView, id);
      if (loginChangedMsg == null) {
        break missingId;
      }

      id = R.id.login_changed_next;
      MaterialTextView loginChangedNext = ViewBindings.findChildViewById(rootView, id);
      if (loginChangedNext == null) {
        break missingId;
      }

      return new DialogLoginChangedAlertBinding((FrameLayout) rootView, loginChangedContainer,
          loginChangedMsg, loginChangedNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
