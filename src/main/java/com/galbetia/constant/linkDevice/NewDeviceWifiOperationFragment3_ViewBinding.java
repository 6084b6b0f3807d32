/*
 * Connects a NewDeviceWifiOperationFragment3 to its view. The constructor finds twostep, tv_two
 * and yes_btn in source and assigns them to the fragment's fields. It then passes debounced
 * yes_btn taps, with the tapped view, to the fragment's onClick. unbind() clears all of this and
 * may be called only once.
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

public class NewDeviceWifiOperationFragment3_ViewBinding implements Unbinder {
    private NewDeviceWifiOperationFragment3 target;

    private View yesBtnView;

    @UiThread
    public NewDeviceWifiOperationFragment3_ViewBinding(final NewDeviceWifiOperationFragment3 target,
            View source) {
        this.target = target;

        target.twoStep = Utils.findRequiredViewAsType(source, R.id.twostep, "field 'twoStep'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        View view;
        // A missing yes_btn makes this throw with a message naming the field and method; the
        // castView that follows throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.yes_btn, "field 'yes_btn' and method 'onClick'");
        target.yes_btn = Utils.castView(view, R.id.yes_btn, "field 'yes_btn'", Button.class);
        yesBtnView = view;
        // The captured target keeps receiving taps until unbind detaches this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDeviceWifiOperationFragment3 target = this.target;
        // This check makes a repeated unbind fail with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.twoStep = null;
        target.tv_two = null;
        target.yes_btn = null;
        // Detaching the listener removes the view's last reference to the fragment.
        yesBtnView.setOnClickListener(null);
        yesBtnView = null;
    }
}
