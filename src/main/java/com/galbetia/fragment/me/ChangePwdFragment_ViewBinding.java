/*
 * Binds a ChangePwdFragment to its inflated layout and later releases it. The constructor looks up
 * the two ClearEditText fields, the change_pwd_submit Button and the select_hide_pwd ImageView by
 * id, and ButterKnife throws if any view is missing or has the wrong type. Both clickable views
 * send clicks to the fragment's onClik. unbind clears the fields and the listeners and may succeed
 * only once, because it nulls target first.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;

public class ChangePwdFragment_ViewBinding implements Unbinder {
  private ChangePwdFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners after the fragment's
   * fields have been cleared.
   */
  private View changeSubmitView;
  private View selectHidePwdView;

  public ChangePwdFragment_ViewBinding(final ChangePwdFragment target, View source) {
    this.target = target;

    View view;
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", ClearEditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.change_pwd_submit, "field 'change_sumbit' and method 'onClik'");
    target.change_sumbit = Utils.castView(view, R.id.change_pwd_submit, "field 'change_sumbit'", Button.class);
    changeSubmitView = view;
    // The debouncing listener drops a repeat click that arrives before ButterKnife re-enables
    // clicks, so a quick double tap reaches onClik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_hide_pwd, "field 'select_hid_pwd' and method 'onClik'");
    target.select_hid_pwd = Utils.castView(view, R.id.select_hide_pwd, "field 'select_hid_pwd'", ImageView.class);
    selectHidePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.change_sumbit = null;
    target.select_hid_pwd = null;

    changeSubmitView.setOnClickListener(null);
    changeSubmitView = null;
    selectHidePwdView.setOnClickListener(null);
    selectHidePwdView = null;
  }
}
