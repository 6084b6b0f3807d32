/*
 * Binds item_family_bottom_footer, a FrameLayout root holding one MaterialButton, to typed fields.
 * inflate builds the view tree and passes its root to bind, or callers bind an existing root. bind
 * returns the binding only if family_bottom_footer is found under the root, and otherwise throws a
 * NullPointerException naming that id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding class for {@code R.layout.item_family_bottom_footer}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemFamilyBottomFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Never null after construction, because bind exits through the throw before reaching the
     * constructor if the lookup fails.
     */
    @NonNull
    public final MaterialButton familyBottomFooter;

    private ItemFamilyBottomFooterBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton familyBottomFooter) {
        this.rootView = rootView;
        this.familyBottomFooter = familyBottomFooter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyBottomFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, giving a detached view without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyBottomFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; attachment is manual below and throws
        // NullPointerException if requested with a null parent.
        View root = inflater.inflate(R.layout.item_family_bottom_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyBottomFooterBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw with id still holding family_bottom_footer.
        missingId: {
            id = R.id.family_bottom_footer;
            MaterialButton familyBottomFooter = ViewBindings.findChildViewById(rootView, id);
            if (familyBottomFooter == null) {
                break missingId;
            }

            // The cast needs the root to be a FrameLayout.
            return new ItemFamilyBottomFooterBinding((FrameLayout) rootView, familyBottomFooter);
        }
        // getResourceName turns the int id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
