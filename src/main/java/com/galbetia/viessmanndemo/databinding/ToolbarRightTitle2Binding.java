/*
 * Wraps toolbar_right_title2, a LinearLayout root that doubles as right2 and holds an ImageView
 * and a TextView found by id. bind looks up each required child in turn and throws on the first
 * absent one, so a returned binding never has a null field. Both inflate overloads produce the
 * root and delegate to bind.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ToolbarRightTitle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout right2;

  @NonNull
  public final ImageView right2Iv;

  @NonNull
  public final TextView right2Tv;

  private ToolbarRightTitle2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout right2,
      @NonNull ImageView right2Iv, @NonNull TextView right2Tv) {
    this.rootView = rootView;
    this.right2 = right2;
    this.right2Iv = right2Iv;
    this.right2Tv = right2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRightTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRightTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent used for layout parameters, then added by hand, so bind
    // receives the LinearLayout root itself.
    View root = inflater.inflate(R.layout.toolbar_right_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRightTitle2Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. The
    // return inside is reached only when every lookup succeeds.
    missingId: {
      // The root is this layout's right2 view, so it is cast rather than searched for.
      LinearLayout right2 = (LinearLayout) rootView;

      id = R.id.right2_iv;
      ImageView right2Iv = ViewBindings.findChildViewById(rootView, id);
      if (right2Iv == null) {
        break missingId;
      }

      id = R.id.right2_tv;
      TextView right2Tv = ViewBindings.findChildViewById(rootView, id);
      if (right2Tv == null) {
        break missingId;
      }

      return new ToolbarRightTitle2Binding((LinearLayout) rootView, right2, right2Iv, right2Tv);
    }
    // If right2_tv is absent, id still equals R.id.right2_tv. getResourceName then yields a
    // package:id/right2_tv style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
