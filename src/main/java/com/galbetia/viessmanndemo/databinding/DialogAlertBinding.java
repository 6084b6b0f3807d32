/*
 * Wraps dialog_alert, a ConstraintLayout with title, content, cancel and confirm texts, a
 * guideline and a horizontal divider view. inflate builds the tree and calls bind, which looks up
 * six children in a fixed order and throws at the first missing one; the private constructor then
 * stores all six with the root. Callers set texts and listeners through these fields.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is bound like any other view, so a layout without it makes bind fail even if no
   * caller reads this field.
   */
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

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup and no cast can fail.
   */
  @NonNull
  public final View viewLineHorizontal;

  private DialogAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View viewLineHorizontal) {
    this.rootView = rootView;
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
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Check order is guide_line, tv_cancel, tv_confirm, tv_content, tv_title,
      // view_line_horizontal; with, say, tv_confirm and tv_title both missing, the message names
      // tv_confirm because the break leaves at the first failure.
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

      // Six children plus the root: arguments follow the constructor order, and the four TextViews
      // could be swapped without a compile error.
      return new DialogAlertBinding((ConstraintLayout) rootView, guideLine, tvCancel, tvConfirm,
          tvContent, tvTitle, viewLineHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
