/*
 * Binds the dialog_plan_copy_conform layout, whose root is a LinearLayout, to four typed child
 * views. inflate creates the view tree and passes it to bind. bind looks up each id in turn, and
 * either builds the binding or throws an exception naming the first id it could not find.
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

public final class DialogPlanCopyConformBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCopyDialogCancel;

    @NonNull
    public final ImageView ivCopyDialogConform;

    @NonNull
    public final LinearLayout llDialogCopyPlanContent;

    @NonNull
    public final TextView tvPlanCopyText;

    /**
     * Private: instances come only from bind, after every argument has been checked for null.
     */
    private DialogPlanCopyConformBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCopyDialogCancel, @NonNull ImageView ivCopyDialogConform,
            @NonNull LinearLayout llDialogCopyPlanContent, @NonNull TextView tvPlanCopyText) {
        this.rootView = rootView;
        this.ivCopyDialogCancel = ivCopyDialogCancel;
        this.ivCopyDialogConform = ivCopyDialogConform;
        this.llDialogCopyPlanContent = llDialogCopyPlanContent;
        this.tvPlanCopyText = tvPlanCopyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so the caller decides where the root goes.
     */
    @NonNull
    public static DialogPlanCopyConformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlanCopyConformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. Attaching is done by hand below, so the view passed to bind
        // is this layout's root and not the parent.
        View root = inflater.inflate(R.layout.dialog_plan_copy_conform, parent, false);
        // With attachToParent true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlanCopyConformBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out to the throw, with id still holding the id just looked up.
        // For example, if iv_copy_dialog_conform is absent, the message names that entry and the
        // last two lookups never run.
        missingId: {
            id = R.id.iv_copy_dialog_cancel;
            ImageView ivCopyDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyDialogCancel == null) {
                break missingId;
            }

            id = R.id.iv_copy_dialog_conform;
            ImageView ivCopyDialogConform = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyDialogConform == null) {
                break missingId;
            }

            id = R.id.ll_dialog_copy_plan_content;
            LinearLayout llDialogCopyPlanContent = ViewBindings.findChildViewById(rootView, id);
            if (llDialogCopyPlanContent == null) {
                break missingId;
            }

            id = R.id.tv_plan_copy_text;
            TextView tvPlanCopyText = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanCopyText == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException
            // here.
            return new DialogPlanCopyConformBinding((LinearLayout) rootView, ivCopyDialogCancel,
                    ivCopyDialogConform, llDialogCopyPlanContent, tvPlanCopyText);
        }
        // getResourceName converts the int id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
