/*
 * Wraps the dialog_wheel_string_selector layout, a ConstraintLayout root with three TextViews and
 * a WheelPicker, in a binding with final public fields. inflate creates the tree and delegates to
 * bind. bind fetches the four children in a fixed order and either returns the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.wheel.WheelPicker;

public final class DialogWheelStringSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tempSelectorCancel;

  @NonNull
  public final TextView tempSelectorConfirm;

  @NonNull
  public final TextView tempSelectorTitle;

  @NonNull
  public final WheelPicker tempSelectorWheel;

  private DialogWheelStringSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tempSelectorCancel, @NonNull TextView tempSelectorConfirm,
      @NonNull TextView tempSelectorTitle, @NonNull WheelPicker tempSelectorWheel) {
    this.rootView = rootView;
    this.tempSelectorCancel = tempSelectorCancel;
    this.tempSelectorConfirm = tempSelectorConfirm;
    this.tempSelectorTitle = tempSelectorTitle;
    this.tempSelectorWheel = tempSelectorWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelStringSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created standalone and gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelStringSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wheel_string_selector, parent, false);
    if (attachToParent) {
      // Added here by hand rather than through the inflater, so root stays the layout's own root
      // for bind; this path requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelStringSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.temp_selector_cancel;
      TextView tempSelectorCancel = ViewBindings.findChildViewById(rootView, id);
      if (tempSelectorCancel == null) {
        break missingId;
      }

      id = R.id.temp_selector_confirm;
      TextView tempSelectorConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tempSelectorConfirm == null) {
        break missingId;
      }

      id = R.id.temp_selector_title;
      TextView tempSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempSelectorTitle == null) {
        break missingId;
      }

      // Checked last: if only temp_selector_wheel is missing, the three TextView lookups succeed,
      // id ends as temp_selector_wheel, and the exception names that id.
      id = R.id.temp_selector_wheel;
      WheelPicker tempSelectorWheel = ViewBindings.findChildViewById(rootView, id);
      if (tempSelectorWheel == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout; another root type
      // throws ClassCastException instead of returning a binding.
      return new DialogWheelStringSelectorBinding((ConstraintLayout) rootView, tempSelectorCancel,
          tempSelectorConfirm, tempSelectorTitle, tempSelectorWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
