/*
 * Shows a gas water heater's details and lets the user change its settings. The device id comes
 * from shared preferences under "device_id_heater" and is POSTed to the detail endpoint;
 * disposeDeviceProperty copies the reply into the views and caches the offline status, boost
 * label, switch states and room id. The two switches use that cache: each toggle updates the UI at
 * once, POSTs the new value, and on failure switches back to the cached state. Taps open the
 * rename dialog, the remove-device confirmation, two sub-screens, or the boost-level picker.
 * Pull-to-refresh and a successful rename both run the detail fetch again, and the socket listener
 * lives only between onViewCreated and onDestroyView.
 */
package com.galbetia.fragment.me;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.model.ModifyNameBean;
import com.galbetia.model.heaterInfoDeviceBean;
import com.galbetia.model.wkqkzDeviceBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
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
import com.zenbetor.app.repository.data.model.DeviceType;
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody;
import com.zenbetor.app.socket.DeviceSocketHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Of the socket callbacks, only onDeviceNicknameChanged changes the screen; the other two have
 * empty bodies.
 */
public class DeviceInfoHeaterFragment extends Fragment implements OnRefreshListener, DeviceSocketHelper.OnDeviceSocketResultListener {

	public static final String TAG = "DeviceInfoHeaterFragment";

	@BindView(R.id.tv_firmwareVersion)
	TextView tvfirmwareVersion;
	@BindView(R.id.heat_switchview)
	SwitchView heatswitchview;
	@BindView(R.id.pressurize_switchview)
	SwitchView pressurizeswitchview;
	@BindView(R.id.tv_furnace_name)
	TextView tvFurnaceName;
	@BindView(R.id.tv_wifiId)
	TextView ivwifiId;
	private Unbinder unbinder;
	@BindView(R.id.tv_temOut)
	TextView tvtemOut;//出水
	@BindView(R.id.tv_temIn)
	TextView tvtemIn;//进水
	@BindView(R.id.tv_devicetype)
	TextView tv_devicetype;//设备型号
	@BindView(R.id.tv_devicenum)
	TextView tvdevicenum;//设备编号
	@BindView(R.id.iv_thermostatId)
	TextView ivthermostatId;
	@BindView(R.id.tv_right)
	TextView tv_right;
	@BindView(R.id.ll_setworkmode)
	LinearLayout ll_setworkmode;
	@BindView(R.id.iv_modify)
	LinearLayout iv_modify;
	@BindView(R.id.rl_auto_num)
	RelativeLayout rlautoNum;
	@BindView(R.id.rl_tempCorrect)
	RelativeLayout rltempCorrect;
	@BindView(R.id.rl_boost)
	RelativeLayout rlboost;//增压

	@BindView(R.id.tv_left_title)
	TextView tvlefttitle;//增压


	/**
	 * Labels for the boost-level wheel, filled once when the dialog is first built. Each label's
	 * position is also the boostMode code sent to the server.
	 */
	private ArrayList<String> tems;
	private Dialog selectDialog;
	private WheelView whelltem;
	private String roomid;
	/**
	 * Starts at "0", so the offline check lets switch changes through until the first fetch. After
	 * a fetch, an empty status is stored as "2", which checkStatus treats as offline.
	 */
	private String device_status = "0";

