/*
 * Binds the item_message_list layout, a ConstraintLayout row for one message, to typed fields for
 * its texts, icons, status view, barriers and the auth, accept and refuse buttons. inflate always
 * ends in bind, and bind in turn calls the private constructor only once all fourteen children
 * have been found, so each field of a binding is non-null. The share container and its two buttons
 * are separate required views, so the layout must keep all of them even on rows where they are not
 * shown. The binding holds no state beyond these final view references.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class ItemMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton messageAuthButton;

  @NonNull
  public final TextView messageCode;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final AppCompatImageView messageDelete;

  /**
   * The LinearLayout holding the share controls; its accept and refuse buttons are looked up
   * separately below and must also exist.
   */
  @NonNull
  public final LinearLayout messageDeviceShare;

  @NonNull
  public final MaterialButton messageDeviceShareAccept;

  @NonNull
  public final MaterialButton messageDeviceShareRefuse;

  @NonNull
  public final TextView messageFaultMark;

  @NonNull
  public final AppCompatImageView messageIcon;

  /**
   * Typed as plain View, so any widget class with this ID passes the lookup; callers can only use
   * View methods on it without casting.
   */
  @NonNull
  public final View messageStatus;

  /**
   * Both Barrier fields are ConstraintLayout helpers, not content, but bind requires them like any
   * other child, so removing one breaks every bind.
   */
  @NonNull
  public final Barrier messageStatusBarrier;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final Barrier messageTitleBarrier;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only with every
   * argument checked non-null.
   */
  private ItemMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton messageAuthButton, @NonNull TextView messageCode,
      @NonNull TextView messageContent, @NonNull AppCompatImageView messageDelete,
      @NonNull LinearLayout messageDeviceShare, @NonNull MaterialButton messageDeviceShareAccept,
      @NonNull MaterialButton messageDeviceShareRefuse, @NonNull TextView messageFaultMark,
      @NonNull AppCompatImageView messageIcon, @NonNull View messageStatus,
      @NonNull Barrier messageStatusBarrier, @NonNull TextView messageTime,
      @NonNull TextView messageTitle, @NonNull Barrier messageTitleBarrier) {
    this.rootView = rootView;
    this.messageAuthButton = messageAuthButton;
    this.messageCode = messageCode;
    this.messageContent = messageContent;
    this.messageDelete = messageDelete;
    this.messageDeviceShare = messageDeviceShare;
    this.messageDeviceShareAccept = messageDeviceShareAccept;
    this.messageDeviceShareRefuse = messageDeviceShareRefuse;
    this.messageFaultMark = messageFaultMark;
    this.messageIcon = messageIcon;
    this.messageStatus = messageStatus;
    this.messageStatusBarrier = messageStatusBarrier;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.messageTitleBarrier = messageTitleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, serves only for layout params; attaching, if asked, happens
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters only for reporting: if message_auth_button and message_time are both absent,
      // the search stops here and the message names message_auth_button.
      id = R.id.message_auth_button;
      MaterialButton messageAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (messageAuthButton == null) {
        break missingId;
      }

      id = R.id.message_code;
      TextView messageCode = ViewBindings.findChildViewById(rootView, id);
      if (messageCode == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_delete;
      AppCompatImageView messageDelete = ViewBindings.findChildViewById(rootView, id);
      if (messageDelete == null) {
        break missingId;
      }

      // The share container is searched before its buttons, so if the whole share block is
      // missing, its container's ID is reported rather than a button's.
      id = R.id.message_device_share;
      LinearLayout messageDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceShare == null) {
        break missingId;
      }

      id = R.id.message_device_share_accept;
      // A MaterialButton lookup that finds a view of another class with this ID throws
      // ClassCastException at this assignment, not the missing-view error.
      MaterialButton messageDeviceShareAccept = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceShareAccept == null) {
        break missingId;
      }

      id = R.id.message_device_share_refuse;
      MaterialButton messageDeviceShareRefuse = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceShareRefuse == null) {
        break missingId;
      }

      id = R.id.message_fault_mark;
      TextView messageFaultMark = ViewBindings.findChildViewById(rootView, id);
      if (messageFaultMark == null) {
        break missingId;
      }

      id = R.id.message_icon;
      AppCompatImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_status;
      View messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.message_status_barrier;
      Barrier messageStatusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusBarrier == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.message_title_barrier;
      Barrier messageTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleBarrier == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the argument order must match the
      // constructor's, where several parameters share a type and a swap would compile.
      return new ItemMessageListBinding((ConstraintLayout) rootView, messageAuthButton, messageCode,
          messageContent, messageDelete, messageDeviceShare, messageDeviceShareAccept,
          messageDeviceShareRefuse, messageFaultMark, messageIcon, messageStatus,
          messageStatusBarrier, messageTime, messageTitle, messageTitleBarrier);
    }
    // id holds the ID that failed; for message_icon, the ninth lookup, steps one to eight succeed,
    // id is set to it, and getResourceName gives the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
