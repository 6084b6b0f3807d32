/*
 * Binds the firmware upgrade list screen, exposing a second LinearLayout, a RecyclerView, a
 * RefreshViewLayout and a MaterialToolbar from a LinearLayout root. Both inflate overloads end in
 * bind, which checks the four children in order and builds the instance only if none is missing.
 * bind treats no child as optional, so a layout without, for instance, the toolbar cannot be bound
 * at all. In that case it throws a NullPointerException naming that ID.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class ActivityDeviceFirmwareUpgradeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceFirmwareUpgradeEmpty;

  @NonNull
  public final RecyclerView deviceFirmwareUpgradeList;

  @NonNull
  public final RefreshViewLayout deviceFirmwareUpgradeRefresh;

  @NonNull
  public final MaterialToolbar deviceFirmwareUpgradeToolbar;

  private ActivityDeviceFirmwareUpgradeListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceFirmwareUpgradeEmpty,
      @NonNull RecyclerView deviceFirmwareUpgradeList,
      @NonNull RefreshViewLayout deviceFirmwareUpgradeRefresh,
      @NonNull MaterialToolbar deviceFirmwareUpgradeToolbar) {
    this.rootView = rootView;
    this.deviceFirmwareUpgradeEmpty = deviceFirmwareUpgradeEmpty;
    this.deviceFirmwareUpgradeList = deviceFirmwareUpgradeList;
    this.deviceFirmwareUpgradeRefresh = deviceFirmwareUpgradeRefresh;
    this.deviceFirmwareUpgradeToolbar = deviceFirmwareUpgradeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFirmwareUpgradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFirmwareUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_firmware_upgrade_list, parent, false);
    // When attachToParent is true the view is added to parent after inflation, so parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFirmwareUpgradeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.device_firmware_upgrade_empty;
      // The search runs beneath rootView, so these IDs must belong to descendants of the root, not
      // the root itself.
      LinearLayout deviceFirmwareUpgradeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeEmpty == null) {
        break missingId;
      }

      id = R.id.device_firmware_upgrade_list;
      RecyclerView deviceFirmwareUpgradeList = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeList == null) {
        break missingId;
      }

      id = R.id.device_firmware_upgrade_refresh;
      RefreshViewLayout deviceFirmwareUpgradeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeRefresh == null) {
        break missingId;
      }

      id = R.id.device_firmware_upgrade_toolbar;
      MaterialToolbar deviceFirmwareUpgradeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareUpgradeToolbar == null) {
        break missingId;
      }

      // All four references are non-null at this point, matching the @NonNull fields; the root
      // cast requires a LinearLayout.
      return new ActivityDeviceFirmwareUpgradeListBinding((LinearLayout) rootView,
          deviceFirmwareUpgradeEmpty, deviceFirmwareUpgradeList, deviceFirmwareUpgradeRefresh,
          deviceFirmwareUpgradeToolbar);
    }
    // getResourceName turns the numeric ID into a readable name, such as one ending in
    // id/device_firmware_upgrade_toolbar, so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
