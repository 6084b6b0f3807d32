/*
 * Gives typed access to the views of the fragment_user_center layout. inflate builds the view tree
 * and hands its root to bind. bind looks up the twenty-three required child views by id, and only
 * when all are found does it pass them with the root to the private constructor, which stores them
 * in final fields. A binding therefore never exists with a null field, because bind throws as soon
 * as one lookup comes back null. The root must be a LinearLayout, because bind casts it to that
 * type and getRoot returns it as one.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Callers keep one instance per inflated tree and read views through its public fields. Nothing
 * here re-runs the lookups, so a newly inflated tree needs a new bind call.
 */
public final class FragmentUserCenterBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icPolicy;

  @NonNull
  public final LinearLayout icon;

  @NonNull
  public final TextView tvVersionApp;

  @NonNull
  public final ShapeableImageView userCenterAvatar;

  @NonNull
  public final LinearLayout userCenterDeleteAccount;

  @NonNull
  public final LinearLayout userCenterDeviceManager;

  @NonNull
  public final LinearLayout userCenterDeviceShare;

  @NonNull
  public final LinearLayout userCenterFaultCodes;

  @NonNull
  public final LinearLayout userCenterFirmwareUpgrade;

  @NonNull
  public final ConstraintLayout userCenterInfo;

  @NonNull
  public final LinearLayout userCenterJdWeb;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available on it without
   * a cast; the same holds for userCenterOtaBadge.
   */
  @NonNull
  public final View userCenterJdWebSpace;

  @NonNull
  public final TextView userCenterMobile;

  @NonNull
  public final LinearLayout userCenterModifyPassword;

  @NonNull
  public final TextView userCenterNickname;

  @NonNull
  public final LinearLayout userCenterOnlineService;

  @NonNull
  public final View userCenterOtaBadge;

  @NonNull
  public final RelativeLayout userCenterPolicy;

  @NonNull
  public final LinearLayout userCenterProductDesc;

  @NonNull
  public final RefreshViewLayout userCenterRefresh;

  @NonNull
  public final MaterialButton userCenterSignOut;

  @NonNull
  public final LinearLayout userCenterUseTerms;

  @NonNull
  public final LinearLayout userCenterVideoTutorials;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance. Many
   * parameters share the LinearLayout type, so the argument order in bind must match this list
   * exactly; a swapped pair would still compile and bind the wrong views.
   */
  private FragmentUserCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icPolicy, @NonNull LinearLayout icon, @NonNull TextView tvVersionApp,
      @NonNull ShapeableImageView userCenterAvatar,
      @NonNull LinearLayout userCenterDeleteAccount,
      @NonNull LinearLayout userCenterDeviceManager,
      @NonNull LinearLayout userCenterDeviceShare,
      @NonNull LinearLayout userCenterFaultCodes,
      @NonNull LinearLayout userCenterFirmwareUpgrade,
      @NonNull ConstraintLayout userCenterInfo, @NonNull LinearLayout userCenterJdWeb,
      @NonNull View userCenterJdWebSpace, @NonNull TextView userCenterMobile,
      @NonNull LinearLayout userCenterModifyPassword, @NonNull TextView userCenterNickname,
      @NonNull LinearLayout userCenterOnlineService, @NonNull View userCenterOtaBadge,
      @NonNull RelativeLayout userCenterPolicy, @NonNull LinearLayout userCenterProductDesc,
      @NonNull RefreshViewLayout userCenterRefresh, @NonNull MaterialButton userCenterSignOut,
      @NonNull LinearLayout userCenterUseTerms, @NonNull LinearLayout userCenterVideoTutorials) {
    this.rootView = rootView;
    this.icPolicy = icPolicy;
    this.icon = icon;
    this.tvVersionApp = tvVersionApp;
    this.userCenterAvatar = userCenterAvatar;
    this.userCenterDeleteAccount = userCenterDeleteAccount;
    this.userCenterDeviceManager = userCenterDeviceManager;
    this.userCenterDeviceShare = userCenterDeviceShare;
    this.userCenterFaultCodes = userCenterFaultCodes;
    this.userCenterFirmwareUpgrade = userCenterFirmwareUpgrade;
    this.userCenterInfo = userCenterInfo;
    this.userCenterJdWeb = userCenterJdWeb;
    this.userCenterJdWebSpace = userCenterJdWebSpace;
    this.userCenterMobile = userCenterMobile;
    this.userCenterModifyPassword = userCenterModifyPassword;
    this.userCenterNickname = userCenterNickname;
    this.userCenterOnlineService = userCenterOnlineService;
    this.userCenterOtaBadge = userCenterOtaBadge;
    this.userCenterPolicy = userCenterPolicy;
    this.userCenterProductDesc = userCenterProductDesc;
    this.userCenterRefresh = userCenterRefresh;
    this.userCenterSignOut = userCenterSignOut;
    this.userCenterUseTerms = userCenterUseTerms;
    this.userCenterVideoTutorials = userCenterVideoTutorials;
  }

  /**
   * Returns the same view bind received, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater has no container to
   * build layout params from, so the root's own layout_ attributes are not applied and it gets
   * whatever params the container that later adds it supplies.
   */
  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because LayoutInflater would
    // otherwise return the parent instead of the layout root. The parent is still passed so the
    // root gets layout params built from its layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a LinearLayout containing views with all the
   * ids below, so it also serves views inflated by other code.
   */
  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names the view that was absent. Lookups run in this fixed order, and
    // only the first missing view is reported even if several are.
    missingId: {
      id = R.id.ic_policy;
      // findChildViewById returns its result through an unchecked generic type. If the view with
      // this id is of another class, this assignment throws ClassCastException instead of reaching
      // the missing-view message.
      AppCompatImageView icPolicy = ViewBindings.findChildViewById(rootView, id);
      if (icPolicy == null) {
        break missingId;
      }

      id = R.id.icon;
      LinearLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_version_app;
      TextView tvVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionApp == null) {
        break missingId;
      }

      id = R.id.user_center_avatar;
      ShapeableImageView userCenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userCenterAvatar == null) {
        break missingId;
      }

      id = R.id.user_center_delete_account;
      LinearLayout userCenterDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (userCenterDeleteAccount == null) {
        break missingId;
      }

      id = R.id.user_center_device_manager;
      LinearLayout userCenterDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (userCenterDeviceManager == null) {
        break missingId;
      }

      id = R.id.user_center_device_share;
      LinearLayout userCenterDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (userCenterDeviceShare == null) {
        break missingId;
      }

      id = R.id.user_center_fault_codes;
      LinearLayout userCenterFaultCodes = ViewBindings.findChildViewById(rootView, id);
      if (userCenterFaultCodes == null) {
        break missingId;
      }

      id = R.id.user_center_firmware_upgrade;
      LinearLayout userCenterFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (userCenterFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.user_center_info;
      ConstraintLayout userCenterInfo = ViewBindings.findChildViewById(rootView, id);
      if (userCenterInfo == null) {
        break missingId;
      }

      id = R.id.user_center_jd_web;
      LinearLayout userCenterJdWeb = ViewBindings.findChildViewById(rootView, id);
      if (userCenterJdWeb == null) {
        break missingId;
      }

      id = R.id.user_center_jd_web_space;
      View userCenterJdWebSpace = ViewBindings.findChildViewById(rootView, id);
      if (userCenterJdWebSpace == null) {
        break missingId;
      }

      id = R.id.user_center_mobile;
      TextView userCenterMobile = ViewBindings.findChildViewById(rootView, id);
      if (userCenterMobile == null) {
        break missingId;
      }

      id = R.id.user_center_modify_password;
      LinearLayout userCenterModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (userCenterModifyPassword == null) {
        break missingId;
      }

      id = R.id.user_center_nickname;
      TextView userCenterNickname = ViewBindings.findChildViewById(rootView, id);
      if (userCenterNickname == null) {
        break missingId;
      }

      id = R.id.user_center_online_service;
      LinearLayout userCenterOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (userCenterOnlineService == null) {
        break missingId;
      }

      id = R.id.user_center_ota_badge;
      View userCenterOtaBadge = ViewBindings.findChildViewById(rootView, id);
      if (userCenterOtaBadge == null) {
        break missingId;
      }

      id = R.id.user_center_policy;
      RelativeLayout userCenterPolicy = ViewBindings.findChildViewById(rootView, id);
      if (userCenterPolicy == null) {
        break missingId;
      }

      id = R.id.user_center_product_desc;
      LinearLayout userCenterProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (userCenterProductDesc == null) {
        break missingId;
      }

      id = R.id.user_center_refresh;
      RefreshViewLayout userCenterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userCenterRefresh == null) {
        break missingId;
      }

      id = R.id.user_center_sign_out;
      MaterialButton userCenterSignOut = ViewBindings.findChildViewById(rootView, id);
      if (userCenterSignOut == null) {
        break missingId;
      }

      id = R.id.user_center_use_terms;
      LinearLayout userCenterUseTerms = ViewBindings.findChildViewById(rootView, id);
      if (userCenterUseTerms == null) {
        break missingId;
      }

      id = R.id.user_center_video_tutorials;
      LinearLayout userCenterVideoTutorials = ViewBindings.findChildViewById(rootView, id);
      if (userCenterVideoTutorials == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast of the root itself throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentUserCenterBinding((LinearLayout) rootView, icPolicy, icon, tvVersionApp,
          userCenterAvatar, userCenterDeleteAccount, userCenterDeviceManager, userCenterDeviceShare,
          userCenterFaultCodes, userCenterFirmwareUpgrade, userCenterInfo, userCenterJdWeb,
          userCenterJdWebSpace, userCenterMobile, userCenterModifyPassword, userCenterNickname,
          userCenterOnlineService, userCenterOtaBadge, userCenterPolicy, userCenterProductDesc,
          userCenterRefresh, userCenterSignOut, userCenterUseTerms, userCenterVideoTutorials);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so if the first
    // lookup fails the message ends in id/ic_policy rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is a runtime exception, callers of inflate and bind need no throws clause, and
    // a layout edit that drops a required id only surfaces when this screen is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
