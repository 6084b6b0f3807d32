/*
 * Binds WinterFragment's include_save_setting view and three clickable ids, iv_earth_detail,
 * iv_save_set_description and t_compile, each sending a debounced click to target.onViewClicked
 * with the tapped view, so that method must tell them apart by id. unbind clears the field,
 * removes the three listeners and refuses a second call.
 */
package com.galbetia.fragment.temperature;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

/**
 * Binds WinterFragment's views and routes clicks to onViewClicked.
 */
public class WinterFragment_ViewBinding implements Unbinder {
  private WinterFragment target;

  /**
   * Each clickable view is held here only so unbind can clear its listener; none of the three is
   * set as a field on the target.
   */
  private View view_iv_earth_detail;

  private View view_iv_save_set_description;

  private View view_t_compile;

  @UiThread
  public WinterFragment_ViewBinding(final WinterFragment target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View with no cast; findRequiredView throws if the id is missing from source.
    target.includesavesetting = Utils.findRequiredView(source, R.id.include_save_setting, "field 'includesavesetting'");
    // The local view is reused for each lookup, so each result is saved to its own field before
    // the next lookup.
    view = Utils.findRequiredView(source, R.id.iv_earth_detail, "method 'onViewClicked'");
    view_iv_earth_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_set_description, "method 'onViewClicked'");
    view_iv_save_set_description = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_compile, "method 'onViewClicked'");
    view_t_compile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WinterFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includesavesetting = null;

    // Listeners are cleared so the views stop referring to target through the anonymous listeners.
    view_iv_earth_detail.setOnClickListener(null);
    view_iv_earth_detail = null;
    view_iv_save_set_description.setOnClickListener(null);
    view_iv_save_set_description = null;
    view_t_compile.setOnClickListener(null);
    view_t_compile = null;
  }
}
