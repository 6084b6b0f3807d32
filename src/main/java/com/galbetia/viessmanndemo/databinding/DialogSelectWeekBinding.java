/*
 * Binds the dialog_select_week layout, a LinearLayout root holding a SwipeRecyclerView and cancel,
 * confirm and title TextViews. Callers either use inflate, which calls bind, or bind an existing
 * view directly. bind fails fast, naming the first id it cannot find.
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
import com.swipe.recyclerview.SwipeRecyclerView;

public final class DialogSelectWeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRecyclerView listWeek;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private: bind is the only caller, and only after all four lookups succeed.
     */
    private DialogSelectWeekBinding(@NonNull LinearLayout rootView,
            @NonNull SwipeRecyclerView listWeek, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.listWeek = listWeek;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment.
     */
    @NonNull
    public static DialogSelectWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind gets this layout's root. When attaching is asked
        // for, it is done separately below.
        View root = inflater.inflate(R.layout.dialog_select_week, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectWeekBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order list_week, tv_cancel, tv_confirm, tv_title. The first null
        // result breaks to the throw, and id still names that view.
        missingId: {
            id = R.id.list_week;
            SwipeRecyclerView listWeek = ViewBindings.findChildViewById(rootView, id);
            if (listWeek == null) {
                break missingId;
            }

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

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogSelectWeekBinding((LinearLayout) rootView, listWeek, tvCancel,
                    tvConfirm, tvTitle);
        }
        // Builds a readable name from the int id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
