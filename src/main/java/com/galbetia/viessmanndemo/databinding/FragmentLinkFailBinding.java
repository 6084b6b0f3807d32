/*
 * Binds the fragment_link_fail layout, whose ConstraintLayout root holds two buttons, a guideline,
 * an icon and six text views, to typed final fields. Either inflate overload builds the view tree
 * and passes it to bind. bind resolves each child by ID in alphabetical order of ID name and
 * constructs the binding only when all are found. Otherwise it throws, naming the first missing ID
 * in that order.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentLinkFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAgainAdd;

  @NonNull
  public final Button btBackFirstPage;

  /**
   * A Guideline is a layout helper inside ConstraintLayout, but bind still requires its ID to be
   * present, exactly as for the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivFailIcon;

  @NonNull
  public final TextView tvFailDesc;

  /**
   * Fields follow the alphabetical order of their ID names, so tip five comes before tips four,
   * one, three and two. The constructor and bind use the same order.
   */
  @NonNull
  public final TextView tvFailTipFive;

  @NonNull
  public final TextView tvFailTipFour;

  @NonNull
  public final TextView tvFailTipOne;

  @NonNull
  public final TextView tvFailTipThree;

  @NonNull
  public final TextView tvFailTipTwo;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   * The six TextView parameters are easy to swap unnoticed, so they must stay in the order bind
   * passes them.
   */
  private FragmentLinkFailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAgainAdd,
      @NonNull Button btBackFirstPage, @NonNull Guideline guideline, @NonNull ImageView ivFailIcon,
      @NonNull TextView tvFailDesc, @NonNull TextView tvFailTipFive, @NonNull TextView tvFailTipFour,
      @NonNull TextView tvFailTipOne, @NonNull TextView tvFailTipThree,
      @NonNull TextView tvFailTipTwo) {
    this.rootView = rootView;
    this.btAgainAdd = btAgainAdd;
    this.btBackFirstPage = btBackFirstPage;
    this.guideline = guideline;
    this.ivFailIcon = ivFailIcon;
    this.tvFailDesc = tvFailDesc;
    this.tvFailTipFive = tvFailTipFive;
    this.tvFailTipFour = tvFailTipFour;
    this.tvFailTipOne = tvFailTipOne;
    this.tvFailTipThree = tvFailTipThree;
    this.tvFailTipTwo = tvFailTipTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root rather than the parent, which bind
    // needs. addView below performs the attachment when it is requested.
    View root = inflater.inflate(R.layout.fragment_link_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this block leaves id
    // holding the ID of the view that could not be found.
    missingId: {
      id = R.id.bt_again_add;
      // findChildViewById searches the root's children and their descendants, and returns null
      // when none carries the ID. A match of an incompatible type throws ClassCastException on
      // assignment instead.
      Button btAgainAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAgainAdd == null) {
        break missingId;
      }

      id = R.id.bt_back_first_page;
      Button btBackFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (btBackFirstPage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_fail_icon;
      ImageView ivFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFailIcon == null) {
        break missingId;
      }

      id = R.id.tv_fail_desc;
      TextView tvFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailDesc == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_five;
      TextView tvFailTipFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTipFive == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_four;
      TextView tvFailTipFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTipFour == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_one;
      TextView tvFailTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTipOne == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_three;
      TextView tvFailTipThree = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTipThree == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip_two;
      TextView tvFailTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTipTwo == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's top
      // element is some other type, even though every child was found.
      return new FragmentLinkFailBinding((ConstraintLayout) rootView, btAgainAdd, btBackFirstPage,
          guideline, ivFailIcon, tvFailDesc, tvFailTipFive, tvFailTipFour, tvFailTipOne,
          tvFailTipThree, tvFailTipTwo);
    }
    // If the guideline is absent, the message reads "Missing required view with ID:
    // com.galbetia.viessmanndemo:id/guideline".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract, so callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
