/*
 * Runs a fragment wizard that puts a device onto the phone's Wi-Fi and binds it to the account.
 * Step one needs a Wi-Fi connection, and step two takes the SSID and password and refuses a 5 GHz
 * network that has no 2.4 GHz twin. Step three runs smart config and local discovery under a
 * 180-second countdown, then binds the found device and shows either a success fragment or the
 * error step. The fragments are static nested classes that share state through static fields (the
 * activity, SSID, password and the expected physical id), so onCreate must run before any step
 * acts on them.
 */
package com.galbetia.activity;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.MatrixReceiver;
import galbetia.matrix.activator.DeviceActivator;
import galbetia.matrix.activator.DeviceType;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.local.AbleFind;
import galbetia.matrix.local.LocalDevice;
import galbetia.matrix.model.Device;
import galbetia.matrix.util.NetworkUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.fragment.linkDevice.TempLinkSuccessFragment;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.List;

/**
 * 添加设备步骤
 */
public class AddDeviceActivity extends BaseActivity implements View.OnClickListener {
    public static final int FROM_DEVICE_DETAIL = 1;

    private static final int NEXT_CLICK = 2;
    /**
     * Set in onCreate; fragments use it for toasts and finish(), and to reach the single
     * sibling-fragment instances below.
     */
    private static AddDeviceActivity mActivity;
    private static long mBindDeviceId;

    private static String mDefaultDeviceName;
    private static final String TAG = "AddDeviceActivity";

    /**
     * One instance per step, held by the activity, so moving between steps reuses the same
     * fragment objects.
     */
    private DeviceAddFragmentOne mDeviceAddStepOne = new DeviceAddFragmentOne();
    private DeviceAddFragmentTwo mDeviceAddStepTwo = new DeviceAddFragmentTwo();
    private DeviceAddFragmentThree mDeviceAddStepThree = new DeviceAddFragmentThree();
    private DeviceAddFragmentError mDeviceAddError = new DeviceAddFragmentError();

    /**
     * Used only to delay the bind call by 3 seconds after discovery matches the device.
     */
    private static Handler handler = new Handler();
    /**
     * Physical id read from shared preferences in onCreate; discovery matches devices against it
     * without regard to case.
     */
    private static String scanPhysicsId;

