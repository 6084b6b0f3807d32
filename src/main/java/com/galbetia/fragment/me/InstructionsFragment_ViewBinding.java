/*
 * Binds the fragment's WebView field to the view with id webView in the given root and clears it
 * on unbind. A second unbind throws IllegalStateException, because the first one drops the target
 * reference.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class InstructionsFragment_ViewBinding implements Unbinder {
  private InstructionsFragment target;

  public InstructionsFragment_ViewBinding(InstructionsFragment target, View source) {
    this.target = target;

    target.inctrustion_web = Utils.findRequiredViewAsType(source, R.id.webView, "field 'inctrustion_web'", WebView.class);
  }

  @Override
  public void unbind() {
    InstructionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inctrustion_web = null;
  }
}
