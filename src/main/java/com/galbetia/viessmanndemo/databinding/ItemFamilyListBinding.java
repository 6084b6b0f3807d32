/*
 * Binds the item_family_list layout, whose root is a LinearLayout holding a container, a delete
 * image and a name text, to typed public fields. Both inflate overloads end in bind, which finds
 * every child or throws, so a returned binding never has a null field. Callers show the row
 * through getRoot.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ItemFamilyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout familyContainer;

  @NonNull
  public final AppCompatImageView familyDelete;

  @NonNull
  public final TextView familyName;

  private ItemFamilyListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout familyContainer, @NonNull AppCompatImageView familyDelete,
      @NonNull TextView familyName) {
    this.rootView = rootView;
    this.familyContainer = familyContainer;
    this.familyDelete = familyDelete;
    this.familyName = familyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, while attaching
    // is always deferred to addView below; a true attachToParent with a null parent therefore
    // fails with a NullPointerException there.
    View root = inflater.inflate(R.layout.item_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.family_container;
      // findChildViewById is generic, so a child with this ID but a widget class that is not a
      // RelativeLayout fails with a ClassCastException here instead of taking the missing-view
      // path.
      RelativeLayout familyContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyContainer == null) {
        break missingId;
      }

      id = R.id.family_delete;
      AppCompatImageView familyDelete = ViewBindings.findChildViewById(rootView, id);
      if (familyDelete == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException after all three lookups have succeeded.
      return new ItemFamilyListBinding((LinearLayout) rootView, familyContainer, familyDelete,
          familyName);
    }
    // id still holds the ID of the failed lookup, because each step sets it just before searching;
    // getResourceName turns it into the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
