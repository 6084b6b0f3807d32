/*
 * Runs the waiting screen shown while a new device is put on the network and bound to the user's
 * room or family. It reads the room, device ID, device type and Wi-Fi details from the arguments
 * and starts a 60-count countdown view. Boiler types query a boiler bind status on every tick and
 * make one last query when the countdown ends, then bind the device to the selected family. When
 * ADD_DEVICE_TYPE is 4 to 7, the Wi-Fi details are sent to a Bluetooth device, and then a bind
 * status is polled and the device bound to the room; type 6 instead polls a plug endpoint. Shared
 * boolean flags keep the polling chains from overlapping, and each outcome ends in a success page,
 * the fail page, the barcode scanner or closing the activity.
 */
package com.galbetia.constant.linkDevice;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.app.devices.LinkSuccessFragment;
import com.galbetia.model.BindDeviceBean;
import com.galbetia.model.wkqDeviceStatusBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.zenbetor.app.application.AppContext;
import com.zenbetor.app.common.CountDownTimeTask;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.helper.TextHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.device.config.DeviceScannerResultHandler;
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkHelper;
import com.zenbetor.app.device.config.bluetooth.OnBluetoothConfigNetworkCallback;
import com.zenbetor.app.device.config.scanner.BarcodeCore;
import com.zenbetor.app.repository.BoilerDeviceRepository;
import com.zenbetor.app.repository.DeviceRepository;
import com.zenbetor.app.repository.LiveEventTask;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.data.db.FamilyDatabase;
import com.zenbetor.app.repository.data.db.UserDatabase;
import com.zenbetor.app.repository.data.model.BluetoothDeviceBindStatus;
import com.zenbetor.app.repository.data.model.DeviceType;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * 配网倒计时页面
 */

public class LinkingFragment extends Fragment {

    /**
     * Used as the log tag when the plug bind request starts.
     */
    public static final String TAG = LinkingFragment.class.getSimpleName();


    /**
     * 当前选择的房间ID
     */
    private int roomId = 0;
    /**
     * Created in onViewCreated with the view lifecycle owner, so it is null until then; it serves
     * the temperature bind-status and room-binding requests.
     */
    private DeviceRepository repository;

    /**
     * 配网的设备类型
     */
    private DeviceType deviceType = DeviceType.DEFAULT;
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * The countdown view drives the boiler polling: its tick listener starts queries and its
     * finish listener triggers the last one.
     */
    private LoadingCountDownView ivDeviceIcon;
    /**
     * Released in onDestroyView; it holds the ButterKnife bindings made in onCreateView.
     */
    Unbinder mUnbinder;

    /**
     * 设备需要连接的WIFI SSID
     */
    private String deviceWiFiSSID;
    /**
     * 设备需要连接的WIFI 密码
     */
    private String deviceWiFiPassword;
    /**
     * 非触屏壁挂炉绑定状态查询是否正在进行
     */
    private boolean isBoilerBindStatusQueryFinish = false;
    /**
     * 非触屏 壁挂炉 绑定状态轮询是否结束
     */
    private boolean isBoilerBindStatusCountDownTimerFinish = false;
    /**
     * 非触屏壁挂炉服务
     */
    private final BoilerDeviceRepository boilerDeviceRepository = new BoilerDeviceRepository();
    /**
     * 蓝牙设备绑定状态轮询是否已开始
     */
    private boolean isTemperatureBindStatusPollStarted = false;

