/*
 * Binds NewDeviceWiFiErrorFragment's four view fields from the inflated layout and sends clicks on
 * fail_next and link_again to the fragment's onClick. The constructor does all lookups at once and
 * fails if the layout lacks any id. unbind clears the fields and listeners and may run only once.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class NewDeviceWiFiErrorFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which makes it the "already unbound" flag.
     */
    private NewDeviceWiFiErrorFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View failNextView;
    private View linkAgainView;

    public NewDeviceWiFiErrorFragment_ViewBinding(final NewDeviceWiFiErrorFragment target, View source) {
        this.target = target;

        View view;
        // Throws, using this description, if the layout has no fail_next view.
        view = Utils.findRequiredView(source, R.id.fail_next, "field 'btn_fail_next' and method 'onClick'");
        target.btn_fail_next = Utils.castView(view, R.id.fail_next, "field 'btn_fail_next'", TextView.class);
        failNextView = view;
        // ButterKnife's debouncing listener ignores further clicks until its posted re-enable
        // runs, so a double tap does not push two pages.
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
        target.tvAddFail = Utils.findRequiredViewAsType(source, R.id.tv_add_fail, "field 'tvAddFail'", TextView.class);
        target.icAddFail = Utils.findRequiredViewAsType(source, R.id.ic_add_fail, "field 'icAddFail'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewDeviceWiFiErrorFragment target = this.target;
        // Rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_fail_next = null;
        target.btn_link_again = null;
        target.tvAddFail = null;
        target.icAddFail = null;

        // Removing the listeners drops their hold on the fragment after it is unbound.
        failNextView.setOnClickListener(null);
        failNextView = null;
        linkAgainView.setOnClickListener(null);
        linkAgainView = null;
    }
}
