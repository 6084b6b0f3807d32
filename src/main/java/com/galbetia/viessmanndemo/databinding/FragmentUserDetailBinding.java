/*
 * Binds the fragment_user_detail layout, whose root is a RefreshViewLayout, to four typed fields.
 * inflate builds the tree and passes its root to bind, which finds the head icon, the avatar
 * loading view, the nickname text and its container by id before calling the private constructor.
 * Any missing id ends bind with an exception naming that id, so a returned binding has every field
 * set.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenbetor.app.component.widget.loading.LoadingView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentUserDetailBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final ShapeableImageView ivHeadIcon;

  @NonNull
  public final LoadingView userCenterAvatarLoading;

  @NonNull
  public final TextView userDetailNickname;

  @NonNull
  public final RelativeLayout userDetailNicknameContainer;

  /**
   * Private so that instances only come from bind once all four lookups have succeeded.
   */
  private FragmentUserDetailBinding(@NonNull RefreshViewLayout rootView,
      @NonNull ShapeableImageView ivHeadIcon, @NonNull LoadingView userCenterAvatarLoading,
      @NonNull TextView userDetailNickname, @NonNull RelativeLayout userDetailNicknameContainer) {
    this.rootView = rootView;
    this.ivHeadIcon = ivHeadIcon;
    this.userCenterAvatarLoading = userCenterAvatarLoading;
    this.userDetailNickname = userDetailNickname;
    this.userDetailNicknameContainer = userDetailNicknameContainer;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent. The
    // parent, when given, is used only for layout params and for the addView below, which needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it holds the first id that was not found; the
    // four views are checked in this order.
    missingId: {
      id = R.id.iv_head_icon;
      ShapeableImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.user_center_avatar_loading;
      LoadingView userCenterAvatarLoading = ViewBindings.findChildViewById(rootView, id);
      if (userCenterAvatarLoading == null) {
        break missingId;
      }

      id = R.id.user_detail_nickname;
      TextView userDetailNickname = ViewBindings.findChildViewById(rootView, id);
      if (userDetailNickname == null) {
        break missingId;
      }

      id = R.id.user_detail_nickname_container;
      RelativeLayout userDetailNicknameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailNicknameContainer == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose top view is not a
      // RefreshViewLayout fails here with ClassCastException.
      return new FragmentUserDetailBinding((RefreshViewLayout) rootView, ivHeadIcon,
          userCenterAvatarLoading, userDetailNickname, userDetailNicknameContainer);
    }
    // Converts the failed id into its resource name so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
