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

/**
 * Binds TemperatureFragment's views and routes clicks on the three mode rows to onViewClicked,
 * which receives the clicked view and can tell the rows apart.
 */
public class TemperatureFragment_ViewBinding implements Unbinder {
  private TemperatureFragment target;

  /**
   * The clickable rows are kept here so that unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View rlWinterModleView;

  private View rlSummerModleView;

  private View rlTripModleView;

  @UiThread
  public TemperatureFragment_ViewBinding(final TemperatureFragment target, View source) {
    this.target = target;

    View view;
    target.ivWinter = Utils.findRequiredViewAsType(source, R.id.iv_winter, "field 'ivWinter'", ImageView.class);
    target.tvWinter = Utils.findRequiredViewAsType(source, R.id.tv_winter, "field 'tvWinter'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_temperature_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_temperature_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_winter_modle, "field 'rlWinterModle' and method 'onViewClicked'");
    target.rlWinterModle = Utils.castView(view, R.id.rl_winter_modle, "field 'rlWinterModle'", RelativeLayout.class);
    rlWinterModleView = view;
    // The debouncing listener ignores further clicks on any bound view until the pending click has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSummer = Utils.findRequiredViewAsType(source, R.id.iv_summer, "field 'ivSummer'", ImageView.class);
    target.tvSummer = Utils.findRequiredViewAsType(source, R.id.tv_summer, "field 'tvSummer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_summer_modle, "field 'rlSummerModle' and method 'onViewClicked'");
    target.rlSummerModle = Utils.castView(view, R.id.rl_summer_modle, "field 'rlSummerModle'", RelativeLayout.class);
    rlSummerModleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTrip = Utils.findRequiredViewAsType(source, R.id.iv_trip, "field 'ivTrip'", ImageView.class);
    target.tvTrip = Utils.findRequiredViewAsType(source, R.id.tv_trip, "field 'tvTrip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_trip_modle, "field 'rlTripModle' and method 'onViewClicked'");
    target.rlTripModle = Utils.castView(view, R.id.rl_trip_modle, "field 'rlTripModle'", RelativeLayout.class);
    rlTripModleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_temperature_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWinter = null;
    target.tvWinter = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.rlWinterModle = null;
    target.ivSummer = null;
    target.tvSummer = null;
    target.rlSummerModle = null;
    target.ivTrip = null;
    target.tvTrip = null;
    target.rlTripModle = null;
    target.flContainer = null;

    // Removing the listeners releases the reference each anonymous listener holds to the target
    // fragment.
    rlWinterModleView.setOnClickListener(null);
    rlWinterModleView = null;
    rlSummerModleView.setOnClickListener(null);
    rlSummerModleView = null;
    rlTripModleView.setOnClickListener(null);
    rlTripModleView = null;
  }
}
