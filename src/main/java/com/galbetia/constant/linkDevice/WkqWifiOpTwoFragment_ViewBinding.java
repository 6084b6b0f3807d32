/*
 * Connects the views of WkqWifiOpTwoFragment through ButterKnife. The constructor assigns six
 * display views by id and casts the yes and no buttons, sending both buttons' clicks to the
 * fragment's onClick. unbind nulls every field and detaches both listeners, so it can run only
 * once.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class WkqWifiOpTwoFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WkqWifiOpTwoFragment target;

  /**
   * The two button views are kept only so unbind can remove their listeners.
   */
  private View view7f080726;

  private View view7f080489;

  @UiThread
  public WkqWifiOpTwoFragment_ViewBinding(final WkqWifiOpTwoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout lacks the id or the
    // type does not match.
    target.pic_link = Utils.findRequiredViewAsType(source, R.id.pic_link, "field 'pic_link'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast_one, "field 'tv_toast'", TextView.class);
    target.tv_toast_two = Utils.findRequiredViewAsType(source, R.id.tv_toast_two, "field 'tv_toast_two'", TextView.class);
    target.twoStep = Utils.findRequiredViewAsType(source, R.id.twostep, "field 'twoStep'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);

    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'yes_btn' and method 'onClick'");
    target.yes_btn = Utils.castView(view, R.id.yes_btn, "field 'yes_btn'", Button.class);
    view7f080726 = view;
    // Rapid repeated clicks are dropped by the debouncing listener; the rest go to the fragment's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.no_btn, "field 'no_btn' and method 'onClick'");
    target.no_btn = Utils.castView(view, R.id.no_btn, "field 'no_btn'", Button.class);
    view7f080489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    WkqWifiOpTwoFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic_link = null;
    target.img = null;
    target.tv_toast = null;
    target.tv_toast_two = null;
    target.twoStep = null;
    target.tv_two = null;
    target.yes_btn = null;
    target.no_btn = null;

    // Detaching the listeners means the buttons no longer call into the fragment after unbind.
    view7f080726.setOnClickListener(null);
    view7f080726 = null;
    view7f080489.setOnClickListener(null);
    view7f080489 = null;
  }
}
