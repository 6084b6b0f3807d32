/*
 * Connects the fragment's bt_sure button to onViewClicked through a debouncing click listener and
 * undoes that link in unbind. The binding holds the fragment until unbind, which nulls both
 * references and throws if it is called again.
 */
package com.galbetia.fragment.temperature.heatTimeSetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class SelectTimeFragment_ViewBinding implements Unbinder {
  private SelectTimeFragment target;

  private View btSureView;

  @UiThread
  public SelectTimeFragment_ViewBinding(final SelectTimeFragment target, View source) {
    this.target = target;

    View view;
      // findRequiredView throws if bt_sure is absent from source, naming the onViewClicked method
      // in the message.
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
  @CallSuper
  public void unbind() {
      if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
    target = null;

    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
