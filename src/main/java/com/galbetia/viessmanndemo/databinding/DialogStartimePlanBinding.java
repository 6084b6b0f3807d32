/*
 * Binds the dialog_startime_plan layout, a LinearLayout root holding three TextViews and two
 * WheelViews, to typed fields. inflate builds the tree and calls bind. bind checks five ids in
 * order, then either constructs the binding or throws with the name of the first missing id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.WheelView;

public final class DialogStartimePlanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConform;

    @NonNull
    public final WheelView wheelStart2;

    @NonNull
    public final WheelView wheelStart3;

    /**
     * Called only from bind, once all five views are found.
     */
    private DialogStartimePlanBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView tvCancel, @NonNull TextView tvConform,
            @NonNull WheelView wheelStart2, @NonNull WheelView wheelStart3) {
        this.rootView = rootView;
        this.title = title;
        this.tvCancel = tvCancel;
        this.tvConform = tvConform;
        this.wheelStart2 = wheelStart2;
        this.wheelStart3 = wheelStart3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static DialogStartimePlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStartimePlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so bind gets the layout root. When attachToParent is true, the root is
        // added to parent just below.
        View root = inflater.inflate(R.layout.dialog_startime_plan, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStartimePlanBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it naming the failed view. For
        // example, without wheel_start2 the message names wheel_start2, and wheel_start3 is never
        // looked up.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_conform;
            TextView tvConform = ViewBindings.findChildViewById(rootView, id);
            if (tvConform == null) {
                break missingId;
            }

            id = R.id.wheel_start2;
            WheelView wheelStart2 = ViewBindings.findChildViewById(rootView, id);
            if (wheelStart2 == null) {
                break missingId;
            }

            id = R.id.wheel_start3;
            WheelView wheelStart3 = ViewBindings.findChildViewById(rootView, id);
            if (wheelStart3 == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayout.
            return new DialogStartimePlanBinding((LinearLayout) rootView, title, tvCancel,
                    tvConform, wheelStart2, wheelStart3);
        }
        // Resolves the id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