    /**
     * Inflates the layout without attaching it to the container, because the fragment manager
     * attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linking, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ivDeviceIcon = view.findViewById(R.id.iv_device_icon);
        // Tied to the view lifecycle, so requests made here belong to this view and not to the
        // fragment as a whole.
        repository = new DeviceRepository(getViewLifecycleOwner());
        // Missing arguments fall back to an empty bundle, so every value takes its default: roomId
        // 0, deviceId "", type DEFAULT, SSID and password "".
        Bundle bundle = getArguments() != null ? getArguments() : Bundle.EMPTY;
        roomId = bundle.getInt("room_id", 0);
        deviceId = bundle.getString("device_id", "");
        String device_type_name = bundle.getString("device_type", DeviceType.DEFAULT.name());
        // DeviceType.valueOf throws IllegalArgumentException if the stored name is not one of the
        // enum's constants, so the caller must pass an exact name().
        deviceType = DeviceType.valueOf(device_type_name);
        deviceWiFiSSID = bundle.getString("device_wifi_ssid", "");
        deviceWiFiPassword = bundle.getString("device_wifi_password", "");

        LoggerKt.logD("配网-设备类型：" + getClass().getSimpleName() + "\t设备：" + device_type_name + "\t房价ID：" + roomId);

        // The countdown length is 60 in the view's own units; when it runs out, the boiler path
        // makes its final query.
        ivDeviceIcon.setCount_down_time(60);
        ivDeviceIcon.startCountDown(this);
        ivDeviceIcon.setOnTickListener((tick) -> {
            // Each tick tries a boiler query. getBoilerBindStatus ignores the call while a query
            // is in flight or after polling has ended, so ticks never stack requests.
            if (deviceType == DeviceType.BOILER_1 || deviceType == DeviceType.BOILER_2) {
                getBoilerBindStatus();
            }
        });
        ivDeviceIcon.setOnCountDownTimerListener(() -> {
            if (deviceType == DeviceType.BOILER_1 || deviceType == DeviceType.BOILER_2) {
                // The flag is raised before the last query, so a response still in flight that
                // calls getBoilerBindStatus again returns at once instead of starting a new round.
                isBoilerBindStatusCountDownTimerFinish = true;
                lastGetBoilerBindStatus();
            }
        });

        // 非壁挂炉且为蓝牙配网类型时开始蓝牙配网
        if (deviceType != DeviceType.BOILER_1 && deviceType != DeviceType.BOILER_2
                && (AppContext.ADD_DEVICE_TYPE == 7 || AppContext.ADD_DEVICE_TYPE == 6 || AppContext.ADD_DEVICE_TYPE == 5 || AppContext.ADD_DEVICE_TYPE == 4)) {
            // The device may be null; startBluetoothConfigNetwork sends a null device to the fail
            // page.
            BleDevice bleDevice = BluetoothConfigNetworkHelper.getBluetoothResult();
            startBluetoothConfigNetwork(bleDevice);
        }
    }

    /**
     * Chooses how to configure the Bluetooth device. Test mode 1 skips configuration and opens the
     * barcode scanner. A null device fails at once. Type 6 uses the standard call, and every other
     * type uses the direct call plus a delayed fallback that starts bind-status polling.
     */
    private void startBluetoothConfigNetwork(BleDevice bleDevice) {
        if (AppContext.LINK_TEST_MODE == 1) {
            BluetoothConfigNetworkHelper.stopBluetoothConfigNetwork();
            startBarcodeCoreScanner();
            return;
        }
        // Checked after the test-mode branch, so test mode still works when no device was found.
        if (bleDevice == null) {
            jumpFailPage();
            return;
        }
        // Both calls share one callback; only the call used differs by type.
        if (AppContext.ADD_DEVICE_TYPE == 6) {
            BluetoothConfigNetworkHelper.startBluetoothConfigNetwork(deviceWiFiSSID, deviceWiFiPassword, bleDevice, configNetworkCallback);
        } else {
            BluetoothConfigNetworkHelper.startBluetoothConfigNetworkDirectly(deviceWiFiSSID, deviceWiFiPassword, bleDevice, configNetworkCallback);
            // For types 4 and 7, polling for bind status starts 20 units later even if the
            // callback never reports status 2. Only one poll chain runs, started by whichever
            // comes first. Type 5 relies on the callback alone.
            timerTask(20L, () -> {
                if (AppContext.ADD_DEVICE_TYPE == 4) {
                    startTemperatureBindStatusPoll("001002", bleDevice.getDeviceMac());
                } else if (AppContext.ADD_DEVICE_TYPE == 7) {
                    startTemperatureBindStatusPoll("001004", bleDevice.getDeviceMac());
                }
            });
        }
    }


