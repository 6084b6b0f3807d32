/*
 * Binds the fragment_bind_device_service_tips layout, whose root is a FrameLayout, to a single
 * typed field, the MaterialButton bindDeviceServiceNext. inflate builds the tree and passes it to
 * bind, which looks up that one id and then builds the instance through the private constructor. A
 * tree without that id makes bind throw instead of returning.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBindDeviceServiceTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bindDeviceServiceNext;

  private FragmentBindDeviceServiceTipsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bindDeviceServiceNext) {
    this.rootView = rootView;
    this.bindDeviceServiceNext = bindDeviceServiceNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindDeviceServiceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindDeviceServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards by hand, so bind gets the FrameLayout root itself; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bind_device_service_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindDeviceServiceTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // With one required view, the break is taken only when bind_device_service_next is absent
    // under rootView.
    missingId: {
      id = R.id.bind_device_service_next;
      MaterialButton bindDeviceServiceNext = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceServiceNext == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a FrameLayout.
      return new FragmentBindDeviceServiceTipsBinding((FrameLayout) rootView, bindDeviceServiceNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
