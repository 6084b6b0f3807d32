/*
 * ButterKnife binder for SystemModelFragment that fills its four view fields from the inflated
 * layout and clears them again on unbind; it attaches no listeners.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class SystemModelFragment_ViewBinding implements Unbinder {
    private SystemModelFragment target;

    @UiThread
    public SystemModelFragment_ViewBinding(SystemModelFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class.
        target.lvSystemModel = Utils.findRequiredViewAsType(source, R.id.lv_system_model, "field 'lvSystemModel'", ListView.class);
        target.tvSystemModeEmpty = Utils.findRequiredViewAsType(source, R.id.tv_system_mode_empty, "field 'tvSystemModeEmpty'", TextView.class);
        target.img_mode = Utils.findRequiredViewAsType(source, R.id.img_mode, "field 'img_mode'", ImageView.class);
        target.str_mode = Utils.findRequiredViewAsType(source, R.id.str_mode, "field 'str_mode'", TextView.class);
    }

    @Override
    public void unbind() {
        SystemModelFragment target = this.target;
        // A second unbind throws, so it must match the single call in
        // SystemModelFragment.onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvSystemModel = null;
        target.tvSystemModeEmpty = null;
        target.img_mode = null;
        target.str_mode = null;
    }
}
