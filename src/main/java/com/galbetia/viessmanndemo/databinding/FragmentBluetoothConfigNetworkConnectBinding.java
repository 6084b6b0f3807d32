/*
 * Binds the fragment_bluetooth_config_network_connect layout, a ConstraintLayout root, to one
 * typed field, the LoadingCountDownView configNetworkConnectProgress. inflate builds the tree and
 * passes it to bind. bind requires that single id and otherwise throws, naming the id. The
 * instance keeps both references final for its lifetime.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;

public final class FragmentBluetoothConfigNetworkConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingCountDownView configNetworkConnectProgress;

  private FragmentBluetoothConfigNetworkConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingCountDownView configNetworkConnectProgress) {
    this.rootView = rootView;
    this.configNetworkConnectProgress = configNetworkConnectProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkConnectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkConnectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_bluetooth_config_network_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkConnectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The only lookup; the break, and so the exception, occurs only when this id is absent under
      // rootView.
      id = R.id.config_network_connect_progress;
      LoadingCountDownView configNetworkConnectProgress = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkConnectProgress == null) {
        break missingId;
      }

      // Requires the supplied root to be a ConstraintLayout; another root type fails the cast.
      return new FragmentBluetoothConfigNetworkConnectBinding((ConstraintLayout) rootView,
          configNetworkConnectProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
