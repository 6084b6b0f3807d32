/*
 * Shows one plug device's on/off state and lets the user toggle it, rename it or unbind it through
 * cloud plug endpoints. onResume and pull-to-refresh both call fetchDeviceProperty. On success,
 * its response goes to disposeDeviceProperty, which sets the shared fields device_status,
 * device_power, roomid and wkq_status_flag and the switch icon. A switch tap sends wkq_status_flag
 * as the requested status, then fetches again after a 3000 ms wait. The host activity must be a
 * DeviceWkqDetailActivity, and roomid stays null until one fetch has succeeded.
 */
package com.galbetia.fragment.temperature;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.model.ModifyNameBean;
import com.galbetia.model.wkqkzDeviceBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.StringUtil;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.DeviceWkqDetailActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenbetor.app.common.CountDownTimeTask;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.helper.ActivityStackHelper;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;
import com.zenbetor.app.component.widget.refresh.ViewRefreshState;
import com.zenbetor.app.main.MainActivity;
import com.zenbetor.app.repository.DeviceRepository;
import com.zenbetor.app.repository.LiveEventTask;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 插座详情页面
 */
public class JdJyzFragment extends Fragment implements View.OnClickListener, OnRefreshListener {
    public static final String TAG = "JdJyzFragment";

    @BindView(R.id.btn_wkq_kg)
    ImageView wkqkgbtn;
    @BindView(R.id.rl_del_device)
    RelativeLayout rldeldevice;

    private String roomid;
    private Unbinder mUnbinder;
    /**
     * Status string from the last detail response, "0" when it was empty; checkWkq treats "2" as
     * the state in which toggling is refused.
     */
    private String device_status = "0";
    /**
     * Keeps its previous value whenever a response carries an empty power field.
     */
    private String device_power = "0";
    /**
     * Status to send on the next toggle, i.e. the opposite of the shown state: "0" only when
     * status is "3" with power "1", otherwise "1".
     */
    private String wkq_status_flag = "0";
    private CommonLoadingView mCommonLoadingView;
    private RefreshViewLayout refreshViewLayout;
    /**
     * Passed to refreshViewLayout.finish in both fetch callbacks; onRefresh switches it to Refresh
     * so a pull gesture is ended correctly.
     */
    private ViewRefreshState viewRefreshState = ViewRefreshState.Default;
    /**
     * Starts from the stored device_id_wkq value and is replaced by the deviceId of each
     * successful detail response.
     */
    String deviceid;

