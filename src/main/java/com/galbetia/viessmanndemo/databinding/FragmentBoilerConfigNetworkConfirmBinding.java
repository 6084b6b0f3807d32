/*
 * Binds the views of the fragment_boiler_config_network_confirm layout to typed fields. inflate
 * builds the view tree from that layout and hands its root to bind. bind finds seven required
 * children by id and passes them, with the root, into the private constructor. The resulting
 * object holds final references, so callers read the buttons, texts and image from its fields
 * instead of searching the tree again. If the layout lacks any of the seven ids, or its root is
 * not a ConstraintLayout, bind throws rather than return a partial binding.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances are built only through bind, so every public field is non-null and tied to one
 * inflated tree for the life of the instance.
 */
public final class FragmentBoilerConfigNetworkConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton boilerConfigNetworkCancel;

  @NonNull
  public final MaterialButton boilerConfigNetworkConfirm;

  @NonNull
  public final TextView boilerConfigNetworkDeviceNo;

  @NonNull
  public final TextView boilerConfigNetworkDeviceWifi;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkImage;

  @NonNull
  public final TextView boilerConfigNetworkTips1;

  @NonNull
  public final TextView boilerConfigNetworkTips2;

  private FragmentBoilerConfigNetworkConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkCancel,
      @NonNull MaterialButton boilerConfigNetworkConfirm,
      @NonNull TextView boilerConfigNetworkDeviceNo,
      @NonNull TextView boilerConfigNetworkDeviceWifi,
      @NonNull AppCompatImageView boilerConfigNetworkImage,
      @NonNull TextView boilerConfigNetworkTips1, @NonNull TextView boilerConfigNetworkTips2) {
    this.rootView = rootView;
    this.boilerConfigNetworkCancel = boilerConfigNetworkCancel;
    this.boilerConfigNetworkConfirm = boilerConfigNetworkConfirm;
    this.boilerConfigNetworkDeviceNo = boilerConfigNetworkDeviceNo;
    this.boilerConfigNetworkDeviceWifi = boilerConfigNetworkDeviceWifi;
    this.boilerConfigNetworkImage = boilerConfigNetworkImage;
    this.boilerConfigNetworkTips1 = boilerConfigNetworkTips1;
    this.boilerConfigNetworkTips2 = boilerConfigNetworkTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerConfigNetworkConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not resolved at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params; attaching happens below, so
    // the returned root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The checks run in the order below, so the first absent id decides the message. If the cancel
    // button is present but the confirm button and the image are both missing, id stops at
    // boiler_config_network_confirm and only that name is reported.
    missingId: {
      id = R.id.boiler_config_network_cancel;
      // findChildViewById searches only under rootView, so an id that other layouts also use is
      // resolved within this tree alone.
      MaterialButton boilerConfigNetworkCancel = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkCancel == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_confirm;
      MaterialButton boilerConfigNetworkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkConfirm == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_device_no;
      TextView boilerConfigNetworkDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkDeviceNo == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_device_wifi;
      TextView boilerConfigNetworkDeviceWifi = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkDeviceWifi == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_image;
      AppCompatImageView boilerConfigNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkImage == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_tips_1;
      TextView boilerConfigNetworkTips1 = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkTips1 == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_tips_2;
      TextView boilerConfigNetworkTips2 = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkTips2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after all children were found.
      return new FragmentBoilerConfigNetworkConfirmBinding((ConstraintLayout) rootView,
          boilerConfigNetworkCancel, boilerConfigNetworkConfirm, boilerConfigNetworkDeviceNo,
          boilerConfigNetworkDeviceWifi, boilerConfigNetworkImage, boilerConfigNetworkTips1,
          boilerConfigNetworkTips2);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message names the missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
