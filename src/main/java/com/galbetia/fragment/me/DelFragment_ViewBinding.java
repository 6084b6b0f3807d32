/*
 * Binds DelFragment's del_cancle and del_done Buttons into mCancle and mDone and sends clicks on
 * both to OnClick, which switches on the view id. The constructor throws if either view is missing
 * or is not a Button. unbind reverses every step and works only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DelFragment_ViewBinding implements Unbinder {
  private DelFragment target;

  private View delCancelView;
  private View delDoneView;

  public DelFragment_ViewBinding(final DelFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.del_cancle, "field 'mCancle' and method 'OnClick'");
    target.mCancle = Utils.castView(view, R.id.del_cancle, "field 'mCancle'", Button.class);
    delCancelView = view;
    // Debouncing keeps a double tap on del_done from opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_done, "field 'mDone' and method 'OnClick'");
    target.mDone = Utils.castView(view, R.id.del_done, "field 'mDone'", Button.class);
    delDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DelFragment target = this.target;
    // Clearing target first makes a second unbind throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancle = null;
    target.mDone = null;

    delCancelView.setOnClickListener(null);
    delCancelView = null;
    delDoneView.setOnClickListener(null);
    delDoneView = null;
  }
}
