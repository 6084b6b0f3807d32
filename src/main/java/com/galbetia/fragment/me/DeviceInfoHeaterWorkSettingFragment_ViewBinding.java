/*
 * Connects the work-setting fragment's three row layouts and three temperature labels to views in
 * the inflated layout, and routes taps on each row to the fragment's OnClick method. The
 * constructor finds each row once, stores it in the fragment field and in a local field, and
 * attaches a debouncing listener. unbind clears the fragment reference and its fields, then
 * detaches and forgets each stored row.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DeviceInfoHeaterWorkSettingFragment_ViewBinding implements Unbinder {
  private DeviceInfoHeaterWorkSettingFragment target;

  /**
   * The row views are kept here so unbind can remove their listeners even after the fragment
   * fields have been nulled.
   */
  private View clkitchenView;
  private View clchildrenView;
  private View clpetView;

  @UiThread
  public DeviceInfoHeaterWorkSettingFragment_ViewBinding(final DeviceInfoHeaterWorkSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The message names both, so the error
    // raised for a missing view shows what depended on it.
    view = Utils.findRequiredView(source, R.id.cl_kitchen, "field 'clkitchen' and method 'OnClick'");
    target.clkitchen = Utils.castView(view, R.id.cl_kitchen, "field 'clkitchen'", ConstraintLayout.class);
    clkitchenView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap does not open
    // the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_children, "field 'clchildren' and method 'OnClick'");
    target.clchildren = Utils.castView(view, R.id.cl_children, "field 'clchildren'", ConstraintLayout.class);
    clchildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pet, "field 'clpet' and method 'OnClick'");
    target.clpet = Utils.castView(view, R.id.cl_pet, "field 'clpet'", ConstraintLayout.class);
    clpetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    target.tvkitchen = Utils.findRequiredViewAsType(source, R.id.tv_kitchen, "field 'tvkitchen'", TextView.class);
    target.tvchildren = Utils.findRequiredViewAsType(source, R.id.tv_children, "field 'tvchildren'", TextView.class);
    target.tv_pet = Utils.findRequiredViewAsType(source, R.id.tv_pet, "field 'tv_pet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoHeaterWorkSettingFragment target = this.target;
    // A repeated unbind throws here, which also keeps the stored views from being dereferenced
    // after they are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.clkitchen = null;
    target.clchildren = null;
    target.clpet = null;
    target.tvkitchen = null;
    target.tvchildren = null;
    target.tv_pet = null;
    // Removing listeners breaks the link from the rows back to the fragment.
    clkitchenView.setOnClickListener(null);
    clkitchenView = null;
    clchildrenView.setOnClickListener(null);
    clchildrenView = null;
    clpetView.setOnClickListener(null);
    clpetView = null;
  }
}
