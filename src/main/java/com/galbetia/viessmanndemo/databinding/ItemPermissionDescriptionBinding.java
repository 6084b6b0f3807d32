/*
 * Binds the item_permission_description layout, a LinearLayout with a title and a text, both
 * MaterialTextView, to typed fields. inflate passes the inflated root to bind, which finds both
 * children or throws naming the first one absent.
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

import com.galbetia.viessmanndemo.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemPermissionDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MaterialTextView, so the layout must use that class or a subclass; a plain
   * TextView with this ID throws ClassCastException in bind.
   */
  @NonNull
  public final MaterialTextView permissionDescText;

  @NonNull
  public final MaterialTextView permissionDescTitle;

  private ItemPermissionDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView permissionDescText,
      @NonNull MaterialTextView permissionDescTitle) {
    this.rootView = rootView;
    this.permissionDescText = permissionDescText;
    this.permissionDescTitle = permissionDescTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent needs a non-null parent
    // for addView below.
    View root = inflater.inflate(R.layout.item_permission_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.permission_desc_text;
      // The text is searched before the title, so if both are missing the message names
      // permission_desc_text.
      MaterialTextView permissionDescText = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescText == null) {
        break missingId;
      }

      id = R.id.permission_desc_title;
      MaterialTextView permissionDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root class throws ClassCastException once both
      // lookups have passed.
      return new ItemPermissionDescriptionBinding((LinearLayout) rootView, permissionDescText,
          permissionDescTitle);
    }
    // id can only be one of the two IDs set above, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
