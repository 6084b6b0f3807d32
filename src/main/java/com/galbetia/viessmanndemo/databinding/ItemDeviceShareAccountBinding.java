/*
 * Binds item_device_share_account, a LinearLayout root holding a ShapeableImageView, a
 * MaterialButton, two TextViews and an AppCompatImageView, to typed fields. inflate creates the
 * tree and passes the root to bind; bind may also be called on a root inflated elsewhere. bind
 * checks the five ids in field order and reaches the constructor only if all are found. Otherwise
 * it throws a NullPointerException naming the first absent id. Each bind looks only under the root
 * it is given, so ids reused across layouts here resolve per item.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ViewBinding class for {@code R.layout.item_device_share_account}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDeviceShareAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the Material ShapeableImageView. The lookup casts on assignment, so a different
     * class under device_share_avatar throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView deviceShareAvatar;

    @NonNull
    public final MaterialButton deviceShareCancel;

    @NonNull
    public final TextView deviceShareDate;

    @NonNull
    public final TextView deviceShareName;

    @NonNull
    public final AppCompatImageView deviceShareNext;

    /**
     * Arguments arrive in the order bind looks them up. The root and all five children are
     * non-null by this point.
     */
    private ItemDeviceShareAccountBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView deviceShareAvatar,
            @NonNull MaterialButton deviceShareCancel, @NonNull TextView deviceShareDate,
            @NonNull TextView deviceShareName, @NonNull AppCompatImageView deviceShareNext) {
        this.rootView = rootView;
        this.deviceShareAvatar = deviceShareAvatar;
        this.deviceShareCancel = deviceShareCancel;
        this.deviceShareDate = deviceShareDate;
        this.deviceShareName = deviceShareName;
        this.deviceShareNext = deviceShareNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceShareAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added to parent by hand only when attachToParent
        // is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.item_device_share_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareAccountBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out with id still set to the id just tried. For example, if only
        // device_share_date is missing, avatar and cancel resolve, the break fires on date, and
        // the message names device_share_date.
        missingId: {
            id = R.id.device_share_avatar;
            ShapeableImageView deviceShareAvatar = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareAvatar == null) {
                break missingId;
            }

            id = R.id.device_share_cancel;
            MaterialButton deviceShareCancel = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareCancel == null) {
                break missingId;
            }

            id = R.id.device_share_date;
            TextView deviceShareDate = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareDate == null) {
                break missingId;
            }

            id = R.id.device_share_name;
            TextView deviceShareName = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareName == null) {
                break missingId;
            }

            id = R.id.device_share_next;
            AppCompatImageView deviceShareNext = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareNext == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ItemDeviceShareAccountBinding((LinearLayout) rootView, deviceShareAvatar,
                    deviceShareCancel, deviceShareDate, deviceShareName, deviceShareNext);
        }
        // Builds the message from the last id assigned, which is always the one whose lookup
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
