/*
 * Reconnects the phone to the home Wi-Fi saved under "fimalySsid" and "fimalyPwd", then waits for
 * internet access and for the new device to report itself online before binding it to the selected
 * family. Control runs from netUse to connectFimaliWiFi, whose timer retries the Wi-Fi connect
 * while a broadcast receiver calls check after each connection. Reaching the home network, or the
 * timer running out, starts ensureNetworkOnline. Its first successful ping starts findDeviceByUDS,
 * which leads to bindFamily or straight to the success page. A 60-second progress countdown
 * started in initView sends the user to the failure list if it runs out first, and the
 * subscriptions, receiver and timers are kept in fields so onDestroyView can stop them.
 */
package com.galbetia.fragment.linkDevice;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.model.Device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.constant.OnCountDownTimeListener;
import com.galbetia.model.BindDeviceBean;
import com.galbetia.model.DeviceStatusBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.WifiConnUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tool.L;

public class NewDeviceLinkingFragment extends Fragment {
    public static final String TAG = "NewDeviceLinkingFragment";
    Unbinder mUnbinder;
    private LoadingCountDownView ivDeviceIcon;
    private CountDownTimer mCountDownTimer;
    private WifiManager mWifiManager;
    /**
     * Becomes true once the connected SSID equals the saved home SSID; after that the receiver
     * stops scheduling checks and check does nothing.
     */
    private boolean isFimalyWifi;
    private WifiConnUtil mWifiConnUtil;
    /**
     * Subscription of the device-status polling chain from findDeviceByUDS, disposed in
     * onDestroyView.
     */
    private Disposable mIsDeviceOnlineDisable;
    private BindManager mBindManager;
    /**
     * Subscription of the ping polling chain; check also uses it being non-null to avoid starting
     * that chain twice.
     */
    private Disposable mIsNetworkOnline;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linking, container, false);
        this.mUnbinder = ButterKnife.bind(this, view);

        mBindManager = Matrix.bindManager();

        initView(view);

        return view;
    }

    private void initView(View rootView) {
        ivDeviceIcon = rootView.findViewById(R.id.iv_device_icon);
        // When this countdown reaches zero the listener below opens the failure list, whatever
        // step the linking has reached by then.
        ivDeviceIcon.setCount_down_time(60); // 进度条倒计时时长
        ivDeviceIcon.setOnCountDownTimerListener(new OnCountDownTimeListener() {
            @Override
            public void finish() {
                jumpFailPage("");
            }
        });
        ivDeviceIcon.startCountDown();

        // Starts the Wi-Fi switch at once, so the fragment must be attached to an activity when
        // the view is created.
        netUse(getActivity());
    }

    //确认网络是否连通
    private void ensureNetworkOnline() {
        // The first ping runs 3 seconds after subscribing and then every 3 seconds; each ping is
        // its own Single created on a new thread, so the blocking waitFor stays off the main
        // thread.
        mIsNetworkOnline = io.reactivex.Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .flatMapSingle(new io.reactivex.functions.Function<Long, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Long aLong) throws Exception {
                        return io.reactivex.Single.create(new SingleOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                Runtime runtime = Runtime.getRuntime();
                                try {
                                    // Sends a single packet with a deadline; exit code 0 means a
                                    // reply came back, any other code counts as offline.
                                    Process p = runtime.exec("ping -c 1 -w 100 www.baidu.com");
                                    boolean status;
                                    try {
                                        status = p.waitFor() == 0;
                                    } finally {
                                        // Destroyed in finally so the child process is released
                                        // even when waitFor is interrupted.
                                        p.destroy();
                                    }
                                    emitter.onSuccess(status);
                                } catch (IOException | InterruptedException e) {
                                    CrashReport.postCatchedException(e);
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                })
                .skipWhile(new io.reactivex.functions.Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return !aBoolean;
                    }
                })
                .timeout(30, TimeUnit.SECONDS)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Internet is reachable, so polling moves on to asking the server whether
                        // the device is online.
                        findDeviceByUDS();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CrashReport.postCatchedException(throwable);
                        // Timeout or any other error ends linking on the failure list.
                        jumpFailPage("");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and focused for the key listener below to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the Back key press so the user cannot leave while linking runs; every
                // other key is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    //通过UDS获取的状态在进行绑定操作
    private void findDeviceByUDS() {
        // Polls every 5 seconds, with the first check 5 seconds after subscribing.
        mIsDeviceOnlineDisable = io.reactivex.Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .flatMapSingle(new io.reactivex.functions.Function<Long, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Long aLong) throws Exception {
                        return io.reactivex.Single.create(new SingleOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                Map<String, String> params = new HashMap<>();
                                // The physical device id is read from shared preferences again on
                                // each poll.
                                params.put("physicsId", SPUtils.getShareData(getActivity(), "device_num"));
                                // isNetworkOnline blocks on a ping, which is fine here because
                                // this runs on the polling thread; when offline the poll counts as
                                // false without a request.
                                if (isNetworkOnline()) {
                                    MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/device/getDeviceStatus"), params, new MyOkHttpUtils.CallBack<DeviceStatusBean>() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            Log.i("wcvip", "getDeviceStatus " + e.getMessage());
                                            Toast.makeText(getActivity(), "获取设备状态  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(DeviceStatusBean response) {
                                            boolean ok = false;
                                            // A poll counts as online only when code is "0" and
                                            // data is either Boolean true or the string "true";
                                            // any other code or data type gives false.
                                            if ("0".equals(response.code)){
                                                if (response.data instanceof Boolean){
                                                    ok = (boolean) response.data;
                                                }
                                                if (response.data instanceof String){
                                                    ok = "true".equals((String) response.data);
                                                }
                                            }
                                            emitter.onSuccess(ok);
                                        }
                                    });
                                } else {
                                    emitter.onSuccess(false);
                                }
                            }
                        });
                    }
                }).skipWhile(new io.reactivex.functions.Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return !aBoolean;
                    }
                })
                .timeout(60, TimeUnit.SECONDS)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        L.e("success");
                        // A null familyId means no family is selected, so binding is skipped and
                        // the success page is shown at once.
                        if (MyApplication.getSelectFamily().familyId == null) {
                            jumpSuccessPage();
                        } else {
                            Toast.makeText(getActivity(), "设备开始绑定到" + MyApplication.getSelectFamily().familyName, Toast.LENGTH_SHORT).show();
                            bindFamily();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On timeout or error this only logs and reports; leaving the page is left
                        // to the 60-second progress countdown.
                        Log.i("wcvip", "failture" + throwable.toString());
                        CrashReport.postCatchedException(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Blocks the calling thread until the ping process exits, and returns false when the process
     * cannot start or the wait is interrupted.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            Runtime runtime = Runtime.getRuntime();
            Process p = runtime.exec("ping -c 1 -w 100 www.baidu.com");
            try {
                status = p.waitFor() == 0;
            } finally {
                p.destroy();
            }

        } catch (IOException | InterruptedException e) {
            status = false;
            e.printStackTrace();
        }

        return status;
    }

    /**
     * 判断网络是否可用 ， 针对于android 6.0以上的系统 Marshmallow
     */
    public static boolean netCanUse(Context context) {
        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null) {
                if (!info.isAvailable()) {
                    return false;
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        //使用ping百度方式
                        boolean status = false;
                        try {
                            Runtime runtime = Runtime.getRuntime();
                            Process p = runtime.exec("ping -c 1 -w 100 www.baidu.com");
                            status = p.waitFor() == 0;
                            if (status) {
                                return true;
                            } else {
                                return false;
                            }
                        } catch (IOException | InterruptedException e) {
                            status = false;
                            e.printStackTrace();
                        }
                        return status;
                    } else {

                        NetworkCapabilities cap = connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());
                        return cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    }
                }
            }
        }
        return false;
    }

    //连接指定wifi
    public void addNetWork(WifiConfiguration wcg, Context context) {
        WifiManager wm = null;
        int wcgID;
        WifiInfo mWifiInfo = null;
        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        mWifiInfo = wm.getConnectionInfo();
        wcgID = wm.addNetwork(wcg);
        wm.enableNetwork(wcgID, true);
    }

    //Android使用程序连接Wifi
    public void netUse(Context context) {
        WifiInfo info;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        info = mWifiManager.getConnectionInfo();
        mWifiManager.disableNetwork(info.getNetworkId());
        mWifiManager.disconnect();
        connectFimaliWiFi();
    }

    private void connectFimaliWiFi() {
        // The receiver is registered before the first connect attempt so that connection event is
        // not missed.
        registNetReceiver();
        String fimali_ssid = SPUtils.getShareData(getActivity(), "fimalySsid");
        String fimali_pwd = SPUtils.getShareData(getActivity(), "fimalyPwd");
        mWifiConnUtil = new WifiConnUtil(mWifiManager);
        // A 30-second window with 9-second ticks: the first connect attempt runs right at start
        // and the rest follow about every 9 seconds. tag is true only for the first attempt.
        mCountDownTimer = new CountDownTimer(30000, 9000) {
            boolean tag = true;

            @Override
            public void onTick(long millisUntilFinished) {
                L.i("wcvip", "onTick");
                mWifiConnUtil.connect(fimali_ssid, fimali_pwd, WifiConnUtil.WifiCipherType.WIFICIPHER_WPA, tag);
                tag = false;

            }

            @Override
            public void onFinish() {
                L.i("wcvip", "onFinish, ----------------链接家庭网失败--------------------");
                // Runs only if check did not cancel the timer, and starts the internet polling
                // even though the home network was not confirmed.
                ensureNetworkOnline();
            }
        }.start();
    }

    BroadcastReceiver wifiNeteceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = (NetworkInfo) intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    L.i("wcvip", "wifi断开");
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    L.i("wcvip", "链接到wifi网络");
                    //链接支持没有判断SSID，进行ssid判断
                    if (!isFimalyWifi){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                check();
                            }
                        }, 1000);
                    }
                }
            }
        }
    };

    private void registNetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.setPriority(1000);
        // Registered on the activity, so onDestroyView must unregister it there.
        getActivity().registerReceiver(wifiNeteceiver, intentFilter);
    }

    //检测当前的wifi网络是否为家庭网络
    private void check() {
        if (!isFimalyWifi) {
            isFimalyWifi = isFimalyWifi(getCurrentWifiSSID());

            if (isFimalyWifi ) {
                isFimalyWifi = true;
                L.i("wcvip", "---------------------链接到家庭网络---------------------");
                // Cancelling stops further connect attempts and also keeps onFinish from starting
                // a second polling chain.
                mCountDownTimer.cancel();
                // If the timer's onFinish already started the ping polling, the field is set and
                // no second chain is created.
                if (mIsNetworkOnline == null) {
                    ensureNetworkOnline();
                }
            }
        }
    }

    public String getCurrentWifiSSID() {
        String ssid = "unknown id";

        // On Android 8.0 and below or 9 and above the SSID comes from WifiInfo; from KitKat on it
        // is reported in quotes, so "\"Home\"" becomes Home. Android 8.1 reads it from the active
        // NetworkInfo's extra info instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= 28) {
            WifiManager mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            WifiInfo info = mWifiManager.getConnectionInfo();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return info.getSSID();
            } else {
                return info.getSSID().replace("\"", "");
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo!= null && networkInfo.isConnected()) {
                if (networkInfo.getExtraInfo()!=null){
                    return networkInfo.getExtraInfo().replace("\"","");
                }
            }
        }

        // Returned when neither branch finds an SSID, which makes isFimalyWifi report false.
        return ssid;
    }

    private boolean isFimalyWifi(String ssid) {
        if (ssid != null) {
            String regEx = SPUtils.getShareData(getActivity(), "fimalySsid");
            L.i("wcvip", "wifi_ssid = " + ssid + " : regEx = " + regEx);
            // Exact, case-sensitive comparison with the saved home SSID; a null SSID is never
            // treated as the home network.
            return ssid.equals(regEx);
        }
        return false;
    }

    //绑定设备
    private void bindDevice() {
        mBindManager.bindDevice("vitogate001", SPUtils.getShareData(getActivity(), "device_num").substring(0, 16), "供暖回路", new MatrixCallback<Device>() {
            @Override
            public void success(Device data) {
                L.e("绑定成功");
                SPUtils.setLongShareData(getActivity(), "device_id", data.deviceId);
                SPUtils.setShareData(getActivity(), "device_num", data.physicalDeviceId);
                bindFamily();
            }

            @Override
            public void error(MatrixError e) {
                L.e("绑定失败");
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                jumpFailPage("");
            }
        });
    }

    //绑定家庭
    private void bindFamily() {
        Log.i("wcvip", "开始绑定新设备到家庭");
        Map<String, String> params = new HashMap<>();
        params.put("physicsId", SPUtils.getShareData(getActivity(), "device_num"));
        // Only reached after findDeviceByUDS has checked that familyId is not null.
        params.put("familyId", MyApplication.getSelectFamily().familyId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/bindDevice"), params, new MyOkHttpUtils.CallBack<BindDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                jumpFailPage("");
            }

            @Override
            public void onResponse(BindDeviceBean response) {
                // Only code "0" counts as bound; any other code, or a failed request, goes to the
                // failure list.
                if ("0".equals(response.code)) {
                    jumpSuccessPage();
                } else {
                    jumpFailPage("");
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.add_new_device);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }


    @Override
    public void onDestroyView() {
        L.e("finish");
        if (wifiNeteceiver != null) {
            // Wrapped in try because unregistering throws when the receiver was never registered
            // on this activity.
            try {
                getActivity().unregisterReceiver(wifiNeteceiver);
            } catch (Exception e) {
                //防止注销失败
            }
        }

        //防止内存泄漏
        if (mIsDeviceOnlineDisable != null && !mIsDeviceOnlineDisable.isDisposed()) {
            // Disposing both polling chains keeps their callbacks from navigating or showing
            // toasts after the view is gone.
            mIsDeviceOnlineDisable.dispose();
        }
        if (mIsNetworkOnline != null && !mIsNetworkOnline.isDisposed()) {
            mIsNetworkOnline.dispose();
        }

        super.onDestroyView();
        this.mUnbinder.unbind();

        // Stops the progress countdown so its finish callback cannot open the failure list after
        // this view is destroyed.
        ivDeviceIcon.cancel();

        //取消CountDownTimer对象
        if (mCountDownTimer != null) {
            // Also stops the Wi-Fi retry timer, so neither further connect attempts nor onFinish
            // run.
            mCountDownTimer.cancel();
        }

    }

    /**
     * 跳转到添加失败原因界面
     */
    private void jumpFailPage(String errType) {
        //将错误类型存起来
        MyApplication.ERR_TYPE_OF_NEW_DEVICE = errType;
        // Every caller here passes an empty string, which the error page treats as its default
        // case; the page is replaced only while the activity is usable.
        if (FragmentUtil.judgeGetActivityCanUse(this)){
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                    R.id.container, NewDeviceWiFiErrorListFragment.class, "NewDeviceWiFiErrorListFragment", true, true);
        }
    }

    /**
     * 跳转到链接成功界面
     */
    private void jumpSuccessPage() {
        // Replaces this page with LinkSuccessFragment in the same container, only while the
        // activity is usable.
        if (FragmentUtil.judgeGetActivityCanUse(this)){
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                    R.id.container, LinkSuccessFragment.class, "LinkSuccessFragment", true, true);
        }
    }


}
