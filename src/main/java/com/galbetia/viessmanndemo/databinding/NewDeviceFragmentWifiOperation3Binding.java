/*
 * Wraps the views of the new_device_fragment_wifi_operation3 layout in typed fields so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind finds each
 * required child by ID in a fixed order and builds the object through the private constructor. The
 * first view it cannot find stops binding with a NullPointerException that names that ID. The
 * nested step area is wrapped by ViewStepBinding, so its own children are reached through the
 * layout field.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class NewDeviceFragmentWifiOperation3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding for the child with ID layout rather than the bare View, so the nested step
   * views come already typed.
   */
  @NonNull
  public final ViewStepBinding layout;

  @NonNull
  public final LinearLayout llNextButton;

  @NonNull
  public final Button yesBtn;

  private NewDeviceFragmentWifiOperation3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStepBinding layout, @NonNull LinearLayout llNextButton,
      @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.layout = layout;
    this.llNextButton = llNextButton;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDeviceFragmentWifiOperation3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDeviceFragmentWifiOperation3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach set to false lets LayoutInflater build layout
    // params from the parent without attaching. Attaching happens separately below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_device_fragment_wifi_operation3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDeviceFragmentWifiOperation3Binding bind(@NonNull View rootView) {
    // id always holds the ID being looked up. When a lookup fails and breaks out of the labeled
    // block, the message below names exactly that view, e.g. with yes_btn absent, id is still
    // R.id.yes_btn at the throw.
    int id;
    missingId: {
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      // When the layout child is missing, the inner block is skipped and control falls to the
      // throw with id still set to R.id.layout.
      if (layout != null) {
        ViewStepBinding binding_layout = ViewStepBinding.bind(layout);
        id = R.id.ll_next_button;
        LinearLayout llNextButton = ViewBindings.findChildViewById(rootView, id);
        if (llNextButton == null) {
          break missingId;
        }

        id = R.id.yes_btn;
        Button yesBtn = ViewBindings.findChildViewById(rootView, id);
        if (yesBtn == null) {
          break missingId;
        }

        // The cast expects the layout root to be a ConstraintLayout; any other root type throws a
        // ClassCastException here.
        return new NewDeviceFragmentWifiOperation3Binding((ConstraintLayout) rootView, binding_layout,
            llNextButton, yesBtn);
      }
    }
    // getResourceName gives the package:type/entry form of the ID, so the error names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
