/*
 * Connects ChangeInfoOneFragment's four instruction TextViews and its next button to the layout.
 * It sends clicks on next to onClick, which takes no view. unbind releases all of them and may run
 * only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class ChangeInfoOneFragment_ViewBinding implements Unbinder {
    private ChangeInfoOneFragment target;

    /**
     * The next button, kept so unbind can remove its click listener.
     */
    private View view2131231301;

    @UiThread
    public ChangeInfoOneFragment_ViewBinding(final ChangeInfoOneFragment target, View source) {
        this.target = target;

        View view;
        target.tv_toast_one = Utils.findRequiredViewAsType(source, R.id.tv_toast_one, "field 'tv_toast_one'", TextView.class);
        target.tv_toast_two = Utils.findRequiredViewAsType(source, R.id.tv_toast_two, "field 'tv_toast_two'", TextView.class);
        target.tv_toast_three = Utils.findRequiredViewAsType(source, R.id.tv_toast_three, "field 'tv_toast_three'", TextView.class);
        target.tv_toast_four = Utils.findRequiredViewAsType(source, R.id.tv_toast_four, "field 'tv_toast_four'", TextView.class);
        // findRequiredView throws if the id is absent, and the message names the field and method.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        view2131231301 = view;
        // Debounced: a second click before the previous one is released on the main thread's next
        // loop is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeInfoOneFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_toast_one = null;
        target.tv_toast_two = null;
        target.tv_toast_three = null;
        target.tv_toast_four = null;
        target.next = null;

        // Removes the listener, which holds the fragment through target.
        view2131231301.setOnClickListener(null);
        view2131231301 = null;
    }
}
