/*
 * Binds the fragment_boiler_config_network_on_mode layout, a ConstraintLayout holding a button, an
 * image view and a text view, to a holder with final fields. inflate builds the view tree from
 * that layout and hands the root to bind. bind finds the three children in order and either
 * constructs the holder or throws a NullPointerException naming the first id it could not find.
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
 * Built only through bind, so its three public fields are non-null and belong to one inflated
 * tree.
 */
public final class FragmentBoilerConfigNetworkOnModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton boilerConfigNetworkButton;

  @NonNull
  public final AppCompatImageView boilerConfigNetworkOptions;

  @NonNull
  public final TextView boilerConfigNetworkOptionsTips;

  private FragmentBoilerConfigNetworkOnModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkButton,
      @NonNull AppCompatImageView boilerConfigNetworkOptions,
      @NonNull TextView boilerConfigNetworkOptionsTips) {
    this.rootView = rootView;
    this.boilerConfigNetworkButton = boilerConfigNetworkButton;
    this.boilerConfigNetworkOptions = boilerConfigNetworkOptions;
    this.boilerConfigNetworkOptionsTips = boilerConfigNetworkOptionsTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerConfigNetworkOnModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkOnModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network_on_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkOnModeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If the button is present but the options image is not, id holds
    // boiler_config_network_options when the block exits, and the tips text is never looked up.
    missingId: {
      id = R.id.boiler_config_network_button;
      MaterialButton boilerConfigNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkButton == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_options;
      AppCompatImageView boilerConfigNetworkOptions = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkOptions == null) {
        break missingId;
      }

      id = R.id.boiler_config_network_options_tips;
      TextView boilerConfigNetworkOptionsTips = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkOptionsTips == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentBoilerConfigNetworkOnModeBinding((ConstraintLayout) rootView,
          boilerConfigNetworkButton, boilerConfigNetworkOptions, boilerConfigNetworkOptionsTips);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
