/*
 * Gives typed access to the views of the fragment_boiler2_config_network_step2 layout. inflate
 * inflates the layout, optionally attaches it to a parent and hands the root to bind; bind can
 * also be called directly on an existing root. bind finds each required child by id in a fixed
 * order and either builds the binding from all of them or throws naming the first absent id, so a
 * returned instance never holds a null view.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;

public final class FragmentBoiler2ConfigNetworkStep2Binding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to ConstraintLayout, so a root of any other class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton configNetworkConfirm;

  @NonNull
  public final AppCompatImageView configNetworkImage;

  @NonNull
  public final ConfigNetworkIndicator configNetworkStep;

  @NonNull
  public final LinearLayout configNetworkTips;

  private FragmentBoiler2ConfigNetworkStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton configNetworkConfirm,
      @NonNull AppCompatImageView configNetworkImage,
      @NonNull ConfigNetworkIndicator configNetworkStep, @NonNull LinearLayout configNetworkTips) {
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
  public static FragmentBoiler2ConfigNetworkStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoiler2ConfigNetworkStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, which is what bind
    // needs; when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_boiler2_config_network_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoiler2ConfigNetworkStep2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks past the return with id still set to that lookup's id. Checks run top
    // to bottom, so if config_network_confirm and config_network_step are both absent, the message
    // names config_network_confirm.
    missingId: {
      id = R.id.config_network_confirm;
      // Null here means no view below the root has this id; a view of another class under it
      // throws ClassCastException on assignment instead.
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
      LinearLayout configNetworkTips = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkTips == null) {
        break missingId;
      }

      return new FragmentBoiler2ConfigNetworkStep2Binding((ConstraintLayout) rootView,
          configNetworkConfirm, configNetworkImage, configNetworkStep, configNetworkTips);
    }
    // Resolves the id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
