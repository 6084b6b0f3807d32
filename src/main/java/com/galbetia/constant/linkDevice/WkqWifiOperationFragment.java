/*
 * A legacy step screen in the device-linking flow: it picks a product identifier, title, image and
 * hint text from ADD_DEVICE_TYPE, then lets the user either skip ahead or start a Bluetooth scan.
 * The confirm button runs a chain: check runtime permissions (explaining and requesting them
 * through dialogs), then check that GPS, Wi-Fi and Bluetooth are on, then scan until a device with
 * the matching product identifier appears or a 60-second timer ends. A match stops the scan,
 * records it in BluetoothConfigNetworkHelper and replaces this fragment with
 * WkqWifiOpThreeFragment, passing room_id and device_type. The scanner is a shared static helper,
 * so it is stopped on a match, on failure, on timeout and when the view is destroyed.
 */
package com.galbetia.constant.linkDevice;

import static autodispose2.AutoDispose.autoDisposable;
import static com.galbetia.utils.FragmentUtil.judgeGetActivityCanUse;
import static com.zenbetor.app.application.AppContext.ADD_DEVICE_TYPE;
import static com.zenbetor.app.application.AppContext.LINK_TEST_MODE;
import static com.zenbetor.app.component.logger.LoggerKt.logE;
import static com.zenbetor.app.component.logger.LoggerKt.logI;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.zenbetor.app.common.PermissionDescriptionDialog;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.countdown.LifecycleCountDownTimer;
import com.zenbetor.app.component.helper.DeviceHelper;
import com.zenbetor.app.component.helper.TextHelper;
import com.zenbetor.app.component.permission.OnPermissionCallback;
import com.zenbetor.app.component.permission.PermissionCompatHelper;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkHelper;
import com.zenbetor.app.device.config.bluetooth.OnBluetoothScannerCallback;
import com.zenbetor.app.repository.data.model.DeviceType;
import com.zenbetor.app.repository.data.model.PermissionBody;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosted in a BaseActivity whose layout has R.id.container; the casts and fragment transactions
 * below depend on both.
 */
@Deprecated(since = "已重构，见BluetoothConfigNetworkActivity")
public class WkqWifiOperationFragment extends Fragment {
    public final static String TAG = "WkqWifiOperationFragment";
    /**
     * Scan filter compared with each BleDevice's product identifier; this default is always
     * overwritten in onCreateView.
     */
    private String mProductUUID = "001002";

