package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

/**
 * Binds WiFiErrorFragment's views and routes clicks to onClick.
 */
public class WiFiErrorFragment_ViewBinding implements Unbinder {
  private WiFiErrorFragment target;

  private View view_fail_next;

  private View view_link_again;

  @UiThread
  public WiFiErrorFragment_ViewBinding(final WiFiErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fail_next, "field 'btn_fail_next' and method 'onClick'");
    target.btn_fail_next = Utils.castView(view, R.id.fail_next, "field 'btn_fail_next'", Button.class);
    view_fail_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_again, "field 'btn_link_again' and method 'onClick'");
    target.btn_link_again = Utils.castView(view, R.id.link_again, "field 'btn_link_again'", Button.class);
    view_link_again = view;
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
    WiFiErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_fail_next = null;
    target.btn_link_again = null;

    view_fail_next.setOnClickListener(null);
    view_fail_next = null;
    view_link_again.setOnClickListener(null);
    view_link_again = null;
  }
}
