/*
 * Binds MsgFragment's five view fields from the inflated layout and sends clicks on both tab
 * headers to onViewClicked; unbind nulls the fields and removes those listeners.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;
    /**
     * Keeps the two header views so that unbind can remove the listeners set on them.
     */
    private View faultMsgView;
    private View notificationMsgView;

    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.msg_list = Utils.findRequiredViewAsType(source, R.id.msg_recycleView, "field 'msg_list'", SwipeMenuRecyclerView.class);
        target.lvFaultMsgList = Utils.findRequiredViewAsType(source, R.id.lv_faultmsglist, "field 'lvFaultMsgList'", ListView.class);
        target.no_msg_toast = Utils.findRequiredViewAsType(source, R.id.no_msg_toast, "field 'no_msg_toast'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fault_msg, "field 'fault_msg' and method 'onViewClicked'");
        target.fault_msg = Utils.castView(view, R.id.fault_msg, "field 'fault_msg'", TextView.class);
        faultMsgView = view;
        // Forwards the click to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_msg, "field 'notification_msg' and method 'onViewClicked'");
        target.notification_msg = Utils.castView(view, R.id.notification_msg, "field 'notification_msg'", TextView.class);
        notificationMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        MsgFragment target = this.target;
        // A second call to unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msg_list = null;
        target.lvFaultMsgList = null;
        target.no_msg_toast = null;
        target.fault_msg = null;
        target.notification_msg = null;

        // Removes the listeners so the header views no longer call into the fragment.
        faultMsgView.setOnClickListener(null);
        faultMsgView = null;
        notificationMsgView.setOnClickListener(null);
        notificationMsgView = null;
    }
}
