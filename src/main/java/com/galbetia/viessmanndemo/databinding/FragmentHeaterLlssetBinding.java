/*
 * Wraps the fragment_heater_llsset layout so callers reach its root LinearLayout and three child
 * views through typed final fields instead of repeated id lookups. Either inflate overload
 * inflates the layout and hands the root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind finds each child and calls the private constructor only when all three are
 * present. The object holds nothing but these view references, so it stays usable for as long as
 * the inflated tree it wraps.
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
import com.swipe.recyclerview.SwipeRecyclerView;

public final class FragmentHeaterLlssetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clSetlls;

    @NonNull
    public final SwipeRecyclerView lvRegularlist;

    @NonNull
    public final TextView tvTime;

    /**
     * Private so that bind is the only way in; every argument has already passed a null check,
     * which is what keeps the NonNull fields true.
     */
    private FragmentHeaterLlssetBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clSetlls, @NonNull SwipeRecyclerView lvRegularlist,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clSetlls = clSetlls;
        this.lvRegularlist = lvRegularlist;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHeaterLlssetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent so the root's layout attributes resolve against it, but never attaches during
     * inflation; attaching happens through addView only when attachToParent is true, and that case
     * needs a non-null parent.
     */
    @NonNull
    public static FragmentHeaterLlssetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_heater_llsset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeaterLlssetBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.cl_setlls;
            ConstraintLayout clSetlls = ViewBindings.findChildViewById(rootView, id);
            if (clSetlls == null) {
                break missingId;
            }

            id = R.id.lv_regularlist;
            SwipeRecyclerView lvRegularlist = ViewBindings.findChildViewById(rootView, id);
            if (lvRegularlist == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new FragmentHeaterLlssetBinding((LinearLayout) rootView, clSetlls, lvRegularlist,
                    tvTime);
        }
        // Reached only through a break, so id still holds the first missing id; if tv_time is
        // absent, the message ends with its full resource name,
        // com.galbetia.viessmanndemo:id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
