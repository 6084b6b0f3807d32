/*
 * Gives typed access to the fragment_heater_regular layout: a root LinearLayout plus four
 * ConstraintLayouts, three TextViews and a SwitchView, each exposed as a public final field.
 * Either inflate overload inflates that layout and passes its root to bind, and bind also works on
 * a tree inflated elsewhere. bind checks the eight children in a fixed order and builds the object
 * only when every one is found. Otherwise it throws with the name of the first missing id. The
 * private constructor sets every field once, so a binding never changes which views it points at.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public final class FragmentHeaterRegularBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clEndtime;

    @NonNull
    public final ConstraintLayout clStartTime;

    /**
     * The lookup result is assigned straight to this com.galbetia.widget type, so the view
     * carrying R.id.switchview must be a SwitchView or bind fails with a ClassCastException.
     */
    @NonNull
    public final SwitchView switchview;

    @NonNull
    public final ConstraintLayout systemModel;

    @NonNull
    public final TextView tvEndtime;

    @NonNull
    public final TextView tvStarttime;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final ConstraintLayout unbind;

    /**
     * Only bind calls this, and only after all eight lookups returned non-null views, so none of
     * these fields can be null.
     */
    private FragmentHeaterRegularBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clEndtime, @NonNull ConstraintLayout clStartTime,
            @NonNull SwitchView switchview, @NonNull ConstraintLayout systemModel,
            @NonNull TextView tvEndtime, @NonNull TextView tvStarttime, @NonNull TextView tvTemp,
            @NonNull ConstraintLayout unbind) {
        this.rootView = rootView;
        this.clEndtime = clEndtime;
        this.clStartTime = clStartTime;
        this.switchview = switchview;
        this.systemModel = systemModel;
        this.tvEndtime = tvEndtime;
        this.tvStarttime = tvStarttime;
        this.tvTemp = tvTemp;
        this.unbind = unbind;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHeaterRegularBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's layout attributes have no parent to resolve against
        // and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHeaterRegularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout parameters during inflation; it is attached
        // through addView when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_heater_regular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeaterRegularBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view that
        // was not found, skipping the return; the return is the only normal way out.
        missingId: {
            id = R.id.cl_endtime;
            ConstraintLayout clEndtime = ViewBindings.findChildViewById(rootView, id);
            if (clEndtime == null) {
                break missingId;
            }

            id = R.id.cl_start_time;
            ConstraintLayout clStartTime = ViewBindings.findChildViewById(rootView, id);
            if (clStartTime == null) {
                break missingId;
            }

            id = R.id.switchview;
            SwitchView switchview = ViewBindings.findChildViewById(rootView, id);
            if (switchview == null) {
                break missingId;
            }

            id = R.id.system_model;
            ConstraintLayout systemModel = ViewBindings.findChildViewById(rootView, id);
            if (systemModel == null) {
                break missingId;
            }

            id = R.id.tv_endtime;
            TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndtime == null) {
                break missingId;
            }

            id = R.id.tv_starttime;
            TextView tvStarttime = ViewBindings.findChildViewById(rootView, id);
            if (tvStarttime == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.unbind;
            ConstraintLayout unbind = ViewBindings.findChildViewById(rootView, id);
            if (unbind == null) {
                break missingId;
            }

            // Casting assumes the root of fragment_heater_regular is a LinearLayout, matching the
            // type getRoot declares.
            return new FragmentHeaterRegularBinding((LinearLayout) rootView, clEndtime, clStartTime,
                    switchview, systemModel, tvEndtime, tvStarttime, tvTemp, unbind);
        }
        // The checks stop at the first failure in the order above, so if both tv_starttime and
        // tv_temp are missing, only tv_starttime is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
