/*
 * Shows and edits one heat-pump thermostat, identified by the id stored under "device_id_wkq".
 * Details come from device/pump/detail, and each setting is posted to its own device/pump endpoint
 * with that id. isChildLock, isAntifrost and backlight hold the last state the server accepted.
 * Switches and the backlight bar move at once and are put back to those values when a request
 * fails or returns a non-zero code. tempCorrect and roomid, filled by the detail load, seed the
 * correction wheel and the unbind request.
 */
package com.galbetia.fragment.me;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.model.ModifyNameBean;
import com.galbetia.model.wkqkzDeviceBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.galbetia.widget.WheelView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenbetor.app.common.ModifyDeviceNicknameDialog;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.helper.ActivityStackHelper;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;
import com.zenbetor.app.component.widget.refresh.ViewRefreshState;
import com.zenbetor.app.main.MainActivity;
import com.zenbetor.app.repository.DeviceRepository;
import com.zenbetor.app.repository.LiveEventTask;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Device information of a heat-pump thermostat (the device stored as "device_id_wkq"): name, model, ids, firmware,
 * work status, backlight level, child lock, anti-frost, temperature correction, rename and removal.
 */
public class DeviceInfoRbWkqFragment extends Fragment implements OnRefreshListener {

	public static final String TAG = "DeviceInfoRbWkqFragment";

	/** Backlight levels the bar offers: 0 (off) to 3. */
	private static final int BACKLIGHT_MAX = 3;

	@BindView(R.id.tv_furnace_name)
	TextView tvFurnaceName;
	@BindView(R.id.tv_backlight)
	TextView tvbacklight;
	@BindView(R.id.bg_seekbar)
	SeekBar bgseekbar;
	@BindView(R.id.tv_thingTypeName)
	TextView tvthingTypeName;
	@BindView(R.id.rl_auto_num)
	RelativeLayout rlautoNum;
	@BindView(R.id.rl_tempCorrect)
	RelativeLayout rltempCorrect;
	@BindView(R.id.iv_firmwareVersion)
	TextView ivfirmwareVersion;
	@BindView(R.id.tv_deviceid)
	TextView tvdeviceid;
	@BindView(R.id.iv_wifiId)
	TextView ivwifiId;
	@BindView(R.id.iv_thermostatId)
	TextView ivthermostatId;
	@BindView(R.id.tv_workStatus)
	TextView tvworkStatus;
	@BindView(R.id.iv_modify)
	LinearLayout iv_modify;
	@BindView(R.id.childLock_switchview)
	SwitchView childLockswitchview;
	@BindView(R.id.antifrost_switchview)
	SwitchView antifrostswitchview;

