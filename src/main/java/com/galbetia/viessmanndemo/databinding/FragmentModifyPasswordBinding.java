/*
 * Holds typed references to the views of the fragment_modify_password layout, whose root is a
 * RefreshViewLayout: two password edit fields with their tip texts and visibility icons, an error
 * icon and a submit button. Both inflate overloads funnel into bind. bind looks up every required
 * child by id and only then calls the private constructor, so a returned instance has all eight
 * references set. The references are final, so one instance stays tied to the single view tree it
 * was built from.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentModifyPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RefreshViewLayout rather
   * than plain View.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final AppCompatImageView icErrorPwd;

  @NonNull
  public final AppCompatEditText modifyPasswordNewEdit;

  @NonNull
  public final TextView modifyPasswordNewTips;

  @NonNull
  public final AppCompatImageView modifyPasswordNewVisible;

  @NonNull
  public final AppCompatEditText modifyPasswordOldEdit;

  @NonNull
  public final TextView modifyPasswordOldTips;

  @NonNull
  public final AppCompatImageView modifyPasswordOldVisible;

  @NonNull
  public final MaterialButton modifyPasswordSubmit;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentModifyPasswordBinding(@NonNull RefreshViewLayout rootView,
      @NonNull AppCompatImageView icErrorPwd, @NonNull AppCompatEditText modifyPasswordNewEdit,
      @NonNull TextView modifyPasswordNewTips,
      @NonNull AppCompatImageView modifyPasswordNewVisible,
      @NonNull AppCompatEditText modifyPasswordOldEdit, @NonNull TextView modifyPasswordOldTips,
      @NonNull AppCompatImageView modifyPasswordOldVisible,
      @NonNull MaterialButton modifyPasswordSubmit) {
    this.rootView = rootView;
    this.icErrorPwd = icErrorPwd;
    this.modifyPasswordNewEdit = modifyPasswordNewEdit;
    this.modifyPasswordNewTips = modifyPasswordNewTips;
    this.modifyPasswordNewVisible = modifyPasswordNewVisible;
    this.modifyPasswordOldEdit = modifyPasswordOldEdit;
    this.modifyPasswordOldTips = modifyPasswordOldTips;
    this.modifyPasswordOldVisible = modifyPasswordOldVisible;
    this.modifyPasswordSubmit = modifyPasswordSubmit;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, LayoutInflater.inflate
    // returns the parent instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_modify_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and the first absent id wins. If ic_error_pwd and
    // modify_password_new_edit are found but modify_password_new_tips is not, id still holds
    // R.id.modify_password_new_tips when the block is left, and later ids are never checked.
    missingId: {
      id = R.id.ic_error_pwd;
      AppCompatImageView icErrorPwd = ViewBindings.findChildViewById(rootView, id);
      if (icErrorPwd == null) {
        break missingId;
      }

      id = R.id.modify_password_new_edit;
      AppCompatEditText modifyPasswordNewEdit = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordNewEdit == null) {
        break missingId;
      }

      id = R.id.modify_password_new_tips;
      TextView modifyPasswordNewTips = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordNewTips == null) {
        break missingId;
      }

      id = R.id.modify_password_new_visible;
      AppCompatImageView modifyPasswordNewVisible = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordNewVisible == null) {
        break missingId;
      }

      id = R.id.modify_password_old_edit;
      AppCompatEditText modifyPasswordOldEdit = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordOldEdit == null) {
        break missingId;
      }

      id = R.id.modify_password_old_tips;
      TextView modifyPasswordOldTips = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordOldTips == null) {
        break missingId;
      }

      id = R.id.modify_password_old_visible;
      AppCompatImageView modifyPasswordOldVisible = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordOldVisible == null) {
        break missingId;
      }

      id = R.id.modify_password_submit;
      MaterialButton modifyPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RefreshViewLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentModifyPasswordBinding((RefreshViewLayout) rootView, icErrorPwd,
          modifyPasswordNewEdit, modifyPasswordNewTips, modifyPasswordNewVisible,
          modifyPasswordOldEdit, modifyPasswordOldTips, modifyPasswordOldVisible,
          modifyPasswordSubmit);
    }
    // getResourceName turns the id into a package:id/entry string, for example one ending in
    // id/modify_password_new_tips, so the exception names the missing view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
