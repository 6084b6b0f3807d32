/*
 * Connects FeedBackFragment's annotated fields and click handler to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and routes clicks on the type row and on the submit button through a debouncing
 * listener into the fragment's one OnClick method, which switches on the view id. Views that carry
 * listeners are also kept in fields of their own so unbind can detach them. Unbind may run only
 * once; a second call throws.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View chioceTypeView;

  private View submitView;

  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout, and its message
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.chioce_type, "field 'chioce_type' and method 'OnClick'");
    target.chioce_type = Utils.castView(view, R.id.chioce_type, "field 'chioce_type'", ConstraintLayout.class);
    chioceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "field 'btnFeedBackSubmit' and method 'OnClick'");
    target.btnFeedBackSubmit = Utils.castView(view, R.id.btn_feedback_submit, "field 'btnFeedBackSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind reaches this exception instead
    // of acting on fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chioce_type = null;
    target.et_feedback = null;
    target.tv_type = null;
    target.btnFeedBackSubmit = null;

    // Listeners are removed through the stored views, because the fragment's fields were nulled
    // just above.
    chioceTypeView.setOnClickListener(null);
    chioceTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
