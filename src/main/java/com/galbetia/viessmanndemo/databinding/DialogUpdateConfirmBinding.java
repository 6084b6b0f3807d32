/*
 * Binds the dialog_update_confirm layout: six TextViews and a FrameLayout under a LinearLayout
 * root. Both inflate methods inflate the layout unattached and pass the root to bind, which finds
 * all seven children by id in a fixed order. A binding is returned only when every lookup
 * succeeds. Otherwise the first missing id becomes a NullPointerException that names it.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogUpdateConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the id dialogtitle, apart from tvDialogTitle, which uses tv_dialog_title; the
     * layout must contain both.
     */
    @NonNull
    public final TextView dialogtitle;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogConform;

    @NonNull
    public final TextView tvDialogMsg;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvDialogVersion;

    @NonNull
    public final FrameLayout xRight;

    /**
     * Private: bind builds every instance, after checking each argument for null.
     */
    private DialogUpdateConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogtitle, @NonNull TextView tvDialogCancel,
            @NonNull TextView tvDialogConform, @NonNull TextView tvDialogMsg,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogVersion,
            @NonNull FrameLayout xRight) {
        this.rootView = rootView;
        this.dialogtitle = dialogtitle;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogConform = tvDialogConform;
        this.tvDialogMsg = tvDialogMsg;
        this.tvDialogTitle = tvDialogTitle;
        this.tvDialogVersion = tvDialogVersion;
        this.xRight = xRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false).
     */
    @NonNull
    public static DialogUpdateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because the inflater would then return the
        // parent instead of this layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.dialog_update_confirm, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks to the throw while id still holds that lookup's id. For example,
        // if tv_dialog_version and x_right are both missing, only tv_dialog_version, checked
        // sixth, is reported.
        missingId: {
            id = R.id.dialogtitle;
            TextView dialogtitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogtitle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cancel;
            TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_conform;
            TextView tvDialogConform = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogConform == null) {
                break missingId;
            }

            id = R.id.tv_dialog_msg;
            TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMsg == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_version;
            TextView tvDialogVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVersion == null) {
                break missingId;
            }

            id = R.id.x_right;
            FrameLayout xRight = ViewBindings.findChildViewById(rootView, id);
            if (xRight == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; another root type throws ClassCastException here.
            return new DialogUpdateConfirmBinding((LinearLayout) rootView, dialogtitle,
                    tvDialogCancel, tvDialogConform, tvDialogMsg, tvDialogTitle, tvDialogVersion,
                    xRight);
        }
        // Turns the int id into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
