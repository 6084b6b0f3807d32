/*
 * Connects HeaterRegularTimeFragment's view fields to views in the given layout: a SwitchView,
 * three clickable rows for start time, end time and system model, and three TextViews. All three
 * rows forward clicks to the same target.onClick with the clicked view, so that method must tell
 * them apart by the view it receives. unbind nulls all seven fields, removes the three listeners,
 * and throws if called again.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public class HeaterRegularTimeFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind and serves as the marker that bindings are cleared.
     */
    private HeaterRegularTimeFragment target;

    /**
     * Only the three clickable rows are kept here, since only they hold listeners that unbind must
     * remove.
     */
    private View clStartTimeView;
    private View clEndTimeView;
    private View systemModelView;

    @UiThread
    public HeaterRegularTimeFragment_ViewBinding(final HeaterRegularTimeFragment target, View source) {
        this.target = target;
        target.switchview = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchview'", SwitchView.class);
        // A missing id makes findRequiredView throw, naming the field and method in its message.
        View view = Utils.findRequiredView(source, R.id.cl_start_time, "field 'clstarttime' and method 'onClick'");
        target.clstarttime = Utils.castView(view, R.id.cl_start_time, "field 'clstarttime'", ConstraintLayout.class);
        clStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets the shared handler check which row was clicked.
                target.onClick(p0);
            }
        });
        target.tvstarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvstarttime'", TextView.class);
        // Same pattern as the start-time row, with its own view variable so each row keeps its own
        // listener.
        View view1 = Utils.findRequiredView(source, R.id.cl_endtime, "field 'clendtime' and method 'onClick'");
        target.clendtime = Utils.castView(view1, R.id.cl_endtime, "field 'clendtime'", ConstraintLayout.class);
        clEndTimeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvendtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvendtime'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.system_model, "field 'systemmodel' and method 'onClick'");
        target.systemmodel = Utils.castView(view2, R.id.system_model, "field 'systemmodel'", ConstraintLayout.class);
        systemModelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvtemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvtemp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared so its view fields can still
        // be nulled.
        HeaterRegularTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchview = null;
        target.clstarttime = null;
        target.tvstarttime = null;
        target.clendtime = null;
        target.tvendtime = null;
        target.systemmodel = null;
        target.tvtemp = null;

        // Detaching the listeners stops the rows from keeping the fragment alive after unbind.
        clStartTimeView.setOnClickListener(null);
        clStartTimeView = null;
        clEndTimeView.setOnClickListener(null);
        clEndTimeView = null;
        systemModelView.setOnClickListener(null);
        systemModelView = null;
    }
}
