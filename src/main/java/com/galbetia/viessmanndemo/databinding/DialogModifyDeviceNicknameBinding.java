/*
 * Gives typed access to the six views of the dialog_modify_device_nickname layout, rooted in a
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind looks up cancel, confirm,
 * divider, editor, line and title by ID in that order. It returns a holder of final references, or
 * throws a NullPointerException naming the first ID it fails to find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogModifyDeviceNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView gatewaysModifyNicknameCancel;

  @NonNull
  public final MaterialTextView gatewaysModifyNicknameConfirm;

  /**
   * The divider and line fields are typed as plain View, so bind accepts any view class under
   * those IDs.
   */
  @NonNull
  public final View gatewaysModifyNicknameDivider;

  /**
   * A view of another class under this ID makes bind throw ClassCastException rather than report a
   * missing view.
   */
  @NonNull
  public final AppCompatEditText gatewaysModifyNicknameEditor;

  @NonNull
  public final View gatewaysModifyNicknameLine;

  @NonNull
  public final TextView gatewaysModifyNicknameTitle;

  private DialogModifyDeviceNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView gatewaysModifyNicknameCancel,
      @NonNull MaterialTextView gatewaysModifyNicknameConfirm,
      @NonNull View gatewaysModifyNicknameDivider,
      @NonNull AppCompatEditText gatewaysModifyNicknameEditor,
      @NonNull View gatewaysModifyNicknameLine, @NonNull TextView gatewaysModifyNicknameTitle) {
    this.rootView = rootView;
    this.gatewaysModifyNicknameCancel = gatewaysModifyNicknameCancel;
    this.gatewaysModifyNicknameConfirm = gatewaysModifyNicknameConfirm;
    this.gatewaysModifyNicknameDivider = gatewaysModifyNicknameDivider;
    this.gatewaysModifyNicknameEditor = gatewaysModifyNicknameEditor;
    this.gatewaysModifyNicknameLine = gatewaysModifyNicknameLine;
    this.gatewaysModifyNicknameTitle = gatewaysModifyNicknameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyDeviceNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyDeviceNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added to parent below only when asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_modify_device_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyDeviceNicknameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its ID in id before searching, so a null result breaks out with id
    // naming that view. For example, a layout without gateways_modify_nickname_editor stops at the
    // fourth lookup and the message names that ID, leaving line and title unchecked.
    missingId: {
      id = R.id.gateways_modify_nickname_cancel;
      MaterialTextView gatewaysModifyNicknameCancel = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysModifyNicknameCancel == null) {
        break missingId;
      }

      id = R.id.gateways_modify_nickname_confirm;
      MaterialTextView gatewaysModifyNicknameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysModifyNicknameConfirm == null) {
        break missingId;
      }

      id = R.id.gateways_modify_nickname_divider;
      View gatewaysModifyNicknameDivider = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysModifyNicknameDivider == null) {
        break missingId;
      }

      id = R.id.gateways_modify_nickname_editor;
      AppCompatEditText gatewaysModifyNicknameEditor = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysModifyNicknameEditor == null) {
        break missingId;
      }

      id = R.id.gateways_modify_nickname_line;
      View gatewaysModifyNicknameLine = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysModifyNicknameLine == null) {
        break missingId;
      }

      id = R.id.gateways_modify_nickname_title;
      TextView gatewaysModifyNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gatewaysModifyNicknameTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogModifyDeviceNicknameBinding((ConstraintLayout) rootView,
          gatewaysModifyNicknameCancel, gatewaysModifyNicknameConfirm,
          gatewaysModifyNicknameDivider, gatewaysModifyNicknameEditor, gatewaysModifyNicknameLine,
          gatewaysModifyNicknameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
