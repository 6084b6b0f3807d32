/*
 * Runs a Bluetooth-based network setup for a thermostat-type device. Once the host activity
 * exists, it scans over BLE for devices whose product UUID equals mProductUUID, shows the first
 * new match, and prefills the phone's current SSID. On confirmation it sends the entered SSID and
 * password to that device. When the device reports Wi-Fi status 2, it waits five seconds, looks
 * the device up on the backend by MAC, binds it if its status is "3", and then shows
 * LinkSuccessFragment. A 60-second countdown view runs alongside the flow, and a second path,
 * started by a granted permission result, switches Wi-Fi on and retries a connection every three
 * seconds through broadcast receivers that onDestroyView unregisters.
 */
package com.galbetia.constant.linkDevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.app.devices.LinkSuccessFragment;
import com.galbetia.constant.OnCountDownTimeListener;
import com.galbetia.model.BindDeviceBean;
import com.galbetia.model.wkqDeviceBean;
import com.galbetia.fragment.linkDevice.WifiOpThreeFragment;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.utils.WifiConnUtil;
import com.galbetia.utils.WifiEngine;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;
import com.jd.smartcloudmobilesdk.confignet.ConfigNetManager;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleScanCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;
import com.zenbetor.app.common.CountDownTimeTask;
import com.zenbetor.app.repository.data.model.DeviceType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated(since = "未使用")
public class AutoWkqLinkDeviceFragment extends Fragment {

    public static final String TAG = "AutoLinkDeviceFragment";

    /**
     * Request code checked in onRequestPermissionsResult; only a result carrying this code can
     * start the Wi-Fi path through next().
     */
    private static final int PERMISSON_REQUESTCODE = 112;

    @BindView(R.id.btn_yesap)
    Button btnYesAp;
    @BindView(R.id.btn_noap)
    Button btnNoAp;
    @BindView(R.id.btn_rescan)
    Button btnReScan;
    @BindView(R.id.btn_devicelinkednext)
    Button btnDeviceLinkedNext;
    @BindView(R.id.ll_tip)
    TextView ble_tip;

    @BindView(R.id.ll_device_linking)
    LinearLayout llDeviceLinking;
    @BindView(R.id.ll_scan_success)
    LinearLayout llScanSuccess;
    @BindView(R.id.ll_scan_failed)
    LinearLayout llScanFailed;
    @BindView(R.id.tv_devicenum)
    TextView tvDeviceNum;

    private View view;
    private CountDownTimer mCountDownTimer;
    private LoadingCountDownView loadingCountDownView;
    /**
     * Set once the connected SSID matches the pattern in isWifi; after that, further CONNECTED
     * broadcasts schedule no more checks.
     */
    private boolean isLinked = false;
    /**
     * Set in onCreate and read in onActivityCreated to decide whether to configure the toolbar and
     * start the BLE scan.
     */
    private boolean isCreate;

    private WifiManager mWifiManager;

    /**
     * Last Wi-Fi on/off state seen, so the state receiver reacts only to real transitions and not
     * to repeated broadcasts of the same state.
     */
    private boolean isWifiEnable;
    private WifiEngine mWifiEngine;
    private WifiConnUtil mWifiConnUtil;
    @BindView(R.id.wifi_name)
    EditText wifi_ssid;
    @BindView(R.id.wifi_password)
    EditText wifi_password;
    private String ssid_reg;
    private String ssid_pwd;
    @BindView(R.id.device_seria_num)
    TextView deviceSeriaNum;
    protected ConfigNetManager mConfigManager;
    /**
     * Devices accepted by the scan callback; tobindpager configures only the first entry.
     */
    private List<BleDevice> mBleDeviceList = new ArrayList<>();

    /**
     * Filled from the input fields when the user confirms, then read by startBleConfig; mWifiPwd
     * below works the same way.
     */
    protected String mWifiSSID = "";

    protected String mWifiPwd = "";

    Unbinder mUnbinder;

