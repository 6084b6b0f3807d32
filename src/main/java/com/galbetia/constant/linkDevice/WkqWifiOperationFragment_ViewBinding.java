package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

/**
 * Binds WkqWifiOperationFragment's views and routes clicks to onClick.
 */
public class WkqWifiOperationFragment_ViewBinding implements Unbinder {
  private WkqWifiOperationFragment target;

  private View view_no_btn;

  private View view_yes_btn;

  @UiThread
  public WkqWifiOperationFragment_ViewBinding(final WkqWifiOperationFragment target, View source) {
    this.target = target;

    View view;
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast_one, "field 'tv_toast'", TextView.class);
    target.pic_link = Utils.findRequiredViewAsType(source, R.id.pic_link, "field 'pic_link'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_btn, "field 'no_btn' and method 'onClick'");
    target.no_btn = Utils.castView(view, R.id.no_btn, "field 'no_btn'", Button.class);
    view_no_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'yes_btn' and method 'onClick'");
    target.yes_btn = Utils.castView(view, R.id.yes_btn, "field 'yes_btn'", Button.class);
    view_yes_btn = view;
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
    WkqWifiOperationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toast = null;
    target.pic_link = null;
    target.img = null;
    target.no_btn = null;
    target.yes_btn = null;

    view_no_btn.setOnClickListener(null);
    view_no_btn = null;
    view_yes_btn.setOnClickListener(null);
    view_yes_btn = null;
  }
}
