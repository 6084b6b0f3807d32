/*
 * Binds the dialog_boiler_device_wifi_selector layout, whose root is a LinearLayout, to a cancel
 * TextView, a confirm TextView and a RecyclerView. inflate builds the views and passes the root to
 * bind. bind finds the three children by id and returns a binding holding them, or throws naming
 * the first id it cannot find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogBoilerDeviceWifiSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boilerDeviceWifiCancel;

  @NonNull
  public final TextView boilerDeviceWifiConfirm;

  @NonNull
  public final RecyclerView boilerDeviceWifiList;

  /**
   * Only bind calls this, after checking all three children, so every field is non-null once an
   * instance exists.
   */
  private DialogBoilerDeviceWifiSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boilerDeviceWifiCancel, @NonNull TextView boilerDeviceWifiConfirm,
      @NonNull RecyclerView boilerDeviceWifiList) {
    this.rootView = rootView;
    this.boilerDeviceWifiCancel = boilerDeviceWifiCancel;
    this.boilerDeviceWifiConfirm = boilerDeviceWifiConfirm;
    this.boilerDeviceWifiList = boilerDeviceWifiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoilerDeviceWifiSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoilerDeviceWifiSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attach is false so that the returned view is the
    // layout root. The root is then added to parent by hand when attachToParent is true, which in
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_boiler_device_wifi_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoilerDeviceWifiSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to the id that failed, so the throw
    // below can name it.
    missingId: {
      id = R.id.boiler_device_wifi_cancel;
      TextView boilerDeviceWifiCancel = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWifiCancel == null) {
        break missingId;
      }

      id = R.id.boiler_device_wifi_confirm;
      TextView boilerDeviceWifiConfirm = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWifiConfirm == null) {
        break missingId;
      }

      id = R.id.boiler_device_wifi_list;
      RecyclerView boilerDeviceWifiList = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWifiList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The lookups above ran in the
      // order cancel, confirm, list, so a missing list is reported only if both TextViews were
      // found.
      return new DialogBoilerDeviceWifiSelectorBinding((LinearLayout) rootView,
          boilerDeviceWifiCancel, boilerDeviceWifiConfirm, boilerDeviceWifiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
