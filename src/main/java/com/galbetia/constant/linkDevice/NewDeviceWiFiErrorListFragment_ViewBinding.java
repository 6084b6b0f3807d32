/*
 * Binds NewDeviceWiFiErrorListFragment's two view fields and sends clicks from six views
 * (fail_next, link_again and ll_err10 to ll_err13) to the fragment's single onClick. The four
 * error rows get listeners but no fields, so this class keeps them itself. The constructor fails
 * if the layout lacks any of the six ids. unbind clears both fields and all six listeners, and may
 * run only once.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class NewDeviceWiFiErrorListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which makes it the "already unbound" flag.
     */
    private NewDeviceWiFiErrorListFragment target;

    /**
     * Views kept only so unbind can remove their listeners.
     */
    private View failNextView;
    private View linkAgainView;
    /**
     * The fragment has no fields for the error rows, so these are their only references.
     */
    private View llErr10View;
    private View llErr11View;
    private View llErr12View;
    private View llErr13View;

    public NewDeviceWiFiErrorListFragment_ViewBinding(final NewDeviceWiFiErrorListFragment target, View source) {
        this.target = target;

        View view;
        // Throws, using this description, if the layout has no fail_next view.
        view = Utils.findRequiredView(source, R.id.fail_next, "field 'btn_fail_next' and method 'onClick'");
        target.btn_fail_next = Utils.castView(view, R.id.fail_next, "field 'btn_fail_next'", TextView.class);
        failNextView = view;
        // Each listener debounces, so two quick taps on different rows do not push two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.link_again, "field 'btn_link_again' and method 'onClick'");
        target.btn_link_again = Utils.castView(view, R.id.link_again, "field 'btn_link_again'", Button.class);
        linkAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is bound here; the description names no field because none is set.
        view = Utils.findRequiredView(source, R.id.ll_err10, "method 'onClick'");
        llErr10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_err11, "method 'onClick'");
        llErr11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_err12, "method 'onClick'");
        llErr12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_err13, "method 'onClick'");
        llErr13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewDeviceWiFiErrorListFragment target = this.target;
        // Rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only these two fields exist on the fragment; the rows had none to clear.
        target.btn_fail_next = null;
        target.btn_link_again = null;

        failNextView.setOnClickListener(null);
        failNextView = null;
        linkAgainView.setOnClickListener(null);
        linkAgainView = null;
        // Removing each listener drops its hold on the fragment after it is unbound.
        llErr10View.setOnClickListener(null);
        llErr10View = null;
        llErr11View.setOnClickListener(null);
        llErr11View = null;
        llErr12View.setOnClickListener(null);
        llErr12View = null;
        llErr13View.setOnClickListener(null);
        llErr13View = null;
    }
}
