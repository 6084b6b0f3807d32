/*
 * Binds the fragment_about_save_energy layout, a ConstraintLayout root with a TextView and a plain
 * View, to final fields. Either inflate overload builds the tree and calls bind, which finds
 * iv_title and then view_container and throws naming whichever is missing first.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentAboutSaveEnergyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivTitle;

  /**
   * Typed as View, so any widget with the view_container id is accepted.
   */
  @NonNull
  public final View viewContainer;

  private FragmentAboutSaveEnergyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivTitle, @NonNull View viewContainer) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutSaveEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutSaveEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_save_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutSaveEnergyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The iv_title id also appears in the fragment_about_earth layout, but this lookup only
      // searches under this rootView, so it cannot pick up another screen's view.
      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Checked second: if both ids were missing, only iv_title would be reported, since the first
      // failure ends the block.
      id = R.id.view_container;
      View viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentAboutSaveEnergyBinding((ConstraintLayout) rootView, ivTitle,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
