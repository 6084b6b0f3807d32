/*
 * Binds the dialog_update_progress layout, whose root is a ConstraintLayout holding one Button and
 * two TextViews, to final typed fields. Inflation and lookup run in a fixed chain: inflate builds
 * the tree, optionally adds it to a parent, then calls bind. bind checks the three ids in turn and
 * either constructs the binding or throws naming the first absent id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button versionUpdateNowInstall;

  @NonNull
  public final TextView versionUpdateScale;

  @NonNull
  public final TextView versionUpdateTitle;

  private DialogUpdateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button versionUpdateNowInstall, @NonNull TextView versionUpdateScale,
      @NonNull TextView versionUpdateTitle) {
    this.rootView = rootView;
    this.versionUpdateNowInstall = versionUpdateNowInstall;
    this.versionUpdateScale = versionUpdateScale;
    this.versionUpdateTitle = versionUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are dropped; the three-argument form avoids that when the container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.version_update_now_install;
      Button versionUpdateNowInstall = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the block at once with id still holding version_update_now_install,
      // so the two later lookups are skipped.
      if (versionUpdateNowInstall == null) {
        break missingId;
      }

      id = R.id.version_update_scale;
      TextView versionUpdateScale = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateScale == null) {
        break missingId;
      }

      id = R.id.version_update_title;
      TextView versionUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateTitle == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a ConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new DialogUpdateProgressBinding((ConstraintLayout) rootView, versionUpdateNowInstall,
          versionUpdateScale, versionUpdateTitle);
    }
    // getResourceName gives the full form, e.g.
    // com.galbetia.viessmanndemo:id/version_update_title, so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
