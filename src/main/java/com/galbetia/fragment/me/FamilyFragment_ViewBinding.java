/*
 * Binds FamilyFragment's one view field. The constructor finds R.id.lv_family in the inflated
 * layout and assigns it, failing if it is missing or not a SwipeMenuRecyclerView; unbind clears it
 * again.
 */
package com.galbetia.fragment.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FamilyFragment_ViewBinding implements Unbinder {
    private FamilyFragment target;

    public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
        this.target = target;

        target.lvFamily = Utils.findRequiredViewAsType(source, R.id.lv_family, "field 'lvFamily'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        FamilyFragment target = this.target;
        // A second call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvFamily = null;
    }
}
