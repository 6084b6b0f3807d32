/*
 * Holds typed references to the nine views of the fragment_wkqwifi_operation layout, whose root is
 * a ConstraintLayout. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up every required view by id and hands them to the private constructor,
 * so an instance either has all fields set or is never created. A missing view ends bind with a
 * NullPointerException that names the resource id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;

public final class FragmentWkqwifiOperationBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view carrying config_network_step must be this indicator class, because the typed lookup
   * in bind casts it on assignment and any other class fails with ClassCastException.
   */
  @NonNull
  public final ConfigNetworkIndicator configNetworkStep;

  @NonNull
  public final ImageView img;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final ImageView picLink;

  @NonNull
  public final ListView rvDevice;

  @NonNull
  public final RelativeLayout tv;

  @NonNull
  public final TextView tvToastOne;

  @NonNull
  public final TextView tvToastTwo;

  @NonNull
  public final Button yesBtn;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private FragmentWkqwifiOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigNetworkIndicator configNetworkStep, @NonNull ImageView img,
      @NonNull Button noBtn, @NonNull ImageView picLink, @NonNull ListView rvDevice,
      @NonNull RelativeLayout tv, @NonNull TextView tvToastOne, @NonNull TextView tvToastTwo,
      @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.configNetworkStep = configNetworkStep;
    this.img = img;
    this.noBtn = noBtn;
    this.picLink = picLink;
    this.rvDevice = rvDevice;
    this.tv = tv;
    this.tvToastOne = tvToastOne;
    this.tvToastTwo = tvToastTwo;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWkqwifiOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWkqwifiOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root's layout params
    // are built for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_wkqwifi_operation, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWkqwifiOperationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // id is declared outside the labelled block so its last value survives the break: if
    // config_network_step and img are found but no_btn is not, id still holds R.id.no_btn when the
    // message is built.
    missingId: {
      id = R.id.config_network_step;
      ConfigNetworkIndicator configNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.no_btn;
      Button noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.pic_link;
      ImageView picLink = ViewBindings.findChildViewById(rootView, id);
      if (picLink == null) {
        break missingId;
      }

      id = R.id.rv_device;
      ListView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv;
      RelativeLayout tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_toast_one;
      TextView tvToastOne = ViewBindings.findChildViewById(rootView, id);
      if (tvToastOne == null) {
        break missingId;
      }

      id = R.id.tv_toast_two;
      TextView tvToastTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvToastTwo == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      Button yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentWkqwifiOperationBinding((ConstraintLayout) rootView, configNetworkStep,
          img, noBtn, picLink, rvDevice, tv, tvToastOne, tvToastTwo, yesBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/no_btn rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a failed lookup always ends here instead of returning a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
