/*
 * Shows the step where the user joins the device's own Wi-Fi in the system settings and, on
 * return, checks which network the phone is on. The button opens the system Wi-Fi settings. onStop
 * sets return_flag to 2, so the next onResume reads the current SSID and, if it passes isWifi,
 * adds it to the arguments and replaces this fragment with NewDeviceWiFiLinkFragment. The
 * arguments may also carry a device password, which is shown in the instructions text.
 */
package com.galbetia.constant.linkDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.helper.NetworkHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.permission.PermissionCompatHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewDeviceWifiOpThreeFragment extends Fragment {
    public static final String TAG = "NewDeviceWifiOpThreeFragment";

    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.twostep)
    TextView twoStep;
    Unbinder mUnbinder;
    @BindView(R.id.set_btn)
    Button set_btn;
    /**
     * 1 after the view is built and 2 after any stop; onResume checks the SSID only when it is 2.
     */
    private int return_flag;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_device_fragment_wifi_opthree, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));
        // Reset on each view creation, so coming back to this fragment from the back stack does
        // not run a check until it has been stopped again.
        return_flag = 1;
    }

    @OnClick({R.id.set_btn})
    public void Onclick() {
        LoggerKt.logD("触屏壁挂炉配网-去系统WiFi设置页面");
        // Leaving for the settings screen stops this fragment, which arms the check in onResume.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set and the up arrow shown only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).show();
            getActivity().setTitle(R.string.link_stove);
            ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Falls back to an empty bundle, so missing arguments read as an empty password.
        String password = (getArguments() != null ? getArguments() : Bundle.EMPTY).getString("device_wifi_password", "");
        TextView boiler_device_password = view.findViewById(R.id.boiler_device_password);
        // With a password, the text shows it inside the instructions; otherwise a fixed string
        // resource is used.
        if (password != null && !password.isEmpty()) {
            boiler_device_password.setText(String.format("密码已复制到剪切板中，直接粘贴即可，也可手动输入，密码详见Wi-Fi模块二维码信息标签上的WPA2：%s，输入密码后点击“加入”。", password));
        } else {
            boiler_device_password.setText(getString(R.string.toast_op_three));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从系统WiFi设置页面返回后检查当前连接的WiFi
        if (return_flag == 2) {
            String wifi_ssid = NetworkHelper.getCurrentWifiSsid(requireContext());
            if (isWifi(wifi_ssid)) {
                if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
                    // When arguments exist they are used and changed in place, so this fragment's
                    // own arguments also gain device_wifi_ssid.
                    Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
                    bundle.putString("device_wifi_ssid", wifi_ssid);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The next fragment gets the bundle with the SSID under device_wifi_ssid and
                    // in turn passes its arguments on to NewDeviceLinkingFragment.
                    transaction.replace(R.id.container, NewDeviceWiFiLinkFragment.class, bundle);
                    transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                // A failed check leaves the user on this step. The check runs again after the next
                // stop and resume, and this toast follows any toast isWifi already showed.
                ToastUtil.showToast("未连接到设备wifi");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop arms the check, not only leaving for the Wi-Fi settings.
        return_flag = 2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private boolean isWifi(String wifi_ssid) {
        // A null SSID and one containing "unknown ssid" both return false with a toast. For the
        // latter, the toast depends on whether the network location provider is on.
        if (wifi_ssid != null) {
            if (wifi_ssid.contains("unknown ssid")) {
                if (isOpenGps(getActivity())) {
                    ToastUtil.showToast("未获取WiFi账号");
                } else {
                    ToastUtil.showToast("未获取定位权限");
                }
                return false;
            }
            // Any other SSID is shown in a toast and accepted when the pattern's text occurs
            // anywhere in it, case-sensitively. For example, a name that starts with that text
            // followed by digits passes, while an all-lowercase spelling does not.
            Pattern pattern = Pattern.compile("Zenbetor");

            ToastUtil.showToast("WiFi账号为" + wifi_ssid);
            Matcher matcher = pattern.matcher(wifi_ssid);
            return matcher.find();
        } else {
            ToastUtil.showToast("未获取WiFi账号");
            return false;
        }
    }

    /**
     * Reports whether the network location provider is enabled.
     */
    public boolean isOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            //通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } else {
            // Without a LocationManager, it asks for both location permissions. The request's
            // result only shows a toast, and the method returns false at once without waiting for
            // it.
            PermissionCompatHelper.with()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION).request((deniedPermissions, allPermissionsGranted) -> {
                if (allPermissionsGranted) {
                    ToastUtil.showToast("授权成功");
                } else {
                    ToastUtil.showToast("拒绝权限");
                }
            });
            return false;
        }
    }

}
