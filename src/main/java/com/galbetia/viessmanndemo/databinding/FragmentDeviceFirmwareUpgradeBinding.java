/*
 * Binds the firmware upgrade layout: a `FrameLayout` root holding a `ConstraintLayout`, a
 * `ProgressBar` and four text views, three of them typed as `MaterialTextView`. `inflate` builds
 * the tree from `R.layout.fragment_device_firmware_upgrade` and passes its root to `bind`. `bind`
 * resolves six views by id in alphabetical order, and either returns an immutable holder or throws
 * for the first absent view. Because the constructor is private, holders come only from `bind` or
 * `inflate`, and `getRoot` returns the same `FrameLayout` that `bind` received.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDeviceFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout deviceFirmwareUpgradeContainer;

  /**
   * Declared as `MaterialTextView` rather than `TextView`, so the view with this id has to be a
   * `MaterialTextView` or subclass, or `bind` throws `ClassCastException`.
   */
  @NonNull
  public final MaterialTextView deviceFirmwareUpgradeDesc;

  @NonNull
  public final MaterialTextView deviceFirmwareUpgradeNewVersion;

  @NonNull
  public final ProgressBar deviceFirmwareUpgradeProgress;

  /**
   * A plain `TextView`, unlike the three `MaterialTextView` fields, so `bind` accepts any
   * `TextView` for the `progress_sacle` id.
   */
  @NonNull
  public final TextView deviceFirmwareUpgradeProgressSacle;

  @NonNull
  public final MaterialTextView deviceFirmwareUpgradeProgressTips;

  /**
   * Arguments follow field order. `desc`, `newVersion` and `progressTips` share the
   * `MaterialTextView` type, so swapping any two would compile and wire the wrong views.
   */
  private FragmentDeviceFirmwareUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout deviceFirmwareUpgradeContainer,
      @NonNull MaterialTextView deviceFirmwareUpgradeDesc,
      @NonNull MaterialTextView deviceFirmwareUpgradeNewVersion,
      @NonNull ProgressBar deviceFirmwareUpgradeProgress,
      @NonNull TextView deviceFirmwareUpgradeProgressSacle,
      @NonNull MaterialTextView deviceFirmwareUpgradeProgressTips) {
    this.rootView = rootView;
    this.deviceFirmwareUpgradeContainer = deviceFirmwareUpgradeContainer;
    this.deviceFirmwareUpgradeDesc = deviceFirmwareUpgradeDesc;
    this.deviceFirmwareUpgradeNewVersion = deviceFirmwareUpgradeNewVersion;
    this.deviceFirmwareUpgradeProgress = deviceFirmwareUpgradeProgress;
    this.deviceFirmwareUpgradeProgressSacle = deviceFirmwareUpgradeProgressSacle;
    this.deviceFirmwareUpgradeProgressTips = deviceFirmwareUpgradeProgressTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The following `addView` attaches when asked, and it needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_device_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides the reported id. For example, if `device_firmware_upgrade_progress` and
      // `device_firmware_upgrade_progress_tips` are both absent, `progress` is checked first and
      // is the one named.
      id = R.id.device_firmware_upgrade_container;
      ConstraintLayout deviceFirmwareUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.device_firmware_upgrade_desc;
      MaterialTextView deviceFirmwareUpgradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeDesc == null) {
        break missingId;
      }

      id = R.id.device_firmware_upgrade_new_version;
      MaterialTextView deviceFirmwareUpgradeNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeNewVersion == null) {
        break missingId;
      }

      // Any `ProgressBar` or subclass satisfies this assignment; another view class under this id
      // throws `ClassCastException`.
      id = R.id.device_firmware_upgrade_progress;
      ProgressBar deviceFirmwareUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeProgress == null) {
        break missingId;
      }

      id = R.id.device_firmware_upgrade_progress_sacle;
      TextView deviceFirmwareUpgradeProgressSacle = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeProgressSacle == null) {
        break missingId;
      }

      id = R.id.device_firmware_upgrade_progress_tips;
      MaterialTextView deviceFirmwareUpgradeProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeProgressTips == null) {
        break missingId;
      }

      // The root must be a `FrameLayout`, or this cast throws `ClassCastException` after all six
      // lookups succeeded.
      return new FragmentDeviceFirmwareUpgradeBinding((FrameLayout) rootView,
          deviceFirmwareUpgradeContainer, deviceFirmwareUpgradeDesc, deviceFirmwareUpgradeNewVersion,
          deviceFirmwareUpgradeProgress, deviceFirmwareUpgradeProgressSacle,
          deviceFirmwareUpgradeProgressTips);
    }
    // `id` holds the value set just before the failed lookup, and `getResourceName` turns it into
    // the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