    /**
     * Handles progress from Bluetooth configuration. Only status 2 (success) and status 4
     * (failure) lead anywhere; every other status is ignored.
     */
    private final OnBluetoothConfigNetworkCallback configNetworkCallback = new OnBluetoothConfigNetworkCallback() {

        @Override
        public void onConfigNetworkStatus(BleDevice device, int status) {
            // A null device leaves both values empty, and they are still passed on to the
            // bind-status query.
            String bateSn = "", deviceMac = "";
            if (device != null) {
                bateSn = device.getProductUuid();
                deviceMac = device.deviceMac;
            }
            // Copies into effectively final locals so the delayed lambda below can capture them.
            String finalDeviceMac = deviceMac;
            String finalBateSn = bateSn;
            // After a 5-unit wait, the success branch routes by type. Type 6 polls the plug
            // endpoint. Types 4 and 7 go through the single-start guard with fixed codes. Type 5
            // queries once with "001001", and that query's own retries keep it going. Any other
            // type uses the device's product UUID.
            if (status == 2) {
                //配网成功
                timerTask(5L, () -> {
                    if (AppContext.ADD_DEVICE_TYPE == 6) {
                        getJdJyzDeviceStatus();
                    } else {
                        if (AppContext.ADD_DEVICE_TYPE == 4) {
                            startTemperatureBindStatusPoll("001002", finalDeviceMac);
                        } else if (AppContext.ADD_DEVICE_TYPE == 5) {
                            getTemperatureBindStatus("001001", finalDeviceMac);
                        } else if (AppContext.ADD_DEVICE_TYPE == 7) {
                            startTemperatureBindStatusPoll("001004", finalDeviceMac);
                        } else {
                            getTemperatureBindStatus(finalBateSn, finalDeviceMac);
                        }
                    }
                    // Bluetooth configuration is stopped only after the next request has been
                    // dispatched.
                    BluetoothConfigNetworkHelper.stopBluetoothConfigNetwork();
                });
            } else if (status == 4) {
                // Status 4 stops configuration first, then tells the user to check the Wi-Fi
                // details (5 GHz is not supported) and shows the fail page.
                BluetoothConfigNetworkHelper.stopBluetoothConfigNetwork();
                ToastUtil.showToast("请检查WiFi信息正确性(暂不支持5GWiFi信号)");
                jumpFailPage();
            }
        }

        @Override
        public void onPostWifiSuccess(BleDevice bleDevice) {
            Log.e("蓝牙WIFI配网", "联网信息发送成功");
            ToastUtil.showToast("联网信息发送成功");
        }

        @Override
        public void onConfigNetworkFailed(String error) {
            Log.e("蓝牙WIFI配网", "配网失败：" + error);
            ToastUtil.showToast("请检查wifi信息正确性(暂不支持5GWiFi信号)");
            jumpFailPage();
        }
    };

    /**
     * The first caller starts the chain and later callers return. The flag is never reset, so each
     * fragment instance runs at most one poll chain, whether the status-2 callback or the 20-unit
     * fallback starts it.
     */
    private void startTemperatureBindStatusPoll(String bateSn, String mac) {
        if (isTemperatureBindStatusPollStarted) {
            return;
        }
        isTemperatureBindStatusPollStarted = true;
        getTemperatureBindStatus(bateSn, mac);
    }

