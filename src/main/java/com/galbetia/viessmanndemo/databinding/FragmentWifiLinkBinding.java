/*
 * Gives typed, final references to the views of the fragment_wifi_link layout. Both inflate
 * overloads funnel into bind, which looks up every required child by id and wraps the nested step
 * layout in its own ViewStepBinding. Only after all of that does bind call the private
 * constructor, so an instance exists only when every view was found. A missing view stops
 * construction with a NullPointerException naming that view's resource.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentWifiLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectBtn;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView icWifi;

  @NonNull
  public final ViewStepBinding layout;

  @NonNull
  public final ImageView revealPassword;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlWifi;

  @NonNull
  public final TextView tv;

  @NonNull
  public final Button wifiList;

  @NonNull
  public final EditText wifiName;

  @NonNull
  public final EditText wifiPassword;

  /**
   * Private so that instances come only from bind, after every view has been located; each field
   * is assigned once and never changes.
   */
  private FragmentWifiLinkBinding(@NonNull ConstraintLayout rootView, @NonNull Button connectBtn,
      @NonNull ImageView icLock, @NonNull ImageView icWifi, @NonNull ViewStepBinding layout,
      @NonNull ImageView revealPassword, @NonNull RelativeLayout rlPwd,
      @NonNull RelativeLayout rlWifi, @NonNull TextView tv, @NonNull Button wifiList,
      @NonNull EditText wifiName, @NonNull EditText wifiPassword) {
    this.rootView = rootView;
    this.connectBtn = connectBtn;
    this.icLock = icLock;
    this.icWifi = icWifi;
    this.layout = layout;
    this.revealPassword = revealPassword;
    this.rlPwd = rlPwd;
    this.rlWifi = rlWifi;
    this.tv = tv;
    this.wifiList = wifiList;
    this.wifiName = wifiName;
    this.wifiPassword = wifiPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached, so the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from the
    // parent without adding the view; attaching happens explicitly below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wifi_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiLinkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single error exit: every failed lookup breaks out with id still
    // holding the id just tried, so the code after the block reports the first missing view in
    // lookup order.
    missingId: {
      id = R.id.connect_btn;
      Button connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.ic_wifi;
      ImageView icWifi = ViewBindings.findChildViewById(rootView, id);
      if (icWifi == null) {
        break missingId;
      }

      // This view is a nested layout, so it is handed to ViewStepBinding.bind right away; anything
      // that call throws escapes before the remaining views are checked.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      ViewStepBinding binding_layout = ViewStepBinding.bind(layout);

      id = R.id.revealPassword;
      ImageView revealPassword = ViewBindings.findChildViewById(rootView, id);
      if (revealPassword == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      Button wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      EditText wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even if all children were found.
      return new FragmentWifiLinkBinding((ConstraintLayout) rootView, connectBtn, icLock, icWifi,
          binding_layout, revealPassword, rlPwd, rlWifi, tv, wifiList, wifiName, wifiPassword);
    }
    // getResourceName turns the numeric id into its full resource name; if only ic_lock were
    // absent, connect_btn would pass, id would equal R.id.ic_lock, and the message would end in
    // id/ic_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
