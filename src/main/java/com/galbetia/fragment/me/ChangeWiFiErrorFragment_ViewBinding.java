/*
 * Binds a ChangeWiFiErrorFragment's fail_next and link_again Buttons from its layout and sends
 * clicks on both to the fragment's single onClick, which tells them apart by view id. The views
 * are stored separately so that unbind can detach their listeners. A second unbind throws.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class ChangeWiFiErrorFragment_ViewBinding implements Unbinder {
  private ChangeWiFiErrorFragment target;

  private View failNextView;
  private View linkAgainView;

  public ChangeWiFiErrorFragment_ViewBinding(final ChangeWiFiErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fail_next, "field 'btn_fail_next' and method 'onClick'");
    target.btn_fail_next = Utils.castView(view, R.id.fail_next, "field 'btn_fail_next'", Button.class);
    failNextView = view;
    // Debouncing stops a quick double tap from pushing the same replacement fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_again, "field 'btn_link_again' and method 'onClick'");
    target.btn_link_again = Utils.castView(view, R.id.link_again, "field 'btn_link_again'", Button.class);
    linkAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeWiFiErrorFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_fail_next = null;
    target.btn_link_again = null;

    // Clearing the listeners drops their reference to the fragment held through target.
    failNextView.setOnClickListener(null);
    failNextView = null;
    linkAgainView.setOnClickListener(null);
    linkAgainView = null;
  }
}
