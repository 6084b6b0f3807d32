/*
 * Gives typed access to the views of the dialog_ottemp_bind_boiler_alert layout, whose
 * LinearLayout root doubles as the container field. bind looks up the msg_alert_content,
 * msg_alert_content_container and msg_alert_neutral IDs in that order. It returns a holder of
 * final references, or throws naming the first missing ID.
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
import com.google.android.material.textview.MaterialTextView;

public final class DialogOttempBindBoilerAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root, so it has no ID that could be missing.
   */
  @NonNull
  public final LinearLayout msgAlertContainer;

  @NonNull
  public final MaterialTextView msgAlertContent;

  @NonNull
  public final LinearLayout msgAlertContentContainer;

  @NonNull
  public final MaterialTextView msgAlertNeutral;

  private DialogOttempBindBoilerAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout msgAlertContainer, @NonNull MaterialTextView msgAlertContent,
      @NonNull LinearLayout msgAlertContentContainer, @NonNull MaterialTextView msgAlertNeutral) {
    this.rootView = rootView;
    this.msgAlertContainer = msgAlertContainer;
    this.msgAlertContent = msgAlertContent;
    this.msgAlertContentContainer = msgAlertContentContainer;
    this.msgAlertNeutral = msgAlertNeutral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOttempBindBoilerAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOttempBindBoilerAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent only supplying layout parameters; it is added to
    // parent afterward when asked, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_ottemp_bind_boiler_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOttempBindBoilerAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout throws ClassCastException
      // before any lookup runs.
      LinearLayout msgAlertContainer = (LinearLayout) rootView;

      // id is set before each lookup, so when one returns null the break leaves id on that view;
      // for example, a missing msg_alert_neutral yields a message ending in its resource name.
      id = R.id.msg_alert_content;
      MaterialTextView msgAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertContent == null) {
        break missingId;
      }

      id = R.id.msg_alert_content_container;
      LinearLayout msgAlertContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertContentContainer == null) {
        break missingId;
      }

      id = R.id.msg_alert_neutral;
      MaterialTextView msgAlertNeutral = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertNeutral == null) {
        break missingId;
      }

      return new DialogOttempBindBoilerAlertBinding((LinearLayout) rootView, msgAlertContainer,
          msgAlertContent, msgAlertContentContainer, msgAlertNeutral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
