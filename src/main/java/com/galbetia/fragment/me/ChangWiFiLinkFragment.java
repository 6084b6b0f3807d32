/*
 * Moves the phone off its current Wi-Fi and back onto the home network whose SSID and password are
 * stored in shared preferences. It then waits for internet access, polls the server until the
 * device reports online, and binds the device. onCreateView starts a 60-unit countdown view and
 * calls netUse, where a CountDownTimer retries the connection while the broadcast receiver watches
 * for the stored SSID. A match in check, or the timer's onFinish, starts ensureNetworkOnline; its
 * first successful ping leads to findDeviceByUDS and then bindDevice. The isFimalyWifi flag, the
 * two Disposable fields and the timer are shared by these steps, and onDestroyView tears them all
 * down.
 */
package com.galbetia.fragment.me;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.constant.OnCountDownTimeListener;
import com.galbetia.dataEngine.ServiceDataManager;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.WifiConnUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tool.L;

public class ChangWiFiLinkFragment extends Fragment {
    Unbinder mUnbinder;

    public static final String TAG = "ChangWiFiLinkFragment";
    private WifiConnUtil mWifiConnUtil;
    private CountDownTimer mCountDownTimer;
    private WifiManager mWifiManager;
    /**
     * Becomes true once, in check, when the current SSID first equals the stored one; after that
     * the receiver schedules no more checks and check does nothing.
     */
    private boolean isFimalyWifi;
    /**
     * Subscription of the server polling started by findDeviceByUDS; it is disposed in
     * onDestroyView.
     */
    private Disposable mIsDeviceOnlineDisable;
    /**
     * Subscription of the ping loop; check starts that loop only while this field is still null.
     */
    private Disposable mIsNetworkOnline;
    private LoadingCountDownView ivDeviceIcon;
    private BindManager mBindManager;

