/*
 * Gives typed access to the six views of the fragment_bind_device_success layout under its
 * ConstraintLayout root. The inflate overloads create the tree, optionally add it to a parent, and
 * delegate to bind. bind fetches the views in a fixed order, stops at the first absent id and
 * throws, or else builds the instance through the private constructor. Fields are final and set
 * once, so an instance stays tied to the tree it was bound to.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBindDeviceSuccessBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type once every lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bindDeviceSuccessConfirm;

  @NonNull
  public final TextView bindDeviceSuccessDesc;

  @NonNull
  public final ImageView bindDeviceSuccessIcon;

  @NonNull
  public final AppCompatEditText bindDeviceSuccessName;

  @NonNull
  public final TextView bindDeviceSuccessText;

  @NonNull
  public final TextView bindDeviceSuccessTitle;

  /**
   * Reachable only from bind, so each argument has already been checked for null.
   */
  private FragmentBindDeviceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bindDeviceSuccessConfirm,
      @NonNull TextView bindDeviceSuccessDesc, @NonNull ImageView bindDeviceSuccessIcon,
      @NonNull AppCompatEditText bindDeviceSuccessName, @NonNull TextView bindDeviceSuccessText,
      @NonNull TextView bindDeviceSuccessTitle) {
    this.rootView = rootView;
    this.bindDeviceSuccessConfirm = bindDeviceSuccessConfirm;
    this.bindDeviceSuccessDesc = bindDeviceSuccessDesc;
    this.bindDeviceSuccessIcon = bindDeviceSuccessIcon;
    this.bindDeviceSuccessName = bindDeviceSuccessName;
    this.bindDeviceSuccessText = bindDeviceSuccessText;
    this.bindDeviceSuccessTitle = bindDeviceSuccessTitle;
  }

  /**
   * Returns the same root that was bound, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root stays detached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentBindDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning parent, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_bind_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindDeviceSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // If, say, both the desc and the title views were absent, the exception names
      // bind_device_success_desc, because it is looked up first.
      id = R.id.bind_device_success_confirm;
      MaterialButton bindDeviceSuccessConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceSuccessConfirm == null) {
        break missingId;
      }

      id = R.id.bind_device_success_desc;
      TextView bindDeviceSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceSuccessDesc == null) {
        break missingId;
      }

      id = R.id.bind_device_success_icon;
      ImageView bindDeviceSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceSuccessIcon == null) {
        break missingId;
      }

      // A view with this id that is not an AppCompatEditText makes this assignment throw
      // ClassCastException instead of taking the missing-id path, since the generic result is only
      // type-checked when stored.
      id = R.id.bind_device_success_name;
      AppCompatEditText bindDeviceSuccessName = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceSuccessName == null) {
        break missingId;
      }

      id = R.id.bind_device_success_text;
      TextView bindDeviceSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceSuccessText == null) {
        break missingId;
      }

      id = R.id.bind_device_success_title;
      TextView bindDeviceSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceSuccessTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views.
      return new FragmentBindDeviceSuccessBinding((ConstraintLayout) rootView,
          bindDeviceSuccessConfirm, bindDeviceSuccessDesc, bindDeviceSuccessIcon,
          bindDeviceSuccessName, bindDeviceSuccessText, bindDeviceSuccessTitle);
    }
    // id still holds the value that failed, so its resource name identifies exactly which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
