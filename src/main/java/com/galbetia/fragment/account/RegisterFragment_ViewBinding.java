/*
 * Wires RegisterFragment to its inflated layout. The constructor looks up each view by id into the
 * fragment's fields and routes clicks on the code link, the password toggle and Next to its
 * OnClick. unbind nulls those fields and detaches the three click listeners, and it may run only
 * once.
 */
package com.galbetia.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null then marks the bindings as cleared.
   */
  private RegisterFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View view7f080298;

  private View view7f08029e;

  private View view7f080245;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that message.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'phoneNum'", ClearEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.register_verifyCode, "field 'verifyCode'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_askVerifyCode, "field 'askVerifyCode' and method 'OnClick'");
    target.askVerifyCode = Utils.castView(view, R.id.register_askVerifyCode, "field 'askVerifyCode'", TextView.class);
    view7f080298 = view;
    // Debouncing drops a click that follows another too quickly, so a double tap reaches OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_revealPassword, "field 'revealPassword' and method 'OnClick'");
    target.revealPassword = Utils.castView(view, R.id.register_revealPassword, "field 'revealPassword'", ImageView.class);
    view7f08029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'OnClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view7f080245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'agreement'", CheckBox.class);
    target.cbEmpower = Utils.findRequiredViewAsType(source, R.id.cb_empower, "field 'cbEmpower'", CheckBox.class);
    target.error_phone = Utils.findRequiredViewAsType(source, R.id.register_error_phone, "field 'error_phone'", LinearLayout.class);
    target.error_sms = Utils.findRequiredViewAsType(source, R.id.register_error_sms, "field 'error_sms'", LinearLayout.class);
    target.error_pwd = Utils.findRequiredViewAsType(source, R.id.register_error_pwd, "field 'error_pwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.verifyCode = null;
    target.pwd = null;
    target.askVerifyCode = null;
    target.revealPassword = null;
    target.next = null;
    target.agreement = null;
    target.cbEmpower = null;
    target.error_phone = null;
    target.error_sms = null;
    target.error_pwd = null;

    // Detaching the listeners stops the views from holding a reference to the fragment.
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f08029e.setOnClickListener(null);
    view7f08029e = null;
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
  }
}
