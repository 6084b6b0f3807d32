/*
 * Connects WifiOpThreeFragment's four annotated view fields to views in the inflated layout and
 * routes set_btn clicks to the fragment's Onclick. unbind undoes both, and it may run only once.
 * Each findRequired call throws if its id is missing or has the wrong type, so the layout must
 * contain all four.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class WifiOpThreeFragment_ViewBinding implements Unbinder {
    
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WifiOpThreeFragment target;
    
    /**
     * Kept apart from target.set_btn because unbind nulls that field but still needs the view to
     * detach the listener.
     */
    private View set_btn;

    public WifiOpThreeFragment_ViewBinding(WifiOpThreeFragment target,View view){
        this.target=target;
        target.twoStep = Utils.findRequiredViewAsType(view, R.id.twostep,
                "field 'twoStep'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(view, R.id.tv_two,
                "field 'tv_two'", TextView.class);
        View setBtnView = Utils.findRequiredView(view, R.id.set_btn,
                "field 'set_btn' and method 'Onclick'");
        target.set_btn = Utils.castView(setBtnView, R.id.set_btn,
                "field 'set_btn'", Button.class);
        set_btn=setBtnView;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap opens settings
        // once.
        setBtnView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.Onclick();
            }
        });
        target.op_toast=Utils.findRequiredViewAsType(view,R.id.op_toast,"field 'op_toast'",TextView.class);
    }
    @Override
    public void unbind() {
        WifiOpThreeFragment target = this.target;
        if (target == null) {
            // A second unbind fails loudly instead of silently touching a fragment that is already
            // released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.twoStep = null;
        target.tv_two = null;
        target.set_btn = null;
        target.op_toast = null;

        // Detaching the listener drops the anonymous class's reference to the fragment held by the
        // button.
        set_btn.setOnClickListener(null);
        set_btn = null;

    }
}
