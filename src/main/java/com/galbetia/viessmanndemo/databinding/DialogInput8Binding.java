/*
 * Binds the dialog_input8 layout, a LinearLayout holding an EditText input plus title, cancel and
 * conform TextViews, to final public fields. inflate creates the tree and calls bind. bind finds
 * the four children by id in a fixed order and throws NullPointerException with the resource name
 * of the first missing one. The constructor is private, so bind is the only source of instances.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * 信息录入的Dialog.
 */
public final class DialogInput8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at et_dialog_input must be an EditText or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final EditText etDialogInput;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConform;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogInput8Binding(@NonNull LinearLayout rootView, @NonNull EditText etDialogInput,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConform,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.etDialogInput = etDialogInput;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConform = tvDialogConform;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInput8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInput8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input8, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInput8Binding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id still holding the id that failed to resolve.
    missingId: {
      id = R.id.et_dialog_input;
      EditText etDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (etDialogInput == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_conform;
      TextView tvDialogConform = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConform == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogInput8Binding((LinearLayout) rootView, etDialogInput, tvDialogCancel,
          tvDialogConform, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
