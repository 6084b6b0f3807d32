/*
 * Binds the dialog_force_update layout, a LinearLayout root holding six TextViews, to final public
 * fields so dialog code can set texts and click handlers without its own findViewById calls. The
 * inflate overloads feed a freshly inflated tree into bind, and bind can also take a tree inflated
 * elsewhere. Lookups run in a fixed order and stop at the first absent id. As a result, a binding
 * either has every field non-null or is never created.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * 强制更新的弹窗.
 */
public final class DialogForceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dialogtitle and tvDialogTitle are distinct views from the ids dialogtitle and tv_dialog_title;
   * both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView dialogtitle;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConform;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogVersion;

  private DialogForceUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogtitle,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConform,
      @NonNull TextView tvDialogMsg, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDialogVersion) {
    this.rootView = rootView;
    this.dialogtitle = dialogtitle;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConform = tvDialogConform;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogVersion = tvDialogVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params
    // until the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, the break skips the constructor call. id still holds that view's
    // id, and getResourceName turns it into a readable package:type/name string for the
    // NullPointerException message.
    missingId: {
      id = R.id.dialogtitle;
      TextView dialogtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogtitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_conform;
      TextView tvDialogConform = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConform == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_version;
      TextView tvDialogVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogVersion == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; a root of another type throws
      // ClassCastException here even after all six children were found.
      return new DialogForceUpdateBinding((LinearLayout) rootView, dialogtitle, tvDialogCancel,
          tvDialogConform, tvDialogMsg, tvDialogTitle, tvDialogVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
