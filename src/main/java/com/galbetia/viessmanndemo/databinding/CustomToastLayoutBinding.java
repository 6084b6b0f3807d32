/*
 * Wraps custom_toast_layout, a LinearLayout with a text view and an image view. inflate builds the
 * views and bind resolves custom_toast_text and then imageView, handing both with the root to the
 * private constructor. A caller sets text and image through the public fields and uses getRoot as
 * the view to display.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class CustomToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customToastText;

  @NonNull
  public final AppCompatImageView imageView;

  private CustomToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customToastText, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.customToastText = customToastText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order matters only for the error: custom_toast_text is checked before imageView, so
      // when both are missing the message names custom_toast_text.
      TextView customToastText = ViewBindings.findChildViewById(rootView, R.id.custom_toast_text);
      if (customToastText == null) {
        id = R.id.custom_toast_text;
        break missingId;
      }

      // findChildViewById returns the view cast to the declared type, so a view with this ID that
      // is not an AppCompatImageView throws ClassCastException on this assignment rather than
      // reaching the missing-view path.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      return new CustomToastLayoutBinding((LinearLayout) rootView, customToastText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
