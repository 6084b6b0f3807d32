/*
 * Connects the views of an inflated MeFragment layout to that fragment's fields, and sends clicks
 * on seven layout rows and a sign-out view to the fragment's OnClick method. The constructor finds
 * each view in the source hierarchy and stores it on the target. For clickable views it also keeps
 * the view in a private field, so unbind can later remove the listener. unbind clears the
 * fragment's fields and removes every listener set here, and a second call throws.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.RoundImageview;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; it becomes null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private MeFragment target;

    /**
     * Each of these keeps one clicked view so unbind can remove its listener. They are kept apart
     * from the fragment's fields because sign_out has a listener but no field on the target.
     */
    private View view7f08043c;
    private View view7f08032c;
    private View view7f080236;
    private View view7f080146;
    private View view7f0802f7;
    private View view7f080189;
    private View view7f0802f4;
    private View view7f080303;

    /**
     * Binding runs in layout order with no rollback. If a view is missing or has the wrong type,
     * the ButterKnife helper throws with the description string, and the fields already assigned
     * stay assigned.
     */
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this view fills both roles,
        // so a lookup failure reports both.
        view = Utils.findRequiredView(source, R.id.user_info, "field 'user_info' and method 'OnClick'");
        target.user_info = Utils.castView(view, R.id.user_info, "field 'user_info'", RelativeLayout.class);
        view7f08043c = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // dispatched, so a fast double tap calls OnClick once. Every clickable view calls the same
        // OnClick, which receives the clicked view as v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stove_info, "field 'stove_info' and method 'OnClick'");
        target.stove_info = Utils.castView(view, R.id.stove_info, "field 'stove_info'", RelativeLayout.class);
        view7f08032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_info, "field 'msg_info' and method 'OnClick'");
        target.msg_info = Utils.castView(view, R.id.msg_info, "field 'msg_info'", RelativeLayout.class);
        view7f080236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_info, "field 'home_info' and method 'OnClick'");
        target.home_info = Utils.castView(view, R.id.home_info, "field 'home_info'", RelativeLayout.class);
        view7f080146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'OnClick'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
        view7f0802f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.instructions, "field 'instructions' and method 'OnClick'");
        target.instructions = Utils.castView(view, R.id.instructions, "field 'instructions'", RelativeLayout.class);
        view7f080189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'OnClick'");
        target.service = Utils.castView(view, R.id.service, "field 'service'", RelativeLayout.class);
        view7f0802f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These four are display-only: each is looked up and cast in one step and gets no
        // listener.
        target.iv_headview = Utils.findRequiredViewAsType(source, R.id.iv_headview, "field 'iv_headview'", RoundImageview.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
        target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
        // sign_out is only wired for clicks; the fragment has no field for it, so view7f080303 is
        // the only reference kept.
        view = Utils.findRequiredView(source, R.id.sign_out, "method 'OnClick'");
        view7f080303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the null check and the field clearing work on one
        // value.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching the views means a second unbind fails at the check
        // above. Without this it would reach the already-null view fields below and throw a
        // NullPointerException.
        this.target = null;

        // Nulling the fragment's fields drops its references to the old view tree.
        target.user_info = null;
        target.stove_info = null;
        target.msg_info = null;
        target.home_info = null;
        target.setting = null;
        target.instructions = null;
        target.service = null;
        target.iv_headview = null;
        target.user_name = null;
        target.user_address = null;
        target.device_name = null;

        // Each anonymous listener holds the fragment, so removing them stops the old views from
        // keeping the fragment reachable.
        view7f08043c.setOnClickListener(null);
        view7f08043c = null;
        view7f08032c.setOnClickListener(null);
        view7f08032c = null;
        view7f080236.setOnClickListener(null);
        view7f080236 = null;
        view7f080146.setOnClickListener(null);
        view7f080146 = null;
        view7f0802f7.setOnClickListener(null);
        view7f0802f7 = null;
        view7f080189.setOnClickListener(null);
        view7f080189 = null;
        view7f0802f4.setOnClickListener(null);
        view7f0802f4 = null;
        view7f080303.setOnClickListener(null);
        view7f080303 = null;
    }
}
