/*
 * Wires the fragment's annotated fields and its OnClick handler to the inflated layout, and
 * releases them again. The constructor looks up each required view, assigns it to the fragment's
 * field and gives the list, connect and reveal-password views a debouncing listener that forwards
 * to target.OnClick. It keeps those three views so unbind can detach their listeners. unbind nulls
 * every field, removes the listeners and may run only once.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class NewDeviceWiFiLinkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private NewDeviceWiFiLinkFragment target;

  private View view7f080715;

  private View view7f0801a6;

  private View view7f080536;

  @UiThread
  public NewDeviceWiFiLinkFragment_ViewBinding(final NewDeviceWiFiLinkFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing view fails during binding with the field name in the
    // message.
    target.threeStep = Utils.findRequiredViewAsType(source, R.id.threestep, "field 'threeStep'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    View view;
    // The list button is both a field and a click source, so the plain view is kept for unbind
    // before the cast.
    view = Utils.findRequiredView(source, R.id.wifi_list, "field 'wifi_list_btn' and method 'OnClick'");
    target.wifi_list_btn = Utils.castView(view, R.id.wifi_list, "field 'wifi_list_btn'", Button.class);
    view7f080715 = view;
    // All three listeners call the same OnClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_btn, "field 'connect_btn' and method 'OnClick'");
    target.connect_btn = Utils.castView(view, R.id.connect_btn, "field 'connect_btn'", Button.class);
    view7f0801a6 = view;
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
    view7f080536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDeviceWiFiLinkFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.threeStep = null;
    target.tv_three = null;
    target.wifi_list_btn = null;
    target.connect_btn = null;
    target.ssid = null;
    target.wifi_pwd = null;
    target.revealPassword = null;

    // Listeners are removed from the stored views so those views no longer reference the fragment.
    view7f080715.setOnClickListener(null);
    view7f080715 = null;
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
    view7f080536.setOnClickListener(null);
    view7f080536 = null;
  }
}
