/*
 * Wraps item_drapdown, whose root is itself a TextView, so the binding has no child fields and
 * getRoot returns that TextView directly. inflate creates the view and passes it to bind, which
 * only checks for null and casts.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbetia.viessmanndemo.R;

/**
 * ViewBinding class for {@code R.layout.item_drapdown}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDrapdownBinding implements ViewBinding {
    /**
     * The only view held, since there are no child ids to resolve.
     */
    @NonNull
    private final TextView rootView;

    private ItemDrapdownBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrapdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrapdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout params; addView attaches it when
        // asked and throws if parent is null.
        View root = inflater.inflate(R.layout.item_drapdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrapdownBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only failure checked, and the message gives
        // the parameter name instead of a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if given a view that is not a TextView.
        return new ItemDrapdownBinding((TextView) rootView);
    }
}
