/*
 * ButterKnife binder for SettingFragment. Its constructor looks up each row in the inflated view,
 * stores it in the fragment's field and attaches a debouncing click listener that forwards to
 * SettingFragment.OnClick. It also keeps the views in its own fields, so unbind can detach every
 * listener after clearing the fragment's fields. Each binder serves one bind, and unbind may run
 * only once.
 */
package com.galbetia.fragment.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there as the already-cleared marker.
     */
    private SettingFragment target;

    /**
     * Own references to the six clickable views, kept so unbind can remove their listeners,
     * including the system_model view, which has no fragment field.
     */
    private View deviceUnbindView;
    private View aboutDeveloperView;
    private View delIdView;
    private View changePwdView;
    private View changeDeviceNetworkView;
    private View systemModelView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.unbind, "field 'device_unbind' and method 'OnClick'");
        target.device_unbind = Utils.castView(view, R.id.unbind, "field 'device_unbind'", ConstraintLayout.class);
        deviceUnbindView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners, so a second tap on any row before the first one is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_developer, "field 'about_developer' and method 'OnClick'");
        target.about_developer = Utils.castView(view, R.id.about_developer, "field 'about_developer'", ConstraintLayout.class);
        aboutDeveloperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.del_id, "field 'del_id' and method 'OnClick'");
        target.del_id = Utils.castView(view, R.id.del_id, "field 'del_id'", ConstraintLayout.class);
        delIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_pwd, "field 'change_pwd' and method 'OnClick'");
        target.change_pwd = Utils.castView(view, R.id.change_pwd, "field 'change_pwd'", ConstraintLayout.class);
        changePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_device_network, "field 'change_device_network' and method 'OnClick'");
        target.change_device_network = Utils.castView(view, R.id.change_device_network, "field 'change_device_network'", ConstraintLayout.class);
        changeDeviceNetworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // system_model is bound only for clicks, so there is no castView call and no fragment
        // field.
        view = Utils.findRequiredView(source, R.id.system_model, "method 'OnClick'");
        systemModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind finds target null and throws, which is why SettingFragment.onDestroyView
        // must call it once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.device_unbind = null;
        target.about_developer = null;
        target.del_id = null;
        target.change_pwd = null;
        target.change_device_network = null;

        // Removing the listeners as well means the views no longer keep the fragment reachable
        // through the forwarding listeners.
        deviceUnbindView.setOnClickListener(null);
        deviceUnbindView = null;
        aboutDeveloperView.setOnClickListener(null);
        aboutDeveloperView = null;
        delIdView.setOnClickListener(null);
        delIdView = null;
        changePwdView.setOnClickListener(null);
        changePwdView = null;
        changeDeviceNetworkView.setOnClickListener(null);
        changeDeviceNetworkView = null;
        systemModelView.setOnClickListener(null);
        systemModelView = null;
    }
}
