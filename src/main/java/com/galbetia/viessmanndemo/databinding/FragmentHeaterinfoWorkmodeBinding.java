/*
 * Binds the fragment_heaterinfo_workmode layout: a root LinearLayout holding three
 * ConstraintLayouts and three TextViews, exposed as public final fields. Either inflate overload
 * inflates the layout and passes the root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up the six children in a fixed order and builds the object only when all
 * are present. Otherwise it throws naming the first missing id. Fields are set once, so the
 * binding stays tied to the same views.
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

public final class FragmentHeaterinfoWorkmodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clChildren;

    @NonNull
    public final ConstraintLayout clKitchen;

    @NonNull
    public final ConstraintLayout clPet;

    @NonNull
    public final TextView tvChildren;

    @NonNull
    public final TextView tvKitchen;

    @NonNull
    public final TextView tvPet;

    /**
     * Reached only from bind after all six lookups succeed, which is why each parameter can be
     * taken as non-null.
     */
    private FragmentHeaterinfoWorkmodeBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clChildren, @NonNull ConstraintLayout clKitchen,
            @NonNull ConstraintLayout clPet, @NonNull TextView tvChildren,
            @NonNull TextView tvKitchen, @NonNull TextView tvPet) {
        this.rootView = rootView;
        this.clChildren = clChildren;
        this.clKitchen = clKitchen;
        this.clPet = clPet;
        this.tvChildren = tvChildren;
        this.tvKitchen = tvKitchen;
        this.tvPet = tvPet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHeaterinfoWorkmodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the root gets no layout parameters from a container and
        // the caller decides where to place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHeaterinfoWorkmodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets its layout parameters apply without
        // attaching; addView runs only when attachToParent is true and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_heaterinfo_workmode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeaterinfoWorkmodeBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        // id always names the lookup currently being tried, so breaking out of this labeled block
        // leaves it pointing at the missing view; the return inside is the only normal exit.
        missingId: {
            id = R.id.cl_children;
            ConstraintLayout clChildren = ViewBindings.findChildViewById(rootView, id);
            if (clChildren == null) {
                break missingId;
            }

            id = R.id.cl_kitchen;
            ConstraintLayout clKitchen = ViewBindings.findChildViewById(rootView, id);
            if (clKitchen == null) {
                break missingId;
            }

            id = R.id.cl_pet;
            ConstraintLayout clPet = ViewBindings.findChildViewById(rootView, id);
            if (clPet == null) {
                break missingId;
            }

            id = R.id.tv_children;
            TextView tvChildren = ViewBindings.findChildViewById(rootView, id);
            if (tvChildren == null) {
                break missingId;
            }

            id = R.id.tv_kitchen;
            TextView tvKitchen = ViewBindings.findChildViewById(rootView, id);
            if (tvKitchen == null) {
                break missingId;
            }

            id = R.id.tv_pet;
            TextView tvPet = ViewBindings.findChildViewById(rootView, id);
            if (tvPet == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, the type getRoot declares.
            return new FragmentHeaterinfoWorkmodeBinding((LinearLayout) rootView, clChildren,
                    clKitchen, clPet, tvChildren, tvKitchen, tvPet);
        }
        // If cl_kitchen is missing, the checks stop there, so the message names only
        // com.galbetia.viessmanndemo:id/cl_kitchen even if later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
