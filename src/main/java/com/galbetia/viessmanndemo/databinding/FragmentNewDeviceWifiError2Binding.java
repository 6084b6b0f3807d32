/*
 * Binds the two views of the fragment_new_device_wifi_error2 layout, an image and a button under a
 * ConstraintLayout root. The inflate overloads create the view tree and hand it to bind, which
 * returns an instance only when both children are found and otherwise throws naming the missing
 * id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentNewDeviceWifiError2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icAddFail;

  @NonNull
  public final Button linkAgain;

  private FragmentNewDeviceWifiError2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icAddFail, @NonNull Button linkAgain) {
    this.rootView = rootView;
    this.icAddFail = icAddFail;
    this.linkAgain = linkAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewDeviceWifiError2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDeviceWifiError2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_device_wifi_error2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDeviceWifiError2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // ic_add_fail is checked before link_again, so if both are absent the message names
    // ic_add_fail.
    missingId: {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNewDeviceWifiError2Binding((ConstraintLayout) rootView, icAddFail, linkAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
