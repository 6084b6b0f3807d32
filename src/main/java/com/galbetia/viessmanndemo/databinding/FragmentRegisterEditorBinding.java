/*
 * Binds the fragment_register_editor layout: a RefreshViewLayout root holding a MaterialButton and
 * an AppCompatEditText. Inflation hands the root to bind, which resolves both children in order.
 * It returns an immutable holder, or throws a NullPointerException naming the first missing id.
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

public final class FragmentRegisterEditorBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final MaterialButton modifyNicknameConfirm;

  @NonNull
  public final AppCompatEditText modifyNicknameEdit;

  private FragmentRegisterEditorBinding(@NonNull RefreshViewLayout rootView,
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
  public static FragmentRegisterEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding happens just below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEditorBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // modify_nickname_confirm is searched first, so when both views are absent the error names
    // that id; the edit field is looked up only after the button is found.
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

      // The cast requires the layout's root to be a RefreshViewLayout, the type that getRoot
      // returns.
      return new FragmentRegisterEditorBinding((RefreshViewLayout) rootView, modifyNicknameConfirm,
          modifyNicknameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
