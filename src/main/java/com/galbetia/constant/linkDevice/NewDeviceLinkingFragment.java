/*
 * Waits for a newly configured boiler to report itself bound, then attaches it to the selected
 * family and moves to the success or failure screen. A countdown of 60 drives polling: each tick
 * asks the repository for the bind status unless a request is pending or polling has ended. A
 * false or failed answer schedules another try after 3 seconds, and a true answer cancels the
 * countdown and calls bindFamily. When the countdown runs out, one last status query decides
 * between bindFamily and the failure page. Two boolean fields shared by the tick, delay and
 * callback code keep requests from overlapping and stop polling once an outcome is chosen.
 */
package com.galbetia.constant.linkDevice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.app.devices.LinkSuccessFragment;
import com.galbetia.model.BindDeviceBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LoadingCountDownView;
import com.zenbetor.app.common.CountDownTimeTask;
import com.zenbetor.app.component.helper.NetworkHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.BoilerDeviceRepository;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.data.db.FamilyDatabase;
import com.zenbetor.app.repository.data.model.DeviceType;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class NewDeviceLinkingFragment extends Fragment {

    public static final String TAG = "NewDeviceLinkingFragment";

    /**
     * Read from the arguments in onViewCreated; if no id was passed, the empty default is what
     * gets queried and bound.
     */
    private String deviceId = "";

    private DeviceType deviceType = DeviceType.DEFAULT;

    private LoadingCountDownView ivDeviceIcon;

    /**
     * True while a status request is outstanding: set in onLoading, cleared by the 3 second retry
     * or by a true answer. While it is set, ticks skip querying.
     */
    private boolean isBoilerBindStatusQueryFinish = false;

    /**
     * Once true, ticks and the regular query callbacks stop acting, leaving the outcome to either
     * bindFamily or the final query.
     */
    private boolean isBoilerBindStatusCountDownTimerFinish = false;

    private final BoilerDeviceRepository boilerDeviceRepository = new BoilerDeviceRepository();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linking, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : Bundle.EMPTY;
        deviceId = arguments.getString("device_id", "");
        // valueOf throws IllegalArgumentException for a name that is not a DeviceType constant.
        deviceType = DeviceType.valueOf(arguments.getString("device_type", DeviceType.DEFAULT.name()));
        String wifiSsid = arguments.getString("device_wifi_ssid", "");
        // 解除想要连接的Wi-Fi配置
        NetworkHelper.disconnectSpecificWifi(requireContext(), wifiSsid);
    }

    private void initView(View view) {
        ivDeviceIcon = view.findViewById(R.id.iv_device_icon);
        // The countdown starts as soon as the view is inflated, and it is cancelled either by a
        // true status answer or in onDestroyView.
        ivDeviceIcon.setCount_down_time(60);
        ivDeviceIcon.startCountDown(this);
        // Each tick only triggers getBoilerBindStatus and its value is ignored; the guards there
        // decide whether a request is actually sent.
        ivDeviceIcon.setOnTickListener(integer -> getBoilerBindStatus());
        ivDeviceIcon.setOnCountDownTimerListener(() -> {
            // Every device type gets a final check when the countdown ends.
            isBoilerBindStatusCountDownTimerFinish = true;
            // 最后一次查询绑定状态
            lastGetBoilerBindStatus();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 下面这段代码是在Fragment而不是在Activity下做的，是为了监听手机实体按键中的返回键
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming the back press keeps the user on this waiting screen until polling
                // reaches an outcome.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 查询绑定状态
     */
    private void getBoilerBindStatus() {
        // After a true answer, or after the countdown ends, this flag is set, so every later tick
        // returns here without sending a request.
        if (isBoilerBindStatusCountDownTimerFinish) {
            LoggerKt.logD("触屏壁挂炉配网-查询绑定状态轮询结束");
            return;
        }
        // Ticks that land while a request is pending return here, so they don't start another
        // overlapping query.
        if (isBoilerBindStatusQueryFinish) {
            LoggerKt.logD("触屏壁挂炉配网-查询绑定状态正在进行中");
            return;
        }
        LoggerKt.logD("触屏壁挂炉配网-开始查询绑定状态");
        boilerDeviceRepository.getBoilerBindStatus(this, deviceId,
                new OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState>() {
            @Override
            public void onLoading() {
                isBoilerBindStatusQueryFinish = true;
            }

            @Override
            public void onSuccess(BoilerDeviceRepository.BoilerDeviceState result) {
                LoggerKt.logD("触屏壁挂炉配网-查询绑定状态接口请求成功");
                if (isBoilerBindStatusCountDownTimerFinish) {
                    // The final check decides the outcome once the countdown has ended.
                    return;
                }
                // On true, the finish flag is set before binding, so any later tick returns at
                // once and no second bind starts from the regular polling.
                if (result.getData()) {
                    ivDeviceIcon.cancel();
                    isBoilerBindStatusQueryFinish = false;
                    isBoilerBindStatusCountDownTimerFinish = true;
                    LoggerKt.logD("触屏壁挂炉配网-查询绑定状态接口返回true，结束倒计时");
                    bindFamily(deviceId);
                } else {
                    LoggerKt.logD("触屏壁挂炉配网-查询绑定状态接口返回false");
                    // 3秒后重复查询
                    delayGetBoilerBindState();
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                LoggerKt.logD("触屏壁挂炉配网-查询绑定状态失败：" + e.getMsg());
                // 3秒后重复查询
                delayGetBoilerBindState();
            }
        });
    }

    /**
     * 延迟3秒再次查询绑定状态
     */
    private void delayGetBoilerBindState() {
        // Clearing the pending flag only after the 3000 ms delay means a false or failed answer is
        // retried no sooner than 3 seconds later; until then every tick is skipped. The task is
        // tied to the view's lifecycle owner.
        CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(), 3000L, () -> {
            isBoilerBindStatusQueryFinish = false;
            getBoilerBindStatus();
        });
    }

    /**
     * 最后一次查询绑定状态
     */
    private void lastGetBoilerBindStatus() {
        LoggerKt.logD("触屏壁挂炉配网-最后一次查询绑定状态");
        // This query neither checks nor sets the pending flag and has no onLoading, so it runs
        // even if a regular query is still outstanding. Its own answer alone chooses between bind
        // and fail.
        boilerDeviceRepository.getBoilerBindStatus(this, deviceId,
                new OnRequestCallbacks<BoilerDeviceRepository.BoilerDeviceState>() {
            @Override
            public void onSuccess(BoilerDeviceRepository.BoilerDeviceState result) {
                LoggerKt.logD("触屏壁挂炉配网-最后一次查询绑定状态接口请求成功");
                if (result.getData()) {
                    LoggerKt.logD("触屏壁挂炉配网-最后一次查询绑定状态接口返回true");
                    bindFamily(deviceId);
                } else {
                    LoggerKt.logD("触屏壁挂炉配网-最后一次查询绑定状态接口返回false");
                    jumpFailPage();
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                LoggerKt.logD("触屏壁挂炉配网-最后一次查询绑定状态失败：" + e.getMsg());
                jumpFailPage();
            }
        });
    }

    private void bindFamily(String deviceId) {
        LoggerKt.logD("触屏壁挂炉配网-开始绑定新设备到家庭");
        // The body sends physicsId as the device id and familyId as the selected family id turned
        // into a string.
        Map map = new HashMap<>();
        map.put("physicsId", deviceId);
        map.put("familyId", "" + FamilyDatabase.with().getSelectedFamilyId());
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/bindDevice"), map, new MyOkHttpUtils.CallBack<BindDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                jumpFailPage();
            }

            @Override
            public void onResponse(BindDeviceBean e) {
                // A response code of "0" counts as success; any other code, like a request
                // failure, leads to the failure page.
                if ("0".equals(e.code)) {
                    LoggerKt.logD("触屏壁挂炉配网-绑定新设备到家庭成功");
                    jumpSuccessPage();
                } else {
                    jumpFailPage();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.add_new_device);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onDestroyView() {
        Timber.e("finish");
        super.onDestroyView();
        // Stops the countdown started in initView once the view is going away.
        ivDeviceIcon.cancel();
    }

    private void jumpFailPage() {
        LoggerKt.logD("触屏壁挂炉配网-配网失败");
        if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The failure screen receives this fragment's own arguments, so the device id, type
            // and SSID carry over unchanged.
            transaction.replace(R.id.container, NewDeviceWiFiErrorListFragment.class, getArguments());
            transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit,
                    R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    private void jumpSuccessPage() {
        LoggerKt.logD("触屏壁挂炉配网-配网成功");
        if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Unlike the failure path, no back-stack entry is added for the success screen.
            transaction.replace(R.id.container, LinkSuccessFragment.class, getArguments());
            transaction.commitAllowingStateLoss();
        }
    }
}
