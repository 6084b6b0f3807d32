package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * A view binding for the item_answerlist layout.
 */
public final class ItemAnswerlistBinding implements ViewBinding {
  /**
   * Private and only reachable through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The LinearLayout that represents the left section of the item's layout.
   */
  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Represents the text for the left message.
   */
  @NonNull
  public final TextView leftMsg;

  /**
   * The TextView for displaying the message time.
   */
  @NonNull
  public final TextView msgTime;

  /**
   * The LinearLayout that represents the right section of the item's layout.
   */
  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Represents the right message TextView in the ItemAnswerlistBinding layout.
   */
  @NonNull
  public final TextView rightMsg;

  /**
   * Private so that bind is the only way in, and every field is set from a successful lookup.
   */
  private ItemAnswerlistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftLayout,
      @NonNull TextView leftMsg, @NonNull TextView msgTime, @NonNull LinearLayout rightLayout,
      @NonNull TextView rightMsg) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.leftMsg = leftMsg;
    this.msgTime = msgTime;
    this.rightLayout = rightLayout;
    this.rightMsg = rightMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an ItemAnswerlistBinding from a LayoutInflater.
   *
   * @param inflater The LayoutInflater used to inflate the ItemAnswerlistBinding
   * @return The inflated ItemAnswerlistBinding
   */
  @NonNull
  public static ItemAnswerlistBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returns detached, and its root-element layout attributes are not applied without a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an ItemAnswerlistBinding from a LayoutInflater.
   *
   * @param inflater The LayoutInflater to use for inflating the ItemAnswerlistBinding.
   * @param parent The optional parent ViewGroup to attach the inflated ItemAnswerlistBinding to.
   * @param attachToParent Whether or not to attach the inflated ItemAnswerlistBinding to the parent ViewGroup.
   * @return The inflated ItemAnswerlistBinding.
   */
  @NonNull
  public static ItemAnswerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent while
    // keeping the root as the view handed to bind.
    View root = inflater.inflate(R.layout.item_answerlist, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy to an instance of ItemAnswerlistBinding.
   *
   * @param rootView The root view of the view hierarchy.
   * @return An instance of ItemAnswerlistBinding containing references to the child views.
   */
  @NonNull
  public static ItemAnswerlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The first missing id in this order is the one reported.
    missingId: {
      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_msg;
      TextView leftMsg = ViewBindings.findChildViewById(rootView, id);
      if (leftMsg == null) {
        break missingId;
      }

      id = R.id.msg_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_msg;
      TextView rightMsg = ViewBindings.findChildViewById(rootView, id);
      if (rightMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemAnswerlistBinding((LinearLayout) rootView, leftLayout, leftMsg, msgTime,
          rightLayout, rightMsg);
    }
    // The id comes from R, so the lookup yields a name such as one ending in ":id/left_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
