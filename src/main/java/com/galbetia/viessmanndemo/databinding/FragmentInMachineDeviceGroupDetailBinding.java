/*
 * Gives typed access to the eight views of the fragment_in_machine_device_group_detail layout,
 * whose root is a LinearLayout. The inflate overloads inflate the layout, attach it to a parent
 * only when asked, and then pass the root to bind. bind finds every id in order, throws on the
 * first one absent, and builds the instance through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * All public fields are final and non-null once bind has returned.
 */
public final class FragmentInMachineDeviceGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inMachineDeviceCount;

  @NonNull
  public final LinearLayout inMachineDeviceCountContainer;

  @NonNull
  public final MaterialButton inMachineDeviceDeleteGroup;

  @NonNull
  public final LinearLayout inMachineDeviceInfo;

  /**
   * Here in_machine_device_nickname is a TextView, and its surrounding LinearLayout has its own
   * id, in_machine_device_nickname_container. The device detail binding reads the same nickname id
   * as a LinearLayout.
   */
  @NonNull
  public final TextView inMachineDeviceNickname;

  @NonNull
  public final LinearLayout inMachineDeviceNicknameContainer;

  @NonNull
  public final RefreshViewLayout inMachineRefresh;

  @NonNull
  public final AppCompatImageView ivModify;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private FragmentInMachineDeviceGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inMachineDeviceCount,
      @NonNull LinearLayout inMachineDeviceCountContainer,
      @NonNull MaterialButton inMachineDeviceDeleteGroup,
      @NonNull LinearLayout inMachineDeviceInfo, @NonNull TextView inMachineDeviceNickname,
      @NonNull LinearLayout inMachineDeviceNicknameContainer,
      @NonNull RefreshViewLayout inMachineRefresh, @NonNull AppCompatImageView ivModify) {
    this.rootView = rootView;
    this.inMachineDeviceCount = inMachineDeviceCount;
    this.inMachineDeviceCountContainer = inMachineDeviceCountContainer;
    this.inMachineDeviceDeleteGroup = inMachineDeviceDeleteGroup;
    this.inMachineDeviceInfo = inMachineDeviceInfo;
    this.inMachineDeviceNickname = inMachineDeviceNickname;
    this.inMachineDeviceNicknameContainer = inMachineDeviceNicknameContainer;
    this.inMachineRefresh = inMachineRefresh;
    this.ivModify = ivModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInMachineDeviceGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInMachineDeviceGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so it returns the layout's root rather than
    // the parent. attachToParent true therefore requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_in_machine_device_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found, or ClassCastException when a view
   * or the root has an unexpected type.
   */
  @NonNull
  public static FragmentInMachineDeviceGroupDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so after a break it names the view that was missing.
    missingId: {
      id = R.id.in_machine_device_count;
      TextView inMachineDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceCount == null) {
        break missingId;
      }

      id = R.id.in_machine_device_count_container;
      LinearLayout inMachineDeviceCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceCountContainer == null) {
        break missingId;
      }

      id = R.id.in_machine_device_delete_group;
      MaterialButton inMachineDeviceDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceDeleteGroup == null) {
        break missingId;
      }

      id = R.id.in_machine_device_info;
      LinearLayout inMachineDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceInfo == null) {
        break missingId;
      }

      id = R.id.in_machine_device_nickname;
      TextView inMachineDeviceNickname = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceNickname == null) {
        break missingId;
      }

      id = R.id.in_machine_device_nickname_container;
      LinearLayout inMachineDeviceNicknameContainer = ViewBindings.findChildViewById(rootView, id);
      if (inMachineDeviceNicknameContainer == null) {
        break missingId;
      }

      id = R.id.in_machine_refresh;
      RefreshViewLayout inMachineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inMachineRefresh == null) {
        break missingId;
      }

      id = R.id.iv_modify;
      AppCompatImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all eight children have been found.
      return new FragmentInMachineDeviceGroupDetailBinding((LinearLayout) rootView,
          inMachineDeviceCount, inMachineDeviceCountContainer, inMachineDeviceDeleteGroup,
          inMachineDeviceInfo, inMachineDeviceNickname, inMachineDeviceNicknameContainer,
          inMachineRefresh, ivModify);
    }
    // Converts the failing id into its resource name for the message, so no partly bound object is
    // ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
