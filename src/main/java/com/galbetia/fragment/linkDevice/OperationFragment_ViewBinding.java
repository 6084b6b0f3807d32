/*
 * Wires OperationFragment's annotated fields and click handler to views under a given root. The
 * constructor looks up the toast text and the next button, keeps the button so its listener can be
 * removed later, and unbind clears both fields and that listener. Each instance can be unbound
 * only once.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class OperationFragment_ViewBinding implements Unbinder {
    private OperationFragment target;

    private View view2131231301;

    public OperationFragment_ViewBinding(final OperationFragment target, View source) {
        this.target = target;

        View view;
        target.mToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mToast'", TextView.class);
        // Required lookups throw when the view is absent, and the description string becomes part
        // of the error message.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        view2131231301 = view;
        // A DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        OperationFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToast = null;
        target.next = null;

        // Removing the listener drops the anonymous listener's hold on target, so the button no
        // longer keeps the fragment reachable.
        view2131231301.setOnClickListener(null);
        view2131231301 = null;
    }
}
