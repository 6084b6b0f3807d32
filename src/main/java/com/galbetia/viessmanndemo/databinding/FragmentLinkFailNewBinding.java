/*
 * Binds the fragment_link_fail_new layout to typed fields. It has the same fields as
 * FragmentLinkFailBinding, plus one extra tip text view, tvFailTipSix. Either inflate overload
 * creates the tree under an optional parent and calls bind. bind checks twelve IDs, the root plus
 * eleven children, in alphabetical order and builds the binding only if every child is found.
 * Otherwise it throws, naming the first missing ID.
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

public final class FragmentLinkFailNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAgainAdd;

  @NonNull
  public final Button btBackFirstPage;

  /**
   * The Guideline only positions other views inside the ConstraintLayout, but bind still fails if
   * its ID is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivFailIcon;

  @NonNull
  public final TextView tvFailDesc;

  @NonNull
  public final TextView tvFailTipFive;

  @NonNull
  public final TextView tvFailTipFour;

  @NonNull
  public final TextView tvFailTipOne;

  /**
   * This is the only field this class has beyond those of FragmentLinkFailBinding. It sits between
   * tips one and three because fields, parameters and lookups all follow the alphabetical order of
   * ID names.
   */
  @NonNull
  public final TextView tvFailTipSix;

  @NonNull
  public final TextView tvFailTipThree;

  @NonNull
  public final TextView tvFailTipTwo;

  /**
   * Private, so instances come only from bind after all eleven children have passed their null
   * checks. The seven TextView parameters must keep the order that bind uses, because a swap would
   * still compile but attach the wrong views.
   */
  private FragmentLinkFailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAgainAdd, @NonNull Button btBackFirstPage, @NonNull Guideline guideline,
      @NonNull ImageView ivFailIcon, @NonNull TextView tvFailDesc, @NonNull TextView tvFailTipFive,
      @NonNull TextView tvFailTipFour, @NonNull TextView tvFailTipOne,
      @NonNull TextView tvFailTipSix, @NonNull TextView tvFailTipThree,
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
    this.tvFailTipSix = tvFailTipSix;
    this.tvFailTipThree = tvFailTipThree;
    this.tvFailTipTwo = tvFailTipTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is also the view added to the parent
    // when inflate attaches it.
    return rootView;
  }

  @NonNull
  public static FragmentLinkFailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkFailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind. Attachment, when requested, is
    // done by addView just below.
    View root = inflater.inflate(R.layout.fragment_link_fail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkFailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends any failed lookup past the constructor call. id is assigned before
    // each lookup, so at the throw below it names the missing view.
    missingId: {
      id = R.id.bt_again_add;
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

      id = R.id.tv_fail_tip_six;
      // The extra tip is looked up after tip one and before tip three, so when tip six and a later
      // ID such as tv_fail_tip_two are both missing, tip six is the one reported.
      TextView tvFailTipSix = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTipSix == null) {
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

      // The ConstraintLayout cast throws ClassCastException if the layout's top element has
      // another type, even though every child was found.
      return new FragmentLinkFailNewBinding((ConstraintLayout) rootView, btAgainAdd, btBackFirstPage,
          guideline, ivFailIcon, tvFailDesc, tvFailTipFive, tvFailTipFour, tvFailTipOne,
          tvFailTipSix, tvFailTipThree, tvFailTipTwo);
    }
    // getResourceName returns the full name, for example
    // "com.galbetia.viessmanndemo:id/tv_fail_tip_six" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so a layout missing one
    // of these IDs fails here rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
