/*
 * Binds the fragment_device_firmware_version layout. The container, the current and new version
 * texts and the two buttons, later and now, become final fields alongside the ConstraintLayout
 * root. inflate creates the view tree and delegates to bind. bind looks up the five views in a
 * fixed order and either returns a complete binding or throws, naming the first absent view.
 * Callers read the public fields directly; no view is looked up again after construction.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeviceFirmwareVersionBinding implements ViewBinding {
  /**
   * The layout's root, handed out by getRoot. The cast in bind fixes its type to ConstraintLayout,
   * so a different root type in the layout fails at bind time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deviceFirmwareVersionContainer;

  @NonNull
  public final TextView deviceFirmwareVersionCurrentVersion;

  @NonNull
  public final MaterialButton deviceFirmwareVersionLater;

  @NonNull
  public final TextView deviceFirmwareVersionNewVersion;

  @NonNull
  public final MaterialButton deviceFirmwareVersionNow;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentDeviceFirmwareVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deviceFirmwareVersionContainer,
      @NonNull TextView deviceFirmwareVersionCurrentVersion,
      @NonNull MaterialButton deviceFirmwareVersionLater,
      @NonNull TextView deviceFirmwareVersionNewVersion,
      @NonNull MaterialButton deviceFirmwareVersionNow) {
    this.rootView = rootView;
    this.deviceFirmwareVersionContainer = deviceFirmwareVersionContainer;
    this.deviceFirmwareVersionCurrentVersion = deviceFirmwareVersionCurrentVersion;
    this.deviceFirmwareVersionLater = deviceFirmwareVersionLater;
    this.deviceFirmwareVersionNewVersion = deviceFirmwareVersionNewVersion;
    this.deviceFirmwareVersionNow = deviceFirmwareVersionNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root receives no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the returned view is the layout root itself. addView below does the
    // attaching; calling with attachToParent true and a null parent fails on that call.
    View root = inflater.inflate(R.layout.fragment_device_firmware_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceFirmwareVersionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. Example: if the container and
    // the current version are found but the later button is not, id still equals
    // R.id.device_firmware_version_later at the break, and that name goes into the exception. The
    // views after it are never searched.
    missingId: {
      id = R.id.device_firmware_version_container;
      LinearLayout deviceFirmwareVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareVersionContainer == null) {
        break missingId;
      }

      id = R.id.device_firmware_version_current_version;
      TextView deviceFirmwareVersionCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareVersionCurrentVersion == null) {
        break missingId;
      }

      id = R.id.device_firmware_version_later;
      MaterialButton deviceFirmwareVersionLater = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareVersionLater == null) {
        break missingId;
      }

      id = R.id.device_firmware_version_new_version;
      TextView deviceFirmwareVersionNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareVersionNewVersion == null) {
        break missingId;
      }

      id = R.id.device_firmware_version_now;
      MaterialButton deviceFirmwareVersionNow = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareVersionNow == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentDeviceFirmwareVersionBinding((ConstraintLayout) rootView,
          deviceFirmwareVersionContainer, deviceFirmwareVersionCurrentVersion,
          deviceFirmwareVersionLater, deviceFirmwareVersionNewVersion, deviceFirmwareVersionNow);
    }
    // Reached only through a break. Turns the numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
