/*
 * Gives typed access to the dialog_hot_water_verify_code layout. It is a ConstraintLayout with a
 * title TextView, an AppCompatEditText editor, two MaterialTextViews for cancel and confirm, and
 * two plain Views named divider and line. inflate builds the tree and passes it to bind. bind
 * walks the six ids in declaration order and throws on the first one it cannot find; otherwise it
 * casts the root and stores every child in a final field. Because the fields are public and final,
 * callers reach the views directly and the binding never queries the tree again.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * 热水器验证码.
 */
public final class DialogHotWaterVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView hotWaterVerifyCodeCancel;

  @NonNull
  public final MaterialTextView hotWaterVerifyCodeConfirm;

  /**
   * Typed only as View, so any view class at hot_water_verify_code_divider satisfies it; the same
   * holds for the line field below.
   */
  @NonNull
  public final View hotWaterVerifyCodeDivider;

  /**
   * The view at hot_water_verify_code_editor must be an AppCompatEditText or a subclass.
   * findChildViewById returns a generic type, so a mismatched class fails with ClassCastException
   * at the assignment inside bind.
   */
  @NonNull
  public final AppCompatEditText hotWaterVerifyCodeEditor;

  @NonNull
  public final View hotWaterVerifyCodeLine;

  @NonNull
  public final TextView hotWaterVerifyCodeTitle;

  private DialogHotWaterVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView hotWaterVerifyCodeCancel,
      @NonNull MaterialTextView hotWaterVerifyCodeConfirm, @NonNull View hotWaterVerifyCodeDivider,
      @NonNull AppCompatEditText hotWaterVerifyCodeEditor, @NonNull View hotWaterVerifyCodeLine,
      @NonNull TextView hotWaterVerifyCodeTitle) {
    this.rootView = rootView;
    this.hotWaterVerifyCodeCancel = hotWaterVerifyCodeCancel;
    this.hotWaterVerifyCodeConfirm = hotWaterVerifyCodeConfirm;
    this.hotWaterVerifyCodeDivider = hotWaterVerifyCodeDivider;
    this.hotWaterVerifyCodeEditor = hotWaterVerifyCodeEditor;
    this.hotWaterVerifyCodeLine = hotWaterVerifyCodeLine;
    this.hotWaterVerifyCodeTitle = hotWaterVerifyCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHotWaterVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHotWaterVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hot_water_verify_code, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHotWaterVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit. For example, a missing editor
    // leaves id equal to R.id.hot_water_verify_code_editor when the break runs, and the exception
    // message names that resource.
    missingId: {
      id = R.id.hot_water_verify_code_cancel;
      MaterialTextView hotWaterVerifyCodeCancel = ViewBindings.findChildViewById(rootView, id);
      if (hotWaterVerifyCodeCancel == null) {
        break missingId;
      }

      id = R.id.hot_water_verify_code_confirm;
      MaterialTextView hotWaterVerifyCodeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (hotWaterVerifyCodeConfirm == null) {
        break missingId;
      }

      id = R.id.hot_water_verify_code_divider;
      View hotWaterVerifyCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (hotWaterVerifyCodeDivider == null) {
        break missingId;
      }

      id = R.id.hot_water_verify_code_editor;
      AppCompatEditText hotWaterVerifyCodeEditor = ViewBindings.findChildViewById(rootView, id);
      if (hotWaterVerifyCodeEditor == null) {
        break missingId;
      }

      id = R.id.hot_water_verify_code_line;
      View hotWaterVerifyCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (hotWaterVerifyCodeLine == null) {
        break missingId;
      }

      id = R.id.hot_water_verify_code_title;
      TextView hotWaterVerifyCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotWaterVerifyCodeTitle == null) {
        break missingId;
      }

      return new DialogHotWaterVerifyCodeBinding((ConstraintLayout) rootView,
          hotWaterVerifyCodeCancel, hotWaterVerifyCodeConfirm, hotWaterVerifyCodeDivider,
          hotWaterVerifyCodeEditor, hotWaterVerifyCodeLine, hotWaterVerifyCodeTitle);
    }
    // getResourceName resolves the saved id through rootView's resources; the resulting name is
    // appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
