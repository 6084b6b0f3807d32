/*
 * Connects TempLinkSuccessFragment to its inflated layout. The constructor finds the name field
 * and the button in the source view and stores them in the fragment's fields. It also routes
 * button clicks to OnClick through a debouncing listener. unbind undoes all of this.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class TempLinkSuccessFragment_ViewBinding implements Unbinder {
  private TempLinkSuccessFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View viewImmediatelyUse;

  @UiThread
  public TempLinkSuccessFragment_ViewBinding(final TempLinkSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_immediately_use, "field 'mBtImmediatelyUse' and method 'OnClick'");
    target.mBtImmediatelyUse = Utils.castView(view, R.id.bt_immediately_use, "field 'mBtImmediatelyUse'", Button.class);
    viewImmediatelyUse = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks sends one rename
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    TempLinkSuccessFragment target = this.target;
    // Bindings can be cleared only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickName = null;
    target.mBtImmediatelyUse = null;

    viewImmediatelyUse.setOnClickListener(null);
    viewImmediatelyUse = null;
  }
}
