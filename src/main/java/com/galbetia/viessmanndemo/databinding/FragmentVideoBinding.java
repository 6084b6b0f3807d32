/*
 * Binds the fragment_video layout to five ConstraintLayout fields under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which finds about_developer,
 * change_device_network, change_pwd, system_model and unbind by id in that order before calling
 * the private constructor. If any is absent, bind throws with that id's resource name instead of
 * returning.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout aboutDeveloper;

  @NonNull
  public final ConstraintLayout changeDeviceNetwork;

  @NonNull
  public final ConstraintLayout changePwd;

  @NonNull
  public final ConstraintLayout systemModel;

  @NonNull
  public final ConstraintLayout unbind;

  /**
   * Every view parameter has the same type, so the order here must match the call in bind.
   * Swapping two arguments would still compile and bind the wrong views.
   */
  private FragmentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout aboutDeveloper, @NonNull ConstraintLayout changeDeviceNetwork,
      @NonNull ConstraintLayout changePwd, @NonNull ConstraintLayout systemModel,
      @NonNull ConstraintLayout unbind) {
    this.rootView = rootView;
    this.aboutDeveloper = aboutDeveloper;
    this.changeDeviceNetwork = changeDeviceNetwork;
    this.changePwd = changePwd;
    this.systemModel = systemModel;
    this.unbind = unbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. With
    // attachToParent true, a non-null parent is needed for the addView below.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first, so a break leaves the missing view's id for the message after the
    // block.
    missingId: {
      id = R.id.about_developer;
      ConstraintLayout aboutDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (aboutDeveloper == null) {
        break missingId;
      }

      id = R.id.change_device_network;
      ConstraintLayout changeDeviceNetwork = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceNetwork == null) {
        break missingId;
      }

      id = R.id.change_pwd;
      ConstraintLayout changePwd = ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      id = R.id.system_model;
      ConstraintLayout systemModel = ViewBindings.findChildViewById(rootView, id);
      if (systemModel == null) {
        break missingId;
      }

      id = R.id.unbind;
      ConstraintLayout unbind = ViewBindings.findChildViewById(rootView, id);
      if (unbind == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new FragmentVideoBinding((LinearLayout) rootView, aboutDeveloper, changeDeviceNetwork,
          changePwd, systemModel, unbind);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
