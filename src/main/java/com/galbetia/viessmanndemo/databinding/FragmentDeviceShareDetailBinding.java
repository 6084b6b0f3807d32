/*
 * Wraps the fragment_device_share_detail layout in a typed holder: a ConstraintLayout root plus an
 * image, three text views, an editable text field and a MaterialButton. Callers get one through
 * inflate, which creates the tree and delegates to bind, or through bind alone for a view that is
 * already inflated. bind checks all six ids in a fixed order and constructs the binding only when
 * every lookup succeeds, so each public field is non-null from the moment the object exists.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeviceShareDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deviceLogo;

  @NonNull
  public final TextView deviceName;

  /**
   * This is the only editable view here, typed as AppCompatEditText, so its text can be reached
   * from the field with no cast.
   */
  @NonNull
  public final AppCompatEditText deviceShareAccount;

  @NonNull
  public final TextView deviceShareDesc;

  @NonNull
  public final MaterialButton deviceShareNext;

  @NonNull
  public final TextView deviceShareTips;

  private FragmentDeviceShareDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deviceLogo, @NonNull TextView deviceName,
      @NonNull AppCompatEditText deviceShareAccount, @NonNull TextView deviceShareDesc,
      @NonNull MaterialButton deviceShareNext, @NonNull TextView deviceShareTips) {
    this.rootView = rootView;
    this.deviceLogo = deviceLogo;
    this.deviceName = deviceName;
    this.deviceShareAccount = deviceShareAccount;
    this.deviceShareDesc = deviceShareDesc;
    this.deviceShareNext = deviceShareNext;
    this.deviceShareTips = deviceShareTips;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it. The manual addView below then attaches it exactly once, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_share_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceShareDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups run in order from device_logo to device_share_tips. When several views are missing,
    // only the first one in that order is reported, because the block breaks at the first null.
    missingId: {
      id = R.id.device_logo;
      AppCompatImageView deviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (deviceLogo == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_share_account;
      AppCompatEditText deviceShareAccount = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareAccount == null) {
        break missingId;
      }

      id = R.id.device_share_desc;
      TextView deviceShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareDesc == null) {
        break missingId;
      }

      id = R.id.device_share_next;
      MaterialButton deviceShareNext = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareNext == null) {
        break missingId;
      }

      id = R.id.device_share_tips;
      TextView deviceShareTips = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareTips == null) {
        break missingId;
      }

      return new FragmentDeviceShareDetailBinding((ConstraintLayout) rootView, deviceLogo,
          deviceName, deviceShareAccount, deviceShareDesc, deviceShareNext, deviceShareTips);
    }
    // A Java label and a local variable live in separate namespaces, so this String missingId does
    // not clash with the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