    /**
     * 获取蓝牙wifi绑定状态
     */
    private void getTemperatureBindStatus(String bateSn, String mac) {
        // Requests the bind status. Status 3 means the device is bound: its ID is stored and the
        // room binding for the current type is sent. Any other status schedules another query 3
        // units later, so polling runs until status 3 or a request failure.
        repository.getTemperatureBindStatus(bateSn, mac, new OnRequestCallbacks<BluetoothDeviceBindStatus>() {
            @Override
            public void onSuccess(BluetoothDeviceBindStatus result) {
                // Only the exact status 3 ends polling; every other value counts as not ready yet.
                if (result.status == 3) {
                    // Saved under "device_num" so the scanner's cancel callback can read it back
                    // later and open the success page.
                    SPUtils.setShareData(getActivity(), "device_num", result.deviceId);

                    if (AppContext.ADD_DEVICE_TYPE == 4) {
                        bindTemperatureToRoom(result.deviceId);
                    } else if (AppContext.ADD_DEVICE_TYPE == 7) {
                        bindGasWaterHeaterTempDevice(result.deviceId);
                    } else {
                        bindTemperatureToRoom2(result.deviceId);
                    }
                } else {
                    // On retry, types 4 and 5 always use their fixed codes, and any other type
                    // reuses the code it was given; for example, type 7 keeps retrying with
                    // "001004".
                    timerTask(3L, () -> {
                        if (AppContext.ADD_DEVICE_TYPE == 4) {
                            getTemperatureBindStatus("001002", mac);
                        } else if (AppContext.ADD_DEVICE_TYPE == 5) {
                            getTemperatureBindStatus("001001", mac);
                        } else {
                            getTemperatureBindStatus(bateSn, mac);
                        }
                    });
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                // A request failure shows a dialog and polling stops. Closing the dialog goes to
                // the fail page.
                String message;
                // An empty server message is replaced with a generic "failed to add device" text.
                if (TextHelper.isNotEmpty(e.getMsg())) {
                    message = e.getMsg();
                } else {
                    message = "添加设备失败";
                }
                // Shown through the child fragment manager and not cancelable, so the only way out
                // is the neutral button, which leads to the fail page.
                new MsgAlertDialog.Builder(getChildFragmentManager())
                        .setTitle("失败提示")
                        .setMessage(message)
                        .setCancelable(false)
                        .setMessageGravity(Gravity.CENTER)
                        .setOnNeutralListener("知道了", dialog1 -> {
                            dialog1.dismissAllowingStateLoss();
                            jumpFailPage();
                            return null;
                        })
                        .show();

            }
        });
    }

    /**
     * 绑定新设备到对应的房间中
     */
    private void bindTemperatureToRoom(String newDeviceId) {
        LoggerKt.logI("开始绑定新设备到房间，设备ID：" + newDeviceId);
        // The room ID is sent as text. On success the device list is told to refresh and the
        // success page opens with HEATER_TEMP, whatever the original type.
        repository.bindTemperatureToRoom(roomId + "", newDeviceId, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> result) {
                //刷新设备列表页面
                LiveEventTask.setRefreshAction("refresh_device_list");
                jumpSuccessPage(DeviceType.HEATER_TEMP, newDeviceId);

            }

            @Override
            public void onFailure(ResponseException e) {

                String message = "";
                if (TextHelper.isNotEmpty(e.getMsg())) {
                    message = e.getMsg();
                } else {
                    message = "添加设备失败";
                }
                ToastUtil.showToast(message);
                // A message saying the device is already bound (either wording) does not go to the
                // fail page; the activity closes after 3 units, so the user can read the toast
                // first.
                if (message.contains("已绑定") || message.contains("已被绑定")) {
                    timerTask(3L, () -> requireActivity().finish());
                } else {
                    jumpFailPage();
                }
            }
        });
    }

    private void bindGasWaterHeaterTempDevice(String newDeviceId) {
        // Reads a stored value under this key; the value goes to the request as-is, even when
        // nothing was stored.
        String Waterherterboildcode = SPUtils.getShareData(getActivity(), "Waterherterboildcode");


        // This call takes the room ID as an int, while the other binding calls take it as text. On
        // success, Bluetooth configuration is stopped and the success page opens as
        // GAS_WATER_HEATER.
        repository.bindGasWaterHeaterTempDevice(roomId, newDeviceId, Waterherterboildcode, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> result) {
                BluetoothConfigNetworkHelper.stopBluetoothConfigNetwork();
                jumpSuccessPage(DeviceType.GAS_WATER_HEATER, newDeviceId);

            }

            @Override
            public void onFailure(ResponseException e) {
                String message = "";
                if (TextHelper.isNotEmpty(e.getMsg())) {
                    message = e.getMsg();
                } else {
                    message = "添加设备失败";
                }
                ToastUtil.showToast(message);
                if (message.contains("已绑定") || message.contains("已被绑定")) {
                    timerTask(3L, () -> requireActivity().finish());
                } else {
                    jumpFailPage();
                }
            }
        });
    }

    /**
     * 绑定新设备到对应的房间中
     */
    private void bindTemperatureToRoom2(String newDeviceId) {
        // Success here does not open the success page; it stops Bluetooth configuration and opens
        // the barcode scanner to add a further device.
        repository.bindTemperatureToRoom2(roomId + "", newDeviceId, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> result) {
                BluetoothConfigNetworkHelper.stopBluetoothConfigNetwork();
                startBarcodeCoreScanner();
            }

            @Override
            public void onFailure(ResponseException e) {
                String message = "";
                if (TextHelper.isNotEmpty(e.getMsg())) {
                    message = e.getMsg();
                } else {
                    message = "添加设备失败";
                }
                ToastUtil.showToast(message);
                // Same failure rule as the other bindings: "already bound" closes the activity
                // after 3 units, and any other message opens the fail page.
                if (message.contains("已绑定") || message.contains("已被绑定")) {
                    timerTask(3L, () -> requireActivity().finish());
                } else {
                    jumpFailPage();
                }
            }
        });
    }

    /**
     * Opens the barcode scanner for OT_TEMPERATURE with the current device and room. Scan results
     * and manual entry go to DeviceScannerResultHandler with roomId. Cancelling counts as success
     * for the device that was just bound.
     */
    private void startBarcodeCoreScanner() {
        DeviceScannerResultHandler scannerResultHandler = new DeviceScannerResultHandler(requireContext());
        BarcodeCore.with(DeviceType.OT_TEMPERATURE)
                .setDeviceId(deviceId)
                .setSelectRoomId(roomId)
                .setTips("扫描设备机身上的条形码\n获取序列号进行添加")
                .setBottomTips("无法识别？点击这里手动输入")
                .setBottomIcon(R.drawable.thermometer_sacn)
                .start(requireActivity(), new BarcodeCore.OnBarcodeScannerResultCallbacks() {

                    @Override
                    public void onCancelBack() {
                        // Reads the ID saved under "device_num" when the bind status returned 3;
                        // if nothing was saved, the success page gets whatever getShareData
                        // returns.
                        String s = SPUtils.getShareData(requireContext(), "device_num");
                        jumpSuccessPage(DeviceType.OT_TEMPERATURE, s);
                    }

                    @Override
                    public void onResult(DeviceType type, String deviceSN, String addition) {
                        scannerResultHandler.handlerScannerResult(type, deviceSN, addition, roomId);
                    }

                    @Override
                    public void onInputDeviceID(DeviceType scanDeviceType) {
                        scannerResultHandler.inputDeviceId(scanDeviceType, roomId);
                    }
                });
    }

    /**
     * 等待设备配网接口 然后 将设备接口到指定场所
     */
    private void getJdJyzDeviceStatus() {
        // The family and user IDs are sent as text made by appending to "".
        String familyId = FamilyDatabase.with().getSelectedFamilyId() + ""; //当前家庭id
        Map<String, String> maps = new HashMap<>();
        String userId = UserDatabase.with().getUserId() + "";
        maps.put("userId", userId);
        maps.put("currentFamilyId", familyId);
        // The request carries only the user and the current family, so it finds the device by
        // those and not by any device ID.
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("cloud/device/plug/inform/success"), maps, new MyOkHttpUtils.CallBack<wkqDeviceStatusBean>() {

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("验证配网结果失败");
                jumpFailPage();
            }

            @Override
            public void onResponse(wkqDeviceStatusBean e) {
                // While flag is false, the status request is re-posted immediately, with no delay
                // and no limit. A transport failure shows a toast and goes to the fail page.
                if (e.data.flag) {
                    // Stored under "device_num" like the Bluetooth path, so later screens read the
                    // same key.
                    SPUtils.setShareData(getActivity(), "device_num", e.data.deviceId);
                    // The device ID returned by the server, not the one from the arguments, is the
                    // one bound to the room.
                    bindFamilyJdJyz(e.data.deviceId);
                } else {
                    getJdJyzDeviceStatus();
                }
            }
        });
    }

    /**
     * 已联网设备绑定到房间
     */
    private void bindFamilyJdJyz(String deviceid) {
        // Binds the plug to roomId with a separate request; a transport failure goes to the fail
        // page with no toast.
        Log.i(TAG, "开始绑定新设备到房间");
        Map<String, String> maps = new HashMap<>();
        maps.put("deviceId", deviceid);
        maps.put("roomId", roomId + "");
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("cloud/device/plug/bind"), maps, new MyOkHttpUtils.CallBack<BindDeviceBean>() {

            @Override
            public void onFailure(Exception e) {
                jumpFailPage();
            }

            @Override
            public void onResponse(BindDeviceBean e) {
                // Only code "0" counts as success. Any other code shows the server message and
                // goes to the fail page.
                if ("0".equals(e.code)) {
                    jumpSuccessPage(DeviceType.JD_SMART_SOCKET, deviceid);
                } else {
                    ToastUtil.showToast(e.msg);
                    jumpFailPage();
                }

            }
        });
    }


    /**
     * Blocks the back key while this screen is showing, so setup cannot be left halfway.
     */
    @Override
    public void onResume() {
        super.onResume();
        //拦截返回键，配网过程中不允许返回
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Returns true only for the back key's down event, which consumes it; other keys and
        // events pass through.
        getView().setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    /**
     * 查询壁挂炉绑定状态 只有是 壁挂炉的情况下才会管用 不然不会执行此函数
     * 如果绑定成功 则绑定到家庭
     */
    private void getBoilerBindStatus() {
        // Polling that has ended takes priority over the in-flight check, so no query starts after
        // the countdown finishes or after a bound result.
        if (isBoilerBindStatusCountDownTimerFinish) {
            LoggerKt.logD("查询非触屏壁挂炉绑定状态轮询结束");
            return;
        }

        if (isBoilerBindStatusQueryFinish) {
            LoggerKt.logD("查询非触屏壁挂炉绑定状态正在进行中");
            return;
        }


        LoggerKt.logD("开始查询非触屏壁挂炉绑定状态");
        // onLoading raises the in-flight flag; success and failure both lower it before deciding
        // whether to query again.
        boilerDeviceRepository.getBoilerBindStatus(this, deviceId, new OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState>() {
            @Override
            public void onLoading() {
                isBoilerBindStatusQueryFinish = true;
            }

            @Override
            public void onSuccess(BoilerDeviceRepository.BoilerDeviceState boilerDeviceState) {
                LoggerKt.logD("查询非触屏壁挂炉绑定状态接口请求成功");
                isBoilerBindStatusQueryFinish = false;
                // A true result cancels the countdown, so the finish listener never makes the last
                // query, and marks polling as ended before binding.
                if (boilerDeviceState.getData()) {
                    ivDeviceIcon.cancel();
                    isBoilerBindStatusCountDownTimerFinish = true;
                    LoggerKt.logD("查询非触屏壁挂炉绑定状态接口返回true，结束倒计时");
                    //设备已绑定
                    bindFamily(deviceType, deviceId);
                } else {
                    LoggerKt.logD("查询非触屏壁挂炉绑定状态接口返回false");
                    // A false result queries again at once, with no delay, so queries run
                    // back-to-back while ticks are ignored, until the countdown ends.
                    getBoilerBindStatus();
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                LoggerKt.logD("查询非触屏壁挂炉绑定状态失败：" + e.getMsg());
                isBoilerBindStatusQueryFinish = false;
                // A failed request retries right away too; the chain only stops when the
                // countdown-finished flag is set.
                getBoilerBindStatus();
            }
        });
    }

    /**
     * 最后一次查询壁挂炉绑定状态，
     * 如果返回 true 则绑定该设备；
     * 否则跳转配网失败页面。
     */
    private void lastGetBoilerBindStatus() {
        // Makes one final query, ignoring both flags. True binds the device to the family; false
        // or a request failure goes to the fail page.
        LoggerKt.logD("最后一次查询非触屏壁挂炉绑定状态");
        boilerDeviceRepository.getBoilerBindStatus(this, deviceId, new OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState>() {
            @Override
            public void onSuccess(BoilerDeviceRepository.BoilerDeviceState boilerDeviceState) {
                LoggerKt.logD("最后一次查询非触屏壁挂炉绑定状态接口请求成功");
                if (boilerDeviceState.getData()) {
                    LoggerKt.logD("最后一次查询非触屏壁挂炉绑定状态接口返回true");
                    //设备已绑定
                    bindFamily(deviceType, deviceId);
                } else {
                    LoggerKt.logD("最后一次查询非触屏壁挂炉绑定状态接口返回false");
                    jumpFailPage();
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                LoggerKt.logD("最后一次查询非触屏壁挂炉绑定状态失败：" + e.getMsg());
                jumpFailPage();
            }
        });
    }

    /**
     * 绑定设备到当前家庭 返回成功后 再跳转到成功页面，请求失败则跳转失败页面
     */
    private void bindFamily(DeviceType deviceType, String newDeviceId) {
        // Sends the device ID as physicsId with the selected family. Only code "0" opens the
        // success page; any other code or a transport failure opens the fail page without a
        // message.
        Map<String, String> maps = new HashMap<>();
        maps.put("physicsId", newDeviceId);
        maps.put("familyId", FamilyDatabase.with().getSelectedFamilyId() + "");
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/bindDevice"), maps, new MyOkHttpUtils.CallBack<BindDeviceBean>() {

            @Override
            public void onFailure(Exception e) {
                jumpFailPage();

            }

            @Override
            public void onResponse(BindDeviceBean e) {
                if ("0".equals(e.code)) {
                    jumpSuccessPage(deviceType, newDeviceId);

                } else {
                    jumpFailPage();
                }
            }
        });
    }

    /**
     * Casts the host to BaseActivity, so this fragment must be hosted by a BaseActivity or a
     * ClassCastException is thrown. It shows the bar with the add-device title and no up arrow.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.add_new_device);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);

    }

    @Override
    public void onDestroyView() {
        Timber.e("finish");
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; mUnbinder is set there, so it is
        // not null here.
        mUnbinder.unbind();
    }

    /**
     * 跳转联网失败的页面
     */
    private void jumpFailPage() {
        // Skips navigation when the fragment can no longer reach a usable activity, because async
        // callbacks may arrive after it has been detached.
        if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
            // Types 4 to 7 open LinkNewFailFragment and all others open WiFiErrorFragment. Both
            // receive the room ID and device type, and both are added to the back stack.
            if (AppContext.ADD_DEVICE_TYPE == 6 || AppContext.ADD_DEVICE_TYPE == 5 || AppContext.ADD_DEVICE_TYPE == 4 || AppContext.ADD_DEVICE_TYPE == 7) {
                Bundle extras = new Bundle();
                extras.putInt("room_id", roomId);
                extras.putString("device_type", deviceType.name());
                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                trans.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                trans.replace(R.id.container, LinkNewFailFragment.class, extras);
                trans.addToBackStack(null);
                // Commits while allowing state loss, so navigation started by a late network
                // callback does not throw after the activity has saved its state.
                trans.commitAllowingStateLoss();
            } else {
                Bundle extras = new Bundle();
                extras.putInt("room_id", roomId);
                extras.putString("device_type", deviceType.name());
                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                trans.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                trans.replace(R.id.container, WiFiErrorFragment.class, extras);
                trans.addToBackStack(null);
                trans.commitAllowingStateLoss();
            }

        }

    }

    /**
     * 跳转联网成功的页面
     */
    private void jumpSuccessPage(DeviceType deviceType, String newDeviceId) {
        // Uses the same guard as jumpFailPage. The success page replaces this screen without a
        // back-stack entry, so back does not return to the countdown.
        if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
            Bundle extras = new Bundle();
            extras.putString("device_id", newDeviceId);
            extras.putString("device_type", deviceType.name());
            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.container, LinkSuccessFragment.class, extras);
            trans.commitAllowingStateLoss();

        }

    }

    /**
     * Runs the runnable after the given delay through CountDownTimeTask, with this fragment passed
     * as the owner.
     */
    private void timerTask(long time, Runnable runnable) {
        CountDownTimeTask.startCountDownTimeTask(this, time, runnable);
    }
}
