/*
 * Gives typed access to the five required children of the dialog_select_pretime layout: four
 * TextViews and a WheelView. Building a binding runs inflate and then bind. bind checks the ids in
 * field order and throws at the first one that is not found. The fields are final and set only
 * after those checks, so every returned binding holds five non-null views.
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

public final class DialogSelectPretimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final WheelView wheelTime;

    /**
     * Reached only from bind, which has already null-checked each view.
     */
    private DialogSelectPretimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
            @NonNull WheelView wheelTime) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.wheelTime = wheelTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The same as the three-argument form with no parent and no attachment.
     */
    @NonNull
    public static DialogSelectPretimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectPretimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true, so bind always gets the layout's
        // own root and not the parent.
        View root = inflater.inflate(R.layout.dialog_select_pretime, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectPretimeBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out skips the constructor and reaches the throw while id still holds the failed
        // lookup. For example, if tv_unit and wheel_time are both missing, the message names
        // tv_unit, which is checked fourth.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.wheel_time;
            WheelView wheelTime = ViewBindings.findChildViewById(rootView, id);
            if (wheelTime == null) {
                break missingId;
            }

            // Cast to LinearLayout; a layout with another root type throws ClassCastException
            // here.
            return new DialogSelectPretimeBinding((LinearLayout) rootView, tvCancel, tvConfirm,
                    tvTitle, tvUnit, wheelTime);
        }
        // Maps the numeric id to its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
