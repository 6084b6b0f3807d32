/*
 * Binds the fragment_wifi_opthree layout, whose root is a ScrollView rather than a
 * ConstraintLayout, to typed fields: six text views, a button and the nested step layout. The
 * inflate overloads build the tree and hand it to bind, which finds each child by id. bind stops
 * at the first absent child with a NullPointerException naming it, and otherwise calls the private
 * constructor.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentWifiOpthreeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView blank;

  @NonNull
  public final ViewStepBinding layout;

  @NonNull
  public final TextView opToast;

  @NonNull
  public final TextView pointFour;

  @NonNull
  public final TextView pointOne;

  @NonNull
  public final TextView pointThree;

  @NonNull
  public final TextView pointTwo;

  @NonNull
  public final Button setBtn;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private FragmentWifiOpthreeBinding(@NonNull ScrollView rootView, @NonNull TextView blank,
      @NonNull ViewStepBinding layout, @NonNull TextView opToast, @NonNull TextView pointFour,
      @NonNull TextView pointOne, @NonNull TextView pointThree, @NonNull TextView pointTwo,
      @NonNull Button setBtn) {
    this.rootView = rootView;
    this.blank = blank;
    this.layout = layout;
    this.opToast = opToast;
    this.pointFour = pointFour;
    this.pointOne = pointOne;
    this.pointThree = pointThree;
    this.pointTwo = pointTwo;
    this.setBtn = setBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView, so callers get the scrolling container without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentWifiOpthreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiOpthreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it; the
    // explicit addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wifi_opthree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiOpthreeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the missing view; the point views
    // are checked in the order four, one, three, two, which is also the order in which a missing
    // one would be reported.
    missingId: {
      id = R.id.blank;
      TextView blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Binds the nested step layout immediately, so an error from that bind surfaces before
      // op_toast and the later ids are checked.
      ViewStepBinding binding_layout = ViewStepBinding.bind(layout);

      id = R.id.op_toast;
      TextView opToast = ViewBindings.findChildViewById(rootView, id);
      if (opToast == null) {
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

      id = R.id.set_btn;
      Button setBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBtn == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException when bind is given a root of another type.
      return new FragmentWifiOpthreeBinding((ScrollView) rootView, blank, binding_layout, opToast,
          pointFour, pointOne, pointThree, pointTwo, setBtn);
    }
    // Resolves the int id to its full resource name for the message; a missing set_btn, for
    // instance, yields a name ending in id/set_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
