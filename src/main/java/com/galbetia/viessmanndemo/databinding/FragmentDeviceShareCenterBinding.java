/*
 * Wraps the fragment_device_share_center layout in a typed holder for its root LinearLayout, two
 * MaterialButtons and a ViewPager2. Both inflate overloads build the view tree and pass it to
 * bind. bind finds every child id before it constructs the object, so a returned binding never
 * holds a null field.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeviceShareCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deviceShareButton1;

  @NonNull
  public final MaterialButton deviceShareButton2;

  @NonNull
  public final ViewPager2 deviceShareViewPager;

  private FragmentDeviceShareCenterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deviceShareButton1, @NonNull MaterialButton deviceShareButton2,
      @NonNull ViewPager2 deviceShareViewPager) {
    this.rootView = rootView;
    this.deviceShareButton1 = deviceShareButton1;
    this.deviceShareButton2 = deviceShareButton2;
    this.deviceShareViewPager = deviceShareViewPager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceShareCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceShareCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, so the parent only supplies layout params. When
    // attachToParent is true the root is added by hand below, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_device_share_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceShareCenterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id keeps the last id tried. If device_share_button_2 is absent, the block exits with id
    // still equal to that constant, and its resource name ends up in the message.
    missingId: {
      id = R.id.device_share_button_1;
      MaterialButton deviceShareButton1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareButton1 == null) {
        break missingId;
      }

      id = R.id.device_share_button_2;
      MaterialButton deviceShareButton2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareButton2 == null) {
        break missingId;
      }

      id = R.id.device_share_view_pager;
      ViewPager2 deviceShareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareViewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDeviceShareCenterBinding((LinearLayout) rootView, deviceShareButton1,
          deviceShareButton2, deviceShareViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
