/*
 * Drives the automatic connection of the phone to a device's Wi-Fi hotspot and shows one of three
 * layouts: linking, success or failure. The first time the activity is created, onActivityCreated
 * reads the stored serial number, derives the hotspot name and password from it, and checks the
 * two Wi-Fi permissions. Once those are granted, next() switches Wi-Fi on if needed, starts
 * repeated connect attempts and starts a progress view counting down from 60. Two broadcast
 * receivers react to Wi-Fi on/off changes and to network-state changes. A CONNECTED event leads to
 * an SSID check that shows the success layout, while the progress countdown ending or Wi-Fi being
 * switched off shows the failure layout.
 */
package com.galbetia.fragment.linkDevice;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.constant.OnCountDownTimeListener;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.WifiConnUtil;
import com.galbetia.utils.WifiEngine;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import lib_zxing.activity.CaptureActivity;

import tool.L;

public class AutoLinkDeviceFragment extends Fragment {


    public static final String TAG = "AutoLinkDeviceFragment";
    @BindView(R.id.btn_noap)
    Button btnNoAp;
    @BindView(R.id.btn_yesap)
    Button btnYesAp;
    @BindView(R.id.tv_devicenum)
    TextView tvDeviceNum;
    @BindView(R.id.device_seria_num)
    TextView deviceSeriaNum;
    @BindView(R.id.btn_rescan)
    Button btnReScan;
    @BindView(R.id.btn_devicelinkednext)
    Button btnDeviceLinkedNext;
    @BindView(R.id.ll_device_linking)
    LinearLayout llDeviceLinking;
    @BindView(R.id.ll_scan_success)
    LinearLayout llScanSuccess;
    @BindView(R.id.ll_scan_failed)
    LinearLayout llScanFailed;
    Unbinder mUnbinder;
    private int linkCount = 3;
    /**
     * Set once the connected SSID has matched the hotspot, and never cleared. Later CONNECTED
     * events then schedule no further checks, and the success path runs only once.
     */
    private boolean isLinked = false;
    private View view;
    private WifiConnUtil mWifiConnUtil;
    private WifiEngine mWifiEngine;
    /**
     * Last known Wi-Fi on/off state. The state receiver compares each broadcast against it, so
     * only a real change from on to off, or from off to on, triggers any action.
     */
    private boolean isWifiEnable;
    /**
     * True from onCreate until the first onActivityCreated has finished. Setup and the permission
     * check therefore run once per fragment instance, even if the view is attached again.
     */
    private boolean isCreate;
    private WifiManager mWifiManager;
    /**
     * Drives the repeated connect attempts. linkDeviceWifi cancels the old timer before replacing
     * it, so at most one timer runs from there.
     */
    private CountDownTimer mCountDownTimer;
    private LoadingCountDownView loadingCountDownView;
    private static final int PERMISSON_REQUESTCODE = 0x70;
    private String[] pers = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};
    /**
     * Hotspot name, "ZENBETOR-" plus the last four characters of the serial part. Both connect and
     * isWifi use it.
     */
    private String ssid_reg;
    private String ssid_pwd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so later onCreateView calls return the same view
        // without binding it again. The bindings from the first call stay valid until onDestroy
        // unbinds them.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_autolinkdevice, container, false);
            mUnbinder = ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initProgress() {
        loadingCountDownView = (LoadingCountDownView) view.findViewById(R.id.iv_device_icon);
        // The count is set to 60, and when it finishes the listener switches to the failure
        // layout. testLinkDeviceWifi and onDestroyView cancel it.
        loadingCountDownView.setCount_down_time(60);
        loadingCountDownView.setOnCountDownTimerListener(new OnCountDownTimeListener() {
            @Override
            public void finish() {
                toFailPager();
            }
        });
        loadingCountDownView.startCountDown();
    }

    private void initView() {
        mWifiEngine = new WifiEngine(getActivity());
        mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiConnUtil = new WifiConnUtil(mWifiManager);
        // The handler's handleMessage body is empty, so any message WifiConnUtil sends through
        // mHandler is dropped.
        mWifiConnUtil.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    /**
     * One handler serves all four buttons, branching on the clicked view's id. Each navigation
     * step runs only when FragmentUtil.judgeGetActivityCanUse(this) passes.
     */
    @OnClick({R.id.btn_noap, R.id.btn_yesap, R.id.btn_rescan, R.id.btn_devicelinkednext})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_noap:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    activity.getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.btn_yesap:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, WifiOpThreeFragment.class, "WifiOpThreeFragment", true, true);
                }
                break;
            case R.id.btn_rescan:
                //启动扫描页面
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    getActivity().finish();
                }
                break;
            case R.id.btn_devicelinkednext:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, WiFiLinkFragment.class, "WiFiLinkFragment", true, true);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guarded by isCreate, so the title, serial parsing and permission request do not repeat
        // when the view is attached again.
        if (isCreate) {
            ((BaseBaseActivity) getActivity()).show();
            getActivity().setTitle(R.string.link_stove);
            ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);

            // device_num must not be null, and its part before '#' must have at least 8
            // characters; otherwise split or substring throws.
            String device_num = SPUtils.getShareData(getActivity(), "device_num");
            String device_key = SPUtils.getShareData(getActivity(), "device_key");
            deviceSeriaNum.setText(device_num);
            String[] split = device_num.split("#");
            //序列号的后8位作为默认密码，后4位用于热点名称
            String small = split[0].toString().substring(split[0].length() - 8);
            ssid_pwd = small;
            // Example: serial "AB12345678#x" gives the password "12345678" and the hotspot name
            // "ZENBETOR-5678".
            String visible = small.substring(small.length() - 4);
            // When the stored key contains the serial, the password becomes the key's last 12
            // characters instead of the serial's last 8. In that case the key must have at least
            // 12 characters.
            if (device_key != "") {
                if (device_key.contains(device_num)) {
                    ssid_pwd = device_key.substring(device_key.length() - 12);
                }
            }
            ssid_reg = "ZENBETOR-" + visible;
            tvDeviceNum.setText(ssid_reg);
            isCreate = false;
            Log.i("wcvip", "checkPermissions,ssid_reg=" + ssid_reg);
            // The link itself starts from here: directly if both permissions are already held, or
            // later from onRequestPermissionsResult.
            checkPermissions(pers);
        }
    }

    /**
     * 检测权限，需要时发起权限申请,权限申请结果将会从回调中拿到
     *
     * @param permissions 权限
     */
    private void checkPermissions(String... permissions) {
        // findDeniedPermissions never returns null, so the size check alone decides. Only the
        // permissions still missing are requested.
        List<String> permissionList = findDeniedPermissions(permissions);
        if (permissionList != null && permissionList.size() > 0) {
            Log.i("wcvip", "需要申请");
            //需要申请权限
            requestPermissions(
                    permissionList.toArray(new String[permissionList.size()]), PERMISSON_REQUESTCODE);
        } else {
            //不需要申请权限
            Log.i("wcvip", "无需申请");
            next();
        }
    }

    /**
     * 获取格子权限中还没有允许的权限，没有在里面则表示未授权
     *
     * @param permissions 所有的权限
     * @return 没有授权的权限
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), perm) !=
                    PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(perm);//记录没有授权的权限
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("wcvip", "查看申请结果");
        switch (requestCode) {
            case PERMISSON_REQUESTCODE:
                // If the request is denied, only a toast is shown; next() does not run, so the
                // linking layout stays on screen with no countdown.
                if (!verifyPermissions(grantResults)) {
                    Log.i("wcvip", "申请失败");
                    Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("wcvip", "申请成功");
                    next();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the connection work first, then the 60-count progress view, whose end shows the
     * failure layout unless testLinkDeviceWifi cancels it.
     */
    private void next() {
        Log.i("wcvip", "开始链接");
        disableMobileNet();
        autoLikeDevice();
        initProgress();
    }

    /**
     * 检测所有的权限是否都已授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns false at the first result that is not granted. An empty results array counts as
        // all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void disableMobileNet() {
    }

    /**
     * 自动链接设备
     */
    private void autoLikeDevice() {
        // The Wi-Fi state is read before the receiver is registered. A broadcast that reports the
        // same state therefore does not start a second link attempt.
        isWifiEnable = mWifiManager.isWifiEnabled();
        registReciver();
        if (isWifiEnable) {
            linkDeviceWifi();
        } else {
            // Switching Wi-Fi on finishes later. The receiver's ENABLED case, with isWifiEnable
            // still false, then calls linkDeviceWifi.
            mWifiManager.setWifiEnabled(true);
        }
    }


    private void linkDeviceWifi() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Unregisters first so repeated calls never leave the network receiver registered twice.
        // The exception thrown when it is not yet registered is ignored on purpose.
        try {
            getActivity().unregisterReceiver(wifiNeteceiver);
        } catch (Exception e) {

        }
        registNetReceiver();
        // onTick runs about every 3 seconds for 60 seconds, so the device SSID and password are
        // retried roughly 20 times until the timer is cancelled.
        mCountDownTimer = new CountDownTimer(60 * 1000, 3000) {
            boolean tag = true;

            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("wcvip", "onTick");
                //连接设备指定wifi
                mWifiConnUtil.connect("" + ssid_reg, ssid_pwd, WifiConnUtil.WifiCipherType.WIFICIPHER_WPA, tag);
                // Only the first connect call passes true; every later tick passes false.
                tag = false;
            }

            @Override
            public void onFinish() {
                // The end of this timer only logs. The failure layout is driven by the progress
                // view's countdown instead.
                Log.i("wcvip", "onFinish");
            }
        }.start();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED://wifi被关闭
                        // Fails only if Wi-Fi had been known as on, so a disabled state reported
                        // while Wi-Fi is being switched on is ignored.
                        if (isWifiEnable) {
                            L.e("wcvip", "wifiState:wifi被关闭");
                            isWifiEnable = false;
                            toFailPager();
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        L.e("wcvip", "wifiState:wifi正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED://wifi被打开
                        // Starts the connect attempts only on an off-to-on change, which covers
                        // the case where autoLikeDevice switched Wi-Fi on itself.
                        if (!isWifiEnable) {
                            L.e("wcvip", "wifiState:wifi被打开");
                            isWifiEnable = true;
                            //连接设备指定wifi
                            linkDeviceWifi();
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        L.e("wcvip", "wifiState:wifi正在打开");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        L.e("wcvip", "wifiState:wifi未知");
                    default:
                        break;
                }

            }
        }
    };
    private void registNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.setPriority(1000);
        getActivity().registerReceiver(wifiNeteceiver, filter);
    }

    BroadcastReceiver wifiNeteceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo mNetworkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (mNetworkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    L.i("wcvip", "wifi断开");
                } else if (mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    L.i("wcvip", "链接到wifi网络");
                    if (!isLinked) {
                        // The SSID check runs one second after the CONNECTED broadcast. isLinked
                        // is checked again inside testLinkDeviceWifi, because several delayed
                        // checks can be queued.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                testLinkDeviceWifi();
                            }
                        }, 1000);
                    }
                }
            }
        }
    };

    /**
     * Each pager method sets all three layouts, so exactly one of linking, success or failure is
     * visible.
     */
    private void toSuccessPager() {
        llDeviceLinking.setVisibility(View.GONE);
        llScanFailed.setVisibility(View.GONE);
        llScanSuccess.setVisibility(View.VISIBLE);
    }

    private void registReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.setPriority(1000);
        getActivity().registerReceiver(receiver, filter);
    }


    private void toFailPager() {
        llDeviceLinking.setVisibility(View.GONE);
        llScanSuccess.setVisibility(View.GONE);
        llScanFailed.setVisibility(View.VISIBLE);
    }

    private void testLinkDeviceWifi() {
        // Only an SSID equal to ssid_reg (surrounding quotes ignored) counts as the device hotspot.
        String currentWifiSSID = mWifiEngine.getWIFISSID(getActivity());
        Log.i("wcvip", "currentWifiSSID = " + currentWifiSSID);
        boolean wifi = isWifi(currentWifiSSID);
        Log.i("wcvip", "wifi = " + wifi);
        //判断当前连接的SSID是否为设备热点
        if (wifi) {
            // Cancels both countdowns before showing success. Otherwise the progress view could
            // still switch to the failure layout, and the timer would keep calling connect.
            if (!isLinked) {
                isLinked = true;
                if (loadingCountDownView != null) {
                    loadingCountDownView.cancel();
                }
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                toSuccessPager();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receivers may never have been registered, for example when permission was denied, so
        // the exception from unregisterReceiver is ignored.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here rather than in onDestroyView matches the view that is kept across
        // onCreateView calls. It assumes onCreateView ran, since mUnbinder is null otherwise.
        mUnbinder.unbind();
    }

    private boolean isWifi(String mActWifiSsid) {
        if (mActWifiSsid != null) {
            // For example, an SSID reported as "\"ZENBETOR-5678\"" becomes ZENBETOR-5678 and
            // matches; a null SSID counts as no match.
            return mActWifiSsid.replace("\"", "").equals(ssid_reg);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }
}
