/*
 * Connects NewDeviceWiFiLinkFragment to its layout. The constructor finds seven required views by
 * id, assigns them to the fragment's fields, and sends clicks on wifi_list, connect_btn and
 * revealPassword to target.OnClick. unbind sets those fields to null and removes the three
 * listeners, and it may run only once.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class NewDeviceWiFiLinkFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a later unbind finds it null and throws.
   */
  private NewDeviceWiFiLinkFragment target;

  /**
   * Each clickable view is kept here so unbind can still reach it after the target's fields are
   * set to null.
   */
  private View view7f080470;

  private View view7f0800b1;

  private View view7f0802a8;

  public NewDeviceWiFiLinkFragment_ViewBinding(final NewDeviceWiFiLinkFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes findRequiredViewAsType fail during binding.
    target.threeStep = Utils.findRequiredViewAsType(source, R.id.threestep, "field 'threeStep'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    // This view fills the wifi_list_btn field and also gets a click listener, so it is found first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.wifi_list, "field 'wifi_list_btn' and method 'OnClick'");
    target.wifi_list_btn = Utils.castView(view, R.id.wifi_list, "field 'wifi_list_btn'", Button.class);
    view7f080470 = view;
    // Clicks pass through DebouncingOnClickListener before target.OnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_btn, "field 'connect_btn' and method 'OnClick'");
    target.connect_btn = Utils.castView(view, R.id.connect_btn, "field 'connect_btn'", Button.class);
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ssid = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'ssid'", EditText.class);
    target.wifi_pwd = Utils.findRequiredViewAsType(source, R.id.wifi_password, "field 'wifi_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.revealPassword, "field 'revealPassword' and method 'OnClick'");
    target.revealPassword = Utils.castView(view, R.id.revealPassword, "field 'revealPassword'", ImageView.class);
    view7f0802a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDeviceWiFiLinkFragment target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.threeStep = null;
    target.tv_three = null;
    target.wifi_list_btn = null;
    target.connect_btn = null;
    target.ssid = null;
    target.wifi_pwd = null;
    target.revealPassword = null;

    // Removing the listeners drops the views' references to the target fragment.
    view7f080470.setOnClickListener(null);
    view7f080470 = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f0802a8.setOnClickListener(null);
    view7f0802a8 = null;
  }
}