    //wifi监听替换设备的SSID成功的广播接收器
    BroadcastReceiver wifiNeteceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string is the value of WifiManager.NETWORK_STATE_CHANGED_ACTION, and the
            // extra carries the NetworkInfo of the Wi-Fi link.
            if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                NetworkInfo parcelableExtra = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (parcelableExtra.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    L.i("wcvip", "wifi断开");
                } else if (parcelableExtra.getState().equals(NetworkInfo.State.CONNECTED)) {
                    L.i("wcvip", "链接到wifi网络");
                    if (!isFimalyWifi) {
                        // The Handler is bound to the looper of the thread running onReceive,
                        // which is the main thread for a receiver registered without a handler, so
                        // check runs there one second later.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linking, container, false);
        // The Unbinder returned here is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        mBindManager = Matrix.bindManager();
        initView(view);
        return view;
    }

    private void initView(View view) {
        ivDeviceIcon = view.findViewById(R.id.iv_device_icon);
        // When the view's countdown finishes, the fail page replaces this fragment whatever step
        // is still running, so this value bounds the whole flow.
        ivDeviceIcon.setCount_down_time(60);
        ivDeviceIcon.setOnCountDownTimerListener(new OnCountDownTimeListener() {
            @Override
            public void finish() {
                jumpFailPage();
            }
        });
        ivDeviceIcon.startCountDown(this);
        // The Wi-Fi switch starts as soon as the view is built, before onActivityCreated runs.
        netUse(getActivity());
    }

    private void ensureNetworkOnline() {
        // Emits a tick every 3 s, starting 3 s after subscribing, and pings on a new thread for
        // each tick.
        mIsNetworkOnline = Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .flatMapSingle(new Function<Long, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Long aLong) throws Exception {
                        return Single.create(new SingleOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                Runtime runtime = Runtime.getRuntime();
                                try {
                                    // ping exits with 0 when it gets a reply from the host, and
                                    // waitFor blocks this worker thread until the three echo
                                    // attempts end.
                                    Process ptr = runtime.exec("ping -c 3 www.baidu.com");
                                    emitter.onSuccess(ptr.waitFor() == 0);
                                } catch (IOException | InterruptedException e) {
                                    CrashReport.postCatchedException(e);
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                })
                .skipWhile(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return !aBoolean;
                    }
                })
                .firstOrError()
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        //通过UDS判断设备是否在本次用户账号下在线
                        findDeviceByUDS();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A timeout reports the error and leaves for the fail page.
                        CrashReport.postCatchedException(throwable);
                        jumpFailPage();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The view needs focus for the key listener below to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key press so the user cannot leave during the flow; the key-up
                // event and other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    private void findDeviceByUDS() {
        // Ticks every second, starting 1 s after subscribing; each tick pings and then asks the
        // server whether the stored device is online.
        mIsDeviceOnlineDisable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .flatMapSingle(aLong -> Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                        Map<String, Object> map = new HashMap<>();
                        // device_num is read again on every tick and sent as deviceId.
                        String deviceNum = SPUtils.getShareData(getActivity(), "device_num");
                        map.put("deviceId", deviceNum);
                        // The ping runs on this worker thread before each request; when it fails,
                        // the tick yields false and polling goes on.
                        if (isNetworkOnline()) {
                            ServiceDataManager.getInstance().requestAsync("getDeviceOnline", map, new MatrixCallback<String>() {
                                @Override
                                public void success(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        L.e("" + jsonObject.getInt("data"));
                                        boolean isRequestSuccess = false;
                                        // data 0 maps to true, so the device counts as online, and
                                        // 1 or any other integer maps to false. A missing or
                                        // non-integer data field throws JSONException, which ends
                                        // the chain through onError.
                                        if (jsonObject.getInt("data") == 1) {
                                            isRequestSuccess = false;
                                        } else {
                                            if (jsonObject.getInt("data") == 0) {
                                                isRequestSuccess = true;
                                            }
                                        }
                                        emitter.onSuccess(isRequestSuccess);
                                    } catch (JSONException e) {
                                        emitter.onError(e);
                                    }
                                }

                                @Override
                                public void error(MatrixError matrixError) {
                                    // A request error ends the whole polling chain, not only this
                                    // tick.
                                    emitter.onError(matrixError);
                                }
                            });

                        } else {
                            emitter.onSuccess(false);
                        }
                    }
                }))
                .skipWhile(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return !aBoolean;
                    }
                })
                .firstOrError()
                .timeout(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        L.e("success");
                        bindDevice();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors and the timeout are only reported here. Leaving the page then
                        // waits on the countdown view's finish callback.
                        CrashReport.postCatchedException(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Blocks the calling thread for the length of the ping. It returns false when the process
     * cannot start or the wait is interrupted, as well as when no reply arrives.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            Runtime runtime = Runtime.getRuntime();
            Process ptr = runtime.exec("ping -c 3 www.baidu.com");
            status = ptr.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return status;
    }

    //检测是否能连接上网络
    public static boolean netCanUse(Context context) {
        // A null context, no active network or an unavailable one all give false.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                if (!info.isAvailable()) {
                    return false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23 the system's VALIDATED capability decides, so a network that is
                    // connected but has no internet access gives false; older versions fall back
                    // to a ping.
                    return manager.getNetworkCapabilities(manager.getActiveNetwork()).hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                } else {
                    boolean status = false;
                    try {
                        Runtime runtime = Runtime.getRuntime();
                        Process ptr = runtime.exec("ping -c 3 www.baidu.com");
                        status = ptr.waitFor() == 0;
                    } catch (IOException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    return status;
                }
            }

            return false;
        }

        return false;
    }

    /**
     * 添加wifi网络到系统配置
     *
     * @param wcg
     */
    public void addNetWork(WifiConfiguration wcg, Context context) {
        // Adds the configuration and joins it at once.
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();

        int wcgID = wifiMgr.addNetwork(wcg);
        // Passing true also disables the other configured networks, so the system tries only this
        // one.
        wifiMgr.enableNetwork(wcgID, true);
    }

    /**
     * 断开当前wifi并连接家庭wifi
     *
     * @param context
     */
    public void netUse(Context context) {
        // Disabling the current network id keeps the system from rejoining it while the stored
        // network is tried.
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mWifiManager.getConnectionInfo();
        mWifiManager.disableNetwork(info.getNetworkId());
        mWifiManager.disconnect();
        connectFimaliWiFi();
    }

    private void connectFimaliWiFi() {
        //注册wifi网络状态监听广播
        registNetReceiver();
        // Both values come from shared preferences. If they are absent or wrong, no matching SSID
        // is seen and onFinish carries on to the ping check.
        String fimalySsid = SPUtils.getShareData(getActivity(), "fimalySsid");
        String fimalyPwd = SPUtils.getShareData(getActivity(), "fimalyPwd");
        //连接到家庭wifi网络
        mWifiConnUtil = new WifiConnUtil(mWifiManager);

        // Runs for 30 s with a 9 s interval, so onTick fires once right away and then about every
        // 9 s until the time runs out.
        mCountDownTimer = new CountDownTimer(30000, 9000) {
            //默认第一次要执行连接家庭wifi操作
            boolean tag = true;

            @Override
            public void onTick(long millisUntilFinished) {
                L.i("wcvip", "onTick");
                // tag is passed as the last argument; only the first call gets true.
                mWifiConnUtil.connect(fimalySsid, fimalyPwd,
                        WifiConnUtil.WifiCipherType.WIFICIPHER_WPA, tag);
                //每隔9s执行一次，第一次为true，之后为false
                tag = false;
            }

            @Override
            public void onFinish() {
                L.i("wcvip", "onFinish, ----------------链接家庭网失败--------------------");
                // Runs even when the stored SSID was never seen, so the ping loop then leads
                // either to device polling or to the fail page.
                ensureNetworkOnline();
            }
        }.start();
    }

    /*
     * 注册网络状态监听广播
     * */
    private void registNetReceiver() {
        //步骤1：创建网络监听，动态代码注册
        IntentFilter filter = new IntentFilter();
        //步骤2：添加网络活动（动作），监听WiFi连接
        filter.addAction("android.net.wifi.STATE_CHANGE");

        //步骤3：提高优先级
        filter.setPriority(1000);
        //步骤4：注册广播，将网络广播与监听代码捆绑
        getActivity().registerReceiver(wifiNeteceiver, filter);
    }


    /**
     * Called from the receiver after each connect event. The flag check makes the body run at most
     * once per fragment.
     */
    private void check() {
        if (!isFimalyWifi && isFimalyWifi(getCurrentWifiSSID())) {
            isFimalyWifi = true;
            //---------------------链接到家庭网络---------------------
            L.i("wcvip", "---------------------链接到家庭网络---------------------");
            // Cancelling stops further connect attempts and means onFinish never fires, so on this
            // path the ping loop is started only here.
            mCountDownTimer.cancel();
            if (mIsNetworkOnline == null) {
                ensureNetworkOnline();
            }
        }
    }

    public String getCurrentWifiSSID() {
        String currentWifiSSID = "unknown id";
        // Every version except 8.1 reads the SSID from WifiManager; 8.1 takes the branch below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                currentWifiSSID = wifiInfo.getSSID();
            } else {
                // From KitKat on, getSSID wraps the name in double quotes; stripping them lets the
                // name equal the stored value.
                currentWifiSSID = wifiInfo.getSSID().replace("\"", "");
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            //Android 8.1 通过ConnectivityManager获取SSID
            ConnectivityManager manager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // On 8.1 the SSID is taken from the active network's extra info, with its quotes
            // stripped the same way.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getExtraInfo() != null) {
                    currentWifiSSID = networkInfo.getExtraInfo().replace("\"", "");
                }
            }
        }

        // "unknown id" is returned when no branch reads a name, for example on 8.1 without a
        // connected network.
        return currentWifiSSID;
    }

    /*
     * 判断是否连接到家庭wifi
     * */
    private boolean isFimalyWifi(String wifi_ssid) {
        boolean result = false;
        if (wifi_ssid != null) {
            String regEx = SPUtils.getShareData(getActivity(), "fimalySsid");
            L.i("wcvip", "wifi_ssid = " + wifi_ssid + " : regEx = " + regEx);
            // The stored value is compared with equals, exactly and case-sensitively, not as a
            // pattern; a null SSID always gives false.
            if (wifi_ssid.equals(regEx)) {
                result = true;
            }
        }
        return result;
    }

    private void bindDevice() {
        // The stored device_num must have at least 16 characters, because substring(0, 16) throws
        // otherwise; only its first 16 are sent.
        mBindManager.bindDevice("vitogate001", SPUtils.getShareData(getActivity(), "device_num").substring(0, 16), "供暖回路", new MatrixCallback<Device>() {
            @Override
            public void success(Device device) {
                L.e("绑定成功");
                // On success the server's deviceId and physicalDeviceId replace the stored values,
                // so later reads of device_num get the physical id.
                SPUtils.setLongShareData(getActivity(), "device_id", device.deviceId);
                SPUtils.setShareData(getActivity(), "device_num", device.physicalDeviceId);
                jumpSuccessPage();
            }

            @Override
            public void error(MatrixError matrixError) {
                L.e("绑定失败");
                // Shows the server's message before moving to the fail page.
                Toast.makeText(getActivity(), matrixError.getMessage(), Toast.LENGTH_SHORT).show();
                jumpFailPage();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a BaseBaseActivity, or the casts below throw ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();

        //设置toolbar
        getActivity().setTitle(R.string.change_network);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onDestroyView() {
        L.e("finish");
        if (wifiNeteceiver != null) {
            //注销广播
            try {
                // Unregistering a receiver that is not registered throws, and the empty catch
                // absorbs that.
                getActivity().unregisterReceiver(wifiNeteceiver);
            } catch (Exception e) {
            }
        }
        // Disposing both chains stops their timers and keeps their callbacks from navigating after
        // the view is gone.
        if (mIsDeviceOnlineDisable != null && !mIsDeviceOnlineDisable.isDisposed()) {
            mIsDeviceOnlineDisable.dispose();
        }
        if (mIsNetworkOnline != null && !mIsNetworkOnline.isDisposed()) {
            mIsNetworkOnline.dispose();
        }
        super.onDestroyView();
        // The ButterKnife bindings are released after the superclass call.
        mUnbinder.unbind();
        //停止计时器
        ivDeviceIcon.cancel();
        // Stops pending onTick connect attempts and keeps onFinish from starting the ping loop.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void jumpFailPage() {
        // Navigation happens only when the helper reports the activity as usable; otherwise the
        // call does nothing.
        if (FragmentUtil.judgeGetActivityCanUse(this)) {
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer,
                    ChangeWiFiErrorFragment.class,
                    "ChangeWiFiErrorFragment",
                    true, true);
        }
    }

    private void jumpSuccessPage() {
        // Same guard as the fail page, so a bind result that arrives after the fragment has left
        // its activity does nothing.
        if (FragmentUtil.judgeGetActivityCanUse(this)) {
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer,
                    ChangeLinkSuccessFragment.class,
                    "ChangeLinkSuccessFragment",
                    true, true);
        }
    }
}
