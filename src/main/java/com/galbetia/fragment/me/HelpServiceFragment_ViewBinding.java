/*
 * Binds HelpServiceFragment's annotated views and clicks to the inflated layout and releases them
 * on unbind. Five clickable views (error code, feedback, FAQ, refuse and agree) each get a
 * debouncing listener that forwards to the fragment's single OnClick, which picks the action by
 * view id. The banner, the service list and the message text are bound without listeners. Each
 * view that has a listener is kept in its own field so unbind can clear that listener; unbind also
 * nulls the fragment's fields and throws if it is called a second time.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class HelpServiceFragment_ViewBinding implements Unbinder {
  private HelpServiceFragment target;

  private View errorCodeView;

  private View feedbackView;

  private View faqView;

  private View refuseView;

  private View agreeView;

  /**
   * Views are bound in the constructor's order, not the fragment's field order; each lookup is
   * required, so a layout missing any of these ids fails here instead of later on use.
   */
  public HelpServiceFragment_ViewBinding(final HelpServiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.error_code, "field 'error_code' and method 'OnClick'");
    target.error_code = Utils.castView(view, R.id.error_code, "field 'error_code'", ConstraintLayout.class);
    errorCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive straight after one it has just handled,
    // so a double tap does not push two screens or send two authorization requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'OnClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", ConstraintLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FAQ, "field 'faq' and method 'OnClick'");
    target.faq = Utils.castView(view, R.id.FAQ, "field 'faq'", ConstraintLayout.class);
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The banner has no listener; the fragment only changes its visibility.
    target.empower_confirm = Utils.findRequiredViewAsType(source, R.id.empower_confirm, "field 'empower_confirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'OnClick'");
    target.tv_refuse = Utils.castView(view, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'OnClick'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The service list is bound last and also has no click wiring here; the fragment sets its item
    // listener itself.
    target.lv = Utils.findRequiredViewAsType(source, R.id.service_business, "field 'lv'", ListView.class);
    target.msgtext = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msgtext'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a second call reaches the exception above.
    this.target = null;

    target.error_code = null;
    target.feedback = null;
    target.faq = null;
    target.empower_confirm = null;
    target.tv_refuse = null;
    target.tv_agree = null;
    target.lv = null;
    target.msgtext = null;

    // Listeners are detached through the stored views, because the fragment's fields were nulled
    // just above.
    errorCodeView.setOnClickListener(null);
    errorCodeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
