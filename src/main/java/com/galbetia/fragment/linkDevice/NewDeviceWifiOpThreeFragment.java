/*
 * Last step of the device Wi-Fi link flow: it opens the system Wi-Fi settings and, when the screen
 * comes back, checks whether the phone is now on the device's network before moving on.
 * onCreateView binds the views and calls initView, which marks step two in red and creates the
 * WifiEngine. onStop sets return_flag to 2, so the next onResume reads the SSID through WifiEngine
 * and passes it to isWifi. Only a pattern match replaces this fragment with
 * NewDeviceWiFiLinkFragment in R.id.container; every other case ends in a toast. isWifi calls
 * isOpenGps only to pick a message when the SSID is unknown.
 */
package com.galbetia.fragment.linkDevice;

import galbetia.matrix.util.LogUtil;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.WifiEngine;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewDeviceWifiOpThreeFragment extends Fragment {
    public static final String TAG = "NewDeviceWifiOpThreeFragment";
    @BindView(R.id.set_btn)
    Button set_btn;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.twostep)
    TextView twoStep;
    Unbinder mUnbinder;


    //wifi引擎类
    private WifiEngine mWifiEngine;

    /**
     * Holds 1 after initView and 2 after any onStop; onResume runs the SSID check only at 2, so
     * the first resume after the view is created does nothing. Only initView sets it back to 1.
     */
    private int return_flag;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_device_fragment_wifi_opthree, container, false);
        // Kept so onDestroyView can release the bindings made here.
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));
        return_flag = 1;
        // Built once per view creation and read by onResume for the current SSID.
        mWifiEngine = new WifiEngine(getActivity());
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Leaving for the settings screen stops this fragment, and onStop arms the SSID check that
     * runs when the user returns.
     */
    @OnClick(R.id.set_btn)
    public void Onclick() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }



    @Override
    public void onResume() {
        super.onResume();
        // Example: first display, flag 1, no check. The user taps set_btn, settings open, onStop
        // sets 2, and on return this branch reads the SSID.
        if (return_flag == 2) {
            String ssid = mWifiEngine.getWIFISSID(getActivity());
            if (isWifi(ssid)) {
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    // The replacement happens only when FragmentUtil.judgeGetActivityCanUse(this)
                    // returns true; otherwise nothing is shown.
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, NewDeviceWiFiLinkFragment.class, "WiFiLinkFragment", true, true);
                }
            } else {
                Toast.makeText(getActivity(), "未连接到设备wifi", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the SSID only when Wi-Fi is enabled and the SSID is not the literal "unknown id"; it
     * returns null in every other case.
     */
    private String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String wifi_ssid = new WifiEngine(getActivity()).getWIFISSID(getActivity());

        if (wifiManager.isWifiEnabled()) {
            if (!"unknown id".equals(wifi_ssid)) {
                return wifi_ssid;
            }
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, including the trip to the Wi-Fi settings, so the following onResume
        // checks the connection.
        return_flag = 2;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a second unbind throws IllegalStateException in the binding
        // class.
        mUnbinder.unbind();
    }

    /**
     * There are three outcomes. A null SSID shows a toast and returns false. An SSID containing
     * "unknown ssid" reports the location state and returns false. Any other SSID returns whether
     * the fixed pattern occurs anywhere in it, because find searches substrings and so ignores
     * surrounding characters such as quotes.
     */
    private boolean isWifi(String wifi_ssid) {
        if (wifi_ssid != null) {
            if (!wifi_ssid.contains("unknown ssid")) {
                Matcher matcherr = Pattern.compile("Zenbetor").matcher(wifi_ssid);
                // The toast shows the raw SSID before the match result is returned.
                Toast.makeText(getActivity(), "wifi_ssid is " + wifi_ssid, Toast.LENGTH_SHORT).show();
                return matcherr.find();
            } else {
                // isOpenGps here only decides which toast appears; the method returns false either
                // way.
                if (isOpenGps(getActivity())) {
                    Toast.makeText(getActivity(), "无法获取wifi ssid仍然继续。。。，" + wifi_ssid, Toast.LENGTH_SHORT).show();
                    LogUtil.i("isWifi", "已获取定位权限" + wifi_ssid);
                } else {
                    Toast.makeText(getActivity(), "未获取定位权限，未知ssid", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else {
            Toast.makeText(getActivity(), "未获取到ssid", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /*
     * 判断网络定位是否开启，定位服务不可用时申请定位权限
     * @param context
     * @return true 表示开启
     */
    public boolean isOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } else if (Build.VERSION.SDK_INT >= 23) {
            // The user's answer arrives later in the Consumer and only produces a toast; it never
            // changes this call's return value.
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION,
                    permission.CHANGE_WIFI_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Toast.makeText(getActivity(), "授权成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "拒绝权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        return false;
    }
}
