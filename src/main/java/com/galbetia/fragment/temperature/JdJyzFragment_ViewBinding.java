/*
 * Finds JdJyzFragment's wkqkgbtn and rldeldevice in the given root and sends debounced
 * rl_del_device clicks to target.onViewClicked; unbind undoes both and can run only once.
 */
package com.galbetia.fragment.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

/**
 * Binds JdJyzFragment's views and routes clicks to onViewClicked.
 */
public class JdJyzFragment_ViewBinding implements Unbinder {
  private JdJyzFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View view_rl_del_device;

  @UiThread
  public JdJyzFragment_ViewBinding(final JdJyzFragment target, View source) {
    this.target = target;

    View view;
    target.wkqkgbtn = Utils.findRequiredViewAsType(source, R.id.btn_wkq_kg, "field 'wkqkgbtn'", ImageView.class);
    // One lookup serves both the field and the click source; findRequiredView throws if the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.rl_del_device, "field 'rldeldevice' and method 'onViewClicked'");
    target.rldeldevice = Utils.castView(view, R.id.rl_del_device, "field 'rldeldevice'", RelativeLayout.class);
    view_rl_del_device = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JdJyzFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wkqkgbtn = null;
    target.rldeldevice = null;

    // Removing the listener stops the view holding the anonymous listener, which refers to target.
    view_rl_del_device.setOnClickListener(null);
    view_rl_del_device = null;
  }
}
