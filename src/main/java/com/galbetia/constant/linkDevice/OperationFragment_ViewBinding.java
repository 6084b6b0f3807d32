/*
 * Binds an OperationFragment to its view. tv_toast goes into mToast and next goes into the next
 * field. Debounced taps on next call onClick() with no arguments. unbind() clears both fields and
 * the listener and may run only once.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class OperationFragment_ViewBinding implements Unbinder {
    private OperationFragment target;

    private View nextView;

    @UiThread
    public OperationFragment_ViewBinding(final OperationFragment target, View source) {
        this.target = target;

        target.mToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mToast'", TextView.class);
        View view;
        // If the layout lacks next, this throws with a message naming the field and method; a next
        // view that is not a Button fails in castView.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        nextView = view;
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
        OperationFragment target = this.target;
        // The guard turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToast = null;
        target.next = null;
        // Detaching the listener removes the button's reference to the fragment.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
