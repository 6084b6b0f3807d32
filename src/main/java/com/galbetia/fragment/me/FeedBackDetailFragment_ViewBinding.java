/*
 * Connects FeedBackDetailFragment's view fields to views looked up in the given layout by id and
 * sends clicks on the send view to the fragment's OnClick. The constructor assigns all four
 * fields; unbind nulls them and detaches the click listener, and may run only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class FeedBackDetailFragment_ViewBinding implements Unbinder {
  private FeedBackDetailFragment target;

  private View sendView;

  @UiThread
  public FeedBackDetailFragment_ViewBinding(final FeedBackDetailFragment target, View source) {
    this.target = target;

    target.answerlist = Utils.findRequiredViewAsType(source, R.id.answerlist, "field 'answerlist'", ListView.class);
    // The send view gets both a field and a listener, so it is also kept in sendView for unbind.
    View view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'OnClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    // The debouncing listener drops repeated clicks that follow in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.sendcontent = Utils.findRequiredViewAsType(source, R.id.sendcontent, "field 'sendcontent'", EditText.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDetailFragment target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerlist = null;
    target.send = null;
    target.sendcontent = null;
    target.rlInput = null;

    // Removing the listener stops the view holding a reference to the fragment.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
