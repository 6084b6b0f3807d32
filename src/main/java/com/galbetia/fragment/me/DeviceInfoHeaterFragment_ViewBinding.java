/*
 * Binds the fragment's views to its fields and routes their taps to one click handler, then undoes
 * both on teardown. The constructor looks up each required view in the source tree, casts it to
 * the field's type and assigns it onto the fragment. Six of those views also get a debouncing
 * click listener that passes the tapped view to onViewClicked, and each of those views is kept
 * here so unbind can remove its listener. unbind clears the fragment's fields and these listeners,
 * and it may be called only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public class DeviceInfoHeaterFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment whose fields are filled in; unbind sets it to null and uses that null to detect
	 * a second call.
	 */
	private DeviceInfoHeaterFragment target;

	/**
	 * Each view that was given a click listener is held so unbind can detach it.
	 */
	private View view2131297807;
	private View view2131296631;
	private View view2131296599;
	private View view2131296606;
	private View view2131296652;
	private View view2131297505;

	/**
	 * findRequiredView and findRequiredViewAsType throw, naming the quoted field or method, when
	 * an id is absent from source or has the wrong view type, so the layout must contain every id
	 * used below. The target is final because the anonymous listeners capture it.
	 */
	public DeviceInfoHeaterFragment_ViewBinding(final DeviceInfoHeaterFragment target, View source) {
		this.target = target;

		View view;
		target.tvFurnaceName = Utils.findRequiredViewAsType(source, R.id.tv_furnace_name, "field 'tvFurnaceName'", TextView.class);
		target.tvtemOut = Utils.findRequiredViewAsType(source, R.id.tv_temOut, "field 'tvtemOut'", TextView.class);
		// A view that has a click handler is fetched once, then cast for the field and reused for
		// the listener.
		view = Utils.findRequiredView(source, R.id.ll_setworkmode, "field 'll_setworkmode' and method 'onViewClicked'");
		target.ll_setworkmode = Utils.castView(view, R.id.ll_setworkmode, "field 'll_setworkmode'", LinearLayout.class);
		view2131296599 = view;
		// DebouncingOnClickListener ignores closely repeated taps, so a rapid double tap reaches
		// onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every listener calls this same method, so the fragment must tell the taps apart
				// from the view it receives.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_auto_num, "field 'rlautoNum' and method 'onViewClicked'");
		target.rlautoNum = Utils.castView(view, R.id.rl_auto_num, "field 'rlautoNum'", RelativeLayout.class);
		view2131296652 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_boost, "field 'rlboost' and method 'onViewClicked'");
		target.rlboost = Utils.castView(view, R.id.rl_boost, "field 'rlboost'", RelativeLayout.class);
		view2131296606 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_tempCorrect, "field 'rltempCorrect' and method 'onViewClicked'");
		target.rltempCorrect = Utils.castView(view, R.id.rl_tempCorrect, "field 'rltempCorrect'", RelativeLayout.class);
		view2131296631 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvfirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_firmwareVersion, "field 'tvfirmwareVersion'", TextView.class);
		// The field ivwifiId is bound to tv_wifiId and typed as a TextView, as is ivthermostatId
		// below, so each field's declared type must accept a TextView.
		target.ivwifiId = Utils.findRequiredViewAsType(source, R.id.tv_wifiId, "field 'ivwifiId'", TextView.class);
		target.tvdevicenum = Utils.findRequiredViewAsType(source, R.id.tv_devicenum, "field 'tvdevicenum'", TextView.class);
		target.ivthermostatId = Utils.findRequiredViewAsType(source, R.id.iv_thermostatId, "field 'ivthermostatId'", TextView.class);
		target.tv_devicetype = Utils.findRequiredViewAsType(source, R.id.tv_devicetype, "field 'tv_devicetype'", TextView.class);
		target.tvtemIn = Utils.findRequiredViewAsType(source, R.id.tv_temIn, "field 'tvtemIn'", TextView.class);
		target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
		target.tvlefttitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvlefttitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_modify, "field 'iv_modify' and method 'onViewClicked'");
		target.iv_modify = Utils.castView(view, R.id.iv_modify, "field 'iv_modify'", LinearLayout.class);
		view2131297505 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.pressurizeswitchview = Utils.findRequiredViewAsType(source, R.id.pressurize_switchview, "field 'pressurizeswitchview'", SwitchView.class);
		target.heatswitchview = Utils.findRequiredViewAsType(source, R.id.heat_switchview, "field 'heatswitchview'", SwitchView.class);
		// This view is bound only for its click listener, with no fragment field; it is reachable
		// only through the field kept here.
		view = Utils.findRequiredView(source, R.id.rl_del_device, "method 'onViewClicked'");
		view2131297807 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Copies target to a local first, so the fragment's fields can still be cleared after
		// this.target is nulled.
		DeviceInfoHeaterFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After these are nulled, the fragment must not touch these view fields again until a new
		// binding fills them.
		target.tvFurnaceName = null;
		target.tvtemOut = null;
		target.ll_setworkmode = null;
		target.rlautoNum = null;
		target.rlboost = null;
		target.rltempCorrect = null;
		target.tvfirmwareVersion = null;
		target.ivwifiId = null;
		target.tvdevicenum = null;
		target.ivthermostatId = null;
		target.tv_devicetype = null;
		target.tvtemIn = null;
		target.tv_right = null;
		target.tvlefttitle = null;
		target.iv_modify = null;
		target.pressurizeswitchview = null;
		target.heatswitchview = null;

		// Each anonymous listener holds the fragment, so removing it before dropping the view
		// keeps a lingering view from keeping the fragment reachable.
		view2131296599.setOnClickListener(null);
		view2131296599 = null;
		view2131296652.setOnClickListener(null);
		view2131296652 = null;
		view2131296606.setOnClickListener(null);
		view2131296606 = null;
		view2131296631.setOnClickListener(null);
		view2131296631 = null;
		view2131297505.setOnClickListener(null);
		view2131297505 = null;
		view2131297807.setOnClickListener(null);
		view2131297807 = null;
	}
}
