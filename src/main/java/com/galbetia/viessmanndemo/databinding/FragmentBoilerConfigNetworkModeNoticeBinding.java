/*
 * Binds the fragment_boiler_config_network_mode_notice layout, which has a FrameLayout root, to a
 * holder with one button and eight text views. inflate builds the views and passes the root to
 * bind. bind finds each child by id and stops at the first absent one, throwing with its resource
 * name; otherwise it fills the private constructor. The text views come as four point fields and
 * four tvToast fields, one of each for one, two, three and four.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

/**
 * getRoot returns a FrameLayout here, unlike the ConstraintLayout roots of the other network
 * config bindings, so callers must not assume a ConstraintLayout for this screen.
 */
public final class FragmentBoilerConfigNetworkModeNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton boilerConfigNetworkOptionsNext;

  /**
   * Fields and lookups follow the alphabetical order of the id names, so pointFour comes before
   * pointOne. That order, not the numbering, decides which missing id is reported first.
   */
  @NonNull
  public final TextView pointFour;

  @NonNull
  public final TextView pointOne;

  @NonNull
  public final TextView pointThree;

  @NonNull
  public final TextView pointTwo;

  @NonNull
  public final TextView tvToastFour;

  @NonNull
  public final TextView tvToastOne;

  @NonNull
  public final TextView tvToastThree;

  @NonNull
  public final TextView tvToastTwo;

  private FragmentBoilerConfigNetworkModeNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkOptionsNext, @NonNull TextView pointFour,
      @NonNull TextView pointOne, @NonNull TextView pointThree, @NonNull TextView pointTwo,
      @NonNull TextView tvToastFour, @NonNull TextView tvToastOne, @NonNull TextView tvToastThree,
      @NonNull TextView tvToastTwo) {
    // Each field is assigned once here and never changes, since all are final.
    this.rootView = rootView;
    this.boilerConfigNetworkOptionsNext = boilerConfigNetworkOptionsNext;
    this.pointFour = pointFour;
    this.pointOne = pointOne;
    this.pointThree = pointThree;
    this.pointTwo = pointTwo;
    this.tvToastFour = tvToastFour;
    this.tvToastOne = tvToastOne;
    this.tvToastThree = tvToastThree;
    this.tvToastTwo = tvToastTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerConfigNetworkModeNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkModeNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network_mode_notice, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkModeNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If point_one and point_four are both missing, the point_four check runs first, so the
    // message names point_four.
    missingId: {
      id = R.id.boiler_config_network_options_next;
      MaterialButton boilerConfigNetworkOptionsNext = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkOptionsNext == null) {
        break missingId;
      }

      id = R.id.point_four;
      TextView pointFour = ViewBindings.findChildViewById(rootView, id);
      if (pointFour == null) {
        break missingId;
      }

      id = R.id.point_one;
      TextView pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      id = R.id.point_three;
      TextView pointThree = ViewBindings.findChildViewById(rootView, id);
      if (pointThree == null) {
        break missingId;
      }

      id = R.id.point_two;
      TextView pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }

      id = R.id.tv_toast_four;
      TextView tvToastFour = ViewBindings.findChildViewById(rootView, id);
      if (tvToastFour == null) {
        break missingId;
      }

      id = R.id.tv_toast_one;
      TextView tvToastOne = ViewBindings.findChildViewById(rootView, id);
      if (tvToastOne == null) {
        break missingId;
      }

      id = R.id.tv_toast_three;
      TextView tvToastThree = ViewBindings.findChildViewById(rootView, id);
      // The tvToast lookups likewise run four, one, three, two, so a missing tv_toast_two is
      // reported only when the other three are present.
      if (tvToastThree == null) {
        break missingId;
      }

      id = R.id.tv_toast_two;
      TextView tvToastTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvToastTwo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout and throws ClassCastException if
      // it is not.
      return new FragmentBoilerConfigNetworkModeNoticeBinding((FrameLayout) rootView,
          boilerConfigNetworkOptionsNext, pointFour, pointOne, pointThree, pointTwo, tvToastFour,
          tvToastOne, tvToastThree, tvToastTwo);
    }
    // The resource name in the message identifies which of the nine ids is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
