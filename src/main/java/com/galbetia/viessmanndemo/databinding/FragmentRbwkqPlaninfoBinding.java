/*
 * Holds typed references to the views of the fragment_rbwkq_planinfo layout, so callers do not
 * have to repeat id lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up ten required child views in a fixed order and passes them to the private
 * constructor. Every field is final and set once, so a holder exists only when all ten views were
 * found; otherwise bind throws before anything is constructed. Callers reach the root through
 * getRoot and the children through the public fields.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public final class FragmentRbwkqPlaninfoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather
     * than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar bgSeekbar;

    @NonNull
    public final ConstraintLayout changeDeviceNetwork;

    @NonNull
    public final ConstraintLayout changePwd;

    @NonNull
    public final SwitchView switchview;

    @NonNull
    public final ConstraintLayout systemModel;

    @NonNull
    public final ConstraintLayout systemSeebar;

    @NonNull
    public final TextView tvPlanName;

    @NonNull
    public final TextView tvStarttime;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final ConstraintLayout unbind;

    /**
     * Private, so the only way to get an instance is through bind, which passes only views it has
     * already found to be non-null.
     */
    private FragmentRbwkqPlaninfoBinding(@NonNull LinearLayout rootView, @NonNull SeekBar bgSeekbar,
            @NonNull ConstraintLayout changeDeviceNetwork, @NonNull ConstraintLayout changePwd,
            @NonNull SwitchView switchview, @NonNull ConstraintLayout systemModel,
            @NonNull ConstraintLayout systemSeebar, @NonNull TextView tvPlanName, @NonNull TextView tvStarttime,
            @NonNull TextView tvTemp, @NonNull ConstraintLayout unbind) {
        this.rootView = rootView;
        this.bgSeekbar = bgSeekbar;
        this.changeDeviceNetwork = changeDeviceNetwork;
        this.changePwd = changePwd;
        this.switchview = switchview;
        this.systemModel = systemModel;
        this.systemSeebar = systemSeebar;
        this.tvPlanName = tvPlanName;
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
    public static FragmentRbwkqPlaninfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRbwkqPlaninfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to the parent
        // without adding the view to it; adding is done separately just below, and only on
        // request.
        View root = inflater.inflate(R.layout.fragment_rbwkq_planinfo, parent, false);
        // When attachToParent is true, parent is dereferenced here, so callers must pass a
        // non-null parent in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRbwkqPlaninfoBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // Each step stores its id before searching, so after a break id names exactly the first
        // missing view, and the views after it are never searched.
        missingId: {
            id = R.id.bg_seekbar;
            SeekBar bgSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (bgSeekbar == null) {
                break missingId;
            }

            id = R.id.change_device_network;
            ConstraintLayout changeDeviceNetwork = ViewBindings.findChildViewById(rootView, id);
            if (changeDeviceNetwork == null) {
                break missingId;
            }

            id = R.id.change_pwd;
            ConstraintLayout changePwd = ViewBindings.findChildViewById(rootView, id);
            if (changePwd == null) {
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

            id = R.id.system_seebar;
            ConstraintLayout systemSeebar = ViewBindings.findChildViewById(rootView, id);
            if (systemSeebar == null) {
                break missingId;
            }

            id = R.id.tv_plan_name;
            TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanName == null) {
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

            // The cast requires the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException here instead of the missing-view error.
            return new FragmentRbwkqPlaninfoBinding((LinearLayout) rootView, bgSeekbar, changeDeviceNetwork, changePwd,
                    switchview, systemModel, systemSeebar, tvPlanName, tvStarttime, tvTemp, unbind);
        }
        // Example: if bg_seekbar through tv_starttime are found but tv_temp is not, id still holds
        // R.id.tv_temp, and the message ends with the resource name's id/tv_temp part.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
