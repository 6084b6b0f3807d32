/*
 * Binds the fragment_operation_two layout, a ScrollView root with a button and eight texts in four
 * point and tv_toast pairs numbered one to four. The inflate overloads build the tree and pass it
 * to bind, which returns a binding only when all nine children exist; the private constructor just
 * stores them. Because getRoot returns the ScrollView type, callers can use scrolling methods on
 * it without a cast.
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

public final class FragmentOperationTwoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button next;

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

  /**
   * Private so every instance passes through the null checks in bind.
   */
  private FragmentOperationTwoBinding(@NonNull ScrollView rootView, @NonNull Button next,
      @NonNull TextView pointFour, @NonNull TextView pointOne, @NonNull TextView pointThree,
      @NonNull TextView pointTwo, @NonNull TextView tvToastFour, @NonNull TextView tvToastOne,
      @NonNull TextView tvToastThree, @NonNull TextView tvToastTwo) {
    this.rootView = rootView;
    this.next = next;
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
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperationTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the ScrollView root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperationTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the ScrollView itself. A true attachToParent adds
    // it with addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_operation_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationTwoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups follow the alphabetical order of the id names, not their numbering: point_four is
    // checked before point_one, so a layout lacking both reports point_four.
    missingId: {
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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
      if (tvToastThree == null) {
        break missingId;
      }

      id = R.id.tv_toast_two;
      TextView tvToastTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvToastTwo == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters, which follow the same alphabetical
      // sequence. Swapping two TextView arguments would still compile but wire fields to the wrong
      // views.
      return new FragmentOperationTwoBinding((ScrollView) rootView, next, pointFour, pointOne,
          pointThree, pointTwo, tvToastFour, tvToastOne, tvToastThree, tvToastTwo);
    }
    // Runs only after a break, so id holds the first missing view's id. For example, if only
    // tv_toast_two is absent, the message ends with its id/tv_toast_two name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
