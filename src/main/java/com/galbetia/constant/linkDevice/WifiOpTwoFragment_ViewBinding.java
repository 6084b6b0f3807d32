/*
 * Wires WifiOpTwoFragment to its inflated view. The constructor looks up each view by id, stores
 * it in the matching fragment field and routes both buttons' clicks to the fragment's onClick, and
 * unbind undoes all of it. One instance serves one view and cannot be reused after unbind.
 */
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

public class WifiOpTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value is how a second unbind is detected.
   */
  private WifiOpTwoFragment target;

  /**
   * Holds the no button, kept only so unbind can remove its listener.
   */
  private View view7f080489;

  /**
   * Holds the yes button, kept only so unbind can remove its listener.
   */
  private View view7f080726;

  @UiThread
  public WifiOpTwoFragment_ViewBinding(final WifiOpTwoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so the layout and fields must stay in step.
    target.pic_link = Utils.findRequiredViewAsType(source, R.id.pic_link, "field 'pic_link'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast_one, "field 'tv_toast'", TextView.class);
    target.tv_toast_two = Utils.findRequiredViewAsType(source, R.id.tv_toast_two, "field 'tv_toast_two'", TextView.class);
    target.twoStep = Utils.findRequiredViewAsType(source, R.id.twostep, "field 'twoStep'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    // Looked up once and then cast, so the same view serves both as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'yes_btn' and method 'onClick'");
    target.yes_btn = Utils.castView(view, R.id.yes_btn, "field 'yes_btn'", Button.class);
    view7f080726 = view;
    // ButterKnife's debouncing listener ignores a repeat click that lands before its posted reset
    // runs, so a fast double tap starts one transaction, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.no_btn, "field 'no_btn' and method 'onClick'");
    target.no_btn = Utils.castView(view, R.id.no_btn, "field 'no_btn'", Button.class);
    view7f080489 = view;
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
    WifiOpTwoFragment target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    target.pic_link = null;
    target.img = null;
    target.tv_toast = null;
    target.tv_toast_two = null;
    target.twoStep = null;
    target.tv_two = null;
    target.yes_btn = null;
    target.no_btn = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment once its view is
    // gone.
    view7f080726.setOnClickListener(null);
    view7f080726 = null;
    view7f080489.setOnClickListener(null);
    view7f080489 = null;
  }
}
