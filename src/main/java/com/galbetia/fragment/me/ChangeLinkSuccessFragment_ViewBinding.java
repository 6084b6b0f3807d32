/*
 * Connects ChangeLinkSuccessFragment's alias field and button, and sends button clicks to
 * OnClick(). unbind clears both fields and the button listener, and may run only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class ChangeLinkSuccessFragment_ViewBinding implements Unbinder {
  private ChangeLinkSuccessFragment target;

  /**
   * Only the button is kept, because it is the only view given a listener here.
   */
  private View view2131230844;

  @UiThread
  public ChangeLinkSuccessFragment_ViewBinding(final ChangeLinkSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // The edit text gets no listener, so the binder needs no reference to it after assigning the
    // field.
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_immediately_use, "field 'mBtImmediatelyUse' and method 'OnClick'");
    target.mBtImmediatelyUse = Utils.castView(view, R.id.bt_immediately_use, "field 'mBtImmediatelyUse'", Button.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChangeLinkSuccessFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickName = null;
    target.mBtImmediatelyUse = null;

    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
