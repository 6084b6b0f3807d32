/*
 * Lists service entries for devices and lets the user toggle remote-service authorization for each
 * one with a switch. getView fills a cached ViewHolder from ServerBean.DataBean, hides the phone
 * and ID lines when those fields are empty, and stores the bean on the switch. Toggling the switch
 * calls onCheckedChanged, which posts the device's physicsId and the new status to the server. It
 * shows a toast on a network failure or a non-zero response code.
 */
package com.galbetia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.model.ServerBean;
import com.galbetia.model.SwitchBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServerAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

	private FragmentActivity activity;
	private ArrayList<ServerBean.DataBean> data;

	public ServerAdapter(FragmentActivity activity, ArrayList<ServerBean.DataBean> data) {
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
			convertView = View.inflate(activity, R.layout.item_server, null);
		}
		if (convertView.getTag() == null) {
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		ServerBean.DataBean data = this.data.get(position);
		// Prefixing with an empty string hands setText a String even when the field is null, in
		// which case the word null is displayed.
		holder.tvServer1.setText("" + data.deptName);
		holder.tvServer2.setVisibility(TextUtils.isEmpty(data.phone) ? View.GONE : View.VISIBLE);
		holder.tvServer4.setVisibility(TextUtils.isEmpty(data.physicsId) ? View.GONE : View.VISIBLE);
		holder.tvServer2.setText("" + data.phone);
		holder.tvServer3.setText("" + data.address);
		holder.tvServer4.setText("ID:" + data.physicsId);
		// An empty or null alias falls back to the default label 供暖回路.
		holder.tvServerAdd1.setText("设备名称:" + (TextUtils.isEmpty(data.boilerAlias) ? "供暖回路" : data.boilerAlias));
		// detach the listener so binding a recycled view does not send a request for the previous item
		holder.sSwitch.setOnCheckedChangeListener(null);
		// Only authorizationStatus 2 shows the switch on, which matches the "2" sent back when the
		// user turns it on.
		holder.sSwitch.setChecked(data.authorizationStatus == 2);
		// The bean travels with the switch so the listener knows which device was toggled.
		holder.sSwitch.setTag(data);
		holder.sSwitch.setOnCheckedChangeListener(this);
		return convertView;
	}

	class ViewHolder {
		private TextView tvServer1;
		private TextView tvServer2;
		private TextView tvServer3;
		private TextView tvServer4;
		private TextView tvServerAdd1;
		private Switch sSwitch;

		public ViewHolder(View convertView) {
			tvServer1 = (TextView) convertView.findViewById(R.id.tv_server1);
			tvServer2 = (TextView) convertView.findViewById(R.id.tv_server2);
			tvServer3 = (TextView) convertView.findViewById(R.id.tv_server3);
			tvServer4 = (TextView) convertView.findViewById(R.id.tv_server4);
			tvServerAdd1 = (TextView) convertView.findViewById(R.id.tv_server_add1);
			sSwitch = (Switch) convertView.findViewById(R.id.s_switch);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ServerBean.DataBean data = (ServerBean.DataBean) buttonView.getTag();
		Map<String, String> params = new HashMap<>();
		params.put("physicsId", data.physicsId);
		// Checked sends "2" and unchecked sends "0"; for example, turning on a device with
		// physicsId 100 posts physicsId=100 and status=2.
		params.put("status", isChecked ? "2" : "0");
		String url = MyUrlUtils.getFullURL("api/device/remoteServAuthSwitch");
		MyOkHttpUtils.get().post(url, params, new MyOkHttpUtils.CallBack<SwitchBean>() {

			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast(activity, "操作失败");
			}

			@Override
			public void onResponse(SwitchBean response) {
				// Only a code other than "0" counts as an error. Success is silent and the switch
				// keeps the state the user set.
				if (!"0".equals(response.code)) {
					ToastUtil.showToast(activity, response.msg);
				}
			}
		});

	}
}