    private DeviceWkqDetailActivity mCurrentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jyz, container, false);
        refreshViewLayout = view.findViewById(R.id.refresh_layout);
        refreshViewLayout.setOnRefreshListener(this);
        // Cast throws ClassCastException if this fragment is hosted by any other activity; 8 and 0
        // are View.GONE and View.VISIBLE.
        mCurrentActivity = (DeviceWkqDetailActivity) getActivity();
        mCurrentActivity.logoImg.setVisibility(8);
        mCurrentActivity.title.setVisibility(0);
        deviceid = SPUtils.getShareData(getActivity(), "device_id_wkq");
        String boiler = SPUtils.getShareData(getActivity(), "boilerAlias");
        // Uses the stored boilerAlias, else a fixed name; the title is replaced by the device name
        // once a fetch succeeds.
        mCurrentActivity.setTitle(TextUtils.isEmpty(boiler) ? "京鱼座" : boiler);
        // Binding must precede the next line, which needs wkqkgbtn; that view has no @OnClick, so
        // the explicit listener routes its taps to onClick.
        mUnbinder = ButterKnife.bind(this, view);
        wkqkgbtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mCurrentActivity.logoImg.setVisibility(8);
            mCurrentActivity.title.setVisibility(0);
            // Restores the header whenever the fragment is shown again, setting the fixed title
            // string without fetching.
            mCurrentActivity.setTitle("京鱼座");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Refetches on every resume so the switch reflects changes made while the screen was away.
        letDeviceReport();
        super.onResume();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Marks the state so the fetch callback ends the pull-to-refresh animation through
        // finish(viewRefreshState).
        viewRefreshState = ViewRefreshState.Refresh;
        letDeviceReport();
    }

    private void letDeviceReport() {
        Log.i("skyable", "onResume");
        fetchDeviceProperty();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The loading view is built here, after onCreateView; onResume runs later, so both fetch
        // callbacks can call dismiss on it.
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.data_loading));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Installs a rename action in the host toolbar; the listener reads the deviceid field at
        // click time, so it uses the latest fetched id.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setRight("修改名称");
        ((BaseActivity) getActivity()).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_changeName(deviceid);
            }
        });
    }

    @OnClick({R.id.rl_del_device})
    public void onViewClicked(View view) {
        // Confirm dismisses the dialog and then unbinds, while cancel only dismisses; each lambda
        // returns null because the listener type expects a return value.
        if (view.getId() == R.id.rl_del_device) {
            new MsgAlertDialog.Builder(getChildFragmentManager())
                    .setTitle("移除设备")
                    .setMessageGravity(Gravity.CENTER)
                    .setMessage(getString(R.string.device_toast))
                    .setOnCancelListener(getString(R.string.cancel), dialog -> {
                        dialog.dismissAllowingStateLoss();
                        return null;
                    }).setOnConfirmListener(getString(R.string.confim), dialog -> {
                dialog.dismissAllowingStateLoss();
                device_unBind();
                return null;
            }).show();
        }
    }

    private void showDialog_changeName(String deviceid) {
        // Checks run in order: empty, emoji, then custom length over 20. Any failure shows a toast
        // and leaves the dialog open for editing, and only valid input closes it and sends the
        // rename.
        DialogUtils.showInputDialog8(getActivity(), "修改名称", "输入名称", "", new DialogUtils.OnInputDialogClick() {
            @Override
            public void onConfirm(Dialog dialog, View v, String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("设备名称不能为空");
                } else {
                    if (StringUtil.containsEmoji(content)) {
                        ToastUtil.showToast(getString(R.string.input_emoji), R.drawable.toast);
                        return;
                    }

                    if (StringUtil.calculateCustomLength(content) > 20) {
                        ToastUtil.showToast(getString(R.string.input_device_name), R.drawable.toast);
                        return;
                    }
                    dialog.dismiss();
                    modifySensorName(content, deviceid);
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    private void modifySensorName(String content, String deviceid) {
        // A successful rename triggers a refetch, so the new name reaches the title through
        // disposeDeviceProperty.
        new DeviceRepository(this).modifyDeviceName(6, deviceid, content, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> deviceNameResultBody) {
                ToastUtil.showSuccessToast("修改成功");
                fetchDeviceProperty();
            }

            @Override
            public void onFailure(ResponseException e) {
                ToastUtil.showErrorToast("修改失败");
            }
        });
    }

    private void device_unBind() {
        Map<String, String> map = new HashMap<>();
        // Device id comes from stored data rather than the deviceid field, and roomId is whatever
        // the last successful fetch set, null if none did.
        map.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_wkq"));
        map.put("roomId", roomid);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("/cloud/device/plug/unbind"), map, new MyOkHttpUtils.CallBack<ModifyNameBean>() {

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("解绑失败");
            }

            @Override
            public void onResponse(ModifyNameBean model) {
                // Code "0" is the success value every callback here checks. On success the three
                // stored ids are removed, all activities except MainActivity are finished,
                // refresh_device_list is posted so the device list reloads, and the host is
                // finished unless already finishing.
                if ("0".equals(model.code)) {
                    ToastUtil.showToast("解绑成功");
                    SPUtils.removeShareData(getContext(), "device_id");
                    SPUtils.removeShareData(getContext(), "device_id_wkq");
                    SPUtils.removeShareData(getContext(), "device_num");
                    ActivityStackHelper.getDefault().finishOtherActivity(MainActivity.class);
                    LiveEventTask.setRefreshAction("refresh_device_list");
                    if (!getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.showToast("解绑失败");
                }
            }

        });
    }

    /**
     * True only for status "2"; onClick then shows a toast instead of sending a toggle.
     */
    private boolean checkWkq() {
        return "2".equals(device_status);
    }

    private void fetchDeviceProperty() {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceid);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("cloud/device/plug/detail"), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {

            @Override
            public void onFailure(Exception e) {
                // Both callbacks end the refresh and hide the loading view first, so either
                // outcome clears the busy state before any toast.
                refreshViewLayout.finish(viewRefreshState);
                ToastUtil.showToast("获取设备信息失败");
                mCommonLoadingView.dismiss();
            }

            @Override
            public void onResponse(wkqkzDeviceBean model) {
                refreshViewLayout.finish(viewRefreshState);
                mCommonLoadingView.dismiss();
                if ("0".equals(model.code)) {
                    disposeDeviceProperty(model);
                } else {
                    ToastUtil.showToast("获取设备信息失败");
                }
            }

        });
    }

    /**
     * Sends wkq_status_flag as the wanted status; the flag was set by the last
     * disposeDeviceProperty.
     */
    private void changeDeviceStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceid);
        map.put("status", wkq_status_flag);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("cloud/device/plug/setStatus"), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("操作失败");
            }

            @Override
            public void onResponse(wkqkzDeviceBean model) {
                if ("0".equals(model.code)) {
                    // Flag "1" means the request was to turn on, so the loading text is chosen
                    // from it.
                    if (wkq_status_flag.equals("1")) {
                        mCommonLoadingView.setContent("开启中");
                    } else {
                        mCommonLoadingView.setContent("关闭中");
                    }
                    mCommonLoadingView.show();
                    // Waits 3000 ms, passing the view lifecycle owner, before running the
                    // follow-up below.
                    CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(), 3000L, new Runnable() {
                        @Override
                        public void run() {
                            // The local flip is provisional: the following fetch recomputes the
                            // flag from server state. E.g. sending "1" sets it to "0" here, and a
                            // response of status "3", power "1" keeps "0", while status "3", power
                            // "0" resets it to "1".
                            if (wkq_status_flag.equals("1")) {
                                wkq_status_flag = "0";
                                ToastUtil.showToast("已开启");
                            } else {
                                wkq_status_flag = "1";
                                ToastUtil.showToast("已关闭");
                            }
                            fetchDeviceProperty();
                        }
                    });
                } else {
                    ToastUtil.showToast("操作失败");
                }
            }

        });
    }

    private void disposeDeviceProperty(wkqkzDeviceBean model) {
        // Later requests use the id the server returned, not the stored one.
        deviceid = model.data.deviceId;
        device_status = model.data.status;
        // Empty roomId and status both become "0", so the comparisons below never see an empty
        // status; status is set twice and the second, defaulted value is the one that stays.
        roomid = TextUtils.isEmpty(model.data.roomId) ? "0" : model.data.roomId;
        device_status = TextUtils.isEmpty(model.data.status) ? "0" : model.data.status;
        device_power = TextUtils.isEmpty(model.data.power) ? device_power : model.data.power;

        // Only status "3" with power "1" shows the on icon with flag "0"; every other combination,
        // such as "2", or "3" with power "0", shows the grey icon with flag "1".
        if (device_status.equals("3") && device_power.equals("1")) {
            wkq_status_flag = "0";
            wkqkgbtn.setImageResource(R.drawable.wkq_kaiguan);
        } else if (device_status.equals("2")) {
            wkq_status_flag = "1";
            wkqkgbtn.setImageResource(R.drawable.wkq_kaiguan_hui);
        } else if (device_status.equals("3") && device_power.equals("0")) {
            wkq_status_flag = "1";
            wkqkgbtn.setImageResource(R.drawable.wkq_kaiguan_hui);
        } else {
            wkq_status_flag = "1";
            wkqkgbtn.setImageResource(R.drawable.wkq_kaiguan_hui);
        }
        // Falls back to a fixed name when the response has no deviceName.
        mCurrentActivity.setTitle(TextUtils.isEmpty(model.data.deviceName) ? "智能插座" : model.data.deviceName);
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings made in onCreateView; the null check covers a view
        // that never reached ButterKnife.bind.
        if (mUnbinder != null)
            mUnbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only the switch id is handled, because wkqkgbtn is the only view given this listener.
        if (v.getId() == R.id.btn_wkq_kg) {
            if (checkWkq()) {
                ToastUtil.showToast("设备已离线");
                return;
            }
            changeDeviceStatus();
        }
    }
}
