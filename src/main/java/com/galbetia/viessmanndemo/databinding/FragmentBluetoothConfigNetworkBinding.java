/*
 * Wraps the fragment_bluetooth_config_network layout, a ConstraintLayout holding four required
 * views, in typed fields. inflate creates the tree and calls bind. bind looks up
 * configNetworkConfirm, configNetworkImage, configNetworkStep and configNetworkTips in that order
 * and throws on the first absent one. Only when all four are found does it build an instance
 * through the private constructor.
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
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;

public final class FragmentBluetoothConfigNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton configNetworkConfirm;

  @NonNull
  public final AppCompatImageView configNetworkImage;

  /**
   * The declared field type must match the view class in the layout, or the lookup in bind throws
   * ClassCastException when storing it.
   */
  @NonNull
  public final ConfigNetworkIndicator configNetworkStep;

  @NonNull
  public final TextView configNetworkTips;

  private FragmentBluetoothConfigNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton configNetworkConfirm,
      @NonNull AppCompatImageView configNetworkImage,
      @NonNull ConfigNetworkIndicator configNetworkStep, @NonNull TextView configNetworkTips) {
    this.rootView = rootView;
    this.configNetworkConfirm = configNetworkConfirm;
    this.configNetworkImage = configNetworkImage;
    this.configNetworkStep = configNetworkStep;
    this.configNetworkTips = configNetworkTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so parent is used only for layout params
    // and bind gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_bluetooth_config_network, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The checks run in this order. A layout missing both config_network_image and
      // config_network_tips is reported as missing the image id.
      id = R.id.config_network_confirm;
      MaterialButton configNetworkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkConfirm == null) {
        break missingId;
      }

      id = R.id.config_network_image;
      AppCompatImageView configNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkImage == null) {
        break missingId;
      }

      id = R.id.config_network_step;
      ConfigNetworkIndicator configNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep == null) {
        break missingId;
      }

      id = R.id.config_network_tips;
      TextView configNetworkTips = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkTips == null) {
        break missingId;
      }

      // The cast succeeds only if the supplied root is a ConstraintLayout, even when all four ids
      // were found.
      return new FragmentBluetoothConfigNetworkBinding((ConstraintLayout) rootView,
          configNetworkConfirm, configNetworkImage, configNetworkStep, configNetworkTips);
    }
    // Converts the failed numeric id to its resource name, so the message shows the id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
