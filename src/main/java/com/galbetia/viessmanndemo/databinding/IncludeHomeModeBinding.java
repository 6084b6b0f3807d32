/*
 * Holds typed references to the home-mode layout's root ConstraintLayout and its seven children:
 * four TextViews and three plain Views. An instance comes from one of the inflate methods, which
 * build the tree from R.layout.include_home_mode and hand it to bind, or from calling bind
 * directly on an existing tree. bind resolves every child by ID before constructing anything, so a
 * returned binding never has a null field; if any child is absent it throws instead. All fields
 * are final and set once in the private constructor.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class IncludeHomeModeBinding implements ViewBinding {
    /**
     * Top of the layout; bind casts the given root to ConstraintLayout, so binding a tree whose
     * root is another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBackHome;

    @NonNull
    public final TextView tvBackHomeTime;

    @NonNull
    public final TextView tvLeaveHome;

    @NonNull
    public final TextView tvLeaveTime;

    /**
     * Typed only as View, like viewDeleteLeaveTime and viewLeaveHome, so callers get just the
     * generic View API on it.
     */
    @NonNull
    public final View viewBackHome;

    @NonNull
    public final View viewDeleteLeaveTime;

    @NonNull
    public final View viewLeaveHome;

    /**
     * Private, so instances come only from bind, which passes in views it has already checked for
     * null.
     */
    private IncludeHomeModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBackHome,
            @NonNull TextView tvBackHomeTime, @NonNull TextView tvLeaveHome, @NonNull TextView tvLeaveTime,
            @NonNull View viewBackHome, @NonNull View viewDeleteLeaveTime, @NonNull View viewLeaveHome) {
        this.rootView = rootView;
        this.tvBackHome = tvBackHome;
        this.tvBackHomeTime = tvBackHomeTime;
        this.tvLeaveHome = tvLeaveHome;
        this.tvLeaveTime = tvLeaveTime;
        this.viewBackHome = viewBackHome;
        this.viewDeleteLeaveTime = viewDeleteLeaveTime;
        this.viewLeaveHome = viewLeaveHome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and stays detached;
     * the caller must place getRoot() itself.
     */
    @NonNull
    public static IncludeHomeModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHomeModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when a parent is given, because with true LayoutInflater
        // would return the parent rather than the layout's own root; the parent here only supplies
        // layout params.
        View root = inflater.inflate(R.layout.include_home_mode, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHomeModeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // The labeled block lets any failed lookup jump to the error path with id still holding
        // the ID being searched; e.g. if tv_leave_home and view_leave_home are both absent, the
        // message names tv_leave_home, as it is checked first.
        missingId: {
            id = R.id.tv_back_home;
            TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
            if (tvBackHome == null) {
                break missingId;
            }

            id = R.id.tv_back_home_time;
            TextView tvBackHomeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBackHomeTime == null) {
                break missingId;
            }

            id = R.id.tv_leave_home;
            TextView tvLeaveHome = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveHome == null) {
                break missingId;
            }

            id = R.id.tv_leave_time;
            TextView tvLeaveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveTime == null) {
                break missingId;
            }

            id = R.id.view_back_home;
            View viewBackHome = ViewBindings.findChildViewById(rootView, id);
            if (viewBackHome == null) {
                break missingId;
            }

            id = R.id.view_delete_leave_time;
            View viewDeleteLeaveTime = ViewBindings.findChildViewById(rootView, id);
            if (viewDeleteLeaveTime == null) {
                break missingId;
            }

            id = R.id.view_leave_home;
            View viewLeaveHome = ViewBindings.findChildViewById(rootView, id);
            if (viewLeaveHome == null) {
                break missingId;
            }

            // Reached only when all seven lookups return a view.
            return new IncludeHomeModeBinding((ConstraintLayout) rootView, tvBackHome, tvBackHomeTime, tvLeaveHome,
                    tvLeaveTime, viewBackHome, viewDeleteLeaveTime, viewLeaveHome);
        }
        // Turns the numeric ID into its resource name, of the form package:id/entry, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
