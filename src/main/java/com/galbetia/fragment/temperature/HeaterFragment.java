/*
 * Shows and controls one gas water heater, chosen by the "device_id" argument, inside a
 * DeviceWkqDetailActivity. Device state arrives two ways: a full pull from DeviceRepository (on
 * resume and on pull-to-refresh) handled by disposeDeviceProperty, and socket pushes handled by
 * onDeviceStateChanged, which change only the fields a push carries. Power, mode buttons, the
 * preheat switch and the temperature +/- are all gated on isOnline and devicePower. Most actions
 * update the UI before the request returns, and roll back to stored values (devicePower,
 * isCoolWaterSwitch, lastTempValue, lastModeValue) when it fails. Views must be bound in
 * onCreateView before onViewCreated builds the repository that onResume's fetch uses.
 */
package com.galbetia.fragment.temperature;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.model.wkqkzDeviceBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.DeviceWkqDetailActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenbetor.app.common.PlatformSdkCore;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.component.widget.ControllerPanelView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;
import com.zenbetor.app.component.widget.refresh.ViewRefreshState;
import com.zenbetor.app.repository.DeviceRepository;
import com.zenbetor.app.repository.LiveEventTask;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.data.db.UserDatabase;
import com.zenbetor.app.repository.data.model.DeviceHeaterInfo;
import com.zenbetor.app.repository.data.model.DeviceType;
import com.zenbetor.app.repository.data.model.GasWaterHeaterDeviceSocketData;
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody;
import com.zenbetor.app.socket.DeviceSocketHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as click handler for the bound buttons, pull-to-refresh listener and device socket
 * listener; the socket registration lives from onCreateView to onDestroyView.
 */
public class HeaterFragment extends Fragment implements View.OnClickListener, OnRefreshListener, DeviceSocketHelper.OnDeviceSocketResultListener {
    @BindView(R.id.tv_temperature_title)
    TextView tvTitle;
    @BindView(R.id.btn_wkq_kg)
    ImageView wkqkgbtn;
    @BindView(R.id.wkq_sd_icon)
    ImageView ivSdIcon;
    @BindView(R.id.wkq_wdj_icon)
    ImageView ivWdjIcon;

    @BindView(R.id.tv_wkq_sd)
    TextView tvWdjsd;
    @BindView(R.id.tv_wkq_wdj)
    TextView tvWdjtemp;
    @BindView(R.id.tv_wkqmodetxt)
    TextView tvWkqmodetxt;
    @BindView(R.id.tv_workstatus)
    TextView tvworkstatus;

    @BindView(R.id.rl_ai_btn)
    RelativeLayout rlaibtn;
    @BindView(R.id.tv_ai_btn)
    TextView tvaibtn;

    @BindView(R.id.ll_leave_btn)
    RelativeLayout llleavebtn;
    @BindView(R.id.tv_leave_home)
    TextView tvLeaveHome;
    @BindView(R.id.ll_plan_show)
    LinearLayout llplanshow;

    @BindView(R.id.ll_chMode_btn)
    RelativeLayout llchModebtn;
    @BindView(R.id.tv_chMode)
    TextView tvchMode;

    @BindView(R.id.rl_fanLevel_btn)
    RelativeLayout rlfanLevelbtn;
    @BindView(R.id.tv_fanLevel)
    TextView tvfanLevel;

    @BindView(R.id.tv_mode_tip1)
    TextView tvmodeTip1;

    @BindView(R.id.rl_lls_set)
    RelativeLayout rlllsset;

    @BindView(R.id.antifrost_switchview)
    SwitchView switchview;
    /**
     * Shows the target temperature as text; "--" means no valid reading yet, and checkDesiretemp
     * tests for that value before any +/- is allowed.
     */
    private ControllerPanelView controllerPanelView;
    private RefreshViewLayout refreshViewLayout;

    public static final String TAG = "HeaterFragment";

    /**
     * Created in onViewCreated with the view lifecycle owner, so it exists before onResume
     * triggers the first fetch.
     */
    private DeviceRepository repository;
    /**
     * Falls back to "" when no "device_id" argument is given, so the socket filters below never
     * match a null id.
     */
    private String deviceId;
    private Unbinder mUnbinder;

