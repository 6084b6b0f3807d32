/*
 * Binds NewDeviceWifiOperationFragment2's views for ButterKnife. The constructor finds twostep,
 * tv_two and yes_btn in the inflated layout, stores them in the fragment's fields, and forwards
 * debounced clicks on yes_btn to onClick with the clicked view. unbind nulls those fields and
 * detaches the listener, and it fails if called a second time.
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

public class NewDeviceWifiOperationFragment2_ViewBinding implements Unbinder {
  private NewDeviceWifiOperationFragment2 target;

  /**
   * Keeps the button so unbind can detach its listener after the fragment's own fields are nulled.
   */
  private View view2131231875;

  @UiThread
  public NewDeviceWifiOperationFragment2_ViewBinding(
      final NewDeviceWifiOperationFragment2 target, View source) {
    this.target = target;

    View view;
    target.twoStep = Utils.findRequiredViewAsType(source, R.id.twostep, "field 'twoStep'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    // Throws if yes_btn is missing from the layout; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'yes_btn' and method 'onClick'");
    target.yes_btn = Utils.castView(view, R.id.yes_btn, "field 'yes_btn'", Button.class);
    view2131231875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onClick can dispatch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDeviceWifiOperationFragment2 target = this.target;
    // A null target shows that unbind already ran, and repeating it raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoStep = null;
    target.tv_two = null;
    target.yes_btn = null;

    view2131231875.setOnClickListener(null);
    view2131231875 = null;
  }
}
