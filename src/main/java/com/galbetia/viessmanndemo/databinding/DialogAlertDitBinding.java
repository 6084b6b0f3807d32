/*
 * Wraps dialog_alert_dit, the same arrangement as dialog_alert plus an EditText code_edit for
 * typed input. inflate builds the views and calls bind, which resolves seven children in order,
 * from code_edit to view_line_horizontal, and throws NullPointerException naming the first one
 * absent; when all are found, the private constructor stores them with the root. A caller reads
 * the entry through codeEdit and drives the rest as with DialogAlertBinding.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogAlertDitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * codeEdit is the only input field here; its current text must be read from the view each time,
   * since the binding stores no copy of it.
   */
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLineHorizontal;

  private DialogAlertDitBinding(@NonNull ConstraintLayout rootView, @NonNull EditText codeEdit,
      @NonNull Guideline guideLine, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View viewLineHorizontal) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.guideLine = guideLine;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLineHorizontal = viewLineHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertDitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // IDs such as R.id.tv_title are shared with DialogAlertBinding, but each binding searches only
    // the tree under its own root, so the two never pick up each other's views.
    View root = inflater.inflate(R.layout.dialog_alert_dit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertDitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // code_edit is checked first, so it is reported ahead of every other missing view; the
      // remaining six checks follow the same order as in DialogAlertBinding.
      EditText codeEdit = ViewBindings.findChildViewById(rootView, R.id.code_edit);
      if (codeEdit == null) {
        id = R.id.code_edit;
        break missingId;
      }

      Guideline guideLine = ViewBindings.findChildViewById(rootView, R.id.guide_line);
      if (guideLine == null) {
        id = R.id.guide_line;
        break missingId;
      }

      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }

      TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (tvConfirm == null) {
        id = R.id.tv_confirm;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      View viewLineHorizontal = ViewBindings.findChildViewById(rootView, R.id.view_line_horizontal);
      if (viewLineHorizontal == null) {
        id = R.id.view_line_horizontal;
        break missingId;
      }

      return new DialogAlertDitBinding((ConstraintLayout) rootView, codeEdit, guideLine, tvCancel,
          tvConfirm, tvContent, tvTitle, viewLineHorizontal);
    }
    // The message joins the fixed prefix with the full resource name, for instance one ending in
    // id/code_edit when that EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
