/*
 * Gives typed access to the eight views of the dialog_modify_device_bind_room layout, whose root
 * is a ConstraintLayout. inflate builds the tree and forwards it to bind. bind resolves cancel,
 * confirm, header, line, spinner, spinner arrow, spinner container and title by ID in that order.
 * It either returns a holder of final references to all eight, or throws naming the first one
 * absent.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogModifyDeviceBindRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modifyDeviceBindRoomCancel;

  @NonNull
  public final TextView modifyDeviceBindRoomConfirm;

  @NonNull
  public final LinearLayout modifyDeviceBindRoomHeader;

  /**
   * Typed as plain View, so any widget class under this ID satisfies bind.
   */
  @NonNull
  public final View modifyDeviceBindRoomLine;

  /**
   * The spinner, its arrow and its container are three separate lookups, so the layout must define
   * each of them for bind to succeed.
   */
  @NonNull
  public final Spinner modifyDeviceBindRoomSpinner;

  @NonNull
  public final AppCompatImageView modifyDeviceBindRoomSpinnerArrow;

  @NonNull
  public final FrameLayout modifyDeviceBindRoomSpinnerContainer;

  @NonNull
  public final TextView modifyDeviceBindRoomTitle;

  private DialogModifyDeviceBindRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modifyDeviceBindRoomCancel, @NonNull TextView modifyDeviceBindRoomConfirm,
      @NonNull LinearLayout modifyDeviceBindRoomHeader, @NonNull View modifyDeviceBindRoomLine,
      @NonNull Spinner modifyDeviceBindRoomSpinner,
      @NonNull AppCompatImageView modifyDeviceBindRoomSpinnerArrow,
      @NonNull FrameLayout modifyDeviceBindRoomSpinnerContainer,
      @NonNull TextView modifyDeviceBindRoomTitle) {
    this.rootView = rootView;
    this.modifyDeviceBindRoomCancel = modifyDeviceBindRoomCancel;
    this.modifyDeviceBindRoomConfirm = modifyDeviceBindRoomConfirm;
    this.modifyDeviceBindRoomHeader = modifyDeviceBindRoomHeader;
    this.modifyDeviceBindRoomLine = modifyDeviceBindRoomLine;
    this.modifyDeviceBindRoomSpinner = modifyDeviceBindRoomSpinner;
    this.modifyDeviceBindRoomSpinnerArrow = modifyDeviceBindRoomSpinnerArrow;
    this.modifyDeviceBindRoomSpinnerContainer = modifyDeviceBindRoomSpinnerContainer;
    this.modifyDeviceBindRoomTitle = modifyDeviceBindRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyDeviceBindRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyDeviceBindRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; the root is added to parent only after
    // inflating, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_modify_device_bind_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyDeviceBindRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in fixed order and each first writes its ID to id, so when one returns null the
    // break leaves id on that view. For example, if the spinner is found but the arrow is not, id
    // is modify_device_bind_room_spinner_arrow, and the container and title lookups never run.
    missingId: {
      id = R.id.modify_device_bind_room_cancel;
      TextView modifyDeviceBindRoomCancel = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceBindRoomCancel == null) {
        break missingId;
      }

      id = R.id.modify_device_bind_room_confirm;
      TextView modifyDeviceBindRoomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceBindRoomConfirm == null) {
        break missingId;
      }

      id = R.id.modify_device_bind_room_header;
      LinearLayout modifyDeviceBindRoomHeader = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceBindRoomHeader == null) {
        break missingId;
      }

      id = R.id.modify_device_bind_room_line;
      View modifyDeviceBindRoomLine = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceBindRoomLine == null) {
        break missingId;
      }

      id = R.id.modify_device_bind_room_spinner;
      Spinner modifyDeviceBindRoomSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceBindRoomSpinner == null) {
        break missingId;
      }

      id = R.id.modify_device_bind_room_spinner_arrow;
      AppCompatImageView modifyDeviceBindRoomSpinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceBindRoomSpinnerArrow == null) {
        break missingId;
      }

      id = R.id.modify_device_bind_room_spinner_container;
      FrameLayout modifyDeviceBindRoomSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceBindRoomSpinnerContainer == null) {
        break missingId;
      }

      id = R.id.modify_device_bind_room_title;
      TextView modifyDeviceBindRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceBindRoomTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type surfaces as
      // ClassCastException rather than as a missing-ID error.
      return new DialogModifyDeviceBindRoomBinding((ConstraintLayout) rootView,
          modifyDeviceBindRoomCancel, modifyDeviceBindRoomConfirm, modifyDeviceBindRoomHeader,
          modifyDeviceBindRoomLine, modifyDeviceBindRoomSpinner, modifyDeviceBindRoomSpinnerArrow,
          modifyDeviceBindRoomSpinnerContainer, modifyDeviceBindRoomTitle);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
