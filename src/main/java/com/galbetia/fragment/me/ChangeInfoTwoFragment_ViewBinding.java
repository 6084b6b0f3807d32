/*
 * Connects ChangeInfoTwoFragment's button and text view to the views in its inflated layout and
 * sends button clicks to Onclick. unbind undoes this, and it may run only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class ChangeInfoTwoFragment_ViewBinding implements Unbinder {
  private ChangeInfoTwoFragment target;

  /**
   * Holds the clicked view so that unbind can remove its listener after the fragment's own field
   * has been nulled.
   */
  private View view2131231478;

  @UiThread
  public ChangeInfoTwoFragment_ViewBinding(final ChangeInfoTwoFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws when the layout lacks the id, so a layout change shows up at
    // bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.set_btn, "field 'set_btn' and method 'Onclick'");
    target.set_btn = Utils.castView(view, R.id.set_btn, "field 'set_btn'", Button.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
    target.op_toast = Utils.findRequiredViewAsType(source, R.id.op_toast, "field 'op_toast'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChangeInfoTwoFragment target = this.target;
    // The first call clears target, so any second call fails here instead of touching views that
    // have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_btn = null;
    target.op_toast = null;

    view2131231478.setOnClickListener(null);
    view2131231478 = null;
  }
}
