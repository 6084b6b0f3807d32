/*
 * Gives typed access to the views of the new_device_fragment_wifi_operation layout: a nested step
 * area, a button container and one button. Either inflate overload inflates the layout and hands
 * the root to bind. bind checks the three required children in order and either returns a fully
 * filled instance or throws a NullPointerException naming the first ID it did not find. Every
 * field is final and non-null once construction succeeds.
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

public final class NewDeviceFragmentWifiOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the child with ID layout through ViewStepBinding.bind, so the step views inside it are
   * reached via this field.
   */
  @NonNull
  public final ViewStepBinding layout;

  @NonNull
  public final LinearLayout llNextButton;

  @NonNull
  public final Button yesBtn;

  private NewDeviceFragmentWifiOperationBinding(@NonNull ConstraintLayout rootView,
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
  public static NewDeviceFragmentWifiOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach; the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDeviceFragmentWifiOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked, so bind always works on the detached root. The
    // parent, if given, only supplies layout params. Asking to attach while passing a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.new_device_fragment_wifi_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDeviceFragmentWifiOperationBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so a break reports the current view. For example, if
    // ll_next_button is absent, the exception reads "Missing required view with ID: " followed by
    // that resource's full name.
    int id;
    missingId: {
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      // A null layout child skips straight past the inner block to the throw, with id still
      // pointing at R.id.layout.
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

        // The root must be a ConstraintLayout, or this cast throws a ClassCastException before any
        // instance exists.
        return new NewDeviceFragmentWifiOperationBinding((ConstraintLayout) rootView, binding_layout,
            llNextButton, yesBtn);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
