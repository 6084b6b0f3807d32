/*
 * Connects the phone's Wi-Fi to the network named by the stored device number and shows the
 * result. On first setup, onActivityCreated derives the SSID and password and starts two things at
 * once: the connection attempt and a countdown that shows the failure layout when it finishes.
 * autoLikeDevice links at once if Wi-Fi is on; otherwise it turns Wi-Fi on and lets the Wi-Fi
 * state receiver start linking once Wi-Fi reports enabled. linkDeviceWifi retries connect on a
 * timer and listens for network changes. When the network is connected, testLinkDeviceWifi checks
 * the SSID; on a match it cancels both timers and opens ChangWiFiFragment. isWifiEnable and
 * isLinked are shared by the receivers, timers and checks.
 */
package com.galbetia.fragment.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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

import java.util.regex.Pattern;

import tool.L;

public class ChangeInfoAutoLinkDeviceFragment extends Fragment {
    public final static String TAG = "ChangeInfoAutoLinkDeviceFragment";
    /**
     * Set when the view is first bound in onCreateView and released only in onDestroy, so the
     * bindings live as long as the cached view below.
     */
    Unbinder mUnbinder;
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
    /**
     * Cached root view: onCreateView inflates and binds only while this is null, so a fragment
     * returning from the back stack reuses the same hierarchy and bound fields instead of binding
     * twice.
     */
    private View view;

