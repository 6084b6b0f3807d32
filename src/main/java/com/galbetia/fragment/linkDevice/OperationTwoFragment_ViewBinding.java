/*
 * Wires OperationTwoFragment's four instruction text views and its next button to views under a
 * given root. It routes the button's clicks to onClick and keeps the button so unbind can remove
 * that listener. unbind nulls every bound field and can run only once per instance.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class OperationTwoFragment_ViewBinding implements Unbinder {
    private OperationTwoFragment target;

    private View view2131231301;

    public OperationTwoFragment_ViewBinding(final OperationTwoFragment target, View source) {
        this.target = target;

        View view;
        // All four lookups are required, so a layout missing any of these ids fails binding before
        // initView runs.
        target.tv_toast_one = Utils.findRequiredViewAsType(source, R.id.tv_toast_one, "field 'tv_toast_one'", TextView.class);
        target.tv_toast_two = Utils.findRequiredViewAsType(source, R.id.tv_toast_two, "field 'tv_toast_two'", TextView.class);
        target.tv_toast_three = Utils.findRequiredViewAsType(source, R.id.tv_toast_three, "field 'tv_toast_three'", TextView.class);
        target.tv_toast_four = Utils.findRequiredViewAsType(source, R.id.tv_toast_four, "field 'tv_toast_four'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        // The button is kept so unbind can detach the listener, since the listener captures
        // target.
        view2131231301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        OperationTwoFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_toast_one = null;
        target.tv_toast_two = null;
        target.tv_toast_three = null;
        target.tv_toast_four = null;
        target.next = null;

        // Clearing the listener stops the button from keeping the fragment reachable through the
        // anonymous listener.
        view2131231301.setOnClickListener(null);
        view2131231301 = null;
    }
}
