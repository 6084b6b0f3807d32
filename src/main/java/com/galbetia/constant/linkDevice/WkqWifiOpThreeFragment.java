/*
 * Collects the home Wi-Fi name and password for step three of device network setup, then opens
 * LinkingFragment with them. onCreateView binds the views, attaches one text watcher to both
 * fields and prefills them from the current connection and a password saved under "savewkqPwd"
 * plus the SSID. onViewCreated creates the loading view and reads room_id and device_type from the
 * arguments. tobindDevice later forwards those two values, together with the SSID and password, in
 * the bundle for LinkingFragment. The connect click relies on mCommonLoadingView, which exists
 * only once onViewCreated has run.
 */
package com.galbetia.constant.linkDevice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.zenbetor.app.application.AppContext;
import com.zenbetor.app.component.helper.SoftKeyboardHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;
import com.zenbetor.app.repository.data.model.DeviceType;

/**
 * @deprecated 已重构，见BluetoothConfigNetworkActivity
 */
@Deprecated(since = "已重构，见BluetoothConfigNetworkActivity")
public class WkqWifiOpThreeFragment extends Fragment {

    /**
     * Prefixed to the log line written in onViewCreated.
     */
    public static final String TAG = "WkqWifiOpThreeFragment";

    Unbinder mUnbinder;
    /**
     * Set true in onStart and false in onStop, so it is true only while the fragment is started.
     */
    boolean isShow;

    /**
     * Null until onViewCreated creates it; tobindDevice shows it and onDestroyView dismisses it.
     */
    private CommonLoadingView mCommonLoadingView;

    /**
     * Keeps this default of 0 unless onViewCreated finds a room_id argument; tobindDevice passes
     * it on to LinkingFragment.
     */
    private int roomId = 0;
    private DeviceType deviceType = DeviceType.DEFAULT;