	private Unbinder unbinder;
	private RefreshViewLayout srl;
	/**
	 * The default "0" is sent with the unbind request if no details have loaded yet.
	 */
	private String roomid = "0";
	/**
	 * Kept as text; parseInt turns it into the wheel's starting value.
	 */
	private String tempCorrect = "0";
	/**
	 * These two hold the child-lock and anti-frost states last confirmed by the server, which
	 * setSwitch restores when a toggle is refused.
	 */
	private boolean isChildLock;
	private boolean isAntifrost;
	/**
	 * The last backlight level the server accepted; setBacklight rolls the bar back to it on
	 * failure.
	 */
	private int backlight;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_rbwkq_device_info, container, false);
		unbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The refresh layout is looked up by hand rather than bound, and this fragment is its
		// refresh listener.
		srl = view.findViewById(R.id.srl);
		srl.setOnRefreshListener(this);
		// With the maximum at 3, the bar's progress is the level itself, in four steps from 0 to
		// 3.
		bgseekbar.setMax(BACKLIGHT_MAX);
		initListener();
		fetchDeviceProperty();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle("设备信息");
		((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
	}

	private String deviceId() {
		return SPUtils.getShareData(getActivity(), "device_id_wkq");
	}

	private void fetchDeviceProperty() {
		Map<String, String> map = new HashMap<>();
		map.put("deviceId", deviceId());
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/pump/detail"), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
			@Override
			public void onFailure(Exception e) {
				srl.finish(ViewRefreshState.Refresh);
				ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
			}

			@Override
			public void onResponse(wkqkzDeviceBean response) {
				// A null bound view means unbind has run after the view was destroyed, so the
				// response is dropped.
				if (tvFurnaceName == null) {
					return;
				}
				// The refresh spinner stops whether or not the answer succeeded, as long as the
				// view is live.
				srl.finish(ViewRefreshState.Refresh);
				if ("0".equals(response.code) && response.data != null) {
					disposeDeviceProperty(response.data);
				} else {
					ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
				}
			}
		});
	}

	private void disposeDeviceProperty(wkqkzDeviceBean.Data data) {
		tvFurnaceName.setText(TextUtils.isEmpty(data.deviceName) ? "热泵温控器" : data.deviceName);
		tvthingTypeName.setText(orBlank(data.thingTypeName));
		ivfirmwareVersion.setText(orBlank(data.firmwareVersion));
		tvdeviceid.setText(orBlank(data.deviceId));
		ivwifiId.setText(orBlank(data.uniqueId));
		ivthermostatId.setText(orBlank(data.thermostatId));
		tvworkStatus.setText("1".equals(data.workStatus) ? "运行中" : "待机");
		// Only "1" means on for workStatus, childLock and antifrost; any other value, null
		// included, means off.
		isChildLock = "1".equals(data.childLock);
		isAntifrost = "1".equals(data.antifrost);
		childLockswitchview.setOpened(isChildLock);
		antifrostswitchview.setOpened(isAntifrost);
		// The backlight text may carry a fraction: "2.0" and "2.7" both become 2, and empty or bad
		// text becomes 0.
		backlight = parseInt(data.backlight);
		bgseekbar.setProgress(backlight);
		tvbacklight.setText(String.valueOf(backlight));
		// Empty values fall back to "0", so the wheel and the unbind request have a value to use.
		tempCorrect = TextUtils.isEmpty(data.tempCorrect) ? "0" : data.tempCorrect;
		roomid = TextUtils.isEmpty(data.roomId) ? "0" : data.roomId;
	}

	private static String orBlank(String s) {
		return TextUtils.isEmpty(s) ? " " : s;
	}

	/**
	 * Parses through double and truncates toward zero, so "-1.5" gives -1. Null, empty or
	 * unparseable text gives 0.
	 */
	private static int parseInt(String s) {
		try {
			return TextUtils.isEmpty(s) ? 0 : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void initListener() {
		// Both directions of each switch post to the same endpoint, with 1 or 0.
		childLockswitchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(SwitchView view) {
				setSwitch("setChildLock", "childLock", true);
			}

			@Override
			public void toggleToOff(SwitchView view) {
				setSwitch("setChildLock", "childLock", false);
			}
		});
		antifrostswitchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(SwitchView view) {
				setSwitch("setAntifrost", "antifrost", true);
			}

			@Override
			public void toggleToOff(SwitchView view) {
				setSwitch("setAntifrost", "antifrost", false);
			}
		});
		// The label follows the thumb while dragging, but only the final position is sent, once
		// the finger lifts.
		bgseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				tvbacklight.setText(String.valueOf(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setBacklight(seekBar.getProgress());
			}
		});
	}

	/**
	 * Child lock and anti-frost: the switch moves at once and goes back when the server refuses.
	 */
	private void setSwitch(String path, final String key, final boolean on) {
		// The switch is chosen from the key, so any key other than "childLock" selects the
		// anti-frost switch.
		final SwitchView view = "childLock".equals(key) ? childLockswitchview : antifrostswitchview;
		// The matching confirmed field stays unchanged until the server answers, so it still holds
		// the state to undo to.
		view.toggleSwitch(on);
		Map<String, String> map = new HashMap<>();
		map.put("deviceId", deviceId());
		map.put(key, on ? "1" : "0");
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/pump/" + path), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast("设置失败");
				// Example: child lock is confirmed off, the user turns it on, the request fails,
				// and the switch goes back to off.
				view.toggleSwitch("childLock".equals(key) ? isChildLock : isAntifrost);
			}

			@Override
			public void onResponse(wkqkzDeviceBean response) {
				// Code "0" makes the new state the confirmed one. Otherwise the server message, or
				// a default text if that is empty, is shown and the switch reverts.
				if ("0".equals(response.code)) {
					if ("childLock".equals(key)) {
						isChildLock = on;
					} else {
						isAntifrost = on;
					}
				} else {
					ToastUtil.showToast(TextUtils.isEmpty(response.msg) ? "设置失败" : response.msg);
					view.toggleSwitch("childLock".equals(key) ? isChildLock : isAntifrost);
				}
			}
		});
	}

	private void setBacklight(final int level) {
		Map<String, String> map = new HashMap<>();
		map.put("deviceId", deviceId());
		map.put("backlight", String.valueOf(level));
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/pump/setBacklight"), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast("设置失败");
				// Setting the progress also updates the label through onProgressChanged, so both
				// return to the confirmed level.
				bgseekbar.setProgress(backlight);
			}

			@Override
			public void onResponse(wkqkzDeviceBean response) {
				if ("0".equals(response.code)) {
					// Only an accepted level becomes the new fallback.
					backlight = level;
				} else {
					ToastUtil.showToast(TextUtils.isEmpty(response.msg) ? "设置失败" : response.msg);
					bgseekbar.setProgress(backlight);
				}
			}
		});
	}

	@OnClick({R.id.rl_del_device, R.id.iv_modify, R.id.rl_tempCorrect, R.id.rl_auto_num})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_modify:
				showDialog(tvFurnaceName.getText().toString().trim());
				break;
			case R.id.rl_del_device:
				// Removal asks for confirmation first. Both buttons close the dialog allowing
				// state loss, and only confirm calls device_unBind.
				new MsgAlertDialog.Builder(getChildFragmentManager()).setTitle("移除设备")
						.setMessage(getString(R.string.device_toast))
						.setOnCancelListener("取消", dialog -> {
							dialog.dismissAllowingStateLoss();
							return null;
						})
						.setOnConfirmListener("确定", dialog -> {
							dialog.dismissAllowingStateLoss();
							device_unBind();
							return null;
						})
						.show();
				break;
			case R.id.rl_tempCorrect:
				selectTempCorrectDialog();
				break;
		}
	}

	private void showDialog(String nickname) {
		Bundle bundle = new Bundle();
		bundle.putString("device_nickname", nickname);
		ModifyDeviceNicknameDialog dialog = new ModifyDeviceNicknameDialog();
		dialog.showDialog(getChildFragmentManager(), "ModifyDeviceNicknameDialog", bundle);
		dialog.setOnEditorResultCallback(nickname1 -> {
			new DeviceRepository(this).modifyDeviceName(5, deviceId(), nickname1, new OnRequestCallbacks<ResultBody<String>>() {
				@Override
				public void onSuccess(ResultBody<String> body) {
					LiveEventTask.setRefreshAction("refresh_device_list");
					ToastUtil.showSuccessToast("修改成功");
					fetchDeviceProperty();
				}

				@Override
				public void onFailure(ResponseException e) {
					ToastUtil.showErrorToast("修改失败");
				}
			});
			return null;
		});
	}

	/**
	 * Room temperature correction, -5 to 5 ℃, picked on a wheel.
	 */
	private void selectTempCorrectDialog() {
		final Dialog selectDialog = new Dialog(getActivity());
		selectDialog.setContentView(R.layout.dialog_select_pretime);
		final WheelView wheel = selectDialog.findViewById(R.id.wheel_time);
		((TextView) selectDialog.findViewById(R.id.tv_title)).setText("温度校正");
		final ArrayList<String> values = new ArrayList<>();
		// Builds the eleven values "-5" to "5", so index 5 holds "0".
		for (int i = -5; i <= 5; i++) {
			values.add(String.valueOf(i));
		}
		// Example: tempCorrect "2" parses to 2 and is found at index 7. A value outside -5..5,
		// such as "8", is not found, so the wheel starts at index 5, which is 0.
		int index = values.indexOf(String.valueOf(parseInt(tempCorrect)));
		wheel.setDataWithSelectedItemIndex(values, index < 0 ? 5 : index);
		selectDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> selectDialog.dismiss());
		selectDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
			// The chosen value is sent, and tempCorrect changes only when the server accepts it.
			setTempCorrect(values.get(wheel.getSelectedItemIndex()));
			selectDialog.dismiss();
		});
		// Makes the dialog span the full width at the bottom of the screen on a transparent
		// background.
		selectDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
		selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		selectDialog.getWindow().setGravity(Gravity.BOTTOM);
		selectDialog.show();
	}

	private void setTempCorrect(final String value) {
		Map<String, String> map = new HashMap<>();
		map.put("deviceId", deviceId());
		map.put("tempCorrect", value);
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/pump/setTempCorrect"), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast("设置失败", R.drawable.toast_error);
			}

			@Override
			public void onResponse(wkqkzDeviceBean response) {
				if ("0".equals(response.code)) {
					// Storing the accepted value makes the next wheel open on it.
					tempCorrect = value;
					ToastUtil.showSuccessToast("设置成功");
				} else {
					ToastUtil.showToast(response.msg, R.drawable.toast_error);
				}
			}
		});
	}

	private void device_unBind() {
		Map<String, String> map = new HashMap<>();
		map.put("deviceId", deviceId());
		map.put("roomId", roomid);
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/pump/unbind"), map, new MyOkHttpUtils.CallBack<ModifyNameBean>() {
			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast("解绑失败");
			}

			@Override
			public void onResponse(ModifyNameBean response) {
				if ("0".equals(response.code)) {
					// On success the stored thermostat id is removed first. Then every activity
					// other than MainActivity is finished, the device list is asked to reload, and
					// this activity finishes unless it is already finishing.
					SPUtils.removeShareData(getContext(), "device_id_wkq");
					ActivityStackHelper.getDefault().finishOtherActivity(MainActivity.class);
					LiveEventTask.setRefreshAction("refresh_device_list");
					if (!getActivity().isFinishing()) {
						getActivity().finish();
					}
				} else {
					ToastUtil.showToast("解绑失败");
				}
			}
		});
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Pull to refresh runs the same load as the first one, and that load's handlers stop the
		// spinner.
		fetchDeviceProperty();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views, which is what the null check in the detail response relies on.
		unbinder.unbind();
	}
}
