/*
 * Binds the fragment_linking layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up the two required children by id and passes them to the
 * private constructor. The root, a RefreshViewLayout, comes back through getRoot, and the children
 * are reached through the public final fields.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentLinkingBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final LoadingCountDownView ivDeviceIcon;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, and only after both lookups succeed, so every field is non-null once the
   * object exists.
   */
  private FragmentLinkingBinding(@NonNull RefreshViewLayout rootView,
      @NonNull LoadingCountDownView ivDeviceIcon, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can use it for the root's layout params
    // without attaching it. addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break then leaves id naming the first missing
    // view: if the icon is found but the tip is not, the message names tv_tip.
    missingId: {
      id = R.id.iv_device_icon;
      LoadingCountDownView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RefreshViewLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLinkingBinding((RefreshViewLayout) rootView, ivDeviceIcon, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
