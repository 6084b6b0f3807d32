/*
 * Binds the fragment_boiler_config_network_connect layout, whose only required child is a
 * LoadingCountDownView, to a typed holder. inflate turns the layout into views and passes the root
 * to bind. bind looks up that one child and stores it together with the root. If the child is
 * absent, bind throws a NullPointerException carrying the id's resource name instead of returning
 * a holder.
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

public final class FragmentBoilerConfigNetworkConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingCountDownView configNetworkConnectProgress;

  private FragmentBoilerConfigNetworkConnectBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBoilerConfigNetworkConnectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching is left to the next
    // step, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_boiler_config_network_connect, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoilerConfigNetworkConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.config_network_connect_progress;
      // With only one lookup, config_network_connect_progress is the only id that can be reported
      // when the block is left early.
      LoadingCountDownView configNetworkConnectProgress = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkConnectProgress == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBoilerConfigNetworkConnectBinding((ConstraintLayout) rootView,
          configNetworkConnectProgress);
    }
    // The message uses the full resource name of the missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
