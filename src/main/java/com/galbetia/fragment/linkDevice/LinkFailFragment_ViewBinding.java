/*
 * Connects LinkFailFragment's two buttons to its fields and to one shared click handler, and
 * releases them on unbind. Each button is looked up as a required view and cast to Button,
 * throwing if it is missing. Both buttons get a debouncing listener that passes the clicked view
 * to OnClick(View). unbind nulls the fields, detaches both listeners and rejects a second call.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class LinkFailFragment_ViewBinding implements Unbinder {
    private LinkFailFragment target;

    /**
     * Both button views are kept here so unbind can detach their listeners after the fragment's
     * fields have been nulled.
     */
    private View view2131230808;
    private View view2131230809;

    public LinkFailFragment_ViewBinding(final LinkFailFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_again_add, "field 'mBtAgainAdd' and method 'OnClick'");
        target.mBtAgainAdd = Utils.castView(view, R.id.bt_again_add, "field 'mBtAgainAdd'", Button.class);
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, which is how the shared OnClick tells the retry
                // button from the back-to-first-page button.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_back_first_page, "field 'mBtBackFirstPage' and method 'OnClick'");
        target.mBtBackFirstPage = Utils.castView(view, R.id.bt_back_first_page, "field 'mBtBackFirstPage'", Button.class);
        view2131230809 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtAgainAdd = null;
        target.mBtBackFirstPage = null;

        // Removing the listeners drops their references to the fragment, so a released fragment is
        // not held by its old views.
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131230809.setOnClickListener(null);
        view2131230809 = null;
    }
}
