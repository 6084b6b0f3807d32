/*
 * Binds the fragment_boiler_config_network_failure layout, turning its two buttons, two images and
 * one text view into final fields of one holder. inflate creates the views from the layout and
 * hands the root to bind. bind finds the five children in a fixed order and stops at the first
 * absent one, throwing with its resource name; otherwise it builds the holder through the private
 * constructor. The cancel, confirm and network image ids are also used by the confirm layout's
 * binding, but each lookup is scoped to its own root, so the two layouts do not mix.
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
 * Fields are public and final so callers read views directly; they stay bound to the tree that was
 * passed to bind.
 */
public final class FragmentBoilerConfigNetworkFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton boilerConfigNetworkCancel;

  @NonNull
  public final MaterialButton boilerConfigNetworkConfirm;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkFailureImage;

  @NonNull
  public final TextView boilerConfigNetworkFailureText;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkImage;

  private FragmentBoilerConfigNetworkFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkCancel,
      @NonNull MaterialButton boilerConfigNetworkConfirm,
      @NonNull AppCompatImageView boilerConfigNetworkFailureImage,
      @NonNull TextView boilerConfigNetworkFailureText,
      @NonNull AppCompatImageView boilerConfigNetworkImage) {
    this.rootView = rootView;
    this.boilerConfigNetworkCancel = boilerConfigNetworkCancel;
    this.boilerConfigNetworkConfirm = boilerConfigNetworkConfirm;
    this.boilerConfigNetworkFailureImage = boilerConfigNetworkFailureImage;
    this.boilerConfigNetworkFailureText = boilerConfigNetworkFailureText;
    this.boilerConfigNetworkImage = boilerConfigNetworkImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerConfigNetworkFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout root rather than the parent;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network_failure, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkFailureBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If only boiler_config_network_failure_text is absent, the first three lookups pass, id is
    // set to that text's id and the fourth check breaks out, so the network image is never looked
    // up.
    missingId: {
      id = R.id.boiler_config_network_cancel;
      MaterialButton boilerConfigNetworkCancel = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkCancel == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_confirm;
      MaterialButton boilerConfigNetworkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkConfirm == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_failure_image;
      AppCompatImageView boilerConfigNetworkFailureImage = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkFailureImage == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_failure_text;
      TextView boilerConfigNetworkFailureText = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkFailureText == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_image;
      AppCompatImageView boilerConfigNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentBoilerConfigNetworkFailureBinding((ConstraintLayout) rootView,
          boilerConfigNetworkCancel, boilerConfigNetworkConfirm, boilerConfigNetworkFailureImage,
          boilerConfigNetworkFailureText, boilerConfigNetworkImage);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources;
    // otherwise the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
