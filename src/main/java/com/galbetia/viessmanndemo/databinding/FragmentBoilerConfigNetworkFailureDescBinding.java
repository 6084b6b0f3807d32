/*
 * Binds the fragment_boiler_config_network_failure_desc layout to one holder with final fields:
 * two buttons, an image, a main failure text and five numbered failure texts. inflate creates the
 * view tree and passes its root to bind. bind checks the nine children one at a time and calls the
 * private constructor only after every one is found. The first absent id ends the search and is
 * reported by name in a NullPointerException, so a holder is never returned with a missing view.
 * The cancel, confirm, failure image and failure text ids also appear in the failure layout's
 * binding, but each bind searches only under its own root.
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
 * The numbered text fields map, in the same order, to the ids boiler_config_network_failure_text_1
 * to _5; the failure text without a number is a separate view.
 */
public final class FragmentBoilerConfigNetworkFailureDescBinding implements ViewBinding {
  /**
   * The root is returned unchanged by getRoot and is the same view that was given to bind.
   */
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
  public final TextView boilerConfigNetworkFailureText1;

  @NonNull
  public final TextView boilerConfigNetworkFailureText2;

  @NonNull
  public final TextView boilerConfigNetworkFailureText3;

  @NonNull
  public final TextView boilerConfigNetworkFailureText4;

  @NonNull
  public final TextView boilerConfigNetworkFailureText5;

  private FragmentBoilerConfigNetworkFailureDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkCancel,
      @NonNull MaterialButton boilerConfigNetworkConfirm,
      @NonNull AppCompatImageView boilerConfigNetworkFailureImage,
      @NonNull TextView boilerConfigNetworkFailureText,
      @NonNull TextView boilerConfigNetworkFailureText1,
      @NonNull TextView boilerConfigNetworkFailureText2,
      @NonNull TextView boilerConfigNetworkFailureText3,
      @NonNull TextView boilerConfigNetworkFailureText4,
      @NonNull TextView boilerConfigNetworkFailureText5) {
    this.rootView = rootView;
    this.boilerConfigNetworkCancel = boilerConfigNetworkCancel;
    this.boilerConfigNetworkConfirm = boilerConfigNetworkConfirm;
    this.boilerConfigNetworkFailureImage = boilerConfigNetworkFailureImage;
    this.boilerConfigNetworkFailureText = boilerConfigNetworkFailureText;
    this.boilerConfigNetworkFailureText1 = boilerConfigNetworkFailureText1;
    this.boilerConfigNetworkFailureText2 = boilerConfigNetworkFailureText2;
    this.boilerConfigNetworkFailureText3 = boilerConfigNetworkFailureText3;
    this.boilerConfigNetworkFailureText4 = boilerConfigNetworkFailureText4;
    this.boilerConfigNetworkFailureText5 = boilerConfigNetworkFailureText5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerConfigNetworkFailureDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_ attributes unresolved until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkFailureDescBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network_failure_desc, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkFailureDescBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // With nine checks, id ends on whichever view is missing first. If failure_text_3 and
    // failure_text_5 are both absent, the search stops at failure_text_3, and failure_text_4 and
    // failure_text_5 are never looked up.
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

      id = R.id.boiler_config_network_failure_text_1;
      // The numbered texts are looked up in ascending order, which fixes which one is reported
      // when several are missing.
      TextView boilerConfigNetworkFailureText1 = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkFailureText1 == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_failure_text_2;
      TextView boilerConfigNetworkFailureText2 = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkFailureText2 == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_failure_text_3;
      TextView boilerConfigNetworkFailureText3 = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkFailureText3 == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_failure_text_4;
      TextView boilerConfigNetworkFailureText4 = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkFailureText4 == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_failure_text_5;
      TextView boilerConfigNetworkFailureText5 = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkFailureText5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentBoilerConfigNetworkFailureDescBinding((ConstraintLayout) rootView,
          boilerConfigNetworkCancel, boilerConfigNetworkConfirm, boilerConfigNetworkFailureImage,
          boilerConfigNetworkFailureText, boilerConfigNetworkFailureText1,
          boilerConfigNetworkFailureText2, boilerConfigNetworkFailureText3,
          boilerConfigNetworkFailureText4, boilerConfigNetworkFailureText5);
    }
    // The message uses the full resource name, so it shows which of the nine ids is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
