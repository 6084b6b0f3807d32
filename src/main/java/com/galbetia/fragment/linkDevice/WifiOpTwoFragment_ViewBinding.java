/*
 * Binds WifiOpTwoFragment's eight annotated view fields to the inflated layout. It gives both
 * buttons a debouncing listener that calls target.onClick with the clicked view, so the fragment's
 * switch on the view id can tell them apart. unbind nulls every field, detaches both listeners,
 * and throws if the binding was already cleared.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class WifiOpTwoFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind; this is the cleared marker checked at the start of unbind.
     */
    private WifiOpTwoFragment target;

    /**
     * Raw button views are kept here because unbind nulls the fragment's fields before it removes
     * the listeners.
     */
    private View yes_btn;
    private View no_btn;

    public WifiOpTwoFragment_ViewBinding(WifiOpTwoFragment target, View view) {
        this.target = target;
        target.pic_link = Utils.findRequiredViewAsType(view, R.id.pic_link,
                "field 'pic_link'", ImageView.class);
        target.img = Utils.findRequiredViewAsType(view, R.id.img,
                "field 'img'", ImageView.class);
        target.tv_toast = Utils.findRequiredViewAsType(view, R.id.tv_toast_one,
                "field 'tv_toast'", TextView.class);
        target.tv_toast_two = Utils.findRequiredViewAsType(view, R.id.tv_toast_two,
                "field 'tv_toast_two'", TextView.class);
        target.twoStep = Utils.findRequiredViewAsType(view, R.id.twostep,
                "field 'twoStep'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(view, R.id.tv_two,
                "field 'tv_two'", TextView.class);
        // The plain View is looked up first so the same instance can be cast for the field and
        // given the listener.
        View yesView = Utils.findRequiredView(view, R.id.yes_btn,
                "field 'yes_btn' and method 'onClick'");
        target.yes_btn = Utils.castView(yesView, R.id.yes_btn, "field 'yes_btn'", Button.class);
        yes_btn=yesView;
        yesView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                // Passes the clicked view through, so onClick sees R.id.yes_btn and takes the
                // forward branch.
                target.onClick(v);
            }
        });
        View noView = Utils.findRequiredView(view, R.id.no_btn,
                "field 'no_btn' and method 'onClick'");
        target.no_btn = Utils.castView(noView, R.id.no_btn, "field 'no_btn'", Button.class);
        no_btn=noView;

        // A separate listener instance with identical behaviour; the id of v selects the back
        // branch.
        noView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    @Override
    public void unbind() {
        WifiOpTwoFragment target = this.target;
        if (target == null) {
            // Calling unbind twice throws instead of nulling fields on a released fragment.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pic_link = null;
        target.img = null;
        target.tv_toast = null;
        target.tv_toast_two = null;
        target.twoStep = null;
        target.tv_two = null;
        target.yes_btn = null;
        target.no_btn = null;

        // Removing the listeners drops the buttons' references to the fragment through the
        // anonymous classes.
        yes_btn.setOnClickListener(null);
        yes_btn = null;
        no_btn.setOnClickListener(null);
        no_btn = null;

    }


}
