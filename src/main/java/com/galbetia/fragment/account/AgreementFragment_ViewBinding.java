/*
 * Binds the WebView with id webView from the given view into the fragment's mWebView field,
 * failing if that view is absent, and unbind clears the field; a second unbind throws because the
 * first one nulls the target.
 */
package com.galbetia.fragment.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class AgreementFragment_ViewBinding implements Unbinder {
  private AgreementFragment target;

  public AgreementFragment_ViewBinding(AgreementFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
