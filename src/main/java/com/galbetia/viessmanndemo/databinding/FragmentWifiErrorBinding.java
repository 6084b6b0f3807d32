/*
 * Binds the fragment_wifi_error layout, a ConstraintLayout root, to two buttons, an image, a text
 * view and a CardView. inflate builds the tree, bind finds each of the five by id in a fixed
 * order, and the private constructor stores them in final fields. bind throws on the first id it
 * cannot find, so a returned binding never has a null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentWifiErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button failNext;

  @NonNull
  public final ImageView icAddFail;

  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final Button linkAgain;

  @NonNull
  public final TextView tvAddFail;

  /**
   * failNext and linkAgain are both Button, so swapping them in the call from bind would still
   * compile. The argument order must follow this parameter list.
   */
  private FragmentWifiErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button failNext,
      @NonNull ImageView icAddFail, @NonNull CardView layoutContent, @NonNull Button linkAgain,
      @NonNull TextView tvAddFail) {
    this.rootView = rootView;
    this.failNext = failNext;
    this.icAddFail = icAddFail;
    this.layoutContent = layoutContent;
    this.linkAgain = linkAgain;
    this.tvAddFail = tvAddFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The root is attached by addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wifi_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the first missing id, which is
    // resolved to a resource name below.
    missingId: {
      id = R.id.fail_next;
      Button failNext = ViewBindings.findChildViewById(rootView, id);
      if (failNext == null) {
        break missingId;
      }

      id = R.id.ic_add_fail;
      ImageView icAddFail = ViewBindings.findChildViewById(rootView, id);
      if (icAddFail == null) {
        break missingId;
      }

      id = R.id.layout_content;
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.link_again;
      Button linkAgain = ViewBindings.findChildViewById(rootView, id);
      if (linkAgain == null) {
        break missingId;
      }

      id = R.id.tv_add_fail;
      TextView tvAddFail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's top
      // view is another type.
      return new FragmentWifiErrorBinding((ConstraintLayout) rootView, failNext, icAddFail,
          layoutContent, linkAgain, tvAddFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // As a runtime exception, this reaches the caller of inflate or bind without any throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
