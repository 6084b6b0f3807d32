/*
 * Connects OperationTwoFragment to its inflated layout: the constructor finds the four text views
 * and the next button in the source view, stores them in the fragment's fields, and wires a
 * debounced click listener on the button to the fragment's onClick. unbind reverses this, nulling
 * the fields and removing the listener, and can run only once.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class OperationTwoFragment_ViewBinding implements Unbinder {
  private OperationTwoFragment target;

  private View view7f080485;

  public OperationTwoFragment_ViewBinding(final OperationTwoFragment target, View source) {
    this.target = target;

    View view;
    target.tv_toast_one = Utils.findRequiredViewAsType(source, R.id.tv_toast_one, "field 'tv_toast_one'", TextView.class);
    target.tv_toast_two = Utils.findRequiredViewAsType(source, R.id.tv_toast_two, "field 'tv_toast_two'", TextView.class);
    target.tv_toast_three = Utils.findRequiredViewAsType(source, R.id.tv_toast_three, "field 'tv_toast_three'", TextView.class);
    target.tv_toast_four = Utils.findRequiredViewAsType(source, R.id.tv_toast_four, "field 'tv_toast_four'", TextView.class);
    // The button view is also kept in view7f080485, so unbind can remove its listener after the
    // fragment's own field is cleared.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view7f080485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OperationTwoFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toast_one = null;
    target.tv_toast_two = null;
    target.tv_toast_three = null;
    target.tv_toast_four = null;
    target.next = null;

    view7f080485.setOnClickListener(null);
    view7f080485 = null;
  }
}
