/*
 * Binds WifiOperationFragment's seven annotated view fields to the inflated layout and routes both
 * buttons' clicks to target.onClick with the clicked view. The fragment's switch on the view id
 * then chooses back or forward. unbind reverses this once; a second call throws. Every lookup here
 * is required, so a missing id or wrong view type throws while the binding is built.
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

public class WifiOperationFragment_ViewBinding implements Unbinder{
    
    /**
     * Cleared by unbind and used as the already-unbound marker.
     */
    private WifiOperationFragment target;
    /**
     * The raw button views are stored separately because the fragment's yes_btn and no_btn fields
     * are nulled before the listeners are removed.
     */
    private View yes_btn;
    private View no_btn;
    public WifiOperationFragment_ViewBinding(WifiOperationFragment target, View view){
        this.target=target;
        target.pic_link=Utils.findRequiredViewAsType(view,R.id.pic_link,"field 'pic_link'",ImageView.class);
        target.img=Utils.findRequiredViewAsType(view,R.id.img,"field 'img'",ImageView.class);
        target.tv_toast=Utils.findRequiredViewAsType(view,R.id.tv_toast_one,"field 'tv_toast'",TextView.class);
        target.twoStep=Utils.findRequiredViewAsType(view,R.id.twostep,"field 'twoStep'",TextView.class);
        target.tv_two=Utils.findRequiredViewAsType(view,R.id.tv_two,"field 'tv_two'",TextView.class);
        // The plain View is looked up first so it can be both cast into the field and given the
        // click listener.
        View yesView=Utils.findRequiredView(view,R.id.yes_btn,"field 'yes_btn' and method 'onClick'");
        target.yes_btn=Utils.castView(yesView,R.id.yes_btn,"field 'yes_btn'",Button.class);
        yes_btn=yesView;
        // The debouncing listener ignores rapid repeat taps, so one tap triggers one fragment
        // replace.
        yesView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                // v is the yes button, so onClick takes the branch that opens WifiOpTwoFragment.
                target.onClick(v);
            }
        });
        View noView=Utils.findRequiredView(view,R.id.no_btn,"field 'no_btn' and method 'onClick'");
        target.no_btn=Utils.castView(noView,R.id.no_btn,"field 'no_btn'",Button.class);
        no_btn=noView;
        noView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                // v is the no button, so onClick takes the branch that goes back to
                // OperationFragment.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WifiOperationFragment target=this.target;
        if (target ==null){
            // Guards against a double unbind, which would otherwise work on an already released
            // fragment.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        
        target.pic_link=null;
        target.img=null;
        target.tv_toast=null;
        target.twoStep=null;
        target.tv_two=null;
        target.yes_btn=null;
        target.no_btn=null;

        // Detaching the listeners drops the references the anonymous listener classes hold to the
        // fragment.
        yes_btn.setOnClickListener(null);
        yes_btn=null;
        no_btn.setOnClickListener(null);
        no_btn=null;

    }
    
    
    
}
