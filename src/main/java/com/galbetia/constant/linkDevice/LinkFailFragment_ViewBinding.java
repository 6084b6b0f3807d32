/*
 * Binds LinkFailFragment's two buttons, retry and back-to-first-page, to its fields and sends
 * their debounced clicks to the fragment's OnClick. Construction looks up and casts each required
 * view and throws if one is missing. unbind may run only once and clears both the fields and the
 * listeners.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class LinkFailFragment_ViewBinding implements Unbinder {
    private LinkFailFragment target;

    private View againAddClickView, backFirstPageClickView;

    public LinkFailFragment_ViewBinding(final LinkFailFragment target, View source) {
        this.target = target;

        // The single local view is reused for the second button, so each click view is saved in a
        // field before the local is overwritten, for unbind to use.
        View view = Utils.findRequiredView(source, R.id.bt_again_add, "field 'mBtAgainAdd' and method 'OnClick'");
        target.mBtAgainAdd = Utils.castView(view, R.id.bt_again_add, "field 'mBtAgainAdd'", Button.class);
        againAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_back_first_page, "field 'mBtBackFirstPage' and method 'OnClick'");
        target.mBtBackFirstPage = Utils.castView(view, R.id.bt_back_first_page, "field 'mBtBackFirstPage'", Button.class);
        backFirstPageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LinkFailFragment target = this.target;
        // Calling unbind twice throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtAgainAdd = null;
        target.mBtBackFirstPage = null;

        againAddClickView.setOnClickListener(null);
        againAddClickView = null;

        backFirstPageClickView.setOnClickListener(null);
        backFirstPageClickView = null;
    }
}
