/*
 * Connects both buttons of ChangeLinkFailFragment to its fields and sends clicks from either one
 * to the same OnClick(View), which gets the clicked view as its argument. unbind nulls the fields
 * and removes both listeners, and may run only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class ChangeLinkFailFragment_ViewBinding implements Unbinder {
  private ChangeLinkFailFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove exactly the listeners set
   * here.
   */
  private View view2131230827;

  private View view2131230826;

  @UiThread
  public ChangeLinkFailFragment_ViewBinding(final ChangeLinkFailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_again_add, "field 'mBtAgainAdd' and method 'OnClick'");
    target.mBtAgainAdd = Utils.castView(view, R.id.bt_again_add, "field 'mBtAgainAdd'", Button.class);
    view2131230827 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run OnClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, which lets one handler serve both buttons.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back_first_page, "field 'mBtBackFirstPage' and method 'OnClick'");
    target.mBtBackFirstPage = Utils.castView(view, R.id.bt_back_first_page, "field 'mBtBackFirstPage'", Button.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChangeLinkFailFragment target = this.target;
    // Clearing target on the first call makes any repeat unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtAgainAdd = null;
    target.mBtBackFirstPage = null;

    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
