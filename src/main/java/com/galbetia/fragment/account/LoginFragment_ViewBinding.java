/*
 * Connects LoginFragment's annotated fields to views in the inflated layout and routes clicks on
 * four of them to the fragment's onClick. The constructor fills the fields when ButterKnife.bind
 * runs. unbind reverses this by nulling the fields, removing the click listeners and dropping the
 * views held here. Each lookup is required, so a layout missing one of these ids fails at bind
 * time rather than later.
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

/**
 * description:登录fragment
 */
public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * The four clickable views are kept only so that unbind can detach their listeners.
     */
    private View view7f080219;
    private View view7f080302;
    private View view7f08012b;
    private View view7f0802a8;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the quoted field, when the id is absent or the view has
        // a different type.
        target.mpwd = Utils.findRequiredViewAsType(source, R.id.password, "field 'mpwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.logIn, "field 'mloginBtn' and method 'onClick'");
        target.mloginBtn = Utils.castView(view, R.id.logIn, "field 'mloginBtn'", Button.class);
        view7f080219 = view;
        // The debouncing listener ignores rapid repeat clicks before it forwards a click to
        // target.onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signUp, "field 'mSignUp' and method 'onClick'");
        target.mSignUp = Utils.castView(view, R.id.signUp, "field 'mSignUp'", TextView.class);
        view7f080302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'mforget' and method 'onClick'");
        target.mforget = Utils.castView(view, R.id.forget_pwd, "field 'mforget'", TextView.class);
        view7f08012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.revealPassword, "field 'revealPassword' and method 'onClick'");
        target.revealPassword = Utils.castView(view, R.id.revealPassword, "field 'revealPassword'", ImageView.class);
        view7f0802a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAgree = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgree'", CheckBox.class);
        target.error_pwd = Utils.findRequiredViewAsType(source, R.id.error_hint_pwd, "field 'error_pwd'", LinearLayout.class);
        target.error_phone = Utils.findRequiredViewAsType(source, R.id.error_hint_phone, "field 'error_phone'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // unbind may run only once, since target is cleared on the first call and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mpwd = null;
        target.mloginBtn = null;
        target.mSignUp = null;
        target.mforget = null;
        target.revealPassword = null;
        target.mAgree = null;
        target.error_pwd = null;
        target.error_phone = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // anonymous listener classes.
        view7f080219.setOnClickListener(null);
        view7f080219 = null;
        view7f080302.setOnClickListener(null);
        view7f080302 = null;
        view7f08012b.setOnClickListener(null);
        view7f08012b = null;
        view7f0802a8.setOnClickListener(null);
        view7f0802a8 = null;
    }
}
