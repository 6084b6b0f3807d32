/*
 * Shows each local device with a switch for its system mode and sends mode changes to the server.
 * Each item has two mode fields: sysPattern holds the saved value, and sysPatternTemp holds the
 * value being edited, which drives the switch. A tap in onClick updates sysPatternTemp, redraws
 * the list and calls checkPattern, which splits every device into two groups, checks the group
 * size and builds comma-joined id strings. pattern then posts one group to patternSet and, only if
 * that succeeds, the other to cancelParallel. After that second success it copies the edited modes
 * into sysPattern, saves the mode and updates the fragment's title.
 */
package com.galbetia.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.application.MyApplication;
import com.galbetia.fragment.me.SystemModelFragment;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.PatternBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemModelAdapter extends BaseAdapter implements View.OnClickListener {

	private FragmentActivity activity;
	private List<LocalDeviceBean.Data> data;
	private final SystemModelFragment fragment;
	private ArrayList<LocalDeviceBean.Data> binglian = new ArrayList<>();
	private ArrayList<LocalDeviceBean.Data> chuanlian = new ArrayList<>();
	/**
	 * Path of the request in flight; pattern's callback reads it to decide whether to chain the
	 * second request or finish.
	 */
	private String current;
	/**
	 * checkPattern fills these four fields before the first request, so the callback can send the
	 * second request with ids built from the same snapshot.
	 */
	private String urlBing;
	private String idsBing;
	private String urlChuan;
	private String idsChuan;
	/**
	 * Mode value saved to preferences and passed to the fragment after both requests succeed.
	 */
	private String tempMode;

	public SystemModelAdapter(SystemModelFragment fragment, FragmentActivity activity, List<LocalDeviceBean.Data> data) {
		this.fragment = fragment;
		this.activity = activity;
		this.data = data;
		// Starting the edited copy from the saved mode makes the switches match the saved state
		// until the user taps one.
		for (LocalDeviceBean.Data d : data) {
			d.sysPatternTemp = d.sysPattern;
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_system_model, null);
		}
		if (convertView.getTag() == null) {
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		LocalDeviceBean.Data data = this.data.get(position);
		// The switch is on for any edited mode other than 独立运行.
		holder.cb.setOpened(!"独立运行".equals(data.sysPatternTemp));
		//设备昵称
		holder.nickName.setText("别名（" + (TextUtils.isEmpty(data.boilerAlias) ? "供暖回路" : data.boilerAlias) + "）");
		//设备序列号
		holder.serial.setText("设备序列号：" + data.boilerSerial);
		holder.cb.setTag(data);
		holder.cb.setOnClickListener(this);
		return convertView;
	}

	class ViewHolder {

		private LinearLayout root;
		private TextView serial;
		private TextView nickName;
		private SwitchView cb;

		ViewHolder(View convertView) {
			root = (LinearLayout) convertView.findViewById(R.id.item_root);
			serial = (TextView) convertView.findViewById(R.id.item_serial);
			nickName = (TextView) convertView.findViewById(R.id.item_nick_name);
			cb = (SwitchView) convertView.findViewById(R.id.item_cb);
		}
	}

	@Override
	public void onClick(View v) {
		LocalDeviceBean.Data data = (LocalDeviceBean.Data) v.getTag();
		SwitchView view = (SwitchView) v;
		// When the click listener runs, the switch already reports its new state, which is copied
		// into the edited mode.
		data.sysPatternTemp = view.isOpened() ? "并联" : "独立运行";
		notifyDataSetChanged();
		checkPattern(view.isOpened());
	}

	private void checkPattern(boolean isOpened) {
		this.binglian.clear();
		this.chuanlian.clear();
		String idsB = "";
		String idsC = "";
		for (LocalDeviceBean.Data d : this.data) {
			if ("独立运行".equals(d.sysPatternTemp)) {
				this.chuanlian.add(d);
				idsC += d.physicsId + ",";
			} else {
				this.binglian.add(d);
				idsB += d.physicsId + ",";
			}
			// With SYS_MODE_FROM_TEMP set, only the device whose physicsId equals
			// ID_FOR_CHANGE_MODE sets tempMode, and it keeps its earlier value if none matches.
			// Otherwise the last device in the list decides.
			if (MyApplication.SYS_MODE_FROM_TEMP) {
				if (MyApplication.ID_FOR_CHANGE_MODE.equals(d.physicsId)) {
					this.tempMode = d.sysPatternTemp;
				}
			} else {
				this.tempMode = d.sysPatternTemp;
			}
		}
		if (isOpened) {
			// A group of exactly one device is rejected whichever way the switch moved, and no
			// request is sent. Zero devices, or two or more, pass.
			if (this.binglian.size() == 1) {
				Toast.makeText(this.activity, "并联至少2台设备,请继续添加", Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			if (this.binglian.size() == 1) {
				Toast.makeText(this.activity, "请保留至少2台开启,或者全部关闭", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		this.urlBing = "api/systemSet/patternSet";
		// Strips the trailing comma. For example, devices 11 and 12 in one group build "11,12,"
		// and then "11,12", while an empty group gives "".
		if (idsB.contains(",")) {
			this.idsBing = idsB.substring(0, idsB.length() - 1);
		} else {
			this.idsBing = "";
		}
		this.urlChuan = "api/systemSet/cancelParallel";
		if (idsC.contains(",")) {
			this.idsChuan = idsC.substring(0, idsC.length() - 1);
		} else {
			this.idsChuan = "";
		}
		pattern(this.urlBing, this.idsBing);
	}

	private void pattern(final String api, String ids) {
		this.current = api;
		Map<String, String> params = new HashMap<>();
		params.put("ids", ids);
		String url = MyUrlUtils.getFullURL(api);
		MyOkHttpUtils.get().post(url, params, new MyOkHttpUtils.CallBack<PatternBean>() {

			@Override
			public void onFailure(Exception e) {
				Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(PatternBean response) {
				// Success of the patternSet call starts the cancelParallel call with the ids
				// prepared earlier. A failure at either step stops the chain, so sysPattern stays
				// unchanged.
				if ("0".equals(response.code)) {
					if ("api/systemSet/patternSet".equals(current)) {
						pattern(urlChuan, idsChuan);
					} else {
						Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
						SPUtils.setShareData(activity, "sysMode", tempMode);
						for (LocalDeviceBean.Data d : data) {
							d.sysPattern = d.sysPatternTemp;
						}
						fragment.modifyTitle(tempMode);
					}
				} else {
					Toast.makeText(activity, "操作失败:" + response.msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
