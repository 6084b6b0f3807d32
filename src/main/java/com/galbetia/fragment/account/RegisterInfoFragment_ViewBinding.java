/*
 * Binds RegisterInfoFragment's views from its inflated layout, routes clicks on the next button to
 * its Onclick method, and clears everything again in unbind.
 */
package com.galbetia.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

/**
 * Classname        RegisterInfoFragment_ViewBinding
 *
 */
public class RegisterInfoFragment_ViewBinding implements Unbinder {

    private RegisterInfoFragment target;

    private View nextView;


    public RegisterInfoFragment_ViewBinding(final RegisterInfoFragment target, View source) {

        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", EditText.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RadioGroup.class);
        // One lookup of the button serves both the next field and the click listener, and the view
        // is kept so unbind can detach the listener.
        View viewNext = Utils.findRequiredView(source, R.id.info_next, "field 'next' and method 'Onclick'");
        target.next = Utils.castView(viewNext, R.id.info_next, "field 'next'", Button.class);
        nextView = viewNext;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap does not call Onclick twice.
        viewNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);

            }
        });
        target.agreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'agreement'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterInfoFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.name = null;
        target.sex = null;
        target.next = null;
        target.agreement = null;


        // Removing the listener drops the view's reference to the fragment through the anonymous
        // listener.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