    /**
     * Network name to join, and the password below; both are set once in onActivityCreated and
     * read by connect and isWifi.
     */
    private String ssid_reg;
    private String ssid_pwd;
    /**
     * Set true in onCreate and cleared after the first setup in onActivityCreated, so reading the
     * device number, starting the link and starting the countdown happen once per fragment
     * instance.
     */
    private boolean isCreate;
    /**
     * Last Wi-Fi on/off state seen by this fragment; the state receiver compares against it so it
     * reacts only to real transitions, not to repeated broadcasts of the same state.
     */
    private boolean isWifiEnable;
    private WifiEngine mWifiEngine;
    private WifiManager mWifiManager;
    private WifiConnUtil mWifiConnUtil;
    private LoadingCountDownView loadingCountDownView;
    private CountDownTimer mCountDownTimer;
    /**
     * Becomes true on the first SSID match and never resets, so the success navigation and timer
     * cancels happen at most once.
     */
    private boolean isLinked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_autolinkdevice, container, false);
            mUnbinder = ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    /**
     * Counts down from 60 on the icon view; if nothing cancels it first (testLinkDeviceWifi and
     * onDestroyView do), finish() switches to the failure layout.
     */
    private void initProgress() {
        loadingCountDownView = view.findViewById(R.id.iv_device_icon);
        loadingCountDownView.setCount_down_time(60);
        loadingCountDownView.setOnCountDownTimerListener(new OnCountDownTimeListener() {
            @Override
            public void finish() {
                toFailPager();
            }
        });
        loadingCountDownView.startCountDown(this);
    }

    private void initView() {

        // WifiManager is taken from the application context rather than the activity context, so
        // this long-lived service reference does not hold the activity.
        mWifiEngine = new WifiEngine(getActivity());
        mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiConnUtil = new WifiConnUtil(mWifiManager);
        // A Handler built with no arguments uses the Looper of the calling thread, the main thread
        // here; handleMessage is empty, so any message WifiConnUtil sends to it is dropped.
        mWifiConnUtil.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

    }


    /**
     * btn_noap pops back to the previous step, btn_yesap replaces the container with
     * ChangeInfoTwoFragment, and rescan and next do nothing. Each navigation runs only when
     * FragmentUtil.judgeGetActivityCanUse returns true.
     */
    @OnClick({R.id.btn_noap, R.id.btn_yesap, R.id.btn_rescan, R.id.btn_devicelinkednext})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_noap:
                if (FragmentUtil.judgeGetActivityCanUse(this))
                    ((AppCompatActivity) getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_yesap:
                if (FragmentUtil.judgeGetActivityCanUse(this))
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.fl_app_constrainer,
                            ChangeInfoTwoFragment.class,
                            "ChangeInfoTwoFragment", true, true);
                break;
            case R.id.btn_rescan:
                break;
            case R.id.btn_devicelinkednext:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isCreate) {
            ((BaseBaseActivity) getActivity()).show();
            getActivity().setTitle(R.string.link_stove);
            ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
            // The same stored device number is shown as the serial and then parsed below.
            String shareData = SPUtils.getShareData(getActivity(), "device_num");
            deviceSeriaNum.setText(shareData);
            // The part before the first "#" must be at least 8 characters long, or substring
            // throws. For example, "AB12345678#x" gives password "12345678" and SSID
            // "ZENBETOR-5678".
            String[] split = shareData.split("#");
            String substring = split[0].toString().substring(split[0].length() - 8);
            ssid_pwd = substring;
            ssid_reg = "ZENBETOR-" + substring.substring(substring.length() - 4);
            tvDeviceNum.setText(ssid_reg);

            // Linking starts before the countdown; both run in parallel and whichever ends first
            // decides between the success page and the failure layout.
            autoLikeDevice();
            initProgress();
            isCreate = false;
        }

    }

    /**
     * The state receiver is registered before setWifiEnabled is called, so it catches the ENABLED
     * broadcast that follows. isWifiEnable is still false then, so the ENABLED case calls
     * linkDeviceWifi. When Wi-Fi is already on, linking starts here and that receiver branch stays
     * idle.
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
        // Cancelling any earlier timer keeps a single retry loop running when this method runs
        // again after Wi-Fi is turned back on.
        if (null != mCountDownTimer)
            mCountDownTimer.cancel();
        // CountDownTimer calls onTick right after start, so the first connect happens at once;
        // later calls come about every 19000 ms until the 60000 ms total is spent.
        mCountDownTimer = new CountDownTimer(linkDuration, retryInterval) {
            // True only for the first connect call and false for every retry after it.
            boolean tag = true;

            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("wcvip", "onTick");
                mWifiConnUtil.connect(ssid_reg + "", ssid_pwd, WifiConnUtil.WifiCipherType.WIFICIPHER_WPA, tag);
                tag = false;
            }

            @Override
            public void onFinish() {
                Log.i("wcvip", "onFinish");
            }
        }.start();
    }

    private void registNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.setPriority(1000);
        getActivity().registerReceiver(wifiNeteceiver, filter);
    }

    /**
     * Disconnect events are only logged. On CONNECTED, while the link is not yet confirmed, the
     * SSID check runs one second later on the main thread.
     */
    BroadcastReceiver wifiNeteceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo netWorkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if (netWorkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {//如果是断开状态
                    L.i("wcvip", "wifi断开");
                } else if (netWorkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    L.i("wcvip", "链接到wifi网络");
                    // Several CONNECTED broadcasts can queue several delayed checks; this flag and
                    // the same check inside testLinkDeviceWifi keep navigation to one time.
                    if (!isLinked) {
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
     * Both values are in milliseconds: linkDuration = 60000 (60 s in total) and retryInterval =
     * 19000 (19 s between ticks).
     */
    final static int linkDuration = 6 * 10000;//总时长
    final static int retryInterval = 19 * 1000;//时间间隔

    /**
     * Success step: the container is replaced with ChangWiFiFragment, guarded the same way as the
     * button navigation.
     */
    private void toSuccessPager() {
        if (FragmentUtil.judgeGetActivityCanUse(this))
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                    R.id.fl_app_constrainer, ChangWiFiFragment.class,
                    "ChangWiFiFragment", true, true);
    }

    private void registReciver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.setPriority(1000);
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Only DISABLED after an enabled state (shows the failure layout) and ENABLED after a disabled
     * state (starts linking) change anything. DISABLING, ENABLING and UNKNOWN are logged, and a
     * missing extra gives -1, which matches no case.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(action, WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                final int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLING:
                        L.e("wcvip", "wifiState:wifi正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        if (isWifiEnable) {
                            L.e("wcvip", "wifiState:wifi被关闭");
                            isWifiEnable = false;
                            toFailPager();
                        }
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        L.e("wcvip", "wifiState:wifi未知");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (!isWifiEnable) {
                            L.e("wcvip", "wifiState:wifi被打开");
                            isWifiEnable = true;
                            linkDeviceWifi();

                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        L.e("wcvip", "wifiState:wifi正在打开");// 正在打开
                        break;

                }
            }
        }
    };

    /**
     * Swaps the linking layout for the failure layout.
     */
    private void toFailPager() {
        llDeviceLinking.setVisibility(View.GONE);
        llScanFailed.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels both countdowns before navigating, so the 60 countdown cannot show the failure
     * layout after a success.
     */
    private void testLinkDeviceWifi() {
        // Only an SSID equal to ssid_reg (surrounding quotes ignored) counts as linked.
        if (isWifi(mWifiEngine.getWIFISSID(getActivity()))) {
            if (!isLinked) {
                isLinked = true;
                if (null != loadingCountDownView)
                    loadingCountDownView.cancel();
                if (null != mCountDownTimer)
                    mCountDownTimer.cancel();
                toSuccessPager();
            }
        }
    }


    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered
     * (for example the network receiver when linkDeviceWifi never ran), so each call is wrapped
     * and the exception is ignored. The timers are cancelled so no callback touches the destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

        if (null != loadingCountDownView) {
            loadingCountDownView.cancel();
        }
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding in onDestroy rather than onDestroyView matches the cached view: the bound
        // fields must survive a view teardown that this instance will reuse.
        mUnbinder.unbind();
    }


    /**
     * Removes every double quote before comparing, so both "\"X-1234\"" and "X-1234" match an
     * ssid_reg of X-1234; a null SSID never matches.
     */
    private boolean isWifi(String SSID) {
        if (SSID != null) {
            return SSID.replace("\"", "").equals(ssid_reg);
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

        //设置返回按键的监听代码：让后退按钮不可用
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        // Consumes BACK on ACTION_DOWN while the root view has focus, so the back key does
        // nothing; the matching ACTION_UP and all other keys return false and pass through.
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
    }


}