    @BindView(R.id.tv_tip)
    TextView tvtip;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.wifi_list)
    Button wifi_list_btn;

    @BindView(R.id.connect_btn)
    Button connect_btn;

    @BindView(R.id.wifi_name)
    EditText ssid;

    @BindView(R.id.wifi_password)
    EditText wifi_pwd;

    @BindView(R.id.revealPassword)
    ImageView revealPassword;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wkq_wifi_link, container, false);
        // Binding must come first: ssid and wifi_pwd stay null until ButterKnife fills them, and
        // the next two lines use them.
        mUnbinder = ButterKnife.bind(this, view);
        // One watcher serves both fields, so an edit to either one re-checks whether connect_btn
        // is enabled.
        ssid.addTextChangedListener(textWatcher);
        wifi_pwd.addTextChangedListener(textWatcher);

        // Runs after the watchers are attached, so the prefilled text in initView also updates
        // connect_btn's enabled state.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.data_loading));
        ConfigNetworkIndicator networkIndicator = view.findViewById(R.id.config_network_step);
        // Marks this screen as step 3 on the setup progress indicator.
        networkIndicator.setCurrentStep(3);
        // Bundle.EMPTY stands in for missing arguments, so the reads below fall back to 0 and
        // DeviceType.DEFAULT's name.
        Bundle bundle = (getArguments() != null) ? getArguments() : Bundle.EMPTY;
        roomId = bundle.getInt("room_id", 0);
        String deviceTypeStr = bundle.getString("device_type", DeviceType.DEFAULT.name());
        LoggerKt.logE(TAG + "选择的房间ID：" + roomId + "\t设备类型：" + deviceTypeStr);
        // Enum valueOf throws IllegalArgumentException if the string is not the exact name of a
        // DeviceType constant.
        deviceType = DeviceType.valueOf(deviceTypeStr);
    }

    /**
     * Flips the eye icon's activated state: activated shows the password as plain text, otherwise
     * it is masked. Changing the transformation moves the cursor, so it is put back at the trimmed
     * length; for "abcd1234 " (9 chars) it lands at 8.
     */
    private void revealPassword() {
        revealPassword.setActivated(!revealPassword.isActivated());
        wifi_pwd.setTransformationMethod(revealPassword.isActivated() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        wifi_pwd.setSelection(wifi_pwd.getText().toString().trim().length());
    }

    private void initView() {
        // getCurrentWifiSSID may return "unknown id", and that text is then put into the field.
        ssid.setText(getCurrentWifiSSID());
        // Looks up the password stored by tobindDevice under the key for the SSID just shown, and
        // fills it in only if one is found.
        String wifiPwd = SPUtils.getShareData(getActivity(), "savewkqPwd" + getCurrentWifiSSID());
        if (!TextUtils.isEmpty(wifiPwd)) {
            wifi_pwd.setText(wifiPwd);
        }
    }

    /**
     * Bound to three ids, but the switch has no case for wifi_list, so a click on it does nothing
     * here.
     */
    @OnClick({R.id.revealPassword, R.id.connect_btn, R.id.wifi_list})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.connect_btn:
                tobindDevice();
                break;
            case R.id.revealPassword:
                revealPassword();
                break;
        }
    }

    //去连接温控器
    private void tobindDevice() {

        // The SSID is trimmed before it is checked, saved and forwarded. The password is only
        // trimmed for the blank check: "  pw  " passes and is stored exactly as typed.
        String ssidStr = ssid.getText().toString().trim();
        if (TextUtils.isEmpty(ssidStr)) {
            ToastUtil.showToast("wifi信息不能为空");
            return;
        }
        String pwdStr = wifi_pwd.getText().toString();
        if (TextUtils.isEmpty(pwdStr.trim())) {
            ToastUtil.showToast("wifi信息不能为空");
            return;
        }
        // Clears focus and hides the keyboard before the loading view covers the screen.
        wifi_pwd.clearFocus();
        SoftKeyboardHelper.hideSoftInput(this);
        mCommonLoadingView.setContent(getString(R.string.wifi_link));
        mCommonLoadingView.show();

        // The save and navigation run only when LINK_TEST_MODE is not 2. With 2, the loading view
        // is shown and this method never dismisses it.
        if (AppContext.LINK_TEST_MODE != 2) {

            // Stored under the trimmed SSID, so initView can read it back the next time the phone
            // is on the same network.
            SPUtils.setShareData(getActivity(), "savewkqPwd" + ssidStr, pwdStr);
            mCommonLoadingView.dismiss();
            // Skips navigation if the fragment can no longer reach a usable activity.
            if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("room_id", roomId);
                bundle.putString("device_type", deviceType.name());
                bundle.putString("device_wifi_ssid", ssidStr);
                bundle.putString("device_wifi_password", pwdStr);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                // Replaces the container by class and passes the arguments bundle. The back stack
                // entry lets Back return here, and commitAllowingStateLoss does not throw if the
                // activity state is already saved.
                fragmentTransaction.replace(R.id.container, LinkingFragment.class, bundle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Assumes the host is a BaseActivity and will throw on the cast otherwise. The title and
     * prompt depend on ADD_DEVICE_TYPE: 5, 6 and 7 each get their own text, and any other value
     * gets the thermostat text.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        if (AppContext.ADD_DEVICE_TYPE == 5) {
            getActivity().setTitle(R.string.link_stove_ble);
            tv.setText("请连接温控器至您的家庭WiFi");
        } else {
            if (AppContext.ADD_DEVICE_TYPE == 6) {
                getActivity().setTitle("连接京鱼座智能插座");
                tv.setText("请连智能插座至您的家庭WiFi");

            } else if (AppContext.ADD_DEVICE_TYPE == 7) {
                getActivity().setTitle("连接燃气热水器");
                tv.setText("请连接燃气热水器至您的家庭WiFi");
            } else {
                getActivity().setTitle("连接温控器");
                tv.setText("请连接温控器至您的家庭WiFi");
            }
        }

        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading view is dismissed before unbinding, so it cannot stay on screen after the
        // views are gone.
        mCommonLoadingView.dismiss();
        mUnbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        isShow = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isShow = false;
    }

    /**
     * Enables connect_btn only when both fields are non-blank and the password is at least 8
     * characters. "1234567" leaves it disabled and "12345678" enables it. Eight spaces has length
     * 8 but is blank after trimming, so it stays disabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            connect_btn.setEnabled(
                    (!TextUtils.isEmpty(wifi_pwd.getText().toString().trim()))
                            && (!TextUtils.isEmpty(ssid.getText().toString().trim()))
                            && (wifi_pwd.getText().toString().length() >= 8));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus to receive key events. The listener then
        // consumes only the ACTION_DOWN of the Back key, so hardware Back does not leave this
        // screen.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Defaults to "unknown id". On API 27 it reads the SSID from the active network's extra info,
     * and on every other API level from WifiManager's connection info. Quotes are stripped in both
     * cases, so "\"HomeNet\"" becomes HomeNet.
     */
    public String getCurrentWifiSSID() {
        String ssid = "unknown id";
        // O is API 26 and P is API 28, so only API 27 passes this check, and the inner O_MR1 check
        // is always true here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // 8.1 上从当前网络信息中读取
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                ConnectivityManager connManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connManager.getActiveNetworkInfo();
                if (network != null && network.isConnected() && network.getExtraInfo() != null) {
                    ssid = network.getExtraInfo().replace("\"", "");
                } else {
                    ssid = "unknown id";
                }
            }
        } else {

            WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        }
        return ssid;
    }
}
