/*
 * Drives one step of linking a device over Wi-Fi. It reads the room id, device id and device Wi-Fi
 * password from the fragment arguments, shows the id and an SSID built from the password, and
 * makes sure the nearby-Wi-Fi permission is held before a pool thread opens Wi-Fi. Getting the
 * permission runs through chained dialogs: one retries the request, one sends the user to app
 * settings, and each cancel switches to the failure panel. Four buttons then go back, move on to a
 * manual-connect or home-Wi-Fi fragment, or restart scanning. Three panel layouts share the
 * screen, and each panel helper leaves exactly one of them visible.
 */
package com.galbetia.constant.linkDevice;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.fragment.linkDevice.WiFiLinkFragment;
import com.galbetia.fragment.linkDevice.WifiOpThreeFragment;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.helper.DeviceHelper;
import com.zenbetor.app.component.helper.NetworkHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.permission.OnPermissionCallback;
import com.zenbetor.app.component.permission.PermissionCompatHelper;
import com.zenbetor.app.component.thread.DefaultPoolExecutor;
import com.zenbetor.app.device.config.DeviceScannerResultHandler;
import com.zenbetor.app.device.config.scanner.BarcodeCore;
import com.zenbetor.app.repository.data.model.DeviceType;

import java.util.List;

public class AutoLinkDeviceFragment extends Fragment {

    public static final String TAG = "AutoLinkDeviceFragment";
    /**
     * Filled by the binding when onCreateView binds this fragment and set to null by unbind in
     * onDestroyView, so these fields can only be used between those two calls.
     */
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

    private View view;

    /**
     * Stays 0 when no room_id argument is given, and is passed unchanged to the scanner and its
     * result handler on rescan.
     */
    private int roomId = 0;

    /**
     * Each starts empty and is filled in onViewCreated. getString is given a default, so a missing
     * argument leaves an empty string rather than null.
     */
    private String deviceId = "";
    private String deviceSSID = "";
    private String devicePassword = "";

    /**
     * Kept so onDestroyView can release the binding; the binding's unbind throws
     * IllegalStateException if it is called a second time.
     */
    Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // Binding right away means the fields are ready by onViewCreated.
        view = inflater.inflate(R.layout.fragment_autolinkdevice, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);

        // Bundle.EMPTY is used when no arguments were set, so every read below falls back to its
        // default.
        Bundle bundle = getArguments() != null ? getArguments() : Bundle.EMPTY;
        roomId = bundle.getInt("room_id", 0);
        deviceId = bundle.getString("device_id", "");
        devicePassword = bundle.getString("device_wifi_password", "");
        LoggerKt.logD("配网-设备类型：" + getClass().getSimpleName() + "\t" +
                "设备ID：" + deviceId + "\t" +
                "房价ID：" + roomId);

        deviceSeriaNum.setText(deviceId);
        // The SSID suffix is the last four characters of the Wi-Fi password. For example,
        // "ab123456" gives "3456" and so "ZENBETOR-3456". A password shorter than four characters
        // gives an empty suffix, so the SSID is just "ZENBETOR-".
        String suffix = devicePassword.length() >= 4
                ? devicePassword.substring( (devicePassword.length() - 4))
                : "";
        deviceSSID = "ZENBETOR-".concat(suffix);
        tvDeviceNum.setText(deviceSSID);

