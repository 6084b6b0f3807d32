/*
 * Binds the room editor layout, a RefreshViewLayout root with one required AppCompatEditText child
 * exposed as roomEditorName. Both inflate overloads lead into bind, which builds the binding only
 * if that child is found and otherwise throws with the missing id's resource name.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentRoomEditorBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final AppCompatEditText roomEditorName;

  private FragmentRoomEditorBinding(@NonNull RefreshViewLayout rootView,
      @NonNull AppCompatEditText roomEditorName) {
    this.rootView = rootView;
    this.roomEditorName = roomEditorName;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflating so the returned view is the inflated root, not the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomEditorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // With only one lookup, room_editor_name is the only id the error below can name.
      id = R.id.room_editor_name;
      AppCompatEditText roomEditorName = ViewBindings.findChildViewById(rootView, id);
      if (roomEditorName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RefreshViewLayout; any other root class throws
      // ClassCastException.
      return new FragmentRoomEditorBinding((RefreshViewLayout) rootView, roomEditorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
