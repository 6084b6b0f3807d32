/*
 * Binds the fragment's WebView field to the webView id and clears it on unbind; a missing view
 * fails at bind time with a message naming mWebView.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class ErrorCodeFragment_ViewBinding implements Unbinder {
  private ErrorCodeFragment target;

  @UiThread
  public ErrorCodeFragment_ViewBinding(ErrorCodeFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ErrorCodeFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
