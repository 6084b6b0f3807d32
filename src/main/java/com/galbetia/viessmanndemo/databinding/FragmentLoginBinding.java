/*
 * Binds the fragment_login layout to 25 typed child views held as public final fields, with a
 * RefreshViewLayout root returned by getRoot. inflate builds the tree and hands its root to bind.
 * bind looks up every child in a fixed order and either builds the binding through the private
 * constructor or throws naming the first id it could not find. All fields are set once and never
 * change. Callers use the fields to wire up the editors, error hints, tabs and buttons of the
 * screen.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.tabs.TabLayout;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;
import com.zenbetor.app.component.widget.spannable.SpannableTextView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is stored apart from the 25 children because bind receives it
   * directly rather than looking it up.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  /**
   * The hint layouts and error icons below are looked up like every other child, so each is
   * required in the layout even if the screen keeps some hidden.
   */
  @NonNull
  public final LinearLayout errorHintPhone;

  @NonNull
  public final LinearLayout errorHintPwd;

  @NonNull
  public final AppCompatImageView icError;

  @NonNull
  public final AppCompatImageView icErrorPwd;

  @NonNull
  public final AppCompatImageView icErrorTwo;

  @NonNull
  public final AppCompatImageView icSms;

  @NonNull
  public final AppCompatImageView loginCheckbox;

  @NonNull
  public final SpannableTextView loginCheckboxText;

  @NonNull
  public final MaterialButton loginConfirm;

  @NonNull
  public final LinearLayout loginEditorContainer;

  @NonNull
  public final LinearLayout loginErrorSms;

  @NonNull
  public final TextView loginForgetPassword;

  @NonNull
  public final TextView loginJdAuthorize;

  @NonNull
  public final AppCompatImageView loginLogo;

  @NonNull
  public final FrameLayout loginLogoContainer;

  @NonNull
  public final LinearLayout loginPhoneContainer;

  @NonNull
  public final LinearLayout loginPwdContainer;

  @NonNull
  public final AppCompatImageView loginRevealPassword;

  @NonNull
  public final LinearLayout loginSmsContainer;

  @NonNull
  public final TabLayout loginTabLayout;

  @NonNull
  public final TextView loginToRegister;

  @NonNull
  public final TextView loginVerifyCode;

  @NonNull
  public final AppCompatEditText loginVerifyCodeEdit;

  /**
   * Two plain AppCompatEditText fields exist, this one and loginVerifyCodeEdit. Only the
   * constructor's parameter order keeps them from being swapped.
   */
  @NonNull
  public final AppCompatEditText password;

  /**
   * The only ClearEditText in this binding. Changing its widget type in the layout without
   * changing this declaration makes the lookup's assignment fail at runtime.
   */
  @NonNull
  public final ClearEditText phone;

  /**
   * Parameters are positional, and many share a type: five LinearLayout and six AppCompatImageView
   * among them. An argument swapped in bind's return statement compiles silently and puts views in
   * the wrong fields, so the two lists must stay in the same order.
   */
  private FragmentLoginBinding(@NonNull RefreshViewLayout rootView,
      @NonNull LinearLayout errorHintPhone, @NonNull LinearLayout errorHintPwd,
      @NonNull AppCompatImageView icError, @NonNull AppCompatImageView icErrorPwd,
      @NonNull AppCompatImageView icErrorTwo, @NonNull AppCompatImageView icSms,
      @NonNull AppCompatImageView loginCheckbox, @NonNull SpannableTextView loginCheckboxText,
      @NonNull MaterialButton loginConfirm, @NonNull LinearLayout loginEditorContainer,
      @NonNull LinearLayout loginErrorSms, @NonNull TextView loginForgetPassword,
      @NonNull TextView loginJdAuthorize, @NonNull AppCompatImageView loginLogo,
      @NonNull FrameLayout loginLogoContainer, @NonNull LinearLayout loginPhoneContainer,
      @NonNull LinearLayout loginPwdContainer, @NonNull AppCompatImageView loginRevealPassword,
      @NonNull LinearLayout loginSmsContainer, @NonNull TabLayout loginTabLayout,
      @NonNull TextView loginToRegister, @NonNull TextView loginVerifyCode,
      @NonNull AppCompatEditText loginVerifyCodeEdit, @NonNull AppCompatEditText password,
      @NonNull ClearEditText phone) {
    this.rootView = rootView;
    this.errorHintPhone = errorHintPhone;
    this.errorHintPwd = errorHintPwd;
    this.icError = icError;
    this.icErrorPwd = icErrorPwd;
    this.icErrorTwo = icErrorTwo;
    this.icSms = icSms;
    this.loginCheckbox = loginCheckbox;
    this.loginCheckboxText = loginCheckboxText;
    this.loginConfirm = loginConfirm;
    this.loginEditorContainer = loginEditorContainer;
    this.loginErrorSms = loginErrorSms;
    this.loginForgetPassword = loginForgetPassword;
    this.loginJdAuthorize = loginJdAuthorize;
    this.loginLogo = loginLogo;
    this.loginLogoContainer = loginLogoContainer;
    this.loginPhoneContainer = loginPhoneContainer;
    this.loginPwdContainer = loginPwdContainer;
    this.loginRevealPassword = loginRevealPassword;
    this.loginSmsContainer = loginSmsContainer;
    this.loginTabLayout = loginTabLayout;
    this.loginToRegister = loginToRegister;
    this.loginVerifyCode = loginVerifyCode;
    this.loginVerifyCodeEdit = loginVerifyCodeEdit;
    this.password = password;
    this.phone = phone;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params to the inflated root. Attaching happens
    // separately on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout lacking any required id fails here the
    // same way a direct bind call would.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress. The throw after the labeled block reads
    // it to report which view was missing.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor. Views already found
    // are discarded, and control falls to the throw below.
    missingId: {
      // Lookups run in alphabetical id order, from error_hint_phone to phone. When several views
      // are missing, only the first in this order is reported. If both login_checkbox_text and
      // phone are absent, the message names login_checkbox_text.
      id = R.id.error_hint_phone;
      LinearLayout errorHintPhone = ViewBindings.findChildViewById(rootView, id);
      if (errorHintPhone == null) {
        break missingId;
      }

      id = R.id.error_hint_pwd;
      LinearLayout errorHintPwd = ViewBindings.findChildViewById(rootView, id);
      if (errorHintPwd == null) {
        break missingId;
      }

      id = R.id.ic_error;
      AppCompatImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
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

      id = R.id.ic_sms;
      AppCompatImageView icSms = ViewBindings.findChildViewById(rootView, id);
      if (icSms == null) {
        break missingId;
      }

      id = R.id.login_checkbox;
      AppCompatImageView loginCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckbox == null) {
        break missingId;
      }

      id = R.id.login_checkbox_text;
      SpannableTextView loginCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckboxText == null) {
        break missingId;
      }

      id = R.id.login_confirm;
      MaterialButton loginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginConfirm == null) {
        break missingId;
      }

      id = R.id.login_editor_container;
      LinearLayout loginEditorContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginEditorContainer == null) {
        break missingId;
      }

      id = R.id.login_error_sms;
      LinearLayout loginErrorSms = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorSms == null) {
        break missingId;
      }

      id = R.id.login_forget_password;
      TextView loginForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPassword == null) {
        break missingId;
      }

      id = R.id.login_jd_authorize;
      TextView loginJdAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (loginJdAuthorize == null) {
        break missingId;
      }

      id = R.id.login_logo;
      AppCompatImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_logo_container;
      FrameLayout loginLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoContainer == null) {
        break missingId;
      }

      id = R.id.login_phone_container;
      LinearLayout loginPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneContainer == null) {
        break missingId;
      }

      id = R.id.login_pwd_container;
      LinearLayout loginPwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdContainer == null) {
        break missingId;
      }

      id = R.id.login_reveal_password;
      AppCompatImageView loginRevealPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginRevealPassword == null) {
        break missingId;
      }

      id = R.id.login_sms_container;
      LinearLayout loginSmsContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsContainer == null) {
        break missingId;
      }

      id = R.id.login_tab_layout;
      TabLayout loginTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTabLayout == null) {
        break missingId;
      }

      id = R.id.login_to_register;
      TextView loginToRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginToRegister == null) {
        break missingId;
      }

      id = R.id.login_verify_code;
      TextView loginVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (loginVerifyCode == null) {
        break missingId;
      }

      id = R.id.login_verify_code_edit;
      AppCompatEditText loginVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginVerifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      // Last lookup. Reaching the return below means all 25 children were found.
      ClearEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RefreshViewLayout; otherwise it throws
      // ClassCastException even though every child was found.
      return new FragmentLoginBinding((RefreshViewLayout) rootView, errorHintPhone, errorHintPwd,
          icError, icErrorPwd, icErrorTwo, icSms, loginCheckbox, loginCheckboxText, loginConfirm,
          loginEditorContainer, loginErrorSms, loginForgetPassword, loginJdAuthorize, loginLogo,
          loginLogoContainer, loginPhoneContainer, loginPwdContainer, loginRevealPassword,
          loginSmsContainer, loginTabLayout, loginToRegister, loginVerifyCode, loginVerifyCodeEdit,
          password, phone);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
