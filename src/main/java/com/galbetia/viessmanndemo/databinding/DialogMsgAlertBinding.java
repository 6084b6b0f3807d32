/*
 * Gives typed access to the views of the dialog_msg_alert layout, whose LinearLayout root also
 * serves as the container field. inflate builds the tree and passes it to bind. bind looks up
 * cancel, confirm, content, content container, line, neutral and title by ID in that order. It
 * returns a holder of final references, or throws naming the first ID not found.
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

public final class DialogMsgAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView msgAlertCancel;

  @NonNull
  public final MaterialTextView msgAlertConfirm;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than looking
   * it up by ID.
   */
  @NonNull
  public final LinearLayout msgAlertContainer;

  @NonNull
  public final MaterialTextView msgAlertContent;

  @NonNull
  public final LinearLayout msgAlertContentContainer;

  /**
   * Typed as plain View, so any widget under this ID satisfies bind.
   */
  @NonNull
  public final View msgAlertLine;

  @NonNull
  public final MaterialTextView msgAlertNeutral;

  @NonNull
  public final MaterialTextView msgAlertTitle;

  private DialogMsgAlertBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView msgAlertCancel, @NonNull MaterialTextView msgAlertConfirm,
      @NonNull LinearLayout msgAlertContainer, @NonNull MaterialTextView msgAlertContent,
      @NonNull LinearLayout msgAlertContentContainer, @NonNull View msgAlertLine,
      @NonNull MaterialTextView msgAlertNeutral, @NonNull MaterialTextView msgAlertTitle) {
    this.rootView = rootView;
    this.msgAlertCancel = msgAlertCancel;
    this.msgAlertConfirm = msgAlertConfirm;
    this.msgAlertContainer = msgAlertContainer;
    this.msgAlertContent = msgAlertContent;
    this.msgAlertContentContainer = msgAlertContentContainer;
    this.msgAlertLine = msgAlertLine;
    this.msgAlertNeutral = msgAlertNeutral;
    this.msgAlertTitle = msgAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when requested, the root is added to parent
    // afterward, which fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_msg_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id on the failing
    // view; for example, if msg_alert_neutral is absent, the exception names it and
    // msg_alert_title is never searched.
    missingId: {
      id = R.id.msg_alert_cancel;
      MaterialTextView msgAlertCancel = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertCancel == null) {
        break missingId;
      }

      id = R.id.msg_alert_confirm;
      MaterialTextView msgAlertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertConfirm == null) {
        break missingId;
      }

      // This cast runs between lookups and does not touch id; a root that is not a LinearLayout
      // throws ClassCastException here, before content is searched.
      LinearLayout msgAlertContainer = (LinearLayout) rootView;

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

      id = R.id.msg_alert_line;
      View msgAlertLine = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertLine == null) {
        break missingId;
      }

      id = R.id.msg_alert_neutral;
      MaterialTextView msgAlertNeutral = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertNeutral == null) {
        break missingId;
      }

      id = R.id.msg_alert_title;
      MaterialTextView msgAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertTitle == null) {
        break missingId;
      }

      return new DialogMsgAlertBinding((LinearLayout) rootView, msgAlertCancel, msgAlertConfirm,
          msgAlertContainer, msgAlertContent, msgAlertContentContainer, msgAlertLine,
          msgAlertNeutral, msgAlertTitle);
    }
    // getResourceName converts the recorded numeric ID into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
