/*
 * Binds the item_boiler_device_wifi_selector layout, a LinearLayout root holding two
 * AppCompatImageViews and a TextView. The inflate overloads inflate the layout and hand its root
 * to bind. bind finds the three views in order and builds the holder, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemBoilerDeviceWifiSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView boilerDeviceWifiLock;

  @NonNull
  public final AppCompatImageView boilerDeviceWifiSignal;

  @NonNull
  public final TextView boilerDeviceWifiSsidName;

  /**
   * The two image arguments share a type, so swapping boilerDeviceWifiLock and
   * boilerDeviceWifiSignal in the call from bind would pass type checks and bind them the wrong
   * way round.
   */
  private ItemBoilerDeviceWifiSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView boilerDeviceWifiLock,
      @NonNull AppCompatImageView boilerDeviceWifiSignal,
      @NonNull TextView boilerDeviceWifiSsidName) {
    this.rootView = rootView;
    this.boilerDeviceWifiLock = boilerDeviceWifiLock;
    this.boilerDeviceWifiSignal = boilerDeviceWifiSignal;
    this.boilerDeviceWifiSsidName = boilerDeviceWifiSsidName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoilerDeviceWifiSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoilerDeviceWifiSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached here, so attachToParent true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_boiler_device_wifi_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoilerDeviceWifiSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById returns null for every id when rootView is not a ViewGroup. Such a root
      // is reported as missing boiler_device_wifi_lock, the first id.
      id = R.id.boiler_device_wifi_lock;
      AppCompatImageView boilerDeviceWifiLock = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWifiLock == null) {
        break missingId;
      }

      id = R.id.boiler_device_wifi_signal;
      AppCompatImageView boilerDeviceWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWifiSignal == null) {
        break missingId;
      }

      id = R.id.boiler_device_wifi_ssid_name;
      TextView boilerDeviceWifiSsidName = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceWifiSsidName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new ItemBoilerDeviceWifiSelectorBinding((LinearLayout) rootView, boilerDeviceWifiLock,
          boilerDeviceWifiSignal, boilerDeviceWifiSsidName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
