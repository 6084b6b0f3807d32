/*
 * Binds the fragment_device_link_success layout. A button, an editable nickname field, a success
 * icon and three texts are found by id and held in final fields with the ConstraintLayout root.
 * inflate creates the tree and defers to bind. bind either returns a complete binding or throws,
 * naming the first missing id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentDeviceLinkSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type comes from the cast in bind, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btImmediatelyUse;

  @NonNull
  public final TextView deviceLinkSuccessDesc;

  /**
   * The only editable view here. The binding holds the widget, not its text, so getText reflects
   * whatever is currently typed.
   */
  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivSuccessIcon;

  @NonNull
  public final TextView tvAddTitle;

  @NonNull
  public final TextView tvSuccessDesc;

  /**
   * Private, so instances come only from bind, after all six views have passed their null checks.
   */
  private FragmentDeviceLinkSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btImmediatelyUse, @NonNull TextView deviceLinkSuccessDesc,
      @NonNull EditText etNickName, @NonNull ImageView ivSuccessIcon, @NonNull TextView tvAddTitle,
      @NonNull TextView tvSuccessDesc) {
    this.rootView = rootView;
    this.btImmediatelyUse = btImmediatelyUse;
    this.deviceLinkSuccessDesc = deviceLinkSuccessDesc;
    this.etNickName = etNickName;
    this.ivSuccessIcon = ivSuccessIcon;
    this.tvAddTitle = tvAddTitle;
    this.tvSuccessDesc = tvSuccessDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceLinkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. No parent layout params apply, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceLinkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the call returns the layout root. The addView below attaches
    // it when asked, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_device_link_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceLinkSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched for. Example: if bt_immediately_use and
    // device_link_success_desc are found but et_nick_name is not, the break leaves id at
    // R.id.et_nick_name, and the exception names that id.
    missingId: {
      id = R.id.bt_immediately_use;
      Button btImmediatelyUse = ViewBindings.findChildViewById(rootView, id);
      if (btImmediatelyUse == null) {
        break missingId;
      }

      id = R.id.device_link_success_desc;
      TextView deviceLinkSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceLinkSuccessDesc == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.iv_success_icon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      TextView tvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_success_desc;
      TextView tvSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDesc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails with a ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDeviceLinkSuccessBinding((ConstraintLayout) rootView, btImmediatelyUse,
          deviceLinkSuccessDesc, etNickName, ivSuccessIcon, tvAddTitle, tvSuccessDesc);
    }
    // Reached only through a break. Converts the failing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
