/*
 * Connects the views of WkqWifiOpThreeFragment through ButterKnife. The constructor finds each
 * required view by id, casts it and assigns it to the fragment's field. It also routes clicks on
 * wifi_list, connect_btn and revealPassword to the fragment's OnClick. unbind clears the fields
 * and removes those listeners; the fragment gets this object from ButterKnife.bind and calls
 * unbind in onDestroyView.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class WkqWifiOpThreeFragment_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind; a null value means the bindings have already been cleared.
	 */
	private WkqWifiOpThreeFragment target;

	/**
	 * The clickable views are kept only so unbind can detach their click listeners.
	 */
	private View view7f080715;
	private View view7f0801a6;
	private View view7f080536;

	@UiThread
	public WkqWifiOpThreeFragment_ViewBinding(final WkqWifiOpThreeFragment target, View source) {
		this.target = target;

		View view;
		// A required lookup fails with an exception naming the field if the id is missing from the
		// layout or has the wrong view type.
		target.tvtip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvtip'", TextView.class);
		target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);

		view = Utils.findRequiredView(source, R.id.wifi_list, "field 'wifi_list_btn' and method 'OnClick'");
		target.wifi_list_btn = Utils.castView(view, R.id.wifi_list, "field 'wifi_list_btn'", Button.class);
		view7f080715 = view;
		// ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
		// before passing a click to the fragment.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.OnClick(view);
			}
		});

		view = Utils.findRequiredView(source, R.id.connect_btn, "field 'connect_btn' and method 'OnClick'");
		target.connect_btn = Utils.castView(view, R.id.connect_btn, "field 'connect_btn'", Button.class);
		view7f0801a6 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.OnClick(view);
			}
		});
		target.ssid = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'ssid'", EditText.class);
		target.wifi_pwd = Utils.findRequiredViewAsType(source, R.id.wifi_password, "field 'wifi_pwd'", EditText.class);

		view = Utils.findRequiredView(source, R.id.revealPassword, "field 'revealPassword' and method 'OnClick'");
		target.revealPassword = Utils.castView(view, R.id.revealPassword, "field 'revealPassword'", ImageView.class);
		view7f080536 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.OnClick(view);
			}
		});
	}

	@Override
	public void unbind() {
		WkqWifiOpThreeFragment target = this.target;
		// A second unbind call throws instead of failing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvtip = null;
		target.tv = null;
		target.wifi_list_btn = null;
		target.connect_btn = null;
		target.ssid = null;
		target.wifi_pwd = null;
		target.revealPassword = null;

		// Removing the listeners ensures the views no longer reach the fragment once unbound.
		view7f080715.setOnClickListener(null);
		view7f080715 = null;
		view7f0801a6.setOnClickListener(null);
		view7f0801a6 = null;
		view7f080536.setOnClickListener(null);
		view7f080536 = null;
	}
}
