/*
 * Binds the fragment_modify_nickname layout to its confirm button and text editor under a
 * RefreshViewLayout root. inflate builds the view tree and passes its root to bind. bind requires
 * both children, builds the binding through the private constructor, or throws naming whichever id
 * it found missing first.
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
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final MaterialButton modifyNicknameConfirm;

  @NonNull
  public final AppCompatEditText modifyNicknameEdit;

  /**
   * Reached only from bind once both views are found, so neither field is ever null.
   */
  private FragmentModifyNicknameBinding(@NonNull RefreshViewLayout rootView,
      @NonNull MaterialButton modifyNicknameConfirm,
      @NonNull AppCompatEditText modifyNicknameEdit) {
    this.rootView = rootView;
    this.modifyNicknameConfirm = modifyNicknameConfirm;
    this.modifyNicknameEdit = modifyNicknameEdit;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without being attached; attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyNicknameBinding bind(@NonNull View rootView) {
    int id;
    // The confirm button is checked before the editor, so if both ids are missing the message
    // names modify_nickname_confirm.
    missingId: {
      id = R.id.modify_nickname_confirm;
      MaterialButton modifyNicknameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameConfirm == null) {
        break missingId;
      }

      id = R.id.modify_nickname_edit;
      AppCompatEditText modifyNicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameEdit == null) {
        break missingId;
      }

      // The root must be a RefreshViewLayout for this cast to succeed; any other top view throws
      // ClassCastException.
      return new FragmentModifyNicknameBinding((RefreshViewLayout) rootView, modifyNicknameConfirm,
          modifyNicknameEdit);
    }
    // Resolves the failed id to a name like package:id/modify_nickname_edit for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
