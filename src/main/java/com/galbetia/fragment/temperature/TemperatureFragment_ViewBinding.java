/*
 * Connects TemperatureFragment's view fields to its layout and routes clicks on the three mode
 * rows (winter, summer, trip) to the fragment's single onViewClicked method. That method receives
 * the clicked view, which is how it tells the rows apart. The row views are also kept here so that
 * unbind can detach their listeners after nulling the fragment's fields. The constructor runs on
 * the UI thread, and unbind may be called only once.
 */
package com.galbetia.fragment.temperature;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class TemperatureFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are gone.
   */
  private TemperatureFragment target;

  /**
   * References to the clickable rows, kept only so that unbind can remove their listeners.
   */
  private View rlWinterModleView;

  private View rlSummerModleView;

  private View rlTripModleView;

  @UiThread
  public TemperatureFragment_ViewBinding(final TemperatureFragment target, View source) {
    this.target = target;

    // Reused for each row: the view is looked up first and then cast, so the listener goes on the
    // same view that is stored in the field.
    View view;
    target.iv_winter = Utils.findRequiredViewAsType(source, R.id.iv_winter, "field 'iv_winter'", ImageView.class);
    target.tv_winter = Utils.findRequiredViewAsType(source, R.id.tv_winter, "field 'tv_winter'", TextView.class);
    target.iv_temperature_title = Utils.findRequiredViewAsType(source, R.id.iv_temperature_title, "field 'iv_temperature_title'", ImageView.class);
    target.tv_temperature_title = Utils.findRequiredViewAsType(source, R.id.tv_temperature_title, "field 'tv_temperature_title'", TextView.class);
    // The description names both the field and onViewClicked, so a missing view produces an error
    // that mentions both.
    view = Utils.findRequiredView(source, R.id.rl_winter_modle, "field 'rl_winter_modle' and method 'onViewClicked'");
    target.rl_winter_modle = Utils.castView(view, R.id.rl_winter_modle, "field 'rl_winter_modle'", RelativeLayout.class);
    rlWinterModleView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it, so a fast
    // double tap, even across two different rows, produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_summer = Utils.findRequiredViewAsType(source, R.id.iv_summer, "field 'iv_summer'", ImageView.class);
    target.tv_summer = Utils.findRequiredViewAsType(source, R.id.tv_summer, "field 'tv_summer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_summer_modle, "field 'rl_summer_modle' and method 'onViewClicked'");
    target.rl_summer_modle = Utils.castView(view, R.id.rl_summer_modle, "field 'rl_summer_modle'", RelativeLayout.class);
    rlSummerModleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_trip = Utils.findRequiredViewAsType(source, R.id.iv_trip, "field 'iv_trip'", ImageView.class);
    target.tv_trip = Utils.findRequiredViewAsType(source, R.id.tv_trip, "field 'tv_trip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_trip_modle, "field 'rl_trip_modle' and method 'onViewClicked'");
    target.rl_trip_modle = Utils.castView(view, R.id.rl_trip_modle, "field 'rl_trip_modle'", RelativeLayout.class);
    rlTripModleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the layout ID: fl_container is bound to
    // fl_temperature_container.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_temperature_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_winter = null;
    target.tv_winter = null;
    target.iv_temperature_title = null;
    target.tv_temperature_title = null;
    target.rl_winter_modle = null;
    target.iv_summer = null;
    target.tv_summer = null;
    target.rl_summer_modle = null;
    target.iv_trip = null;
    target.tv_trip = null;
    target.rl_trip_modle = null;
    target.fl_container = null;

    // Removing the listeners drops their captured reference to the fragment, since the rows may
    // outlive this binding.
    rlWinterModleView.setOnClickListener(null);
    rlWinterModleView = null;
    rlSummerModleView.setOnClickListener(null);
    rlSummerModleView = null;
    rlTripModleView.setOnClickListener(null);
    rlTripModleView = null;
  }
}
