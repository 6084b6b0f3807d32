/*
 * Lists devices and sensors for the unbind screen, one read-only row per LocalDeviceBean.Data.
 * getView reuses rows with a ViewHolder kept in the view's tag and chooses which fields to show
 * from the item's isSensoir flag.
 */
package com.galbetia.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.model.LocalDeviceBean;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;

public class UnBindAdapter extends BaseAdapter {

	private FragmentActivity activity;
	private ArrayList<LocalDeviceBean.Data> data;

	public UnBindAdapter(FragmentActivity activity, ArrayList<LocalDeviceBean.Data> data) {
		this.activity = activity;
		this.data = data;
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_unbind, null);
		}
		if (convertView.getTag() == null) {
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		LocalDeviceBean.Data data = this.data.get(position);

		// Non-sensor items show their serial and alias, falling back to 供暖回路 when the alias is
		// empty.
		if (!data.isSensoir) {
			holder.serial.setText("设备序列号：" + data.boilerSerial);
			holder.nickName.setText("别名（" + (TextUtils.isEmpty(data.boilerAlias) ? "供暖回路" : data.boilerAlias) + "）");
		} else {
			// Sensor rows read only the first entry of sensorBasicInfo, so that list must be
			// non-null and non-empty for sensor items. Their alias falls back to 客厅温度.
			holder.serial.setText("设备MAC：" + data.sensorBasicInfo.get(0).sensorId);
			holder.nickName.setText("别名（" + (TextUtils.isEmpty(data.sensorBasicInfo.get(0).sensorAlias) ? "客厅温度" : data.sensorBasicInfo.get(0).sensorAlias) + "）");
		}
		return convertView;
	}

	class ViewHolder {

		private LinearLayout root;
		private TextView serial;
		private TextView nickName;

		ViewHolder(View convertView) {
			root = (LinearLayout) convertView.findViewById(R.id.item_root);
			serial = (TextView) convertView.findViewById(R.id.item_serial);
			nickName = (TextView) convertView.findViewById(R.id.item_nick_name);
		}
	}
}
