/*
 * Connects WiFiErrorFragment to its layout. The constructor looks up the "next" and "link again"
 * buttons, stores them in the fragment's fields and gives each a debouncing click listener. Both
 * listeners forward to the same onClick(View). unbind removes the listeners and clears the fields.
 */
package com.galbetia.fragment.linkDevice;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class WiFiErrorFragment_ViewBinding implements Unbinder {
  private WiFiErrorFragment target;

  private View failNextView;

  private View linkAgainView;

  @UiThread
  public WiFiErrorFragment_ViewBinding(final WiFiErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fail_next, "field 'btn_fail_next' and method 'onClick'");
    target.btn_fail_next = Utils.castView(view, R.id.fail_next, "field 'btn_fail_next'", Button.class);
    failNextView = view;
    // The clicked view is passed through as p0, so onClick can tell the two buttons apart by their
    // ids.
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
    WiFiErrorFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_fail_next = null;
    target.btn_link_again = null;

    // Each listener is removed before its view reference is dropped, so the buttons no longer call
    // into the fragment.
    failNextView.setOnClickListener(null);
    failNextView = null;
    linkAgainView.setOnClickListener(null);
    linkAgainView = null;
  }
}