	private CommonLoadingView mCommonLoadingView;
	private RefreshViewLayout srl;
	/**
	 * Holds the display label, not the numeric code. It stays empty until a fetch reports both
	 * boost and boostMode, and it is shown in tv_right only while boost is on.
	 */
	String boostMode = "";//增压

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_heater_device_info, container, false);

		// The Unbinder is kept so onDestroyView can release the bound views.
		unbinder = ButterKnife.bind(this, root);

		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Paired with the removal in onDestroyView, so socket callbacks only arrive while the
		// bound views exist.
		DeviceSocketHelper.addOnDeviceSocketResultListener(this);

		mCommonLoadingView = new CommonLoadingView(getActivity(), view);
		mCommonLoadingView.setContent(getString(R.string.data_loading));

		srl = view.findViewById(R.id.srl);
		srl.setOnRefreshListener(this);

		// First load. The same fetch also backs pull-to-refresh and runs again after a successful
		// rename.
		fetchDeviceProperty();
		initListener();
	}

	private void fetchDeviceProperty() {
		Map<String, String> map = new HashMap<>();
		map.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
		// The server signals success with code "0". Both callbacks finish the refresh state, so
		// the pull-to-refresh indicator stops whether or not data arrived.
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/detail"), map, new MyOkHttpUtils.CallBack<heaterInfoDeviceBean>() {
			@Override
			public void onFailure(Exception e) {
				srl.finish(ViewRefreshState.Refresh);

				ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
			}

			@Override
			public void onResponse(heaterInfoDeviceBean response) {
				srl.finish(ViewRefreshState.Refresh);

				if ("0".equals(response.code)) {
					disposeDeviceProperty(response);
				} else {
					ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
				}
			}
		});
	}

	/**
	 * Last state the server confirmed, not what the switch currently shows. Failed set requests
	 * restore the switch to these values.
	 */
	private boolean isPressureBoostSwitch = false;
	private boolean isHeatPreservationSwitch = false;

	/**
	 * The whole body runs inside one try, so a missing field, such as a null data.data, is logged
	 * instead of crashing. Views set before the exception keep their new values, and later ones
	 * keep their old values.
	 */
	private void disposeDeviceProperty(heaterInfoDeviceBean data) {
		try {
			String deviceName = data.data.deviceName;
			// An empty name falls back to the default "gas water heater" label.
			tvFurnaceName.setText(TextUtils.isEmpty(deviceName) ? "燃气热水器" : deviceName);
			if (TextUtils.isEmpty(data.data.status)) {
				device_status = "2";
			} else {
				device_status = data.data.status;
			}

			// 增压
			if (!TextUtils.isEmpty(data.data.boost)) {
				// The label changes only when both boost and boostMode are present; otherwise the
				// previous label stays.
				if (!TextUtils.isEmpty(data.data.boostMode)) {
					boostMode = getBoostModeStr(data.data.boostMode);
				}

				// Any boost value other than "0" counts as on, for example "1" or "2".
				isPressureBoostSwitch = !data.data.boost.equals("0");
			} else {
				isPressureBoostSwitch = false;
			}

			pressurizeswitchview.setOpened(isPressureBoostSwitch);
			// On means the mode label is shown and the title is black. Off means the label is
			// cleared and the title takes the grey off color. The set call and its response repeat
			// the same pattern.
			if (isPressureBoostSwitch) {
				tv_right.setText(boostMode);
				tvlefttitle.setTextColor(Color.BLACK);
			} else {
				tv_right.setText("");
				tvlefttitle.setTextColor(Color.parseColor("#ACB1B9"));
			}

			// 保温
			if (!TextUtils.isEmpty(data.data.bathKeep)) {
				// Same rule as boost: only "0" or an empty value means off.
				isHeatPreservationSwitch = !data.data.bathKeep.equals("0");
			} else {
				isHeatPreservationSwitch = false;
			}

			heatswitchview.setOpened(isHeatPreservationSwitch);

			// 出水温度
			tvtemOut.setText(TextUtils.isEmpty(data.data.temOut) ? "" : data.data.temOut + "℃");
			// 进水温度
			tvtemIn.setText(TextUtils.isEmpty(data.data.temIn) ? "" : data.data.temIn + "℃");
			// 固件版本
			String firmwareVersion = " ";
			// A missing firmware version shows a single space, as the device type does below,
			// while the number and WiFi fields use an empty string.
			if (!TextUtils.isEmpty(data.data.firmwareVersion)) {
				firmwareVersion = data.data.firmwareVersion;
			}
			tvfirmwareVersion.setText(firmwareVersion);
			// 设备型号
			tv_devicetype.setText(TextUtils.isEmpty(data.data.thingTypeName) ? " " : data.data.thingTypeName);
			// 设备编号
			if (!TextUtils.isEmpty(data.data.physicsId)) {
				tvdevicenum.setText(data.data.physicsId);
			} else {
				tvdevicenum.setText("");
			}
			// WiFi 识别号
			if (!TextUtils.isEmpty(data.data.uniqueId)) {
				ivwifiId.setText(data.data.uniqueId);
			} else {
				ivwifiId.setText("");
			}

			// Stored under "device_num"; modifySensorName reads it back as the guid to rename, so
			// renaming uses the id from the last successful fetch.
			SPUtils.setShareData(getActivity(), "device_num", data.data.deviceId);
			// roomid is sent by device_unBind. It is "0" when the server gives none and null
			// before any fetch succeeds.
			roomid = TextUtils.isEmpty(data.data.roomId) ? "0" : data.data.roomId;
		} catch (Exception e) {
			Log.e(TAG, "sx disposeDeviceProperty error " + e);
		}
	}

	/**
	 * Maps codes "0" to "3" to their labels; any other code gives "". The argument must not be
	 * null, because equals is called on it. Both callers pass either a checked non-empty value or
	 * String.valueOf of an index.
	 */
	private String getBoostModeStr(String boostModeindex) {
		String boostModeValue = "";
		if (boostModeindex.equals("0")) {
			boostModeValue = "AI增压";
		} else if (boostModeindex.equals("1")) {
			boostModeValue = "低档位";
		} else if (boostModeindex.equals("2")) {
			boostModeValue = "中档位";
		} else if (boostModeindex.equals("3")) {
			boostModeValue = "高档位";
		}
		return boostModeValue;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
		super.onActivityCreated(savedInstanceState);

		//设置标题
		getActivity().setTitle("设备信息");
		//设置是否显示返回按钮
		((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onDestroyView() {
		// Unregistering before the views are unbound keeps a late socket callback from writing to
		// released views.
		DeviceSocketHelper.removeOnDeviceSocketResultListener(this);

		super.onDestroyView();

		unbinder.unbind();
	}

	@Override
	public void onDeviceNicknameChanged(final DeviceType deviceType, String deviceGuid, String nickname) {
		String deviceId = SPUtils.getShareData(getActivity(), "device_id_heater");
		// Nickname events can concern any device. Only an event for this heater's type and stored
		// id changes the title, and an empty nickname leaves the title as it is.
		final boolean isRefresh = DeviceType.GAS_WATER_HEATER == deviceType && deviceId.equals(deviceGuid);

		if (isRefresh) {
			if (!nickname.isEmpty()) {
				tvFurnaceName.setText(nickname);
			}
		}
	}

	private void initListener() {
		// Each switch maps on to 1 and off to 0 and hands the code to its set method.
		pressurizeswitchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

			@Override
			public void toggleToOn(SwitchView view) {
				setPressureBoostSwitch(1);
			}

			@Override
			public void toggleToOff(SwitchView view) {
				setPressureBoostSwitch(0);
			}
		});

		heatswitchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

			@Override
			public void toggleToOn(SwitchView view) {
				setHeatPreservationSwitch(1);
			}

			@Override
			public void toggleToOff(SwitchView view) {
				setHeatPreservationSwitch(0);
			}
		});
	}

	/**
	 * Example: the cached state is false and the user turns the switch on. The switch and label go
	 * on at once and "boost"="1" is posted. If the reply code is not "0", a toast appears and the
	 * switch returns to false.
	 */
	private void setPressureBoostSwitch(final int code) {
		if (checkStatus()) {
			ToastUtil.showToast("设备已离线");
			return;
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
		// The code is sent as the string "0" or "1".
		map.put("boost", code + "");

		pressurizeswitchview.toggleSwitch(code == 1);
		if (code == 1) {
			tv_right.setText(boostMode);
			tvlefttitle.setTextColor(Color.BLACK);
		} else {
			tv_right.setText("");
			tvlefttitle.setTextColor(Color.parseColor("#ACB1B9"));
		}
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/setBoost"), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {

			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast("设置失败");
				// The reply can arrive after the view is destroyed, when the bound fields are
				// released, so the UI is left alone then.
				if (getView() == null) return;
				pressurizeswitchview.toggleSwitch(isPressureBoostSwitch);
			}

			@Override
			public void onResponse(wkqkzDeviceBean response) {
				if ("0".equals(response.code)) {
					// The cache is updated before the view check, so a later fetch-free toggle
					// still reverts to the right state even if this view was gone.
					isPressureBoostSwitch = code == 1;
					if (getView() == null) return;
					if (isPressureBoostSwitch) {
						tv_right.setText(boostMode);
						tvlefttitle.setTextColor(Color.BLACK);
					} else {
						tv_right.setText("");
						tvlefttitle.setTextColor(Color.parseColor("#ACB1B9"));
					}
				} else {
					ToastUtil.showToast("设置失败");
					if (getView() == null) return;
					pressurizeswitchview.toggleSwitch(isPressureBoostSwitch);
				}
			}
		});
	}

	/**
	 * Same optimistic flow as the boost switch, with no label to update.
	 */
	private void setHeatPreservationSwitch(final int code) {
		if (checkStatus()) {
			ToastUtil.showToast("设备已离线");
			return;
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
		map.put("bathKeep", code + "");
		heatswitchview.toggleSwitch(code == 1);
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/setBathKeep"), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {

			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast("设置失败");
				if (getView() == null) return;
				heatswitchview.toggleSwitch(isHeatPreservationSwitch);
			}

			@Override
			public void onResponse(wkqkzDeviceBean response) {
				if ("0".equals(response.code)) {
					isHeatPreservationSwitch = code == 1;
				} else {
					ToastUtil.showToast("设置失败");
					if (getView() == null) return;
					heatswitchview.toggleSwitch(isHeatPreservationSwitch);
				}
			}
		});
	}

	/**
	 * True means the device is offline; only the status "2" counts as offline.
	 */
	private boolean checkStatus() {
		//2：设备离线
		return "2".equals(device_status);
	}

	@OnClick({R.id.rl_del_device, R.id.iv_modify, R.id.rl_tempCorrect, R.id.ll_setworkmode, R.id.rl_auto_num, R.id.rl_boost})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_modify:
				// The name currently shown, trimmed, prefills the rename dialog.
				showDialog(tvFurnaceName.getText().toString().trim());
				break;
			case R.id.rl_del_device: // 移除设备
				new MsgAlertDialog.Builder(getChildFragmentManager()).setTitle("移除设备")
						.setMessage(getString(R.string.device_toast))
						.setOnCancelListener("取消", dialog -> {
							dialog.dismissAllowingStateLoss();
							return null;
						})
						.setOnConfirmListener("确定", dialog -> {
							// The dialog is dismissed first, then the unbind request is sent; on
							// success the activity may finish.
							dialog.dismissAllowingStateLoss();
							device_unBind();
							return null;
						})
						.show();
				break;
			case R.id.ll_setworkmode:
				// Navigation only happens while the host activity can be used; otherwise the tap
				// is ignored.
				if (FragmentUtil.judgeGetActivityCanUse(this)) {
					FragmentUtil.replaceSupportFragment((AppCompatActivity) this.getActivity(), R.id.fl_app_constrainer, DeviceInfoHeaterWorkSettingFragment.class, "DeviceInfoHeaterWorkSettingFragment", true,
							true);
				}
				break;
			case R.id.rl_tempCorrect:
				if (FragmentUtil.judgeGetActivityCanUse(this)) {
					FragmentUtil.replaceSupportFragment((AppCompatActivity) this.getActivity(), R.id.fl_app_constrainer, DeviceInfoHeaterHistoryFragment.class, "DeviceInfoHeaterHistoryFragment", true, true);
				}
				break;
			case R.id.rl_boost:
				// The level picker opens only while the boost switch is on; otherwise the tap does
				// nothing.
				if (pressurizeswitchview.isOpened()) {
					selectboostDialog(boostMode);
				}
				break;
		}
	}

	private void showDialog(String nickname) {
		Bundle bundle = new Bundle();
		bundle.putString("device_nickname", nickname);
		ModifyDeviceNicknameDialog dialog = new ModifyDeviceNicknameDialog();
		dialog.showDialog(getChildFragmentManager(), "ModifyDeviceNicknameDialog", bundle);
		// Runs once the user submits a new name in the dialog.
		dialog.setOnEditorResultCallback(nickname1 -> {
			modifySensorName(nickname1);
			return null;
		});
	}

	private void modifySensorName(String nicknameStr) {
		String deviceGuid = SPUtils.getShareData(getActivity(), "device_num");

		DeviceRepository repository = new DeviceRepository(this);
		// On success the device list is told to refresh and this screen fetches again, so the
		// title shows the name the server now holds.
		repository.modifyDeviceName(7, deviceGuid, nicknameStr, new OnRequestCallbacks<ResultBody<String>>() {
			@Override
			public void onSuccess(ResultBody<String> stringResultBody) {
				LiveEventTask.setRefreshAction("refresh_device_list");

				ToastUtil.showSuccessToast("修改成功");

				fetchDeviceProperty();
			}

			@Override
			public void onFailure(ResponseException e) {
				ToastUtil.showErrorToast("修改失败");
			}
		});
	}

	private void device_unBind() {
		Map<String, String> map = new HashMap<>();
		map.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
		// Uses the room id cached by the last detail fetch.
		map.put("roomId", roomid);
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/unbind"), map, new MyOkHttpUtils.CallBack<ModifyNameBean>() {
			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast("解绑失败");
			}

			@Override
			public void onResponse(ModifyNameBean response) {
				// On success the stored ids are cleared, every activity except MainActivity is
				// finished, the list is told to refresh, and this activity is closed unless it is
				// already gone or finishing.
				if ("0".equals(response.code)) {
					SPUtils.removeShareData(getContext(), "device_id");
					SPUtils.removeShareData(getContext(), "device_num");
					ActivityStackHelper.getDefault().finishOtherActivity(MainActivity.class);
					LiveEventTask.setRefreshAction("refresh_device_list");
					LiveEventTask.setRefreshAction("refresh_device_list");
					if (FragmentUtil.judgeGetActivityCanUse(DeviceInfoHeaterFragment.this)) {
						getActivity().finish();
					}
				} else {
					ToastUtil.showToast("解绑失败");
				}
			}
		});
	}

	/**
	 * 选择增压档位
	 */
	private void selectboostDialog(String boostmodestr) {
		// The dialog is built once and reused. The initial wheel index therefore comes from the
		// boostmodestr passed to the first call only.
		if (selectDialog == null) {
			selectDialog = new Dialog(getActivity());
			selectDialog.setContentView(R.layout.dialog_select_pretime);
			whelltem = selectDialog.findViewById(R.id.wheel_time);

			TextView tvTitle = selectDialog.findViewById(R.id.tv_title);
			tvTitle.setText("增压档位");

			int index = 0;
			tems = new ArrayList<>();
			// A label that matches none of the first three, such as the empty label before any
			// fetch, selects index 3.
			if (boostmodestr == "AI增压") {
				index = 0;
			} else if (boostmodestr == "低档位") {
				index = 1;
			} else if (boostmodestr == "中档位") {
				index = 2;
			} else {
				index = 3;
			}

			// This order must match getBoostModeStr, because the selected index is sent as the
			// code. For example, index 2 sends "2", and getBoostModeStr("2") gives the same "中档位"
			// label back.
			tems.add("AI增压");
			tems.add("低档位");
			tems.add("中档位");
			tems.add("高档位");
			whelltem.setDataWithSelectedItemIndex(tems, index);

			selectDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectDialog.dismiss();
				}
			});
			selectDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The label is only logged; the index is what setBoostMode sends.
					String preTem = tems.get(whelltem.getSelectedItemIndex());
					int preIndex = whelltem.getSelectedItemIndex();

					Log.i(TAG, "preTime = " + preTem);
					setBoostMode(String.valueOf(preIndex));
					selectDialog.dismiss();
				}
			});

			// The sheet spans the full width, sits at the bottom, and has a transparent window
			// background.
			selectDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
			selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			selectDialog.getWindow().setGravity(Gravity.BOTTOM);
			selectDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
		}

		selectDialog.show();
	}

	/**
	 * preTem carries the code string ("0" to "3"), not a label.
	 */
	private void setBoostMode(final String preTem) {
		Map<String, String> map = new HashMap<>();
		map.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
		map.put("boostMode", preTem);
		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/setBoostMode"), map, new MyOkHttpUtils.CallBack<heaterInfoDeviceBean>() {

			@Override
			public void onFailure(Exception e) {
				ToastUtil.showToast("设置失败", R.drawable.toast_error);
			}

			@Override
			public void onResponse(heaterInfoDeviceBean response) {
				if ("0".equals(response.code)) {
					updateBoostMode(preTem);
				} else {
					// A rejected request shows the server's own msg rather than a fixed text.
					ToastUtil.showToast(response.msg, R.drawable.toast_error);
				}
			}
		});
	}

	private void updateBoostMode(String preTem) {
		// The label is updated even if the view is gone, so it is correct the next time the picker
		// or the switch shows it.
		boostMode = getBoostModeStr(preTem);
		if (getView() == null) return;
		tv_right.setText(boostMode);
		tvlefttitle.setTextColor(Color.BLACK);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Pulling down runs the same detail fetch; that fetch finishes the refresh state.
		fetchDeviceProperty();
	}

	@Override
	public void onDeviceStateChanged(int resultCode, DeviceType deviceType, String deviceId, OnDeviceSocketBody result) {

	}

	@Override
	public void onMessageBadgeChanged(boolean unHandle) {

	}
}
