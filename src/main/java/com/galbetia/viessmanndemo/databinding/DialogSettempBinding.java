/*
 * Binds the dialog_settemp layout, a LinearLayout holding two ImageViews, seven TextViews and one
 * plain View, to ten public final fields. inflate produces the view tree and forwards it to bind,
 * the only place the constructor is called. bind looks up all ten ids in a fixed order and returns
 * a binding only when every id resolves. Otherwise it throws an exception that names the first
 * missing id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogSettempBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCorrectAdd;

    @NonNull
    public final ImageView ivCorrectDel;

    @NonNull
    public final TextView tvCorrectTemp;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogConform;

    @NonNull
    public final TextView tvDialogMsg;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvNowTemp;

    @NonNull
    public final TextView tvTempCorrect;

    /**
     * Typed only as View, so the lookup needs no narrower type for this id.
     */
    @NonNull
    public final View viewDialogDivider;

    /**
     * Takes the views in the same order bind finds them; bind has null-checked all of them before
     * this runs.
     */
    private DialogSettempBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCorrectAdd,
            @NonNull ImageView ivCorrectDel, @NonNull TextView tvCorrectTemp,
            @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConform,
            @NonNull TextView tvDialogMsg, @NonNull TextView tvDialogTitle,
            @NonNull TextView tvNowTemp, @NonNull TextView tvTempCorrect,
            @NonNull View viewDialogDivider) {
        this.rootView = rootView;
        this.ivCorrectAdd = ivCorrectAdd;
        this.ivCorrectDel = ivCorrectDel;
        this.tvCorrectTemp = tvCorrectTemp;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogConform = tvDialogConform;
        this.tvDialogMsg = tvDialogMsg;
        this.tvDialogTitle = tvDialogTitle;
        this.tvNowTemp = tvNowTemp;
        this.tvTempCorrect = tvTempCorrect;
        this.viewDialogDivider = viewDialogDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment.
     */
    @NonNull
    public static DialogSettempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attaching, so the returned view is this layout's
        // root and not the parent; bind depends on that.
        View root = inflater.inflate(R.layout.dialog_settemp, parent, false);
        // Throws NullPointerException if attachToParent is true but parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettempBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw and skips the constructor.
        // Because id is reassigned before each lookup, it names the view that failed. For example,
        // if tv_dialog_msg (checked sixth) and tv_now_temp (checked eighth) are both absent, the
        // message names tv_dialog_msg and the remaining lookups never run.
        missingId: {
            // Resource ids here keep their mixed-case spelling, so the layout must define exactly
            // iv_Correct_add, iv_Correct_del, tv_Correct_temp and tv_tempCorrect.
            id = R.id.iv_Correct_add;
            ImageView ivCorrectAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivCorrectAdd == null) {
                break missingId;
            }

            id = R.id.iv_Correct_del;
            ImageView ivCorrectDel = ViewBindings.findChildViewById(rootView, id);
            if (ivCorrectDel == null) {
                break missingId;
            }

            id = R.id.tv_Correct_temp;
            TextView tvCorrectTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectTemp == null) {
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

            id = R.id.tv_now_temp;
            TextView tvNowTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvNowTemp == null) {
                break missingId;
            }

            id = R.id.tv_tempCorrect;
            TextView tvTempCorrect = ViewBindings.findChildViewById(rootView, id);
            if (tvTempCorrect == null) {
                break missingId;
            }

            id = R.id.view_dialog_divider;
            View viewDialogDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDialogDivider == null) {
                break missingId;
            }

            // Cast to LinearLayout; any other root type throws ClassCastException here.
            return new DialogSettempBinding((LinearLayout) rootView, ivCorrectAdd, ivCorrectDel,
                    tvCorrectTemp, tvDialogCancel, tvDialogConform, tvDialogMsg, tvDialogTitle,
                    tvNowTemp, tvTempCorrect, viewDialogDivider);
        }
        // Converts the int id to a resource name, on this failure path only.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name just found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