    /**
     * Also compared in onClick so that tapping the mode already shown sends nothing;
     * changebtnstatus rewrites it on every call.
     */
    private String wdmode = "0";//当前模式 0实时,1离家,2晨洗,3拨档,4ai
    /**
     * Restore target when a temperature change fails; it stays null until a mode is known, and
     * then only the temperature is restored.
     */
    private String lastModeValue;//根据wdmode记录
    /**
     * Set only from a non-negative server temSet or a confirmed adjustment, so it can still be
     * null when a rollback uses it.
     */
    private String lastTempValue;//发送失败时记录上一个发送的值
    /**
     * True only when the reported status equals 3; every control path checks this before sending.
     */
    private boolean isOnline = false;
    /**
     * 1 means on; any other value blocks mode, preheat and temperature control, and shows the grey
     * power icon.
     */
    private int devicePower = 0;
    /**
     * Per-mode temperatures that changebtnstatus loads into the panel when a mode is chosen;
     * setTemValue defaults each to "35" on its own.
     */
    private String temSet_value, temSetM1_value, temSetM2_value, temSetM3_value;

    /**
     * Host activity; the cast in onCreateView throws if the fragment is placed in any other
     * activity.
     */
    private DeviceWkqDetailActivity mCurrentActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_heater, container, false);

        // Pairs with the removal in onDestroyView, so pushes reach this fragment only while its
        // view exists.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this);
        refreshViewLayout = root.findViewById(R.id.heater_refresh_layout);
        refreshViewLayout.setOnRefreshListener(this);

        mCurrentActivity = (DeviceWkqDetailActivity) HeaterFragment.this.getActivity();
        mCurrentActivity.logoImg.setVisibility(View.GONE);
        mCurrentActivity.title.setVisibility(View.VISIBLE);
        String gasWaterAlias = SPUtils.getShareData(getActivity(), "boilerAlias");
        mCurrentActivity.setTitle(TextUtils.isEmpty(gasWaterAlias) ? "燃气热水器" : gasWaterAlias);
        // Must run before the listener lines below and initListener, because bound fields are null
        // until bind returns.
        mUnbinder = ButterKnife.bind(this, root);
        wkqkgbtn.setOnClickListener(this);
        rlaibtn.setOnClickListener(this);
        llleavebtn.setOnClickListener(this);
        llchModebtn.setOnClickListener(this);
        rlfanLevelbtn.setOnClickListener(this);
        rlllsset.setOnClickListener(this);
        // Called after bind because it attaches a listener to switchview.
        initListener();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //fragment隐藏和显示不会触发生命周期方法，所以需要自己处理一下事件
        if (!hidden) {
            // Repeats the header setup from onCreateView, since showing a hidden fragment does not
            // run onCreateView again.
            mCurrentActivity.logoImg.setVisibility(View.GONE);
            mCurrentActivity.title.setVisibility(View.VISIBLE);
            String gasWaterAlias = SPUtils.getShareData(getActivity(), "boilerAlias");
            mCurrentActivity.setTitle(TextUtils.isEmpty(gasWaterAlias) ? "燃气热水器" : gasWaterAlias);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Reloads the full device state each time the fragment resumes, so changes made on other
        // screens show up.
        letDeviceReport();
        super.onResume();
    }

    /**
     * Passed to refreshViewLayout.finish after each fetch; it starts as Default and onRefresh
     * switches it to Refresh.
     */
    private ViewRefreshState viewRefreshState = ViewRefreshState.Default;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh;
        letDeviceReport();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bundle.EMPTY avoids a null check when the fragment is created without arguments.
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        deviceId = args.getString("device_id", "");

        repository = new DeviceRepository(HeaterFragment.this.getViewLifecycleOwner());
        controllerPanelView = view.findViewById(R.id.ll_qwwd_ud);
        //隐藏数据显示 默认为--
        controllerPanelView.setShowIndicator(false);
        controllerPanelView.setTempValue("--");
        // Both directions share the same checks; increment gives +1 and decrement gives -1 to
        // gasTemperatureAdjustment.
        controllerPanelView.setOnActionClickListener((actionView, increment) -> {
            if (increment) {//增加温度
                if (!isOnline) {
                    ToastUtil.showToast("设备已离线");
                } else if (devicePower != 1) {
                    ToastUtil.showToast("设备已关闭,无法控制");
                } else {
                    // 如果当前值为--，不允许设置值
                    if (checkDesiretemp()) {
                        ToastUtil.showToast("温度读取异常无法控制");
                        return;
                    }
                    gasTemperatureAdjustment(1);
                }
            } else {
                if (!isOnline) {
                    ToastUtil.showToast("设备已离线");
                } else if (devicePower != 1) {
                    ToastUtil.showToast("设备已关闭,无法控制");
                } else {
                    // 如果当前值为--，不允许设置值
                    if (checkDesiretemp()) {
                        ToastUtil.showToast("温度读取异常无法控制");
                        return;
                    }
                    gasTemperatureAdjustment(-1);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Adds a right-hand header action that posts an analytics event with the user's mobile and
        // this deviceId, then opens PersonalExtendActivity on the device info page.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setRight("设备信息");
        //右键 点击事件
        ((BaseActivity) getActivity()).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计 设备信息 点击增加
                Map<String, Object> props = new HashMap<>();
                props.put("mobile", UserDatabase.with().getMobile());
                props.put("device_id", deviceId);
                PlatformSdkCore.postEvent("event_gas_water_heater_device_info", props);
                Intent i = new Intent(getActivity(), PersonalExtendActivity.class);
                i.putExtra("jump_person_extend", "heater_device_info");
                startActivity(i);

            }
        });
    }

    /**
     * True while the panel still holds the "--" placeholder, meaning no usable temperature has
     * been loaded.
     */
    private boolean checkDesiretemp() {
        String temValue = controllerPanelView.getTempValue();
        return "--".equals(temValue);
    }

    /**
     * 获取设备控制详情并刷新界面
     */
    private void letDeviceReport() {
        // Both callbacks finish the refresh animation first, so the spinner stops whether or not
        // the request succeeds; only success updates the views.
        repository.getGasWaterHeaterControlDetail(deviceId, new OnRequestCallbacks<DeviceHeaterInfo>() {
            @Override
            public void onSuccess(DeviceHeaterInfo data) {
                refreshViewLayout.finish(viewRefreshState);
                disposeDeviceProperty(data);
            }

            @Override
            public void onFailure(ResponseException error) {
                refreshViewLayout.finish(viewRefreshState);
                ToastUtil.showErrorToast("获取设备信息失败");
            }
        });
    }

    /**
     * 设置各模式的温度值
     *
     * @param data
     */
    private void setTemValue(DeviceHeaterInfo data) {
        // Each value falls back to "35" separately; for example an empty temSetM2 gives "35" while
        // the other three keep their server values.
        if (TextUtils.isEmpty(data.getTemSet()))
            temSet_value = "35";
        else
            temSet_value = data.getTemSet();
        if (TextUtils.isEmpty(data.getTemSetM1()))
            temSetM1_value = "35";
        else
            temSetM1_value = data.getTemSetM1();
        if (TextUtils.isEmpty(data.getTemSetM2()))
            temSetM2_value = "35";
        else
            temSetM2_value = data.getTemSetM2();
        if (TextUtils.isEmpty(data.getTemSetM3()))
            temSetM3_value = "35";
        else
            temSetM3_value = data.getTemSetM3();

    }

    /**
     * 改变设备状态
     *
     * @param index
     */
    private void changeDeviceStatus(final int index) {
        // Sends status 0 or 1; devicePower changes only when the reply code is "0", otherwise the
        // icon goes back to match the unchanged devicePower.
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("status", index + "");
        MyOkHttpUtils.get()
                .post(MyUrlUtils.getFullURL("device/waterheater/setStatus"), params,
                        new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
                            // Undoes the icon that onClick set before the request, e.g. power 1,
                            // tap, icon grey, failure, icon back to on.
                            @Override
                            public void onFailure(Exception e) {
                                ToastUtil.showToast("操作失败", 0);
                                wkqkgbtn.setImageResource(getSwitchResId(devicePower));
                            }

                            @Override
                            public void onResponse(wkqkzDeviceBean response) {
                                if ("0".equals(response.code)) {
                                    devicePower = index;
                                    wkqkgbtn.setImageResource(getSwitchResId(devicePower));
                                } else {
                                    ToastUtil.showToast("操作失败");
                                    wkqkgbtn.setImageResource(getSwitchResId(devicePower));
                                }
                            }
                        });
    }

    /**
     * 发送模式控制消息
     *
     * @param index
     */
    private void changeSetMode(final String index) {
        // No UI change happens before the reply; the buttons highlight only on success.
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("mode", index);
        MyOkHttpUtils.get()
                .post(MyUrlUtils.getFullURL("device/waterheater/setMode"), params,
                        new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
                            @Override
                            public void onFailure(Exception e) {
                                ToastUtil.showToast("操作失败", R.drawable.toast_error);
                            }

                            @Override
                            public void onResponse(wkqkzDeviceBean response) {
                                // On success the device list is asked to refresh, lastModeValue
                                // records the mode for later rollbacks, and changebtnstatus loads
                                // that mode's stored temperature into the panel.
                                if ("0".equals(response.code)) {
                                    LiveEventTask.setRefreshAction("refresh_device_list");
                                    lastModeValue = index;
                                    changebtnstatus(index);
                                } else {
                                    ToastUtil.showToast("操作失败", R.drawable.toast_error);
                                }
                            }
                        });
    }

    /**
     * 根据设备信息刷新燃气热水器操作状态
     *
     * @param device
     */
    private void disposeDeviceProperty(DeviceHeaterInfo device) {
        // Any exception, such as a NumberFormatException from parseDouble, ends the update midway
        // and leaves the views set so far unchanged.
        try {
            mCurrentActivity.setTitle(TextUtils.isEmpty(device.getDeviceName()) ? "燃气热水器" : device.getDeviceName());
            //系统
            isOnline = device.getStatus() == 3;
            devicePower = device.getPower();
            //电源
            if (isOnline && (devicePower == 1)) {
                wkqkgbtn.setImageResource(R.drawable.wkq_kaiguan);
            } else {
                wkqkgbtn.setImageResource(R.drawable.wkq_kaiguan_hui);
            }
            // Fills the per-mode values used by later mode changes; changebtnstatus below is
            // called with isDisposeTemp true, so it does not read them here.
            setTemValue(device);

            // An offline device always shows standby, whatever workStatus says.
            if (isOnline) {
                tvworkstatus.setText(device.getWorkStatus() == 0 ? "待机中" : "工作中");
            } else {
                tvworkstatus.setText("待机中");
            }

            // When preTime is 0 or less the previous text is kept.
            if (device.getPreTime() > 0 ) {
                tvWkqmodetxt.setText("持续预热" + device.getPreTime() + "分钟，期间用水不会退出零冷水");
            }

            //设置目标温度 若为空或小于0 则判断为 获取不到温度 默认低值控制22
            if (TextUtils.isEmpty(device.getTemSet())) {
                controllerPanelView.setTempValue("22");
            } else {
                // Example: "-1" parses to -1.0, so the panel shows "22" and lastTempValue keeps
                // its old value; "42" sets both to "42".
                if (Double.parseDouble(device.getTemSet()) < 0) {
                    controllerPanelView.setTempValue("22");
                } else {
                    lastTempValue = device.getTemSet();
                    controllerPanelView.setTempValue(device.getTemSet());
                }
            }

            //模式
            if (device.getMode() != null && (!device.getMode().isEmpty())) {
                wdmode = device.getMode();
                lastModeValue = device.getMode();
                changebtnstatus(device.getMode(), true);
            }

            //预热
            if (device.getPreheat() != null && (!device.getPreheat().isEmpty())) {
                isCoolWaterSwitch = !device.getPreheat().equals("0");
                switchview.toggleSwitch(isCoolWaterSwitch);
            } else {
                isCoolWaterSwitch = false;
                switchview.toggleSwitch(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 零冷水开关监听
     */
    private void initListener() {
        // User toggles map to setCoolWaterSwitch with 1 for on and 0 for off.
        switchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                setCoolWaterSwitch(1);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                setCoolWaterSwitch(0);
            }


        });
    }

    /**
     * Last preheat state the server confirmed or reported; failed requests put the switch back to
     * this.
     */
    private boolean isCoolWaterSwitch = false;

    /**
     * 开启或关闭零冷水设置
     *
     * @param index
     */
    private void setCoolWaterSwitch(final int index) {

        // The offline and powered-off checks come before building the request, so a blocked toggle
        // sends nothing.
        if (!isOnline) {
            ToastUtil.showToast("设备已离线");
            return;
        } else if (devicePower != 1) {
            ToastUtil.showToast("设备已关闭,无法控制");
            return;
        }

        HashMap<String, String> paramas = new HashMap<>();
        paramas.put("deviceId", deviceId);
        paramas.put("preheat", index + "");
        // Shows the requested state before the reply, so the switch responds at once.
        switchview.toggleSwitch(index == 1);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/setPreheat"), paramas, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("设置失败");
                // ButterKnife's unbind sets bound fields to null, so a reply that arrives after
                // onDestroyView must not touch the switch.
                if (switchview == null) {
                    return;
                } else if (switchview.isAttachedToWindow()) {
                    switchview.toggleSwitch(isCoolWaterSwitch);
                }

            }

            @Override
            public void onResponse(wkqkzDeviceBean response) {
                if ("0".equals(response.code)) {
                    // The confirmed state changes only here, so a later failure rolls back to this
                    // value.
                    isCoolWaterSwitch = (index == 1);
                    LiveEventTask.setRefreshAction("refresh_device_list");
                } else {
                    if (switchview != null) {
                        switchview.toggleSwitch(isCoolWaterSwitch);
                    }
                    ToastUtil.showToast("设置失败");
                }
            }
        });
    }

    //改变按钮状态
    private void changebtnstatus(String index) {
        // Defaults isDisposeTemp to false, so the panel takes the stored temperature of the chosen
        // mode.
        changebtnstatus(index, false);
    }

    /**
     * 改变按钮状态
     *
     * @param index         模式
     * @param isDisposeTemp 为true时不改变温度显示
     */
    private void changebtnstatus(String index, boolean isDisposeTemp) {
        // Stored before the switch, so "0" or any value not in the switch is still recorded even
        // though no button matches it.
        wdmode = index;

        // All four buttons are reset to the normal style first; the switch then highlights at most
        // one, and "0" leaves all four unhighlighted.
        rlaibtn.setBackgroundResource(R.drawable.rect_round_bg_hou);
        tvaibtn.setTextColor(getResources().getColor(R.color.text_main));
        llleavebtn.setBackgroundResource(R.drawable.rect_round_bg_hou);
        tvLeaveHome.setTextColor(getResources().getColor(R.color.text_main));
        llchModebtn.setBackgroundResource(R.drawable.rect_round_bg_hou);
        tvchMode.setTextColor(getResources().getColor(R.color.text_main));
        rlfanLevelbtn.setBackgroundResource(R.drawable.rect_round_bg_hou);
        tvfanLevel.setTextColor(getResources().getColor(R.color.text_main));

        // "1" highlights the leave button with temSetM1_value, "2" the chMode button with
        // temSetM2_value, "3" the fanLevel button with temSetM3_value, and "4" the ai button with
        // temSet_value.
        switch (index) {
            case "1":
                //是否需要改变温度
                if (!isDisposeTemp) {
                    controllerPanelView.setTempValue(temSetM1_value);
                }
                llleavebtn.setBackgroundResource(R.drawable.rect_round_bg_red);
                tvLeaveHome.setTextColor(getResources().getColor(R.color.white));
                break;
            case "2":
                //是否需要改变温度
                if (!isDisposeTemp) {
                    controllerPanelView.setTempValue(temSetM2_value);
                }
                llchModebtn.setBackgroundResource(R.drawable.rect_round_bg_red);
                tvchMode.setTextColor(getResources().getColor(R.color.white));
                break;
            case "3":
                //是否需要改变温度
                if (!isDisposeTemp) {
                    controllerPanelView.setTempValue(temSetM3_value);
                }
                rlfanLevelbtn.setBackgroundResource(R.drawable.rect_round_bg_red);
                tvfanLevel.setTextColor(getResources().getColor(R.color.white));
                break;
            case "4":
                //是否需要改变温度
                if (!isDisposeTemp) {
                    controllerPanelView.setTempValue(temSet_value);
                }
                rlaibtn.setBackgroundResource(R.drawable.rect_round_bg_red);
                tvaibtn.setTextColor(getResources().getColor(R.color.white));
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields; the socket listener is removed next so later pushes
        // cannot reach those views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDeviceNicknameChanged(@NonNull DeviceType type, @NonNull String id, @NonNull String name) {
        // Only a non-empty name for this heater's id changes the title; the field is copied to a
        // local before its null check.
        if (type == DeviceType.GAS_WATER_HEATER && this.deviceId.equals(id) && !name.isEmpty()) {
            DeviceWkqDetailActivity mCurrentActivity = this.mCurrentActivity;
            if (mCurrentActivity != null) {
                mCurrentActivity.setTitle(name);
            }
        }
    }

    @Override
    public void onDeviceStateChanged(int familyId, @NonNull DeviceType type, @NonNull String id, @NonNull OnDeviceSocketBody data) {
        // Pushes for other device types or other ids are ignored.
        if (type != DeviceType.GAS_WATER_HEATER || !this.deviceId.equals(id)) {
            return;
        }
        if (data instanceof GasWaterHeaterDeviceSocketData) {
            GasWaterHeaterDeviceSocketData deviceInfo = ((GasWaterHeaterDeviceSocketData) data);
            try {

                // A value of -1 in a push means the field was not sent, so the current value is
                // kept; for example status -1 with power 0 keeps isOnline and sets devicePower to
                // 0, giving the grey icon.
                isOnline = (deviceInfo.getStatus() == -1)
                        ? isOnline : (deviceInfo.getStatus() == 3);
                devicePower = (deviceInfo.getPower() == -1) ? devicePower : deviceInfo.getPower();

                if (isOnline && devicePower == 1) {
                    wkqkgbtn.setImageResource(R.drawable.wkq_kaiguan);
                } else {
                    wkqkgbtn.setImageResource(R.drawable.wkq_kaiguan_hui);
                }
                // A pushed temSet also overwrites temSet_value, the value loaded for mode "4",
                // while lastTempValue stays as it was.
                if (!TextUtils.isEmpty(deviceInfo.getTemSet())) {
                    temSet_value = deviceInfo.getTemSet();
                    controllerPanelView.setTempValue(deviceInfo.getTemSet());
                }
                if (deviceInfo.getWorkStatus() != -1) {
                    if (isOnline) {
                        tvworkstatus.setText(deviceInfo.getWorkStatus() == 0 ? "待机中" : "工作中");
                    } else {
                        tvworkstatus.setText("待机中");
                    }
                }
                // Unlike the full fetch, a pushed preTime of 0 still rewrites the text.
                if (deviceInfo.getPreTime() != -1)
                    tvWkqmodetxt.setText("持续预热" + deviceInfo.getPreTime() + "分钟，期间用水不会退出零冷水");

                // 当数据推送中带有preheat，更新Switch状态
                if (deviceInfo.getPreheat() != null && !deviceInfo.getPreheat().isEmpty()) {
                    isCoolWaterSwitch = !deviceInfo.getPreheat().equals("0");
                    switchview.toggleSwitch(isCoolWaterSwitch);
                }

                // The int mode becomes a string to match the mode strings used by onClick; true
                // keeps the panel value set just above.
                if (deviceInfo.getMode() != -1) {
                    wdmode = deviceInfo.getMode() + "";
                    lastModeValue = deviceInfo.getMode() + "";
                    changebtnstatus(wdmode, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * No badge handling is needed here; the interface requires the method.
     */
    @Override
    public void onMessageBadgeChanged(boolean bl) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wkq_kg:
                // Power needs only an online device, since turning it on must work while it is
                // off.
                if (!isOnline)
                    ToastUtil.showToast("设备已离线");
                else {
                    // Flips 1 to 0 and any other value to 1, then shows the new icon before the
                    // request returns.
                    int newPower = devicePower == 1 ? 0 : 1;//开关状态进行取反
                    wkqkgbtn.setImageResource(getSwitchResId(newPower));
                    changeDeviceStatus(newPower);

                }
                break;
            case R.id.ll_chMode_btn:
                if (!isOnline) {
                    ToastUtil.showToast("设备已离线");
                } else if (devicePower != 1) {
                    ToastUtil.showToast("设备已关闭,无法控制");
                } else {
                    // Returns early when this mode is already active, so no duplicate request is
                    // sent.
                    if (wdmode.equals("2"))
                        return;
                    changeSetMode("2");
                }
                break;
            case R.id.ll_leave_btn:
                if (!isOnline) {
                    ToastUtil.showToast("设备已离线");
                } else if (devicePower != 1) {
                    ToastUtil.showToast("设备已关闭,无法控制");
                } else {
                    if (wdmode.equals("1"))
                        return;
                    changeSetMode("1");
                }
                break;
            case R.id.rl_ai_btn:
                if (!isOnline) {
                    ToastUtil.showToast("设备已离线");
                } else if (devicePower != 1) {
                    ToastUtil.showToast("设备已关闭,无法控制");
                } else {
                    if (wdmode.equals("4"))
                        return;
                    changeSetMode("4");
                }
                break;
            case R.id.rl_fanLevel_btn:
                if (!isOnline) {
                    ToastUtil.showToast("设备已离线");
                } else if (devicePower != 1) {
                    ToastUtil.showToast("设备已关闭,无法控制");
                } else {
                    if (wdmode.equals("3"))
                        return;
                    changeSetMode("3");
                }
                break;

            case R.id.rl_lls_set:
                // Opens the extended settings page without any online or power check.
                Intent i = new Intent(getActivity(), PersonalExtendActivity.class);
                i.putExtra("jump_person_extend", "add_device_time");
                startActivity(i);
                break;
        }
    }

    /**
     * 增减热水器温度
     *
     * @param sign 正表示增加 负表示减少
     */
    private void gasTemperatureAdjustment(int sign) {
        String tempValue = controllerPanelView.getTempValue();
        // Example: panel "50" with sign +1 gives 51, which passes both limits and shows the burn
        // warning; panel "35" with sign -1 gives 34, which is rejected and nothing is sent.
        int newtemp = Integer.parseInt(tempValue.substring(0, tempValue.length())) + sign;
        if (newtemp < 35) {
            ToastUtil.showToast("温度设置超过最小值");
            return;
        }
        if (newtemp > 65) {
            ToastUtil.showToast("温度设置超过最大值");
            return;
        }
        // The warning does not block the request; values from 50 to 65 are still sent.
        if (newtemp >= 50) {
            ToastUtil.showToast("目标温度过高（超过50°C），小心烫伤");
        }
        //设置新的值
        controllerPanelView.setTempValue(newtemp + "");
        // 只要修改温度，就设置模式为"实时"
        changebtnstatus("0");
        //请求修改
        repository.gasTemperatureAdjustment(deviceId, newtemp, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onSuccess(ResultBody<String> data) {
                // Only code 0 confirms; lastTempValue and lastModeValue then become the new
                // rollback points.
                if (data.code == 0) {
                    LiveEventTask.setRefreshAction("refresh_device_list");
                    lastTempValue = newtemp + "";
                    lastModeValue = "0";
                } else {
                    // When lastModeValue is "1" to "4", the one-argument changebtnstatus that
                    // follows replaces the restored temperature with that mode's stored value; for
                    // example "1" shows temSetM1_value.
                    controllerPanelView.setTempValue(lastTempValue);
                    if (lastModeValue != null) {
                        changebtnstatus(lastModeValue);
                    }
                    ToastUtil.showToast("操作失败");
                }

            }

            @Override
            public void onFailure(ResponseException error) {
                // Same rollback as a non-zero reply code: restore the temperature, then the mode
                // if one is known.
                controllerPanelView.setTempValue(lastTempValue);
                if (lastModeValue != null) {
                    changebtnstatus(lastModeValue);
                }
                ToastUtil.showToast("操作失败");
            }
        });
    }

    private int getSwitchResId(int newPower) {
        // 1 gives the lit icon, and every other power value gives the grey one.
        return newPower == 1 ? R.drawable.wkq_kaiguan : R.drawable.wkq_kaiguan_hui;
    }
}
