/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the list button, the connect button and the eye icon to the fragment's OnClick. The constructor
 * looks up each view by id, fails if one is missing or of the wrong type, and stores it on the
 * target. unbind later clears those fields and listeners, and may run only once.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

/**
 * 配网并且连接 WIFI Bind Fragment
 */
public class WiFiLinkFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call therefore finds null and throws.
     */
    private WiFiLinkFragment target;

    /**
     * The three clickable views are kept here only so unbind can remove their listeners.
     */
    private View view7f080470;

    private View view7f0800b1;

    private View view7f0802a8;

    public WiFiLinkFragment_ViewBinding(final WiFiLinkFragment target, View source) {
        this.target = target;

        View view;
        target.threeStep = Utils.findRequiredViewAsType(source, R.id.threestep, "field 'threeStep'", TextView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
        // Looked up as a plain View first so the same reference can get a click listener and also
        // be cast into the typed field.
        view = Utils.findRequiredView(source, R.id.wifi_list, "field 'wifi_list_btn' and method 'OnClick'");
        target.wifi_list_btn = Utils.castView(view, R.id.wifi_list, "field 'wifi_list_btn'", Button.class);
        view7f080470 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps
        // cannot start duplicate fetches or POSTs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.connect_btn, "field 'connect_btn' and method 'OnClick'");
        target.connect_btn = Utils.castView(view, R.id.connect_btn, "field 'connect_btn'", Button.class);
        view7f0800b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ssid = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'ssid'", EditText.class);
        target.wifi_pwd = Utils.findRequiredViewAsType(source, R.id.wifi_password, "field 'wifi_pwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.revealPassword, "field 'revealPassword' and method 'OnClick'");
        target.revealPassword = Utils.castView(view, R.id.revealPassword, "field 'revealPassword'", ImageView.class);
        view7f0802a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WiFiLinkFragment target = this.target;
        // Guards against a second call after the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.threeStep = null;
        target.tv_three = null;
        target.wifi_list_btn = null;
        target.connect_btn = null;
        target.ssid = null;
        target.wifi_pwd = null;
        target.revealPassword = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // call OnClick.
        view7f080470.setOnClickListener(null);
        view7f080470 = null;
        view7f0800b1.setOnClickListener(null);
        view7f0800b1 = null;
        view7f0802a8.setOnClickListener(null);
        view7f0802a8 = null;
    }
}