        // Runs only after the labels are filled, because every denial path can switch straight to
        // the failure panel.
        checkPermissions();
    }

    private void checkPermissions() {
        // When the permission is already held, the dialogs are skipped and opening Wi-Fi starts at
        // once.
        if (PermissionCompatHelper.isGranted(requireContext(), Manifest.permission.NEARBY_WIFI_DEVICES)) {
            startCountDownTimer();
            return;
        }
        // Explains the need before the system prompt. Cancelling ends on a toast and the failure
        // panel; confirming asks the system.
        new MsgAlertDialog.Builder(getChildFragmentManager())
                .setTitle("提示")
                .setMessage("链接设备Wi-Fi时需要您开启Wi-Fi权限和定位权限，否则会导致扫描不到附近的Wi-Fi设备")
                .setOnCancelListener("取消", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    ToastUtil.showToast("授权失败");
                    toFailPager();
                    return null;
                })
                .setOnConfirmListener("授予", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    requestWiFiPermission();
                    return null;
                })
                .show();
    }

    /**
     * A full grant starts Wi-Fi. A partial grant or a permanent denial leads to the settings
     * dialog. A denial that can still be asked again leads to the retry dialog, which calls back
     * here, so the user can loop until they grant or cancel.
     */
    private void requestWiFiPermission() {
        PermissionCompatHelper.with()
                .permission(Manifest.permission.NEARBY_WIFI_DEVICES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            startCountDownTimer();
                        } else {
                            showWiFiPermissionUseDescAlert();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            LoggerKt.logI("权限被拒并禁止申请，被拒权限：" + permissions);
                            showWiFiPermissionUseDescAlert();
                        } else {
                            LoggerKt.logI("部分权限被拒但未禁止申请，弹出权限说明弹框");
                            showWiFiPermissionAlert();
                        }
                    }
                });
    }

    /**
     * Retry dialog. Confirming calls requestWiFiPermission again; cancelling ends on the failure
     * panel.
     */
    private void showWiFiPermissionAlert() {
        new MsgAlertDialog.Builder(getChildFragmentManager())
                .setTitle("提示")
                .setMessage("链接设备Wi-Fi时需要开启Wi-Fi权限和定位权限，否则会导致扫描不到附近的Wi-Fi设备")
                .setOnCancelListener("拒绝", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    ToastUtil.showToast("授权失败");
                    toFailPager();
                    return null;
                })
                .setOnConfirmListener("授权", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    requestWiFiPermission();
                    return null;
                })
                .show();
    }

    /**
     * Used when the system will no longer prompt, so the only way forward is the app's permission
     * settings page. Confirming leaves the panels as they are.
     */
    private void showWiFiPermissionUseDescAlert() {
        new MsgAlertDialog.Builder(getChildFragmentManager())
                .setTitle("提示")
                .setMessage("设备Wi-Fi权限和定位权限被禁止授权，为了能正常配网，需要您手动开启Wi-Fi和定位权限")
                .setOnCancelListener("取消", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    toFailPager();
                    return null;
                })
                .setOnConfirmListener("去设置", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    DeviceHelper.startCurrentAppPermissionSettingActivity(requireContext());
                    return null;
                })
                .show();
    }

    /**
     * Reached only once the permission is held, either already granted in checkPermissions or
     * fully granted in requestWiFiPermission.
     */
    private void startCountDownTimer() {
        // openWifi runs on a pool thread, not the main thread. Its callback switches to the
        // failure panel, which touches views, so it has to hop to the UI thread. getActivity() is
        // checked because the fragment may already be detached when the callback fires, and
        // getView() because the bound views are cleared once the view is destroyed.
        DefaultPoolExecutor.getDefault().execute(() -> {
            NetworkHelper.openWifi(() ->{
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (getView() != null) {
                            toFailPager();
                        }
                    });
                }
            });
        });

    }


    /**
     * One handler for all four buttons, chosen by view id. The binding routes each button's
     * debounced click listener here.
     */
    @OnClick({R.id.btn_noap, R.id.btn_yesap, R.id.btn_rescan, R.id.btn_devicelinkednext})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_noap:

                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    // Returns to the previous back-stack entry.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.btn_yesap:

                LoggerKt.logD("配网-进入手动连接设备WiFi的页面");
                // getActivity() is checked again so the transaction below never runs on a null
                // activity.
                if (!FragmentUtil.judgeGetActivityCanUse(this) || getActivity() == null) {
                    break;
                }
                FragmentTransaction transaction_yes = getActivity().getSupportFragmentManager().beginTransaction();
                transaction_yes.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit,
                        R.anim.backstack_pop_enter,R.anim.backstack_pop_exit);
                // The same arguments bundle is handed on, so the next fragment gets room_id,
                // device_id and device_wifi_password unchanged.
                transaction_yes.replace(R.id.container, WifiOpThreeFragment.class, getArguments());
                // Putting the step on the back stack lets Back return to this screen.
                transaction_yes.addToBackStack(null);
                // commitAllowingStateLoss avoids the exception a plain commit would throw after
                // the activity's state has been saved.
                transaction_yes.commitAllowingStateLoss();
                break;
            case R.id.btn_rescan://重复扫码

                LoggerKt.logD("配网-回到扫码页面");
                // Created before scanning starts and captured by the callbacks, which hand each
                // scan result or manual-entry request to it together with roomId.
                DeviceScannerResultHandler scannerResultHandler = new DeviceScannerResultHandler(requireContext());
                // Starts the scanner for DeviceType.BOILER_1 with the current room already
                // selected.
                BarcodeCore.with(DeviceType.BOILER_1)
                        .setSelectRoomId(roomId)
                        .setTips("扫描设备机身上的二维码\n获取序列号进行添加")
                        .setBottomTips("无法识别？点击这里手动输入")
                        .setBottomIcon(R.drawable.scan_indicator)
                        .start(requireContext(), new BarcodeCore.OnBarcodeScannerResultCallbacks() {
                            @Override
                            public void onCancelBack() {
                                // The host activity is finished just below, so this callback may
                                // fire with no activity attached; hence the null check.
                                if (getActivity() != null) {
                                    getActivity().getOnBackPressedDispatcher().onBackPressed();
                                }
                            }

                            @Override
                            public void onResult(DeviceType deviceType, String deviceSNCode, String path) {
                                scannerResultHandler.handlerScannerResult(deviceType, deviceSNCode, path, roomId);
                            }

                            @Override
                            public void onInputDeviceID(DeviceType deviceType) {
                                scannerResultHandler.inputDeviceId(deviceType, roomId);
                            }
                        });
                // The host activity is finished straight after the scanner starts, so this flow
                // ends here and the scanner callbacks carry the work on.
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.btn_devicelinkednext:

                LoggerKt.logD("配网-进入选择家庭WiFi页面");
                if (!FragmentUtil.judgeGetActivityCanUse(this) || getActivity() == null) {
                    break;
                }
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit,
                        R.anim.backstack_pop_enter,R.anim.backstack_pop_exit);
                // Same pattern as the manual-connect branch, but the next step is
                // WiFiLinkFragment.
                transaction.replace(R.id.container, WiFiLinkFragment.class, getArguments());
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Shows the success panel and hides the linking and failure panels.
     */
    private void toSuccessPager() {
        llDeviceLinking.setVisibility(View.GONE);
        llScanFailed.setVisibility(View.GONE);
        llScanSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from all three dialog cancel paths and from the openWifi callback.
     */
    private void toFailPager() {
        llDeviceLinking.setVisibility(View.GONE);
        llScanSuccess.setVisibility(View.GONE);
        llScanFailed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind would throw, so this must run once per view. Clearing view drops the
        // reference to the destroyed hierarchy.
        mUnbinder.unbind();
        view = null;
    }

    // 拦截返回键
    @Override
    public void onResume() {

        super.onResume();
        // getView() is non-null here because onCreateView always returns the inflated view. The
        // root must be focusable and focused to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                // Only the key-down of Back is consumed, so Back cannot leave this step. The
                // matching key-up and all other keys return false and pass on.
                if( keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_DOWN ) {
                    return true;

                }
                return false;
            }
        });

    }
}
