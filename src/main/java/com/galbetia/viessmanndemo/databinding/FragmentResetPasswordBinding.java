/*
 * Wraps the reset-password layout, whose root is a RefreshViewLayout, and exposes nine of its
 * child views as public final fields. Callers either inflate the layout resource through one of
 * the inflate overloads or pass an existing root to bind. Both paths end in bind, which looks up
 * every required child by id and calls the private constructor only after all of them are found. A
 * binding is therefore never built with a missing child, and its view references stay fixed once
 * it exists.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final AppCompatImageView icError;

  @NonNull
  public final AppCompatImageView icErrorPwd;

  @NonNull
  public final LinearLayout resetHintPwd;

  @NonNull
  public final LinearLayout resetHintSms;

  @NonNull
  public final MaterialButton resetPasswordButton;

  @NonNull
  public final AppCompatEditText resetPasswordEdit;

  @NonNull
  public final AppCompatImageView resetPasswordRevealPassword;

  @NonNull
  public final TextView resetPasswordVerifyCode;

  @NonNull
  public final AppCompatEditText resetPasswordVerifyCodeEdit;

  private FragmentResetPasswordBinding(@NonNull RefreshViewLayout rootView,
      @NonNull AppCompatImageView icError, @NonNull AppCompatImageView icErrorPwd,
      @NonNull LinearLayout resetHintPwd, @NonNull LinearLayout resetHintSms,
      @NonNull MaterialButton resetPasswordButton, @NonNull AppCompatEditText resetPasswordEdit,
      @NonNull AppCompatImageView resetPasswordRevealPassword,
      @NonNull TextView resetPasswordVerifyCode,
      @NonNull AppCompatEditText resetPasswordVerifyCodeEdit) {
    this.rootView = rootView;
    this.icError = icError;
    this.icErrorPwd = icErrorPwd;
    this.resetHintPwd = resetHintPwd;
    this.resetHintSms = resetHintSms;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordEdit = resetPasswordEdit;
    this.resetPasswordRevealPassword = resetPasswordRevealPassword;
    this.resetPasswordVerifyCode = resetPasswordVerifyCode;
    this.resetPasswordVerifyCodeEdit = resetPasswordVerifyCodeEdit;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not sized against a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent while still returning the inflated root rather than the parent; attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // A true attachToParent requires a non-null parent, because the add is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // The labeled block lets any failed lookup skip the return and jump to the error code, with id
    // still holding the id that was being looked up.
    missingId: {
      // Lookups run in field order, so when several views are absent the first one checked is
      // reported; for example, if both reset_hint_sms and reset_password_edit are missing, the
      // block exits at reset_hint_sms and that is the id named.
      id = R.id.ic_error;
      // The lookup is typed by the variable it is assigned to, so a view with this id but of
      // another class fails here with a ClassCastException instead of reaching the missing-view
      // error.
      AppCompatImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
        break missingId;
      }

      id = R.id.ic_error_pwd;
      AppCompatImageView icErrorPwd = ViewBindings.findChildViewById(rootView, id);
      if (icErrorPwd == null) {
        break missingId;
      }

      id = R.id.reset_hint_pwd;
      LinearLayout resetHintPwd = ViewBindings.findChildViewById(rootView, id);
      if (resetHintPwd == null) {
        break missingId;
      }

      id = R.id.reset_hint_sms;
      LinearLayout resetHintSms = ViewBindings.findChildViewById(rootView, id);
      if (resetHintSms == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.reset_password_edit;
      AppCompatEditText resetPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEdit == null) {
        break missingId;
      }

      id = R.id.reset_password_reveal_password;
      AppCompatImageView resetPasswordRevealPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordRevealPassword == null) {
        break missingId;
      }

      id = R.id.reset_password_verify_code;
      TextView resetPasswordVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordVerifyCode == null) {
        break missingId;
      }

      id = R.id.reset_password_verify_code_edit;
      AppCompatEditText resetPasswordVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordVerifyCodeEdit == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RefreshViewLayout.
      return new FragmentResetPasswordBinding((RefreshViewLayout) rootView, icError, icErrorPwd,
          resetHintPwd, resetHintSms, resetPasswordButton, resetPasswordEdit,
          resetPasswordRevealPassword, resetPasswordVerifyCode, resetPasswordVerifyCodeEdit);
    }
    // Turns the failing numeric id into its resource name for the message, e.g.
    // "com.galbetia.viessmanndemo:id/reset_hint_sms".
    String missingId = rootView.getResources().getResourceName(id);
    // If a layout change drops or renames one of these ids, the failure happens here at bind time
    // rather than later when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
