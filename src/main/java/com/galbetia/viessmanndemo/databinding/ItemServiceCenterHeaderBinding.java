/*
 * Binds the item_service_center_header layout, exposing two LinearLayout children under a
 * LinearLayout root. The inflate overloads and bind share one path: inflate creates the tree, and
 * bind finds both children by id and constructs the holder, throwing when either is missing.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * 客服中心
 */

public final class ItemServiceCenterHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout serviceFeedbackHotline;

    @NonNull
    public final LinearLayout serviceQuestion;

    private ItemServiceCenterHeaderBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout serviceFeedbackHotline, @NonNull LinearLayout serviceQuestion) {
        this.rootView = rootView;
        this.serviceFeedbackHotline = serviceFeedbackHotline;
        this.serviceQuestion = serviceQuestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServiceCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and the root gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServiceCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself. It is added to parent
        // only on request, so bind receives the same view in both cases.
        View root = inflater.inflate(R.layout.item_service_center_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServiceCenterHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before every lookup, so breaking out leaves the id of the first missing
        // view. A layout with service_feedback_hotline but without service_question reports
        // service_question.
        missingId:
        {
            id = R.id.service_feedback_hotline;
            LinearLayout serviceFeedbackHotline = ViewBindings.findChildViewById(rootView, id);
            if (serviceFeedbackHotline == null) {
                break missingId;
            }

            id = R.id.service_question;
            LinearLayout serviceQuestion = ViewBindings.findChildViewById(rootView, id);
            if (serviceQuestion == null) {
                break missingId;
            }

            return new ItemServiceCenterHeaderBinding((LinearLayout) rootView,
                    serviceFeedbackHotline, serviceQuestion);
        }
        // Shared failure path, reached only by break. The resource name makes the
        // NullPointerException message identify the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
