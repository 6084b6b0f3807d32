/*
 * Connects DeviceNumFragment's annotated fields and click handler to its inflated layout, and
 * undoes that on unbind. The constructor looks up each required view, throwing if one is absent or
 * of the wrong type. It then routes clicks on the next button to OnClick through a debouncing
 * listener. unbind nulls the fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;

public class DeviceNumFragment_ViewBinding implements Unbinder {
    private DeviceNumFragment target;

    /**
     * Keeps its own reference to the next button so unbind can still remove the listener after the
     * fragment's field is cleared.
     */
    private View view2131231301;

    public DeviceNumFragment_ViewBinding(final DeviceNumFragment target, View source) {
        this.target = target;

        View view;
        target.DeviceNum = Utils.findRequiredViewAsType(source, R.id.get_num, "field 'DeviceNum'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'OnClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        view2131231301 = view;
        // A DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled, so a fast double tap triggers OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        target.oneStep = Utils.findRequiredViewAsType(source, R.id.onestep, "field 'oneStep'", TextView.class);
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceNumFragment target = this.target;
        // Setting target to null marks the binding as released, so calling unbind twice fails
        // loudly instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.DeviceNum = null;
        target.next = null;
        target.oneStep = null;
        target.tv_one = null;

        view2131231301.setOnClickListener(null);
        view2131231301 = null;
    }
}
