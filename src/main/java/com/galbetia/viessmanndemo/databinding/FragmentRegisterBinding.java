/*
 * Gives typed access to 23 child views of the fragment_register layout, whose root is a
 * RefreshViewLayout. The inflate overloads create the tree and forward its root to bind. bind
 * resolves each id in a fixed sequence and hands all the results to the private constructor in one
 * call. The holder is built only when every view exists; the first absent id stops the lookups and
 * becomes a NullPointerException naming that resource. After construction no field is reassigned.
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
import com.galbetia.widget.ClearEditText;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;
import com.zenbetor.app.component.widget.spannable.SpannableTextView;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Typed as RefreshViewLayout because bind casts the supplied root to that class; getRoot returns
   * it with the same type.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final AppCompatImageView icErrorOne;

  @NonNull
  public final AppCompatImageView icErrorPwd;

  @NonNull
  public final AppCompatImageView icErrorTwo;

  @NonNull
  public final AppCompatImageView icLock;

  @NonNull
  public final AppCompatImageView icPhone;

  @NonNull
  public final AppCompatImageView icSms;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * An AppCompatImageView rather than a compound button, so it has no built-in checked state; the
   * same holds for registerEmpowerCheckBox below.
   */
  @NonNull
  public final AppCompatImageView registerAgreementCheckBox;

  @NonNull
  public final SpannableTextView registerAgreementText;

  @NonNull
  public final AppCompatImageView registerEmpowerCheckBox;

  @NonNull
  public final LinearLayout registerErrorPhone;

  @NonNull
  public final LinearLayout registerErrorPwd;

  @NonNull
  public final LinearLayout registerErrorSms;

  @NonNull
  public final MaterialButton registerNext;

  @NonNull
  public final AppCompatEditText registerPassword;

  /**
   * The only input typed as ClearEditText; the other two text inputs are AppCompatEditText, and
   * each field type has to match the class the layout declares under its id.
   */
  @NonNull
  public final ClearEditText registerPhone;

  @NonNull
  public final AppCompatImageView registerRevealPassword;

  @NonNull
  public final TextView registerVerifyCode;

  @NonNull
  public final AppCompatEditText registerVerifyCodeEdit;

  @NonNull
  public final LinearLayout rlPhone;

  @NonNull
  public final LinearLayout rlPwd;

  @NonNull
  public final LinearLayout rlSms;

  @NonNull
  public final LinearLayout rllPwd;

  /**
   * Parameter order must match the argument order in bind; many parameters share a type, so
   * swapping two AppCompatImageView or LinearLayout arguments would still compile but store the
   * wrong views in the fields.
   */
  private FragmentRegisterBinding(@NonNull RefreshViewLayout rootView,
      @NonNull AppCompatImageView icErrorOne, @NonNull AppCompatImageView icErrorPwd,
      @NonNull AppCompatImageView icErrorTwo, @NonNull AppCompatImageView icLock,
      @NonNull AppCompatImageView icPhone, @NonNull AppCompatImageView icSms,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageView registerAgreementCheckBox,
      @NonNull SpannableTextView registerAgreementText,
      @NonNull AppCompatImageView registerEmpowerCheckBox,
      @NonNull LinearLayout registerErrorPhone, @NonNull LinearLayout registerErrorPwd,
      @NonNull LinearLayout registerErrorSms, @NonNull MaterialButton registerNext,
      @NonNull AppCompatEditText registerPassword, @NonNull ClearEditText registerPhone,
      @NonNull AppCompatImageView registerRevealPassword, @NonNull TextView registerVerifyCode,
      @NonNull AppCompatEditText registerVerifyCodeEdit, @NonNull LinearLayout rlPhone,
      @NonNull LinearLayout rlPwd, @NonNull LinearLayout rlSms, @NonNull LinearLayout rllPwd) {
    this.rootView = rootView;
    this.icErrorOne = icErrorOne;
    this.icErrorPwd = icErrorPwd;
    this.icErrorTwo = icErrorTwo;
    this.icLock = icLock;
    this.icPhone = icPhone;
    this.icSms = icSms;
    this.logo = logo;
    this.registerAgreementCheckBox = registerAgreementCheckBox;
    this.registerAgreementText = registerAgreementText;
    this.registerEmpowerCheckBox = registerEmpowerCheckBox;
    this.registerErrorPhone = registerErrorPhone;
    this.registerErrorPwd = registerErrorPwd;
    this.registerErrorSms = registerErrorSms;
    this.registerNext = registerNext;
    this.registerPassword = registerPassword;
    this.registerPhone = registerPhone;
    this.registerRevealPassword = registerRevealPassword;
    this.registerVerifyCode = registerVerifyCode;
    this.registerVerifyCodeEdit = registerVerifyCodeEdit;
    this.rlPhone = rlPhone;
    this.rlPwd = rlPwd;
    this.rlSms = rlSms;
    this.rllPwd = rllPwd;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root to it happens in the next step, and
    // only on request.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // parent is dereferenced when attachToParent is true, so a null parent is allowed only when
    // attaching is not requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run in field order, and only the first missing view is reported; for example, if
    // logo and rll_pwd are both absent, the error names logo, and rll_pwd is never searched.
    missingId: {
      id = R.id.ic_error_one;
      // Assigning the generic result to a typed local casts the found view; if the layout declares
      // a different class under this id, bind fails with ClassCastException instead of the
      // missing-view message.
      AppCompatImageView icErrorOne = ViewBindings.findChildViewById(rootView, id);
      if (icErrorOne == null) {
        break missingId;
      }

      id = R.id.ic_error_pwd;
      AppCompatImageView icErrorPwd = ViewBindings.findChildViewById(rootView, id);
      if (icErrorPwd == null) {
        break missingId;
      }

      id = R.id.ic_error_two;
      AppCompatImageView icErrorTwo = ViewBindings.findChildViewById(rootView, id);
      if (icErrorTwo == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      AppCompatImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.ic_phone;
      AppCompatImageView icPhone = ViewBindings.findChildViewById(rootView, id);
      if (icPhone == null) {
        break missingId;
      }

      id = R.id.ic_sms;
      AppCompatImageView icSms = ViewBindings.findChildViewById(rootView, id);
      if (icSms == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.register_agreement_check_box;
      AppCompatImageView registerAgreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreementCheckBox == null) {
        break missingId;
      }

      id = R.id.register_agreement_text;
      SpannableTextView registerAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreementText == null) {
        break missingId;
      }

      id = R.id.register_empower_check_box;
      AppCompatImageView registerEmpowerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (registerEmpowerCheckBox == null) {
        break missingId;
      }

      id = R.id.register_error_phone;
      LinearLayout registerErrorPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerErrorPhone == null) {
        break missingId;
      }

      id = R.id.register_error_pwd;
      LinearLayout registerErrorPwd = ViewBindings.findChildViewById(rootView, id);
      if (registerErrorPwd == null) {
        break missingId;
      }

      id = R.id.register_error_sms;
      LinearLayout registerErrorSms = ViewBindings.findChildViewById(rootView, id);
      if (registerErrorSms == null) {
        break missingId;
      }

      id = R.id.register_next;
      MaterialButton registerNext = ViewBindings.findChildViewById(rootView, id);
      if (registerNext == null) {
        break missingId;
      }

      id = R.id.register_password;
      AppCompatEditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_phone;
      ClearEditText registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.register_reveal_password;
      AppCompatImageView registerRevealPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerRevealPassword == null) {
        break missingId;
      }

      id = R.id.register_verify_code;
      TextView registerVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (registerVerifyCode == null) {
        break missingId;
      }

      id = R.id.register_verify_code_edit;
      AppCompatEditText registerVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerVerifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      LinearLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      LinearLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_sms;
      LinearLayout rlSms = ViewBindings.findChildViewById(rootView, id);
      if (rlSms == null) {
        break missingId;
      }

      id = R.id.rll_pwd;
      LinearLayout rllPwd = ViewBindings.findChildViewById(rootView, id);
      if (rllPwd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RefreshViewLayout; any other root class raises
      // ClassCastException after all 23 lookups have succeeded.
      return new FragmentRegisterBinding((RefreshViewLayout) rootView, icErrorOne, icErrorPwd,
          icErrorTwo, icLock, icPhone, icSms, logo, registerAgreementCheckBox, registerAgreementText,
          registerEmpowerCheckBox, registerErrorPhone, registerErrorPwd, registerErrorSms,
          registerNext, registerPassword, registerPhone, registerRevealPassword, registerVerifyCode,
          registerVerifyCodeEdit, rlPhone, rlPwd, rlSms, rllPwd);
    }
    // Example: if every view up to register_verify_code_edit is found but rl_phone is not, id
    // holds R.id.rl_phone, and the message ends with the id/rl_phone part of the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
