/*
 * Binds NewDeviceWifiOpThreeFragment's views for ButterKnife. The constructor looks up twostep,
 * tv_two and set_btn in the inflated layout, writes them into the fragment's package-visible
 * fields, and routes debounced clicks on set_btn to Onclick. unbind, reached from the fragment's
 * onDestroyView, nulls those fields and removes the listener.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class NewDeviceWifiOpThreeFragment_ViewBinding implements Unbinder {
  private NewDeviceWifiOpThreeFragment target;

  /**
   * Keeps the button view so unbind can remove its listener after the fragment's fields are
   * cleared.
   */
  private View view2131231478;

  @UiThread
  public NewDeviceWifiOpThreeFragment_ViewBinding(final NewDeviceWifiOpThreeFragment target,
      View source) {
    this.target = target;

    View view;
    target.twoStep = Utils.findRequiredViewAsType(source, R.id.twostep, "field 'twoStep'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    // Throws if set_btn is absent from the layout; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.set_btn, "field 'set_btn' and method 'Onclick'");
    target.set_btn = Utils.castView(view, R.id.set_btn, "field 'set_btn'", Button.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDeviceWifiOpThreeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoStep = null;
    target.tv_two = null;
    target.set_btn = null;

    view2131231478.setOnClickListener(null);
    view2131231478 = null;
  }
}
