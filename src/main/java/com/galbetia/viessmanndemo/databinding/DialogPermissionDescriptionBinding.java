/*
 * Ties the views of the dialog_permission_description layout to typed fields, so callers need no
 * lookups of their own. Both inflate methods build the view tree and hand its root to bind, and a
 * caller may also pass an already inflated view straight to bind. bind finds six children by id in
 * a fixed order, and builds the immutable binding only if every one is present. Otherwise it
 * throws, and no instance is made.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogPermissionDescriptionBinding implements ViewBinding {
    /**
     * The same object as permissionDescContainer, because bind passes the root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView permissionDescCancel;

    @NonNull
    public final MaterialTextView permissionDescConfirm;

    /**
     * Not found by lookup: bind assigns the root view itself here, so this field and getRoot
     * return one object.
     */
    @NonNull
    public final ConstraintLayout permissionDescContainer;

    @NonNull
    public final View permissionDescLine;

    @NonNull
    public final RecyclerView permissionDescList;

    @NonNull
    public final MaterialTextView permissionDescTitle;

    @NonNull
    public final View permissionDescVLine;

    /**
     * Private, so every instance comes from bind, which has already checked that none of these
     * views is null.
     */
    private DialogPermissionDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView permissionDescCancel,
            @NonNull MaterialTextView permissionDescConfirm,
            @NonNull ConstraintLayout permissionDescContainer, @NonNull View permissionDescLine,
            @NonNull RecyclerView permissionDescList, @NonNull MaterialTextView permissionDescTitle,
            @NonNull View permissionDescVLine) {
        this.rootView = rootView;
        this.permissionDescCancel = permissionDescCancel;
        this.permissionDescConfirm = permissionDescConfirm;
        this.permissionDescContainer = permissionDescContainer;
        this.permissionDescLine = permissionDescLine;
        this.permissionDescList = permissionDescList;
        this.permissionDescTitle = permissionDescTitle;
        this.permissionDescVLine = permissionDescVLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, leaving the caller to decide where the root goes.
     */
    @NonNull
    public static DialogPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below, because attaching here would make the
        // inflater return the parent, not this layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.dialog_permission_description, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException, so
        // callers that attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw below while id still holds the id just tried, so
        // the first missing view in this order is reported. For example, if cancel and title are
        // both absent, only permission_desc_cancel is named.
        missingId: {
            id = R.id.permission_desc_cancel;
            MaterialTextView permissionDescCancel = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescCancel == null) {
                break missingId;
            }

            id = R.id.permission_desc_confirm;
            MaterialTextView permissionDescConfirm = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescConfirm == null) {
                break missingId;
            }

            // Needs no null check because it is the root itself, but a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout permissionDescContainer = (ConstraintLayout) rootView;

            id = R.id.permission_desc_line;
            View permissionDescLine = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescLine == null) {
                break missingId;
            }

            id = R.id.permission_desc_list;
            RecyclerView permissionDescList = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescList == null) {
                break missingId;
            }

            id = R.id.permission_desc_title;
            MaterialTextView permissionDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescTitle == null) {
                break missingId;
            }

            id = R.id.permission_desc_v_line;
            View permissionDescVLine = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescVLine == null) {
                break missingId;
            }

            return new DialogPermissionDescriptionBinding((ConstraintLayout) rootView,
                    permissionDescCancel, permissionDescConfirm, permissionDescContainer,
                    permissionDescLine, permissionDescList, permissionDescTitle, permissionDescVLine);
        }
        // Turns the int id into its resource name for a readable message, on the failure path
        // only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