    /**
     * Scan results whose product UUID differs from this value are dropped.
     */
    protected String mProductUUID = "001001";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView call returns it without rebinding
        // views or creating a new ConfigNetManager.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_autowkqlinkdevice, container, false);
            mUnbinder = ButterKnife.bind(this, view);
            mConfigManager = new ConfigNetManager();
            initView();
        }
        return view;
    }

    /**
     * Step 2 switches the tip text to the waiting message, and every other step leaves it as it
     * is. In both cases the countdown view is set to 60 and started; when it finishes and the
     * activity is usable, the container is replaced with WkqWifiOperationFragment.
     */
    private void initProgress(int step) {
        switch (step) {
            case 1:
                break;
            case 2:
                ble_tip.setText(R.string.linkingdevice_wkqwait_tip);
                break;
            default:
                break;
        }
        loadingCountDownView = view.findViewById(R.id.iv_device_icon);
        loadingCountDownView.setCount_down_time(60);
        loadingCountDownView.setOnCountDownTimerListener(new OnCountDownTimeListener() {
            @Override
            public void finish() {
                if (FragmentUtil.judgeGetActivityCanUse(AutoWkqLinkDeviceFragment.this)) {
                    FragmentUtil.replaceSupportFragment(((AppCompatActivity) getActivity()), R.id.container, WkqWifiOperationFragment.class, "WkqWifiOperationFragment", true, true);
                }
            }
        });
        loadingCountDownView.startCountDown(this);
    }

    /**
     * Builds the Wi-Fi helpers from the activity and application context; the handler given to
     * WifiConnUtil ignores every message it receives.
     */
    private void initView() {
        mWifiEngine = new WifiEngine(getActivity());
        mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiConnUtil = new WifiConnUtil(mWifiManager);
        mWifiConnUtil.mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
            }
        };
    }

    /**
     * Yes-AP opens WifiOpThreeFragment, no-AP pops the back stack, rescan opens
     * WkqWifiOperationFragment, and next validates the credentials and starts configuration.
     */
    @OnClick({R.id.btn_noap, R.id.btn_rescan, R.id.btn_yesap, R.id.btn_devicelinkednext})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_yesap:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment(((AppCompatActivity) getActivity()), R.id.container, WifiOpThreeFragment.class, "WifiOpThreeFragment", true, true);
                }
                break;
            case R.id.btn_noap:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentManager supportFragmentManager = (((AppCompatActivity) getActivity())).getSupportFragmentManager();
                    supportFragmentManager.popBackStack();
                }
                break;
            case R.id.btn_rescan:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment(((AppCompatActivity) getActivity()), R.id.container, WkqWifiOperationFragment.class, "WkqWifiOperationFragment", true, true);
                }
                break;
            case R.id.btn_devicelinkednext:
                // Both fields are trimmed. An empty value shows a toast and returns before any
                // timer is touched, so the running countdown keeps going.
                mWifiSSID = wifi_ssid.getText().toString().trim();
                if (TextUtils.isEmpty(mWifiSSID)) {
                    ToastUtil.showToast("wifi信息不能为空");
                    return;
                }
                mWifiPwd = wifi_password.getText().toString().trim();
                if (TextUtils.isEmpty(mWifiPwd)) {
                    ToastUtil.showToast("wifi信息不能为空");
                    return;
                }
                wifi_password.clearFocus();
                // The current countdown and retry timer are stopped before initProgress(2) sets
                // the view back to 60 and starts it again.
                if (loadingCountDownView != null) {
                    loadingCountDownView.cancel();
                }
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // When no device was found, tobindpager changes nothing, but initProgress(2) below
                // still updates the tip and restarts the countdown.
                tobindpager();
                initProgress(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Casts the host to BaseActivity, sets the title, turns off home-as-up, and then starts
        // the scan, which also starts the countdown.
        if (isCreate) {
            ((BaseActivity) getActivity()).show();
            getActivity().setTitle(R.string.link_stove_ble);
            ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
            Log.i("blepp", "准备蓝牙发现");
            startBleScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("skyable", "查看申请结果");
        switch (requestCode) {
            case PERMISSON_REQUESTCODE:
                // Any entry that is not PERMISSION_GRANTED counts as a failure and only shows a
                // toast.
                if (!verifyPermissions(grantResults)) {
                    Log.i("skyable", "申请失败");
                    ToastUtil.showToast("授权失败");
                } else {
                    Log.i("skyable", "申请成功");
                    next();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 权限允许后流程
     */
    private void next() {
        // Starts the Wi-Fi connect path first, then restarts the countdown with step 1, which
        // keeps the current tip text.
        autoLikeDevice();
        initProgress(1);
    }

    /**
     * 开始扫描基带
     */
    private void startBleScan() {

        // The manager is created in onCreateView, so with no view yet neither the scan nor the
        // countdown starts.
        if (mConfigManager != null) {
            initProgress(1);
            Log.i("blepp", "开始蓝牙发现");
            JLog.e(TAG, "startBleScan：start");
            mConfigManager.startBleScan(mBleScanCallback);
        }
    }


    /**
     * 停止扫描
     */
    private void stopBleScan() {
        if (mConfigManager != null) {
            mConfigManager.stopBleScan();
        }
    }

    /**
     * 检测是否被授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns false at the first denied entry. An empty array skips the loop and returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The state receiver is registered before Wi-Fi is switched on. With isWifiEnable false, the
     * later ENABLED broadcast then calls linkDeviceWifi; if Wi-Fi is already on, the loop starts
     * at once.
     */
    private void autoLikeDevice() {
        isWifiEnable = mWifiManager.isWifiEnabled();
        registReciver();
        if (isWifiEnable) {
            linkDeviceWifi();
        } else {
            mWifiManager.setWifiEnabled(true);
        }
    }

    private void linkDeviceWifi() {
        registNetReceiver();
        // A 60-second timer with a 3-second interval, so onTick runs about 20 times. Only the
        // first connect call gets tag true, and every later call gets false.
        mCountDownTimer = new CountDownTimer(60 * 1000, 3 * 1000) {
            boolean tag = true;

            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("skyable", "onTick");
                mWifiConnUtil.connect("" + ssid_reg, ssid_pwd, WifiConnUtil.WifiCipherType.WIFICIPHER_WPA, tag);
                tag = false;
            }

            @Override
            public void onFinish() {
                Log.i("skyable", "onFinish");
            }
        };
        mCountDownTimer.start();
    }


    /**
     * Reacts only to changes against isWifiEnable. DISABLED while it was on shows the failure
     * view, ENABLED while it was off starts the connect loop, and other states are only logged.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLING:
                        Log.e("skyable", "wifiState:wifi正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        Log.e("skyable", "wifiState:wifi正在打开");
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        if (isWifiEnable) {
                            Log.e("skyable", "wifiState:wifi被关闭");
                            isWifiEnable = false;
                            toFailPager();
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (!isWifiEnable) {
                            Log.e("skyable", "wifiState:wifi被打开");
                            isWifiEnable = true;
                            linkDeviceWifi();
                        }
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Log.e("skyable", "wifiState:wifi未知");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * On every CONNECTED broadcast before linking succeeds, schedules testLinkDeviceWifi after a
     * 1000 delay tied to the view's lifecycle owner. DISCONNECTED is only logged.
     */
    BroadcastReceiver wifiNeteceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Log.i("skyable", "wifi断开");
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    Log.i("skyable", "链接到wifi网络");
                    if (!isLinked) {
                        CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(), 1000, () -> testLinkDeviceWifi());
                    }
                }
            }
        }
    };

    private void registNetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); //wifi连接上与否
        // Both receivers are registered with priority 1000 on the host activity, so they must be
        // unregistered against that same activity.
        intentFilter.setPriority(1000);
        getActivity().registerReceiver(wifiNeteceiver, intentFilter);
    }


    /**
     * Ignores null devices and wrong product UUIDs. A device already in the list, by BleDevice
     * equality, replaces its entry; a new one is appended, stops the scan, and shows the success
     * view, so normally only one device is collected.
     */
    private BleScanCallback mBleScanCallback = new BleScanCallback() {

        @Override
        public void onScanResult(BleDevice bleDevice) {
            if (bleDevice == null) {
                return;
            }
            if (!mProductUUID.equals(bleDevice.getProductUuid())) {
                return;
            }
            JLog.e(TAG, "扫描到设备：" + bleDevice.toString());
            ble_tip.setText("扫描到设备：" + bleDevice.toString());
            if (mBleDeviceList.contains(bleDevice)) {
                int index = mBleDeviceList.indexOf(bleDevice);
                mBleDeviceList.set(index, bleDevice);
            } else {
                mBleDeviceList.add(bleDevice);
                stopBleScan();
                toSuccessPager(bleDevice);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    };

    private void toSuccessPager(BleDevice bleDevice) {
        // Shows the device MAC and prefills the SSID field with the phone's current network name
        // for the user to confirm.
        tvDeviceNum.setText(bleDevice.getDeviceMac());
        wifi_ssid.setText(getCurrentWifiSSID());
        llDeviceLinking.setVisibility(View.GONE);
        llScanFailed.setVisibility(View.GONE);
        llScanSuccess.setVisibility(View.VISIBLE);

    }

    private void tobindpager() {
        // 连接基带，配网
        Log.i("AutoWkqLinkDevice", "tobindpager gogogo ");
        // Configures only the first found device and switches to the linking view; with an empty
        // list the visible view stays as it was.
        if (mBleDeviceList.size() > 0) {
            startBleConfig(mBleDeviceList.get(0));
            llDeviceLinking.setVisibility(View.VISIBLE);
            llScanFailed.setVisibility(View.GONE);
            llScanSuccess.setVisibility(View.GONE);
        }
    }

    private void registReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); //wifi开关
        intentFilter.setPriority(1000);
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void toFailPager() {
        llDeviceLinking.setVisibility(View.GONE);
        llScanSuccess.setVisibility(View.GONE);
        llScanFailed.setVisibility(View.VISIBLE);
    }

    /**
     * If the current SSID matches and nothing is linked yet, marks the link and cancels the
     * countdown and the retry timer, which ends the three-second connect attempts.
     */
    private void testLinkDeviceWifi() {
        String currentWifiSSID = mWifiEngine.getWIFISSID(getActivity());
        Log.i("skyable", "currentWifiSSID = " + currentWifiSSID);
        boolean isLinkDeviceWifi = isWifi(currentWifiSSID);
        Log.i("skyable", "wifi = " + isLinkDeviceWifi);
        if (isLinkDeviceWifi && !isLinked) {
            isLinked = true;
            if (loadingCountDownView != null) {
                loadingCountDownView.cancel();
            }
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each unregister is wrapped because unregisterReceiver throws when a receiver was never
        // registered, which happens whenever the Wi-Fi path never started.
        if (receiver != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {

            }
        }
        if (wifiNeteceiver != null) {
            try {
                getActivity().unregisterReceiver(wifiNeteceiver);
            } catch (Exception e) {

            }
        }
        if (loadingCountDownView != null) {
            loadingCountDownView.cancel();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Stops the scan as well, so no scan callback touches bound views after the view is gone.
        stopBleScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released here, after onDestroyView, so they stay valid for the whole view
        // lifetime.
        mUnbinder.unbind();
    }

    /**
     * Matches with find(), so the pattern text can appear anywhere in the SSID and is
     * case-sensitive: a name with a prefix and suffix around it matches. A null SSID returns
     * false.
     */
    private boolean isWifi(String wifi_ssid) {
        String RegularEx = "ZENBETOR";
        boolean isWifi = false;
        if (wifi_ssid != null) {
            Pattern pattern = Pattern.compile(RegularEx);
            Matcher matcher = pattern.matcher(wifi_ssid);
            isWifi = matcher.find();
        }
        return isWifi;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so its key listener sees key events. The back key-down is
        // consumed, which blocks back navigation while the view has focus; all other keys pass
        // through.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 屏蔽返回键
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }


    private void startBleConfig(BleDevice bleDevice) {
        if (mConfigManager != null) {
            // Sends the SSID and password captured at click time, so later edits to the fields
            // have no effect on this configuration.
            mConfigManager.startBleConfigDirectly(mWifiSSID, mWifiPwd, bleDevice, mBleConfigCallback);
        }
    }

    private BleConfigCallback mBleConfigCallback = new BleConfigCallback() {

        @Override
        public void onWiFiStatus(BleDevice bleDevice, int status) {
            super.onWiFiStatus(bleDevice, status);
            JLog.e(TAG, "onWiFiStatus  status = " + status);

            // Acts only on status 2 and only while a view exists. The five-second timer runs on
            // the main thread and is disposed with the view lifecycle, so getDeviceInfo never runs
            // after the view is destroyed.
            if (status == 2 && getViewLifecycleOwnerLiveData().getValue() != null) {
                Single.timer(5, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                        .subscribe((aLong) -> {
                            //设备配网成功后，易心通后台绑定相关
                            getDeviceInfo(bleDevice.getDeviceMac());
                        });

            }
        }

        @Override
        public void onWiFiInfoSendSuccess(BleDevice bleDevice) {
            ToastUtil.showToast("联网信息发送成功");
        }

        @Override
        public void onConfigFailed(String error) {
            JLog.e(TAG, "onConfigFailed  error = " + error);
        }

        @Override
        public void onDebugLog(String log) {

        }
    };

    private void getDeviceInfo(String mac) {
        // Looks up the device by appending its MAC to the path. Status "3" leads to binding; any
        // other status only shows an offline toast.
        MyOkHttpUtils.get().get(MyUrlUtils.getFullURL("jd/getDeviceInfo/" + mac), new MyOkHttpUtils.CallBack<wkqDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("数据获取失败");
            }

            @Override
            public void onResponse(wkqDeviceBean bean) {
                String status = bean.status;
                if ("3".equals(status)) {
                    String device = bean.deviceId;
                    bindFamily(device);
                } else {
                    ToastUtil.showToast("设备不在线");
                }

            }
        });
    }

    /**
     * Posts the device id with an empty roomId. Code "0" opens the success page with the
     * OT_TEMPERATURE type; any other code shows the server's msg.
     */
    private void bindFamily(String device) {
        Log.i("AutoWkqLinkDeviceFragment", "开始绑定新设备到房间");
        Map<String, String> parms = new HashMap<>();
        parms.put("deviceId", device);
        parms.put("roomId", "");
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("system/thermostat/bind"), parms, new MyOkHttpUtils.CallBack<BindDeviceBean>() {
            @Override
            public void onResponse(BindDeviceBean bindDeviceBean) {
                if ("0".equals(bindDeviceBean.code)) {
                    jumpSuccessPage(DeviceType.OT_TEMPERATURE, device);
                } else {
                    ToastUtil.showToast(bindDeviceBean.msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("绑定失败");
            }
        });
    }

    /**
     * Passes the id and the enum name under "device_id" and "device_type". The replace is not
     * added to the back stack, and commitAllowingStateLoss lets it commit from a network callback
     * even after state was saved.
     */
    private void jumpSuccessPage(DeviceType deviceType, String device) {
        if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", device);
            bundle.putString("device_type", deviceType.name());
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.container, LinkSuccessFragment.class, bundle);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The only API level above O and below P is 27 (O_MR1). There the SSID comes from the active
     * network's extra info, or "unknown id" if it is missing. Every other level reads WifiManager
     * connection info, with quotes stripped so that "Home" in quotes becomes Home.
     */
    public String getCurrentWifiSSID() {
        String ssid = "unknown id";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                ConnectivityManager connectManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getExtraInfo() != null) {
                        return networkInfo.getExtraInfo().replace("\"", "");
                    }
                }
            }
            return ssid;
        }
        WifiManager wifiMgr = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        return wifiInfo.getSSID().replace("\"", "");
    }

}
