/*
 * Wires a NewDeviceWifiOpThreeFragment to its inflated view. The constructor finds the twostep,
 * tv_two and set_btn views in source and stores them in the fragment's fields. It also routes
 * debounced taps on set_btn to the fragment's Onclick(), which takes no arguments. unbind() undoes
 * all of this and can succeed only once.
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

public class NewDeviceWifiOpThreeFragment_ViewBinding implements Unbinder {
    private NewDeviceWifiOpThreeFragment target;

    private View setBtnView;

    @UiThread
    public NewDeviceWifiOpThreeFragment_ViewBinding(final NewDeviceWifiOpThreeFragment target, View source) {
        this.target = target;

        target.twoStep = Utils.findRequiredViewAsType(source, R.id.twostep, "field 'twoStep'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        View view;
        // If the layout has no set_btn, findRequiredView throws an exception whose message names
        // the field and method, so the mismatch shows up at bind time.
        view = Utils.findRequiredView(source, R.id.set_btn, "field 'set_btn' and method 'Onclick'");
        target.set_btn = Utils.castView(view, R.id.set_btn, "field 'set_btn'", Button.class);
        setBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDeviceWifiOpThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the guard above and throw.
        this.target = null;

        target.twoStep = null;
        target.tv_two = null;
        target.set_btn = null;
        // Detaching the listener drops the anonymous class's captured reference to the fragment,
        // which the view would otherwise keep.
        setBtnView.setOnClickListener(null);
        setBtnView = null;
    }
}
