/*
 * Binds the temperature-setting notice layout. `inflate` builds the view tree from
 * `R.layout.fragment_boiler_device_temp_setting_notice` and passes its root to `bind`. `bind`
 * looks up the single required `TextView` and stores it, with the root, in an immutable holder
 * that `getRoot` exposes as a `FrameLayout`.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentBoilerDeviceTempSettingNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView boilerDeviceTempSettingNotice;

  private FragmentBoilerDeviceTempSettingNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView boilerDeviceTempSettingNotice) {
    this.rootView = rootView;
    this.boilerDeviceTempSettingNotice = boilerDeviceTempSettingNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoilerDeviceTempSettingNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerDeviceTempSettingNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. Attaching
    // happens through `addView` below, which needs a non-null parent whenever `attachToParent` is
    // true.
    View root = inflater.inflate(R.layout.fragment_boiler_device_temp_setting_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerDeviceTempSettingNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.boiler_device_temp_setting_notice;
      TextView boilerDeviceTempSettingNotice = ViewBindings.findChildViewById(rootView, id);
      if (boilerDeviceTempSettingNotice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `FrameLayout`. With any other root type, a
      // `ClassCastException` is thrown here even though the child was found.
      return new FragmentBoilerDeviceTempSettingNoticeBinding((FrameLayout) rootView,
          boilerDeviceTempSettingNotice);
    }
    // The thrown message carries the full resource name of the failing id rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
