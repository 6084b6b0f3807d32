/*
 * Binds NodeviceFragment's single button for ButterKnife. The constructor finds add_Device, stores
 * it as addBtn and routes debounced clicks to onClick. unbind, called from onDestroyView, nulls
 * addBtn and removes the listener, and throws if called twice.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class NodeviceFragment_ViewBinding implements Unbinder {
  private NodeviceFragment target;

  /**
   * Keeps the button view so its listener can be removed during unbind.
   */
  private View view2131230791;

  @UiThread
  public NodeviceFragment_ViewBinding(final NodeviceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if add_Device is missing from fragment_nodevice; the message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.add_Device, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.add_Device, "field 'addBtn'", Button.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail at the null check above.
    this.target = null;

    target.addBtn = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