    @BindView(R.id.tv_toast_one)
    TextView tv_toast;
    @BindView(R.id.pic_link)
    ImageView pic_link;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.no_btn)
    Button no_btn;
    @BindView(R.id.yes_btn)
    Button yes_btn;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views must not be touched after
     * unbinding.
     */
    Unbinder mUnbinder;
    /**
     * Created in onViewCreated, so it exists only after the view does; shown when scanning starts
     * and dismissed on a match or timeout.
     */
    private CommonLoadingView mCommonLoadingView;
    /**
     * Created anew on each scan start and tied to the view's lifecycle owner rather than the
     * fragment's.
     */
    private LifecycleCountDownTimer countDownTimer;
    /**
     * Matching devices seen so far; its size going from zero to one is what ends the scan and
     * moves on.
     */
    private List<BleDevice> mBleDeviceList = new ArrayList<>();
    /**
     * Both are read from the arguments in onViewCreated and forwarded to the next screen by
     * toSuccessPager.
     */
    private int roomId = 0;
    private DeviceType deviceType = DeviceType.DEFAULT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding happens before the identifier is chosen, but neither depends on the other; only
        // the return of the inflated view matters to the framework.
        View mView = inflater.inflate(R.layout.fragment_wkqwifi_operation, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // Maps the global device type to the identifier that scan results must match, e.g.
        // ADD_DEVICE_TYPE 6 gives "D0F21B" and any value other than 5, 6 or 7 falls back to
        // "001002".
        if (ADD_DEVICE_TYPE == 5) {
            mProductUUID = "001001";
        } else if (ADD_DEVICE_TYPE == 6) {
            mProductUUID = "D0F21B";
        } else if (ADD_DEVICE_TYPE == 7) {
            mProductUUID = "001004";
        } else {
            mProductUUID = "001002";
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be a BaseActivity, otherwise these casts throw ClassCastException; it sets
        // the title from the same ADD_DEVICE_TYPE branches as the identifier.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        if (ADD_DEVICE_TYPE == 5) {
            getActivity().setTitle(R.string.link_stove_ble);
        } else if (ADD_DEVICE_TYPE == 6) {
            getActivity().setTitle("连接京鱼座智能插座");
        } else if (ADD_DEVICE_TYPE == 7) {
            getActivity().setTitle("连接燃气热水器");
        } else {
            getActivity().setTitle("连接温控器");
        }
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The loading view is built on the fragment's root view so it can overlay the screen
        // during the scan.
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.data_loading));
        ConfigNetworkIndicator indicator = view.findViewById(R.id.config_network_step);
        indicator.setCurrentStep(2);
        // Falls back to an empty bundle so missing arguments yield room 0 and the DEFAULT device
        // type instead of a null dereference.
        Bundle bundle = getArguments() != null ? getArguments() : Bundle.EMPTY;
        roomId = bundle.getInt("room_id", 0);
        String deviceTypeName = bundle.getString("device_type", DeviceType.DEFAULT.name());
        logE("WkqWifiOperationFragment选择的房间ID：" + roomId + "\t设备类型：" + deviceTypeName);
        // Enum.valueOf throws IllegalArgumentException when the passed name is not a DeviceType
        // constant, so callers must pass a name() value.
        deviceType = DeviceType.valueOf(deviceTypeName);
        // Image and hint text follow the same type branches; types other than 5, 6 and 7 share the
        // hint used for 6.
        if (ADD_DEVICE_TYPE == 5) {
            img.setImageResource(R.drawable.wkq_ble);
        } else if (ADD_DEVICE_TYPE == 6) {
            img.setImageResource(R.drawable.ble_icon);
        } else if (ADD_DEVICE_TYPE == 7) {
            img.setImageResource(R.drawable.deviceicon_heater);
        } else {
            img.setImageResource(R.drawable.rbwkq_ble);
        }
        if (ADD_DEVICE_TYPE == 5) {
            tv_toast.setText(R.string.ble_toast);
        } else if (ADD_DEVICE_TYPE == 6) {
            tv_toast.setText(R.string.ble_rb_toast);
        } else if (ADD_DEVICE_TYPE == 7) {
            tv_toast.setText(R.string.ble_heater_toast);
        } else {
            tv_toast.setText(R.string.ble_rb_toast);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the static scanner here prevents scan callbacks from reaching this fragment's
        // unbound views and loading view after the view is gone.
        BluetoothConfigNetworkHelper.stopBluetoothScanner();
        mUnbinder.unbind();
    }

    @OnClick({R.id.no_btn, R.id.yes_btn})
    public void onClick(View view) {
        // no_btn either goes back (LINK_TEST_MODE 0) or jumps straight to the next screen with the
        // original arguments; yes_btn starts the permission-then-scan chain.
        switch (view.getId()) {
            case R.id.no_btn:
                if (LINK_TEST_MODE == 0) {
                    ((BaseActivity) getActivity()).onBackPressed();
                } else {
                    if (judgeGetActivityCanUse(WkqWifiOperationFragment.this) && getActivity() != null) {
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.backstack_push_enter,
                                R.anim.backstack_push_exit, R.anim.backstack_pop_enter,
                                R.anim.backstack_pop_exit);
                        // Unlike toSuccessPager, this forwards getArguments() as received, with no
                        // scan result recorded.
                        fragmentTransaction.replace(R.id.container, WkqWifiOpThreeFragment.class, getArguments());
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
                break;
            case R.id.yes_btn:
                // The same five permissions are requested in startRequestPermission and checked
                // there for denials; keep the three lists in step.
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissionList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
                permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
                permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
                permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
                // When the helper reports the set as not granted, the flow continues in the
                // explanation dialog and only reaches startLinkDevice after a later grant.
                if (!PermissionCompatHelper.isGranted(requireContext(), permissionList)) {
                    logI("权限不满足，弹出权限说明弹框");
                    showPermissionDescDialog(permissionList);
                    return;
                }
                startLinkDevice();
                break;
        }
    }

    /**
     * 开始连接设备
     */
    private void startLinkDevice() {
        // 检测是否允许定位、wifi、蓝牙
        logI("已授权，继续检测对应服务是否启用");
        // Checks run in order location, Wi-Fi, Bluetooth; the first one off shows its dialog and
        // returns, so the user fixes one service per tap.
        LocationManager locationManager = requireContext().getApplicationContext().getSystemService(LocationManager.class);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 未开启GPS
            showGpsEnableAlertDialog();
            return;
        }
        WifiManager wifiManager = requireContext().getApplicationContext().getSystemService(WifiManager.class);
        if (!wifiManager.isWifiEnabled()) {
            // 未开启WIFI
            showWifiNotEnableAlertDialog();
            return;
        }
        // 检查蓝牙是否启用
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            showBluetoothEnableAlertDialog();
            return;
        }
        logI("各项满足，开始连接设备");
        // 开始动画
        mCommonLoadingView.show();
        // 创建一个倒计时，60秒后提示没有发现设备
        countDownTimer = new LifecycleCountDownTimer(getViewLifecycleOwner(), 60000L);
        // On timeout it hides the loader, stops the scan and toasts; the lambda returns null to
        // satisfy the listener's return type.
        countDownTimer.setOnCountdownEndListener(() -> {
            // 超过60秒查找未找打对应产品标识的设备
            mCommonLoadingView.dismiss();
            BluetoothConfigNetworkHelper.stopBluetoothScanner();
            ToastUtil.showToast("未发现设备,请确认设备配网状态和检查手机定位权限是否开启!");
            return null;
        });
        countDownTimer.start();
        // Callbacks go through the static helper, so only one scan should run at a time; results
        // arrive here one device at a time.
        BluetoothConfigNetworkHelper.startBluetoothScanner(new OnBluetoothScannerCallback() {
            @Override
            public void onResult(@NonNull BleDevice scanResult) {
                // 只处理产品标识匹配的设备
                if (!mProductUUID.equals(scanResult.getProductUuid())) {
                    return;
                }
                // A repeat sighting (equal by BleDevice's own equality) only refreshes the stored
                // entry and does not navigate again.
                if (mBleDeviceList.contains(scanResult)) {
                    int index = mBleDeviceList.indexOf(scanResult);
                    mBleDeviceList.set(index, scanResult);
                } else {
                    // The first new match ends the search: stop scanning, record the device for
                    // later steps, stop the timer so its timeout toast never fires, then navigate.
                    mBleDeviceList.add(scanResult);
                    // 已找到对应的产品标识设备，停止发现设备
                    BluetoothConfigNetworkHelper.stopBluetoothScanner();
                    // 记录扫描结果
                    BluetoothConfigNetworkHelper.setBluetoothResult(scanResult);
                    mCommonLoadingView.dismiss();
                    countDownTimer.stop();
                    // 跳转到连接成功页面
                    toSuccessPager();
                }
            }

            // A scan failure only stops the scanner; the loader and timer keep running, so the
            // user sees the timeout toast after 60 seconds.
            @Override
            public void onFailed(int errorCode) {
                // 停止发现新设备
                BluetoothConfigNetworkHelper.stopBluetoothScanner();
            }
        });

    }

    /**
     * 显示说明弹框，确认后申请权限
     *
     * @param permissionList 权限列表
     */
    private void showPermissionDescDialog(List<String> permissionList) {
        // Only location and BLUETOOTH_CONNECT, when not yet granted, produce entries; the other
        // three permissions never add a row, e.g. if only BLUETOOTH_SCAN is missing the dialog
        // gets an empty list.
        ArrayList<PermissionBody> permissionBodyList = new ArrayList<>();
        for (String permission : permissionList) {
            if (PermissionCompatHelper.isGranted(requireContext(), permission)) {
                logI("已授权，跳过：" + permission);
                continue;
            }
            PermissionBody body;
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                List<String> list = new ArrayList<>();
                list.add(permission);
                body = new PermissionBody("位置权限",
                        "在使用过程中需要访问定位权限，用于发现附近设备及WiFi列表信息。", list);
                // Relies on PermissionBody equality; the location entry can only be added once per
                // loop anyway, since each permission appears once in the list.
                if (!permissionBodyList.contains(body)) {
                    permissionBodyList.add(body);
                }
            } else if (permission.equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                List<String> list = new ArrayList<>();
                list.add(permission);
                body = new PermissionBody("蓝牙权限",
                        "在使用过程中需要访问蓝牙扫描和连接权限，用于扫描连接附近设备。", list);
                permissionBodyList.add(body);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("permission_list", permissionBodyList);
        PermissionDescriptionDialog dialog = new PermissionDescriptionDialog();
        // The confirm listener is set after showing; confirming calls startRequestPermission,
        // which asks for all five permissions again.
        dialog.showDialog(getChildFragmentManager(), dialog.getClass().getSimpleName(), bundle);
        dialog.setOnConfirmPermissionListener(this::startRequestPermission);
    }

    /**
     * 申请权限
     */
    private void startRequestPermission() {
        // Requests the same five permissions; a full grant resumes startLinkDevice, otherwise an
        // explanation dialog shows the permissions still missing.
        PermissionCompatHelper.with()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.NEARBY_WIFI_DEVICES)
                .permission(Manifest.permission.BLUETOOTH_CONNECT)
                .permission(Manifest.permission.BLUETOOTH_SCAN)
                .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean isAllGranted) {
                        // Here list holds the granted permissions, so the denied ones are derived
                        // as the five minus that list, e.g. granted location and
                        // NEARBY_WIFI_DEVICES leaves the three Bluetooth permissions.
                        if (isAllGranted) {
                            logI("已授权，进入下一步");
                            startLinkDevice();
                        } else {
                            logI("部分权限被拒，弹出权限说明弹框");
                            List<String> deniedList = new ArrayList<>();
                            for (String permission : new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE}) {
                                if (!list.contains(permission)) {
                                    deniedList.add(permission);
                                }
                            }
                            showPermissionAlertDialog(false, deniedList);
                        }
                    }

                    @Override
                    public void onDenied(List<String> list, boolean isProhibit) {
                        // isProhibit means the system will not ask again, so the dialog's confirm
                        // button opens app settings instead of requesting again.
                        if (isProhibit) {
                            logI("权限被拒并禁止申请，被拒权限：" + list);
                            showPermissionAlertDialog(true, list);
                        } else {
                            logI("部分权限被拒但未禁止申请，弹出权限说明弹框");
                            showPermissionAlertDialog(false, list);
                        }
                    }
                });
    }

    /**
     * 显示权限说明弹框
     *
     * @param isProhibit     用户选择了不再询问，此时跳转到应用权限设置页面，否则重新申请权限
     * @param permissionList 权限列表
     */
    private void showPermissionAlertDialog(boolean isProhibit, List<String> permissionList) {
        // Emits the list once, builds the message off the main thread, shows the dialog on the
        // main thread, and auto-disposes with the view lifecycle so no dialog is built after the
        // view is destroyed.
        Flowable.create((FlowableOnSubscribe<List<String>>) emitter -> emitter.onNext(permissionList), BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(list -> {
                    StringBuilder permissionBuilder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        String desc = getPermissionDesc(list.get(i));
                        if (TextHelper.isNotEmpty(desc)) {
                            // Descriptions are joined with "、" between them; for [BLUETOOTH_SCAN,
                            // BLUETOOTH_CONNECT] the text is their two labels joined, followed by
                            // the fixed sentence.
                            if (i < list.size() - 1) {
                                permissionBuilder.append(desc).append("、");
                            } else {
                                permissionBuilder.append(desc);
                            }
                        }
                    }
                    logI("权限被拒，拼接成文本向用户说明：" + permissionBuilder);
                    return permissionBuilder + "被拒绝，导致无法正常连接设备并配网，我们需要您手动开启相关权限";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(message -> new MsgAlertDialog.Builder(getChildFragmentManager())
                        .setTitle("授权说明")
                        .setMessage(message)
                        .setOnCancelListener("取消", dialog -> {
                            dialog.dismissAllowingStateLoss();
                            return null;
                        })
                        .setOnConfirmListener("设置", dialog -> {
                            dialog.dismissAllowingStateLoss();
                            // Re-requesting after a plain denial keeps the loop going until full
                            // grant, cancel, or a permanent denial sends the user to app settings.
                            if (isProhibit) {
                                // 直接跳转到应用权限设置页面
                                DeviceHelper.startCurrentAppPermissionSettingActivity(requireContext());
                            } else {
                                // 重新申请权限
                                startRequestPermission();
                            }
                            return null;
                        }).show());
    }

    /**
     * 根据权限名称获取描述
     *
     * @param permissionName 权限名称
     */
    private String getPermissionDesc(String permissionName) {
        // Unknown permission names give an empty string, which the message builder skips.
        if (permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return "位置权限";
        } else if (permissionName.equals(Manifest.permission.NEARBY_WIFI_DEVICES)) {
            return "发现附近设备权限";
        } else if (permissionName.equals(Manifest.permission.BLUETOOTH_CONNECT)) {
            return "蓝牙连接权限";
        } else if (permissionName.equals(Manifest.permission.BLUETOOTH_SCAN)) {
            return "蓝牙扫描权限";
        } else if (permissionName.equals(Manifest.permission.BLUETOOTH_ADVERTISE)) {
            return "蓝牙接收权限";
        } else {
            return "";
        }
    }

    /**
     * 提示未开启GPS的对话框
     */
    private void showGpsEnableAlertDialog() {
        // Confirm opens the system location settings; the user must tap confirm again after
        // returning, as nothing resumes the scan automatically.
        new MsgAlertDialog.Builder(getChildFragmentManager())
                .setTitle("授权说明")
                .setMessage("位置信息未启用，导致无法正常获取WiFi信息，我们需要您手动启用定位服务")
                .setOnCancelListener("取消", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("开启", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    // 跳转到系统位置服务设置页面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    return null;
                }).show();
    }

    /**
     * 提示未开启WIFI的对话框
     */
    private void showWifiNotEnableAlertDialog() {
        // Shown when WifiManager reports Wi-Fi disabled; confirm opens the Wi-Fi settings screen,
        // and nothing resumes automatically on return.
        new MsgAlertDialog.Builder(getChildFragmentManager())
                .setTitle("授权说明")
                .setMessage("未连接到WiFi网络，导致无法正常获取WiFi信息，我们需要您手动连接WiFi网络")
                .setOnCancelListener("取消", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("设置", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    // 跳转到系统WIFI设置页面
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                    return null;
                }).show();
    }

    /**
     * 提示未开启蓝牙的对话框
     */
    private void showBluetoothEnableAlertDialog() {
        // Confirm asks the system to turn Bluetooth on, and falls back to the Bluetooth settings
        // screen when no activity handles that request.
        new MsgAlertDialog.Builder(getChildFragmentManager())
                .setTitle("授权说明")
                .setMessage("蓝牙未启用，导致无法正常连接附近设备，我们需要您手动开启蓝牙")
                .setOnCancelListener("取消", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("开启", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    // 跳转到系统开启蓝牙确认页面
                    try {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivity(enableBtIntent);
                    } catch (ActivityNotFoundException exception) {
                        // 跳转到系统蓝牙设置页面
                        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        startActivity(intent);
                    }
                    return null;
                }).show();
    }

    /**
     * Builds a fresh bundle so the next screen gets the room id and normalised device type name
     * from onViewCreated; commitAllowingStateLoss lets the swap run even after the host has saved
     * its state.
     */
    private void toSuccessPager() {
        if (judgeGetActivityCanUse(WkqWifiOperationFragment.this) && getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("room_id", roomId);
            bundle.putString("device_type", deviceType.name());
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, WkqWifiOpThreeFragment.class, bundle);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

}