    private Bundle mBundleData;
    /**
     * Written by step two's checkInput and read by step three when smart config starts, so step
     * two must pass first.
     */
    private static String mWifiPwd;
    private static String mWifiSSID;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanPhysicsId = SPUtils.getShareData(this, "tempDeviceNumForBind");
        // Only a fresh start adds step one; on restore the fragment manager brings back its own
        // fragments, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mBundleData = intent.getExtras();
            changeToFragment(mDeviceAddStepOne);
        }
        // Assigned after the commit is queued; commit runs later, so fragment callbacks already
        // see this activity.
        mActivity = this;

        init();
    }

    /**
     * 检查当前连接WiFi的频段：2.4G 返回 1，5G 返回 2，5G 且同名网络有2.4G 返回 3
     */
    private static int checkWifiType() {
        // Only the scan entry whose BSSID matches the connected one decides the band. A 5 GHz
        // match gives 3 when a same-SSID 2.4 GHz entry stands anywhere in the list, else 2.
        WifiManager wifiMgr = (WifiManager) mActivity
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiMgr.getScanResults();
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();

        boolean has24G = false;
        boolean connected5G = false;
        for (int i = 0; i < results.size(); i++) {


            // WifiInfo returns the SSID wrapped in quotes, so the first and last characters are
            // stripped; the length check keeps the inner name non-empty.
            String endingSSID = wifiInfo.getSSID();
            if (endingSSID != null && endingSSID.length() > 2) {
                String endSSID = endingSSID.substring(1, endingSSID.length() - 1);
                if (results.get(i).SSID.equals(endSSID)) {
                    int freqMHz = results.get(i).frequency;
                    // Both bounds are exclusive, so 4900 and 5900 themselves count as neither
                    // band.
                    if (freqMHz > 4900 && freqMHz < 5900) {
                        // Freqency is in 5GHz band
                        Log.i("checkWifiType", "5G ssid = " + endSSID + " freq=" + freqMHz);
                    } else if (freqMHz > 2400 && freqMHz < 2499) {
                        // Freqency is in 2.4GHz band
                        has24G = true;
                        Log.i("checkWifiType", "2.4G ssid = " + endSSID + " freq=" + freqMHz);
                    }
                }
            }

            String currentBssid = NetworkUtils.getBSSID(mActivity);
            int frequency = results.get(i).frequency;
            if (!TextUtils.isEmpty(currentBssid) &&
                    currentBssid.equalsIgnoreCase(results.get(i).BSSID)) {
                // The band of the connected access point is judged by frequency >= 5000, a
                // separate test from the range checks above; e.g. a match at 2437 MHz returns 1 at
                // once, one at 5180 MHz keeps scanning.
                if (frequency >= 5000) {
                    connected5G = true;
                    continue;
                }
                return 1;
            }
        }
        if (connected5G) {
            return has24G ? 3 : 2;
        }
        // Reached when no scan entry has the connected BSSID, including an empty scan list.
        return 1;
    }


    /**
     * 判断当前WIFI是否是5G的
     */
    public static boolean isWifi5G(Context context) {
        // The result depends on one frequency; when none is found it stays 0, falls in neither
        // range and gives false.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        boolean wifi5g = false;

        int freqMHz = 0;
        // Above API 21 the connection reports its frequency directly; otherwise the first scan
        // entry with the same SSID supplies it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            freqMHz = wifiInfo.getFrequency();
            Log.i("the sang freq ", "the" + freqMHz);
        } else {

            String endingSSID = wifiInfo.getSSID();
            if (endingSSID != null && endingSSID.length() > 2) {
                String endSSID = endingSSID.substring(1, endingSSID.length() - 1);
                List<ScanResult> results = wifiManager.getScanResults();
                for (ScanResult result : results) {
                    if (result.SSID.equals(endSSID)) {
                        freqMHz = result.frequency;
                        Log.i("the sang ssid ", endSSID + "," + 0);
                        Log.i("the sang freq ", "the" + freqMHz);

                        break;
                    }
                }
            }

        }

        // Worked example: 5745 MHz gives true, 2437 MHz gives false, 0 gives false.
        if (freqMHz > 4900 && freqMHz < 5900) {
            // Freqency is in 5GHz band
            wifi5g = true;
        } else if (freqMHz > 2400 && freqMHz < 2499) {
            // Freqency is in 2.4GHz band
            wifi5g = false;
        }
        return wifi5g;
    }

    private void init() {
        setTitle("添加温度计");
        setDisplayHomeAsUpEnabled2(this);
        logoImg.setVisibility(View.GONE);

    }

    /**
     * Hands the launching intent's extras to the step as its arguments and tags it with its class
     * name; used only for the first step.
     */
    private void changeToFragment(Fragment fragment) {
        fragment.setArguments(mBundleData);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, fragment.getClass().getName())
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed and routed to the exit dialog, so the system never pops a
        // step or leaves without the confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            onClick(back);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The dialog shows only when the clicked view's id is R.id.home_back; confirming finishes
        // the activity and abandons the whole flow.
        if (v.getId() == R.id.home_back) {
            DialogUtils.showDialog(this, "提示:\n" +
                    "您将完全退出配网流程，并返回首页，\n" +
                    "确认是否继续？", new DialogUtils.OnDialogClick() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Template for every step: the subclass supplies a layout, and view clicks arrive in
     * onClick(int) keyed by view id.
     */
    private abstract static class BaseAddDeviceFragment extends Fragment implements View.OnClickListener {

        protected View mRootView;

        protected abstract int getRootViewLayoutId();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            mRootView = inflater.inflate(getRootViewLayoutId(), container, false);
            initView(mRootView);
            return mRootView;
        }


        protected void initView(View view) {
            // Every step layout must contain R.id.next_step, since it is looked up without a null
            // check.
            mRootView.findViewById(R.id.next_step).setOnClickListener(this);
        }

        protected void onClick(int id) {

        }

        public void onBack() {
            mActivity.onBackPressed();
        }

        public void onBackActivity() {
            mActivity.finish();
        }

        /**
         * Final so subclasses handle clicks only through the id-based overload.
         */
        @Override
        public final void onClick(View v) {
            onClick(v.getId());
        }

        protected final void changeFragment(Fragment fragment, int inAnim, int outAnim) {
            // Returns silently when detached, since an async callback can arrive after the
            // fragment has left its activity.
            if (getActivity() == null) {
                return;
            }
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment, fragment.getClass().getName());
            // Added to the back stack so system back returns to the previous step, and
            // commitAllowingStateLoss lets callbacks switch steps even after state is saved.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }

        protected AddDeviceActivity getDeviceAddActivity() {
            return mActivity;
        }
    }

    public static class DeviceAddFragmentOne extends BaseAddDeviceFragment {
        @Override
        protected int getRootViewLayoutId() {
            return R.layout.fragment_add_device_step_1;
        }

        @Override
        public void onClick(int id) {
            switch (id) {
                case R.id.next_step:
                    // Without a Wi-Fi connection the user stays on step one with a toast.
                    if (!NetworkUtils.isWifiConnected(mActivity)) {
                        ToastUtil.showToast(mActivity, "请先连接WIFI,然后才能进行设备绑定");
                        return;
                    }
                    changeFragment(getDeviceAddActivity().mDeviceAddStepTwo, 1, 2);
                    break;
            }
        }
    }

    /**
     * Collects the Wi-Fi password for the SSID the phone is on; Next stays disabled until the
     * password passes afterTextChanged.
     */
    public static class DeviceAddFragmentTwo extends BaseAddDeviceFragment implements TextWatcher {
        private Button next;
        TextView mTvSSID;
        EditText mEtPwd;
        TextView mTvChangeWifi;
        @Override
        protected int getRootViewLayoutId() {
            return R.layout.fragment_add_device_step_2;
        }

        @Override
        protected void initView(View view) {
            super.initView(view);
            mEtPwd = view.findViewById(R.id.et_wifi_pwd);
            mTvSSID = view.findViewById(R.id.tv_wifi_ssid);
            mTvChangeWifi = view.findViewById(R.id.tv_get_code);
            mTvSSID.setText(getSsid());

            mTvChangeWifi.setOnClickListener(this);
            next = mRootView.findViewById(R.id.next_step);
            next.setEnabled(false);
            mEtPwd.addTextChangedListener(this);

        }

        @Override
        public void onResume() {
            super.onResume();
            // Reread on resume, so returning from system Wi-Fi settings shows the network now
            // connected.
            mTvSSID.setText(getSsid());
        }

        private String getSsid(){
            // The range test matches only API 27; there the SSID comes from the active network's
            // extra info with quotes removed, and with no connected network it is empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    //Android 8.1
                    final ConnectivityManager connMgr = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        if (networkInfo.getExtraInfo() != null) {
                            String id = networkInfo.getExtraInfo().replace("\"", "");
                            return id;
                        }
                    }
                }
                return "";
            }else {
                return NetworkUtils.getSSID(getActivity());
            }
        }
        @Override
        public void onClick(int id) {
            switch (id) {
                case R.id.next_step:
                    if (checkInput()) {
                        changeFragment(getDeviceAddActivity().mDeviceAddStepThree, 1, 2);
                    }
                    break;
            }
        }


        /**
         * Empty password and a 5 GHz-only network (type 2) are refused; type 3, 5 GHz with a
         * same-name 2.4 GHz network, passes.
         */
        private boolean checkInput() {
            if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
                mEtPwd.requestFocus();
                ToastUtil.showToast(mActivity, "WiFi密码不能为空！");
                return false;
            }

            if (checkWifiType() == 2) {
                ToastUtil.showToast(mActivity, "你选择的WIFI是5G网络，设备还不支持5G，请选择2.4G网络！");
                return false;
            }

            checkWifiType();

            // The password is stored untrimmed even though the enable check trims it; the SSID is
            // taken from the text view, so it may be empty on API 27.
            mWifiPwd = mEtPwd.getText().toString();
            mWifiSSID = mTvSSID.getText().toString();

            Log.i("wcvip", "mWifiSSID = " + mWifiSSID);
            return true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: "abc12345" has 8 characters and enables Next, while "  abc   " trims to 3
            // and disables it.
            next.setEnabled(!TextUtils.isEmpty(mEtPwd.getText().toString().trim()) &&
                    mEtPwd.getText().toString().trim().length() >= 8);
        }
    }

    public static class DeviceAddFragmentThree extends BaseAddDeviceFragment {

        private DeviceActivator activator;

        private AbleFind ableFind;

        /**
         * Retry budget for discovery errors: the first error drops it to 1 and restarts smart
         * config once; later errors drop it further and do nothing, leaving the countdown to end
         * the attempt.
         */
        private int mTimer = 2;

        TextView mTvSecond;

        /**
         * Runs 180 s with 1 s ticks showing the seconds left; if it ends before bindDevice cancels
         * it, the flow moves to the error step.
         */
        private CountDownTimer mCountDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSecond.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                ToastUtil.showToast(mActivity, "配网失败");
                changeFragment(getDeviceAddActivity().mDeviceAddError, 1, 2);
            }
        };

        @Override
        protected int getRootViewLayoutId() {
            return R.layout.fragment_add_device_step_3;
        }

        @Override
        protected void initView(View view) {
            super.initView(view);
            mTvSecond = view.findViewById(R.id.tv_second);
            // The countdown and smart config start each time this view is created.
            mCountDownTimer.start();
            startSmallLink();
            startAbleLinking();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (ableFind != null) {
                ableFind.cancel();
            }
            if(activator != null){
                activator.stopSmartConfig();
            }
        }

        private void startSmallLink() {
            // Smart config and discovery are both given 90000, shorter than the 180-second
            // countdown, so the retry in the error callback fits inside it.
            activator = DeviceActivator.of(DeviceType.ESP8266);
            activator.startSmartConfig(mWifiSSID, mWifiPwd, 90000);

            Log.i("wcvip", "开始智能配网，寻找设备中...");
            ableFind = new AbleFind(90000, 500, new MatrixReceiver<LocalDevice>() {
                @Override
                public void onReceive(final LocalDevice localDevice) {
                    Log.i("wcvip", localDevice.physicalDeviceId + " ------- " + scanPhysicsId);
                    // A device is accepted only when its sub-domain id is 6811 and its physical id
                    // equals the one stored for binding.
                    if (6811 == localDevice.subDomainId && scanPhysicsId.equalsIgnoreCase(localDevice.physicalDeviceId)) {
                        // The bind is delayed 3 s while discovery and smart config stop at once,
                        // so later broadcasts cannot schedule a second bind.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bindDevice(localDevice);
                            }
                        }, 3000);
                        //找到配置中的设备，停止智能配网
                        activator.stopSmartConfig();
                        ableFind.cancel();
                    }
                }
            });
            ableFind.execute(new MatrixCallback<Void>() {
                @Override
                public void success(Void aVoid) {
                    Log.i("wcvip", "智能配网之这里是什么意思");
                }

                @Override
                public void error(MatrixError matrixError) {
                    // Each discovery error uses up one unit of the budget; the restart calls this
                    // method again, building a new activator and finder.
                    --mTimer;
                    if (mTimer == 1) {
                        ableFind.cancel();
                        activator.stopSmartConfig();
                        Log.i("wcvip", "智能配网寻找失败，准备重试..." + matrixError.getErrorCode());
                        startSmallLink();
                    }
                }
            });

        }

        private void bindDevice(LocalDevice localDevice) {
            // Cancelled first so the countdown cannot send the user to the error step while the
            // bind request is in flight.
            mCountDownTimer.cancel();
            Matrix.bindManager().bindDevice("sensorap41", localDevice.physicalDeviceId,
                    "sensor01", new MatrixCallback<Device>() {
                        @Override
                        public void success(Device device) {
                            Log.i("wcvip", "配网成功, 请绑定设备");
                            TempLinkSuccessFragment linkSuccessFragment = new TempLinkSuccessFragment();
                            Bundle bundle = new Bundle();
                            // The success step receives the bound device's physical id and device
                            // id under the keys sensorPhysicsId and sensorId.
                            bundle.putString("sensorPhysicsId", device.physicalDeviceId);
                            bundle.putLong("sensorId", device.deviceId);
                            linkSuccessFragment.setArguments(bundle);

                            changeFragment(linkSuccessFragment, 1, 2);

                        }

                        @Override
                        public void error(MatrixError matrixError) {
                            // Error code 3811 gets an already-bound message; any other code is
                            // shown as is, and both cases go to the error step.
                            if (matrixError.getErrorCode() == 3811) {
                                ToastUtil.showToast(mActivity, "绑定失败：设备已绑定");
                            } else {
                                ToastUtil.showToast(mActivity, "绑定失败(错误码：" +
                                        matrixError.getErrorCode() + ")");
                            }
                            changeFragment(getDeviceAddActivity().mDeviceAddError, 1, 2);

                        }
                    });
        }

        private void startAbleLinking() {
        }

    }

    public static class DeviceAddFragmentError extends BaseAddDeviceFragment {
        @Override
        protected int getRootViewLayoutId() {
            return R.layout.fragment_add_device_step_error;
        }

        @Override
        protected void initView(View view) {
            super.initView(view);
            // This layout also needs R.id.next_step2, looked up without a null check like
            // next_step.
            mRootView.findViewById(R.id.next_step2).setOnClickListener(this);
        }

        @Override
        public void onClick(int id) {
            switch (id) {
                case R.id.next_step:
                    // Retry restarts the whole flow: the new activity begins at step one, and its
                    // intent carries no extras, so the steps get no arguments.
                    mActivity.finish();
                    startActivity(new Intent(mActivity, AddDeviceActivity.class));
                    break;

                case R.id.next_step2:
                    // The second button leaves the flow without asking for confirmation.
                    onBackActivity();
                    break;
            }
        }
    }
}
