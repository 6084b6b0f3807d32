/*
 * Connects the bt_sure button in the fragment's inflated view to
 * SelectWkqTimeFragment.onViewClicked through a debouncing click listener; unbind removes that
 * listener and drops both references, so the view stops calling into the fragment.
 */
package com.galbetia.fragment.temperature.wkqTimeSetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class SelectWkqTimeFragment_ViewBinding implements Unbinder {
  private SelectWkqTimeFragment target;

  private View btSureView;

  public SelectWkqTimeFragment_ViewBinding(final SelectWkqTimeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
