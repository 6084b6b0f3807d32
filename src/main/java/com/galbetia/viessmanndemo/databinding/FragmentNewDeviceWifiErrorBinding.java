/*
 * Binds four views of the fragment_new_device_wifi_error layout, two texts, an image and a button,
 * under a ConstraintLayout root. Inflation goes through bind, which checks the children in a fixed
 * order and constructs the binding only when none is missing; the private constructor just stores
 * the found views. It uses the same ic_add_fail and link_again ids as the error2 layout, so both
 * bindings expose fields of those names.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentNewDeviceWifiErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView failNext;

  @NonNull
  public final ImageView icAddFail;

  @NonNull
  public final Button linkAgain;

  @NonNull
  public final TextView tvAddFail;

  private FragmentNewDeviceWifiErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView failNext, @NonNull ImageView icAddFail, @NonNull Button linkAgain,
      @NonNull TextView tvAddFail) {
    this.rootView = rootView;
    this.failNext = failNext;
    this.icAddFail = icAddFail;
    this.linkAgain = linkAgain;
    this.tvAddFail = tvAddFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewDeviceWifiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDeviceWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root itself, which bind needs.
    // Attaching with addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_device_wifi_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDeviceWifiErrorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The order is fail_next, ic_add_fail, link_again, tv_add_fail. With only tv_add_fail absent,
    // three lookups succeed and the exception names tv_add_fail.
    missingId: {
      id = R.id.fail_next;
      TextView failNext = ViewBindings.findChildViewById(rootView, id);
      if (failNext == null) {
        break missingId;
      }

      id = R.id.ic_add_fail;
      ImageView icAddFail = ViewBindings.findChildViewById(rootView, id);
      if (icAddFail == null) {
        break missingId;
      }

      id = R.id.link_again;
      Button linkAgain = ViewBindings.findChildViewById(rootView, id);
      if (linkAgain == null) {
        break missingId;
      }

      id = R.id.tv_add_fail;
      TextView tvAddFail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFail == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentNewDeviceWifiErrorBinding((ConstraintLayout) rootView, failNext, icAddFail,
          linkAgain, tvAddFail);
    }
    // Reached only through a break, so id always holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
