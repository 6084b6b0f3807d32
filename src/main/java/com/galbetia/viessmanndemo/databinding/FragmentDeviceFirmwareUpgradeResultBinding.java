/*
 * Binds the fragment_device_firmware_upgrade_result layout to typed references. inflate builds the
 * view tree and hands its root to bind, which looks up the icon and the last-version text by id.
 * bind keeps both, with the ConstraintLayout root, in final fields. A binding is created only when
 * both views are found; otherwise bind throws before the constructor runs.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentDeviceFirmwareUpgradeResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to ConstraintLayout, so a layout whose root
   * has another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deviceFirmwareUpgradeIcon;

  @NonNull
  public final TextView deviceFirmwareUpgradeLastVersion;

  private FragmentDeviceFirmwareUpgradeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deviceFirmwareUpgradeIcon,
      @NonNull TextView deviceFirmwareUpgradeLastVersion) {
    this.rootView = rootView;
    this.deviceFirmwareUpgradeIcon = deviceFirmwareUpgradeIcon;
    this.deviceFirmwareUpgradeLastVersion = deviceFirmwareUpgradeLastVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceFirmwareUpgradeResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is never attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceFirmwareUpgradeResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root rather than
    // parent, while parent still supplies layout params. Attaching is done by hand below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_firmware_upgrade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceFirmwareUpgradeResultBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. After any break, the message below names exactly the view
    // that was absent.
    missingId: {
      id = R.id.device_firmware_upgrade_icon;
      AppCompatImageView deviceFirmwareUpgradeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeIcon == null) {
        break missingId;
      }

      id = R.id.device_firmware_upgrade_last_version;
      TextView deviceFirmwareUpgradeLastVersion = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeLastVersion == null) {
        break missingId;
      }

      return new FragmentDeviceFirmwareUpgradeResultBinding((ConstraintLayout) rootView,
          deviceFirmwareUpgradeIcon, deviceFirmwareUpgradeLastVersion);
    }
    // Reached only through a break. Turns the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
