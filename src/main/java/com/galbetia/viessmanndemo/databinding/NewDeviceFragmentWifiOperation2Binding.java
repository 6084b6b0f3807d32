/*
 * Binds the new_device_fragment_wifi_operation2 layout under a ConstraintLayout root, exposing a
 * LinearLayout, a Button and a nested ViewStepBinding for the view at id layout. inflate creates
 * the tree and calls bind. bind finds each child by id, wraps the layout child with
 * ViewStepBinding.bind, and constructs the holder after all lookups succeed.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class NewDeviceFragmentWifiOperation2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view found at R.id.layout, not that view itself.
   */
  @NonNull
  public final ViewStepBinding layout;

  @NonNull
  public final LinearLayout llNextButton;

  @NonNull
  public final Button yesBtn;

  private NewDeviceFragmentWifiOperation2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStepBinding layout, @NonNull LinearLayout llNextButton, @NonNull Button yesBtn) {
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
  public static NewDeviceFragmentWifiOperation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDeviceFragmentWifiOperation2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_device_fragment_wifi_operation2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDeviceFragmentWifiOperation2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Only the presence of the view with id layout is checked before this call. It is passed to
      // ViewStepBinding.bind before the remaining lookups run, so the call is made even if
      // ll_next_button or yes_btn later turn out to be missing.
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

      return new NewDeviceFragmentWifiOperation2Binding((ConstraintLayout) rootView, binding_layout,
          llNextButton, yesBtn);
    }
    // id names whichever of layout, ll_next_button or yes_btn was tried last. For example, a
    // missing yes_btn is reported as yes_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
