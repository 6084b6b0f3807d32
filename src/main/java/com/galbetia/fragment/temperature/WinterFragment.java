/*
 * Shows and edits a boiler's winter settings: the central-heating water set point, the domestic
 * hot-water switch and set point, a floor-heating toggle and an optional room "hope temperature"
 * control. fetchWinterTemperatureRange posts the stored device number to the device detail
 * endpoint. disposeTemperatureRange turns the first returned entry into ranges, set points, switch
 * states and listeners. User changes go out as form posts; on success the confirmed-value fields
 * take the new value, and on failure the sliders are rebuilt from those same fields. Socket pushes
 * for the same device overwrite those fields and the hot-water state in place, so fetch, user
 * edits and pushes all share one set of state.
 */
package com.galbetia.fragment.temperature;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.activity.TemperatureExtengActivity;
import com.galbetia.model.CloseHopeTempBean;
import com.galbetia.model.ControlHopeTempBean;
import com.galbetia.model.EarthModifyBean;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.SetChsetTempBean;
import com.galbetia.model.SetDhwTempBean;
import com.galbetia.model.StartHopeTempBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.DeviceDetailActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.galbetia.widget.SwitchView;
import com.galbetia.widget.VerifyAlertDialog;
import com.zenbetor.app.common.CountDownTimeTask;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.helper.BigDecimalHelper;
import com.zenbetor.app.device.boiler.BoilerDeviceScheduledTasksActivity;
import com.zenbetor.app.repository.LiveEventTask;
import com.zenbetor.app.repository.data.db.FamilyDatabase;
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData;
import com.zenbetor.app.repository.data.model.DeviceType;
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody;
import com.zenbetor.app.socket.DeviceSocketHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Serves as the listener for both radio groups of the control-index dialog and for device socket
 * pushes. It registers with DeviceSocketHelper in onViewCreated and unregisters in onDestroyView,
 * so callbacks arrive only while the view exists.
 */
public class WinterFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, DeviceSocketHelper.OnDeviceSocketResultListener {

    public static final String TAG = "WinterFragment";
    private Unbinder mUnbinder;
    private DeviceDetailActivity mCurrentActivity;
    private SwitchView switchEarth;
    private SwitchView switchTitleHopeTemperature;
    private TextView tvTemp;
    private SeekBar seekBarTemp;
    private TextView tvTempParam;
    private View includeTemp;
    private View includeHeat;
    private View includeLifeHotwater;
    private SwitchView switchLifeWater;
    private SeekBar mSeekBarLifeWater;
    private SeekBar mSeekBarHeat;
    private TextView mTvLifeWaterTemperatureValue;
    private TextView mTvHeatTemperatureValue;
    /**
     * Holds the latest set-point request started by systemWaterTemp or onStopSeekLifeWater; each
     * new request replaces the reference.
     */
    private Disposable mSubscribe;
    private int mHeatTemperSet;
    /**
     * The control-index dialog views are inflated lazily on the first tap of the control-index
     * label and reused on later taps.
     */
    private LinearLayout dialogAddLines;
    private RadioGroup rgVoltagel1;
    private RadioGroup rgVoltagel2;
    private Dialog dialogLine;
    /**
     * Control index sent as controIndex with hope-temperature requests. The dialog only yields 7,
     * 8, 10, 15, 20 or 30, and disposeTemperatureRange replaces it with the server value, or with
     * 10 when that is null.
     */
    private String tempParam = "10";
    private VerifyAlertDialog mVerifyAlertDialog;
    /**
     * mCommonLoadingViewForRefresh is the overlay shown while a hot-water mode switch or a
     * floor-heating change is pending.
     */
    private CommonLoadingView mCommonLoadingView, mCommonLoadingViewForRefresh;
    /**
     * Ranges and last confirmed set points, in degrees. Each slider runs 0 to 100 and is mapped
     * linearly onto its min..max, so most mappings check that max is greater than min before
     * dividing by the difference.
     */
    private int mHeatTemperMax, mHeatTemperMin, mLiftHotWaterset, mLifeHotWaterMax, mLifeHotWaterMin;
    /**
     * Holds the latest life hot-water open or close request; onDestroyView disposes it so a late
     * result does not reach destroyed views.
     */
    private Disposable mDeleteAllTaskDisable;
    /**
     * 1 when domestic hot water is switched on, 0 when off, matching the last value passed to
     * setSeekBarClickable.
     */
    private int mSwitchButtonStatus;
    /**
     * Hope room temperature currently shown on the room slider and sent with the next
     * controRoomTem request.
     */
    private int globalHopeTemp;
    /**
     * Last hope temperature the server accepted; every failed hope-temperature request resets the
     * slider to this value.
     */
    private int successRoomTemp;
    private boolean isHopeTempOpen = false;
    /**
     * True only when the last detail fetch reported runningStatus "1"; most user handlers return
     * early or restore the slider while it is false.
     */
    private boolean isOnline = false;
    /**
     * Comma-joined physics IDs of every entry in the last detail response, used as physicsIds for
     * requests outside standalone mode.
     */
    private String devices_str;
    /**
     * Read once from shared preferences in onViewCreated and compared with the standalone-mode
     * string to choose which ID list a request targets.
     */
    private String sysMode;
    /**
     * Static, so the rapid-switch window started by sefestateDialog is shared by every instance of
     * this fragment in the process.
     */
    private static long lastClickTime;
    private int mSwitchnum;
    /**
     * Length of the rapid-switch counting window, in milliseconds.
     */
    private static int MIN_SLOP = 3000; //3s
    /**
     * Set from isSe in the detail data and passed on to the scheduled-task screen.
     */
    private boolean isSeDevice = false;

    private View includeEarth;
    private ImageView mIvHeatIcon;
    private TextView mTvHeatTitle;
    private TextView mTvHeatContentName;
    private ImageView mTvHeatTemperature;
    /**
     * Boiler request data of the first detail entry; it may be null, in which case the default
     * ranges and set points are used.
     */
    private LocalDeviceBean.Data.BoilerRequestData data;

    /**
     * Bound by ButterKnife and made visible only after a successful detail fetch that returns
     * data.
     */
    @BindView(R.id.include_save_setting)
    View includesavesetting;

    private ImageView mIvLifeWaterIcon;
    private TextView mTvLifeWaterTitle;
    private TextView mTvLifeWaterContentName;
    private ImageView mTvLifeWaterTemperature;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is cast to DeviceDetailActivity, so this fragment must be hosted by that
        // activity or the cast fails here.
        View view = inflater.inflate(R.layout.fragment_winter, container, false);
        mCurrentActivity = (DeviceDetailActivity) getActivity();
        // ButterKnife binds includesavesetting and the onViewClicked handler; the unbinder is
        // released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        mVerifyAlertDialog = new VerifyAlertDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before any data arrives so socket pushes can update the sliders; pushes for
        // other devices are filtered out in onDeviceStateChanged.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this);
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.close_timer_ing));
        mCommonLoadingViewForRefresh = new CommonLoadingView(getActivity(), view);
        mCommonLoadingViewForRefresh.setContent("切换中...");
        // sysMode is cached here; a later change to the stored value is not seen until the view is
        // created again.
        sysMode = SPUtils.getShareData(getActivity(), "sysMode");
        includeEarth = view.findViewById(R.id.include_earth);
        switchEarth = includeEarth.findViewById(R.id.switch_earth);
        // The hope-temperature switch sits in the title include, while the room slider, its label
        // and the control-index label sit in include_temp.
        switchTitleHopeTemperature = view.findViewById(R.id.include_title).findViewById(R.id.switch_title_hope_temperature);
        includeTemp = view.findViewById(R.id.include_temp);
        tvTemp = includeTemp.findViewById(R.id.tv_temp);
        seekBarTemp = includeTemp.findViewById(R.id.seekbar_temp);
        tvTempParam = includeTemp.findViewById(R.id.tv_temp_param);
        // The heating and life hot-water sections are includes with the same child IDs, so each
        // child is looked up through its own include root and then labelled in code.
        includeHeat = view.findViewById(R.id.include_heat);
        mIvHeatIcon = includeHeat.findViewById(R.id.iv_heating);
        mTvHeatTitle = includeHeat.findViewById(R.id.tv_title_name);
        mTvHeatContentName = includeHeat.findViewById(R.id.tv_content_name);
        mTvHeatTemperatureValue = includeHeat.findViewById(R.id.tv_content_temperature);
        mTvHeatTemperature = includeHeat.findViewById(R.id.iv_water_temperature);
        mSeekBarHeat = includeHeat.findViewById(R.id.seekbar);

        mIvHeatIcon.setImageDrawable(getResources().getDrawable(R.drawable.heating));
        mTvHeatTitle.setText(R.string.heat);
        mTvHeatContentName.setText(R.string.system_water_temperature);
        mTvHeatTemperature.setImageDrawable(getResources().getDrawable(R.drawable.system_water));

        includeLifeHotwater = view.findViewById(R.id.include_life_hot_water);
        switchLifeWater = includeLifeHotwater.findViewById(R.id.switchview);
        // Called before the life-water children are looked up; it only needs includeLifeHotwater,
        // which is already assigned at this point.
        setWaterMode();
        mIvLifeWaterIcon = includeLifeHotwater.findViewById(R.id.iv_heating);
        mTvLifeWaterTitle = includeLifeHotwater.findViewById(R.id.tv_title_name);
        mTvLifeWaterContentName = includeLifeHotwater.findViewById(R.id.tv_content_name);
        mTvLifeWaterTemperatureValue = includeLifeHotwater.findViewById(R.id.tv_content_temperature);
        mTvLifeWaterTemperature = includeLifeHotwater.findViewById(R.id.iv_water_temperature);
        mSeekBarLifeWater = includeLifeHotwater.findViewById(R.id.seekbar);

        mIvLifeWaterIcon.setImageDrawable(getResources().getDrawable(R.drawable.life_water));
        mTvLifeWaterTitle.setText(R.string.life_hot_water);
        mTvLifeWaterContentName.setText(R.string.outlet_water_temperature);
        mTvLifeWaterTemperature.setImageDrawable(getResources().getDrawable(R.drawable.system_water_temperature));
        // Listeners are attached first; fetchWinterTemperatureRange then fills ranges and set
        // points asynchronously.
        setListener();
        fetchWinterTemperatureRange();

        // A "refresh_boiler_device_info" event from elsewhere in the app triggers a fresh fetch;
        // observing with the view lifecycle owner stops delivery once the view is destroyed.
        LiveEventTask.getRefreshAction().observe(getViewLifecycleOwner(), s -> {
            if (s.equals("refresh_boiler_device_info")) {
                fetchWinterTemperatureRange();
            }
        });
    }


    /**
     * 设置生活热水模式
     */
    public void setWaterMode() {
        // The flag is stored per device under "winterwater" plus the device number. When true the
        // whole life hot-water section is hidden, otherwise it is shown. The null check lets the
        // method run before onViewCreated has assigned the include.
        String device_num = SPUtils.getShareData(requireContext(), "device_num");
        boolean isOne = SPUtils.getBooleanShareData(requireContext(), "winterwater" + device_num);
        if (includeLifeHotwater != null) {
            if (isOne) {
                includeLifeHotwater.setVisibility(View.GONE);
            } else {
                includeLifeHotwater.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setListener() {
        // Both directions require the device to be online, start the loading overlay and the
        // rapid-switch counter through sefestateDialog(true), and then send a setMode request.
        switchLifeWater.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (!isOnline) {
                    return;
                }
                sefestateDialog(true);
                // Outside standalone mode, with a non-empty mode, the request targets all stored
                // physics IDs; otherwise it targets only the current device number.
                if (!"独立运行".equals(sysMode) && !sysMode.isEmpty()) {
                    String device_physics_ids = SPUtils.getShareData(requireContext(), "device_physics_ids");
                    openLifeWater(device_physics_ids);
                } else {
                    String device_num = SPUtils.getShareData(requireContext(), "device_num");
                    openLifeWater(device_num);
                }

            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (!isOnline) {
                    return;
                }
                sefestateDialog(true);
                if (!"独立运行".equals(sysMode) && !sysMode.isEmpty()) {
                    String device_physics_ids = SPUtils.getShareData(requireContext(), "device_physics_ids");
                    closeLifeWater(device_physics_ids);
                } else {
                    String device_num = SPUtils.getShareData(requireContext(), "device_num");
                    closeLifeWater(device_num);
                }

            }
        });
        mSeekBarHeat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Temperature picked during the current drag, in degrees rather than slider percent.
            private int mProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps slider percent onto the heating range. With min 30 and max 80, progress
                    // 50 gives 50 / 100 * 50 + 30 = 55 degrees; the cast drops any fraction.
                    mProgress = (int) (progress * 1F / 100 * (mHeatTemperMax - mHeatTemperMin) + mHeatTemperMin);
                    mTvHeatTemperatureValue.setText(String.format("%d%s", mProgress, getString(R.string.unit_temp)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Seeds the value with the confirmed set point, so a touch that never reports a
                // user change sends the current value unchanged.
                mProgress = mHeatTemperSet;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Counts toward the rapid-switch warning without showing the loading overlay.
                sefestateDialog(false);
                if (!isOnline) {
                    // Offline: the label and slider go back to the confirmed set point. For
                    // example, set 40 in 30..80 gives progress (10 / 50) * 100 = 20.
                    mProgress = mHeatTemperSet;
                    mTvHeatTemperatureValue.setText(String.format("%d%s", mProgress, getString(R.string.unit_temp)));
                    mSeekBarHeat.setProgress((int) ((mHeatTemperSet - mHeatTemperMin) * 1F / (mHeatTemperMax - mHeatTemperMin) * 100));
                    mTvHeatTemperatureValue.setText(String.format("%d%s", mHeatTemperSet, getString(R.string.unit_temp)));
                } else {
                    // Same ID choice as the hot-water switch; mHeatTemperSet changes only after
                    // the server reports success.
                    if (!"独立运行".equals(sysMode) && !sysMode.isEmpty()) {
                        String device_physics_ids = SPUtils.getShareData(requireContext(), "device_physics_ids");
                        systemWaterTemp(mProgress, device_physics_ids);
                    } else {
                        String device_num = SPUtils.getShareData(requireContext(), "device_num");
                        systemWaterTemp(mProgress, device_num);
                    }
                }
            }
        });

        mSeekBarLifeWater.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Temperature chosen in the current hot-water drag, in degrees.
            private int mProgress;
            private Disposable mSubscribe;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Same linear mapping for hot water: with min 30 and max 60, progress 50 gives
                    // 0.5 * 30 + 30 = 45 degrees.
                    mProgress = (int) (progress * 1F / 100 * (mLifeHotWaterMax - mLifeHotWaterMin) + mLifeHotWaterMin);
                    mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mProgress, getString(R.string.unit_temp)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mProgress = mLiftHotWaterset;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // At 50 degrees or more a child-lock check runs before anything is sent. The
                // dialog opens only while the activity is alive and no check is already showing.
                if (mProgress >= 50) {  //50度开启儿童锁
                    if (getActivity() != null && !getActivity().isFinishing() && !mVerifyAlertDialog.isShowing()) {
                        //每次点击随机生成不同的4位数字验证码
                        final String code = Integer.toString(1000 + new Random().nextInt(8999));
                        mVerifyAlertDialog.show();
                        mVerifyAlertDialog.setContent("" + code);
                        mVerifyAlertDialog.setTitle(getString(R.string.child_locks_title));
                        mVerifyAlertDialog.setOnDefineAlertDialogClinkListener(new VerifyAlertDialog.OnVerifyAlertDialogClinkListener() {
                            @Override
                            public void onCancel() {
                                // Cancel restores the slider and label from the last confirmed
                                // hot-water set point, so nothing is sent.
                                mVerifyAlertDialog.dismiss();
                                ToastUtil.showToast("验证取消");
                                if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
                                    float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
                                    mSeekBarLifeWater.setProgress((int) (percent * 100));
                                    mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
                                }
                            }

                            @Override
                            public void onCOnfirm() {
                                mVerifyAlertDialog.dismiss();
                                // The request goes out only on an exact text match with the
                                // generated code, and then only while the device is online;
                                // offline, the confirmed value is restored.
                                if (mVerifyAlertDialog.getEditText().equals(code)) {
                                    ToastUtil.showToast("验证通过", R.drawable.toast_right);
                                    if (!isOnline) {
                                        mProgress = mLiftHotWaterset;
                                        if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
                                            float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
                                            mSeekBarLifeWater.setProgress((int) (percent * 100));
                                            mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mProgress, getString(R.string.unit_temp)));
                                        }
                                    } else {
                                        if (!"独立运行".equals(sysMode) && !sysMode.isEmpty()) {
                                            String device_physics_ids = SPUtils.getShareData(requireContext(), "device_physics_ids");
                                            onStopSeekLifeWater(mProgress, device_physics_ids);
                                        } else {
                                            String device_num = SPUtils.getShareData(requireContext(), "device_num");
                                            onStopSeekLifeWater(mProgress, device_num);
                                        }
                                    }

                                } else {
                                    // A wrong code gets the same restore as cancel, so the device
                                    // keeps its old set point.
                                    ToastUtil.showToast("验证失败");
                                    if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
                                        float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
                                        mSeekBarLifeWater.setProgress((int) (percent * 100));
                                        mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Below 50 degrees no check is needed, and the flow matches the heating
                    // slider.
                    sefestateDialog(false);
                    if (!isOnline) {
                        mProgress = mLiftHotWaterset;
                        if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
                            float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
                            mSeekBarLifeWater.setProgress((int) (percent * 100));
                            mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mProgress, getString(R.string.unit_temp)));
                        }
                    } else {
                        if (!"独立运行".equals(sysMode) && !sysMode.isEmpty()) {
                            String device_physics_ids = SPUtils.getShareData(requireContext(), "device_physics_ids");
                            onStopSeekLifeWater(mProgress, device_physics_ids);
                        } else {
                            String device_num = SPUtils.getShareData(requireContext(), "device_num");
                            onStopSeekLifeWater(mProgress, device_num);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the hot-water set point to setDhwTemp and stores it as mLiftHotWaterset only on code
     * "0". Any other outcome restores the slider and label from the previous confirmed value.
     */
    private void onStopSeekLifeWater(int mProgress, String physicsIds) {
        // One-element array so the lambdas can reach the Disposable assigned when subscribe
        // returns; doFinally disposes it when the Single ends either way.
        final Disposable[] request = new Disposable[1];
        mSubscribe = request[0] = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> e) throws Exception {
                Map map = new HashMap<String, String>();
                map.put("physicsIds", physicsIds);
                map.put("temp", "" + mProgress);
                // The HTTP callback bridges into the Single; checking isDisposed keeps it from
                // signalling a subscriber that is already gone.
                MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/setDhwTemp"), map, new MyOkHttpUtils.CallBack<SetDhwTempBean>() {
                    @Override
                    public void onFailure(Exception ex) {
                        if (!e.isDisposed()) {
                            e.onError(ex);
                        }
                    }

                    @Override
                    public void onResponse(SetDhwTempBean setDhwTempBean) {
                        if (!e.isDisposed()) {
                            if ("0".equals(setDhwTempBean.code)) {
                                e.onSuccess("Success");
                            } else {
                                // RxJava turns a null passed to onError into a
                                // NullPointerException, so a non-zero code still reaches the error
                                // consumer and its generic toast.
                                e.onError(null);
                            }
                        }
                    }
                });

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                request[0].dispose();
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Success makes the sent value the new confirmed set point used by every later
                // restore.
                mLiftHotWaterset = mProgress;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The toast shows only while the fragment still has a usable activity; the slider
                // is reset either way.
                if (FragmentUtil.judgeGetActivityCanUse(WinterFragment.this))
                    ToastUtil.showToast(getString(R.string.xiafa_err));
                if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
                    float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
                    mSeekBarLifeWater.setProgress((int) (percent * 100));
                    mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
                }
            }
        });
    }

    /**
     * Switches hot water off via setMode with mode "25". On success, setSeekBarClickable(0) greys
     * out and disables the slider and turns the switch off.
     */
    private void closeLifeWater(String physicsIds) {
        final Disposable[] request = new Disposable[1];
        mDeleteAllTaskDisable = request[0] = Single.create((SingleOnSubscribe<String>) e -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("physicsIds", physicsIds);
            map.put("mode", "25");
            MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/setMode"), map, new MyOkHttpUtils.CallBack<SetDhwTempBean>() {
                @Override
                public void onFailure(Exception ex) {
                    // A transport failure hides the overlay at once; on success it stays until the
                    // three-second timer started by sefestateDialog dismisses it.
                    mCommonLoadingViewForRefresh.dismiss();
                    if (!e.isDisposed()) {
                        e.onError(ex);
                    }
                }

                @Override
                public void onResponse(SetDhwTempBean setDhwTempBean) {
                    if (!e.isDisposed()) {
                        if ("0".equals(setDhwTempBean.code)) {
                            e.onSuccess("Success");
                        } else {
                            e.onError(null);
                        }
                    }
                }
            });
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> request[0].dispose()).subscribe(s -> {
            mSwitchButtonStatus = 0;
            setSeekBarClickable(0);
        }, e -> {
            if (FragmentUtil.judgeGetActivityCanUse(this))
                ToastUtil.showToast(getString(R.string.xiafa_err));
            mCommonLoadingViewForRefresh.dismiss();
            if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
                float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
                mSeekBarLifeWater.setProgress((int) (percent * 100));
                mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
            }
        });
    }

    /**
     * Counterpart of closeLifeWater with mode "20"; success re-enables the slider, restores its
     * coloured drawables and turns the switch on.
     */
    private void openLifeWater(String physicsIds) {
        final Disposable[] request = new Disposable[1];
        mDeleteAllTaskDisable = request[0] = Single.create((SingleOnSubscribe<String>) e -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("physicsIds", physicsIds);
            map.put("mode", "20");
            MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/setMode"), map, new MyOkHttpUtils.CallBack<SetDhwTempBean>() {
                @Override
                public void onFailure(Exception ex) {
                    mCommonLoadingViewForRefresh.dismiss();
                    if (!e.isDisposed()) {
                        e.onError(ex);
                    }
                }

                @Override
                public void onResponse(SetDhwTempBean setDhwTempBean) {
                    if (!e.isDisposed()) {
                        if ("0".equals(setDhwTempBean.code)) {
                            e.onSuccess("Success");
                        } else {
                            e.onError(null);
                        }
                    }
                }
            });
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> request[0].dispose()).subscribe(s -> {
            mSwitchButtonStatus = 1;
            setSeekBarClickable(1);
        }, e -> {
            if (FragmentUtil.judgeGetActivityCanUse(this))
                ToastUtil.showToast(getString(R.string.xiafa_err));
            mCommonLoadingViewForRefresh.dismiss();
            if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
                float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
                mSeekBarLifeWater.setProgress((int) (percent * 100));
                mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
            }
        });
    }


    /**
     * 系统水温
     */
    private void systemWaterTemp(int mProgress, String physicsIds) {
        final Disposable[] request = new Disposable[1];
        mSubscribe = request[0] = Single.create((SingleOnSubscribe<String>) e -> {
            Map map = new HashMap<String, String>();
            map.put("physicsIds", physicsIds);
            map.put("temp", "" + mProgress);
            MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/setChsetTemp"), map, new MyOkHttpUtils.CallBack<SetChsetTempBean>() {
                @Override
                public void onFailure(Exception ex) {
                    if (!e.isDisposed()) {
                        e.onError(ex);
                    }
                }

                @Override
                public void onResponse(SetChsetTempBean setChsetTempBean) {
                    if (!e.isDisposed()) {
                        if ("0".equals(setChsetTempBean.code)) {
                            e.onSuccess("Success");
                        } else {
                            e.onError(null);
                        }
                    }
                }
            });
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> request[0].dispose()).subscribe(s -> mHeatTemperSet = mProgress, e -> {
            if (FragmentUtil.judgeGetActivityCanUse(this))
                ToastUtil.showToast(getString(R.string.xiafa_err));
            if (mHeatTemperMax > mHeatTemperMin) {  //保护一下，不让最大值不比最小值大
                mSeekBarHeat.setProgress((int) ((mHeatTemperSet - mHeatTemperMin) * 1F / (mHeatTemperMax - mHeatTemperMin) * 100));
                mTvHeatTemperatureValue.setText(String.format("%d%s", mHeatTemperSet, getString(R.string.unit_temp)));
            }
        });
    }

    /**
     * Applies hot water on (1) or off (any other value) to the slider: enabled state, coloured or
     * grey drawables, and switch position. It then re-syncs progress and label with
     * mLiftHotWaterset. The parameter shadows the field of the same name.
     */
    private void setSeekBarClickable(int mSwitchButtonStatus) {
        // Bounds are read before the drawable is swapped and copied onto the new drawable
        // afterwards, so the track keeps its area.
        Rect bounds = mSeekBarLifeWater.getProgressDrawable().getBounds();
        if (mSwitchButtonStatus == 1) {
            mSeekBarLifeWater.setClickable(true);
            mSeekBarLifeWater.setEnabled(true);
            mSeekBarLifeWater.setSelected(true);
            mSeekBarLifeWater.setFocusable(true);
            mSeekBarLifeWater.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.layer_list_progress_line, requireContext().getTheme()));
            mSeekBarLifeWater.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.layer_list_seekbar_thumb, requireContext().getTheme()));

            // The switch position follows the applied state, so a fetch or socket push can move it
            // without user input.
            if (switchLifeWater != null) {
                switchLifeWater.toggleSwitch(true);
            }
        } else {
            mSeekBarLifeWater.setClickable(false);
            mSeekBarLifeWater.setEnabled(false);
            mSeekBarLifeWater.setSelected(false);
            mSeekBarLifeWater.setFocusable(false);
            mSeekBarLifeWater.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.layer_list_progress_line_gray, requireContext().getTheme()));
            mSeekBarLifeWater.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.layer_list_seekbar_thumb_gray, requireContext().getTheme()));

            if (switchLifeWater != null) {
                switchLifeWater.toggleSwitch(false);
            }
        }
        mSeekBarLifeWater.getProgressDrawable().setBounds(bounds);
        if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
            // For example, set 45 in 30..60 gives progress (15 / 30) * 100 = 50.
            mSeekBarLifeWater.setProgress((int) ((mLiftHotWaterset - mLifeHotWaterMin) * 1F / (mLifeHotWaterMax - mLifeHotWaterMin) * 100));
        }
        mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
    }


    @Override
    public void onDestroyView() {
        // Unbinds views, stops socket callbacks, and disposes the pending hot-water open/close
        // request so its result no longer touches views.
        super.onDestroyView();
        mUnbinder.unbind();
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this);
        if (mDeleteAllTaskDisable != null) {
            mDeleteAllTaskDisable.dispose();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, its data is fetched again.
        if (!hidden) {
            fetchWinterTemperatureRange();
        }
    }

    public void onRefresh() {
        // Refetches only when getUserVisibleHint reports that this fragment is the one the user
        // currently sees.
        if (getUserVisibleHint()) {
            fetchWinterTemperatureRange();
        }
    }

    /**
     * Requests device detail for the stored device number. Only the first entry feeds the
     * controls, while every entry contributes to devices_str.
     */
    private void fetchWinterTemperatureRange() {
        Map<String, String> params = new HashMap<>();
        String device_num = SPUtils.getShareData(requireContext(), "device_num");
        params.put("physicsId", device_num);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/detail"), params, new MyOkHttpUtils.CallBack<LocalDeviceBean>() {
            @Override
            public void onResponse(LocalDeviceBean response) {
                // The response may arrive after the view is gone; returning here keeps it from
                // touching destroyed views.
                if (getView() == null) {
                    return;
                }
                if ("0".equals(response.code)) {
                    if (!response.data.isEmpty()) {
                        LocalDeviceBean.Data data = response.data.get(0);
                        disposeTemperatureRange(data);
                        String device_str = "";
                        // Builds the ID list without a trailing comma; for example, IDs A and B
                        // give "A,B". devices_str is overwritten on each pass, so it ends holding
                        // the full list.
                        for (int i = 0; i < response.data.size(); i++) {
                            String physicsId = response.data.get(i).physicsId;
                            if (i == response.data.size() - 1) {
                                device_str += physicsId;
                            } else {
                                device_str += physicsId + ",";
                            }
                            devices_str = device_str;
                        }
                        includesavesetting.setVisibility(View.VISIBLE);
                        // heatingType "1" shows the floor-heating picture; any other value shows
                        // the radiator picture.
                        if (data.heatingType.equals("1")) {//地暖
                            mTvHeatTemperature.setImageDrawable(getResources().getDrawable(R.drawable.heating_floor));
                        } else {//暖气
                            mTvHeatTemperature.setImageDrawable(getResources().getDrawable(R.drawable.system_water));
                        }
                    }
                }
            }

            // Failures are ignored, so the previous values stay on screen.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }


    /**
     * Turns one detail entry into UI state and listeners. isOnline is set first because the
     * listeners created here check it, and each range is set before progress is computed from it.
     */
    private void disposeTemperatureRange(LocalDeviceBean.Data data) {
        isSeDevice = data.isSe == 1;//联网专享壁挂炉
        isOnline = data.runningStatus.equals("1");

        boolean isAble = data.isNewDevice == 1;
        // The hot-water switch is hidden only for devices with source 0 that are not new. Its
        // visibility then decides whether the on/off state is applied to the slider.
        if (data.deviceSource == 0) {
            if (isAble) {
                switchLifeWater.setVisibility(View.VISIBLE);
            } else {
                switchLifeWater.setVisibility(View.GONE);
            }
        } else {
            switchLifeWater.setVisibility(View.VISIBLE);
        }

        if (switchLifeWater.getVisibility() == View.VISIBLE) {
            if (data.dhwStatus == 0) {
                mSwitchButtonStatus = 0;
                setSeekBarClickable(mSwitchButtonStatus);
            } else {
                mSwitchButtonStatus = 1;
                setSeekBarClickable(mSwitchButtonStatus);
            }
        }

        // The floor-heating row depends on the selected family's heating type, which is loaded
        // asynchronously; with no selected family the row stays hidden. The switch is set from
        // floorHeating before its listener is attached.
        FamilyDatabase.with().getSelectedFamily(item -> {
            if (item != null) {
                int heatingType = item.getHeatingType();
                includeEarth.setVisibility(heatingType == 1 ? View.VISIBLE : View.GONE);
            } else {
                includeEarth.setVisibility(View.GONE);
            }
            switchEarth.toggleSwitch(data.floorHeating == 1);
            switchEarth.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    modifyEarthMode(1);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    modifyEarthMode(0);
                }
            });
        });


        // Stores the boiler data for the range logic below; the value may be null.
        this.data = data.boilerRequestData;
        // With no stored physics IDs, hope-temperature control is off. The switch is forced off,
        // the heating section is shown, and toggling only shows a toast while online.
        if (disableHopeTemp()) {
            //没有设备：隐藏控制希望温度
            switchTitleHopeTemperature.toggleSwitch(false);
            switchTemp(false);
            switchTitleHopeTemperature.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    if (!isOnline) {
                        return;
                    }
                    ToastUtil.showToast("未绑定温控精灵");
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    if (!isOnline) {
                        return;
                    }
                    ToastUtil.showToast("未绑定温控精灵");
                }
            });
        } else {

            // The control-index dialog is inflated once and reused, and initIndex checks the radio
            // for the current tempParam. On that first inflate dialogLine is still null, so the
            // getParam call that checking triggers does not send a request.
            tvTempParam.setOnClickListener(v -> {
                if (dialogAddLines == null) {
                    dialogAddLines = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_line, null);
                    rgVoltagel1 = dialogAddLines.findViewById(R.id.rg_add_line_voltage1);
                    rgVoltagel2 = dialogAddLines.findViewById(R.id.rg_add_line_voltage2);
                    rgVoltagel1.setOnCheckedChangeListener(this);
                    rgVoltagel2.setOnCheckedChangeListener(this);
                    initIndex(tempParam);
                }
                dialogLine = DialogUtils.showContent(getActivity(), dialogLine, dialogAddLines);
            });
            // The server value wins; null falls back to 10.
            if (data.controIndex != null) {
                tempParam = data.controIndex;
            } else {
                tempParam = "10";
            }

            // controSwitch "1" means hope temperature is on, which shows the room slider instead
            // of the heating section.
            isHopeTempOpen = "1".equals(data.controSwitch);
            switchTitleHopeTemperature.toggleSwitch(isHopeTempOpen);
            switchTitleHopeTemperature.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                @Override
                public void toggleToOn(SwitchView view) {
                    if (!isOnline) {
                        return;
                    }
                    openHopeTemp();
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    if (!isOnline) {
                        return;
                    }
                    closeHopeTemp();
                }
            });
            switchTemp(isHopeTempOpen);
            // Defaults to 22 degrees. A decimal string such as "21.5" becomes 21, and an
            // unparsable string keeps 22.
            int hopeRoomTem = 22;
            try {
                if (data.hopeRoomTem != null) {
                    hopeRoomTem = Double.valueOf(data.hopeRoomTem).intValue();
                }
            } catch (NumberFormatException ignore) {

            }
            // The value starts as both the accepted and the displayed hope temperature.
            successRoomTemp = hopeRoomTem;
            setTemp(hopeRoomTem);
            seekBarTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Maps slider percent onto 15..32 degrees. Progress 50 gives 0.5 * 17 + 15
                        // = 23.5, truncated to 23; progress 100 gives 32.
                        int hopeRoomTem = (int) (progress * 1F / 100 * 17 + 15);
                        globalHopeTemp = hopeRoomTem;
                        tvTemp.setText(String.format("%d%s", hopeRoomTem, getString(R.string.unit_temp)));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Offline, the slider snaps back to the last accepted value. Online, the whole
                    // open sequence runs again with the newly chosen temperature.
                    if (!isOnline) {
                        setTemp(successRoomTemp);
                    } else {
                        sefestateDialog(false);
                        openHopeTemp();
                    }
                }
            });
        }

        // A missing or non-positive dhwSet falls back to 45 degrees.
        if (this.data != null && !(this.data.dhwSet <= 0)) {
            mLiftHotWaterset = (int) this.data.dhwSet;
        } else {
            mLiftHotWaterset = 45;
        }
        mLifeHotWaterMin = 30;
        // The hot-water range starts at 30. Old devices whose haveCylinder is not "1" top out at
        // 57; all other devices top out at 60.
        if (data.isNewDevice == 0) {//老设备
            if (!data.haveCylinder.equals("1")) {
                mLifeHotWaterMax = 57;
            } else {
                mLifeHotWaterMax = 60;
            }

        } else {
            mLifeHotWaterMax = 60;
        }
        mSeekBarLifeWater.setMax(100);
        if (mLifeHotWaterMax > mLifeHotWaterMin) {  //保护一下，不让最大值不比最小值大
            float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
            mSeekBarLifeWater.setProgress((int) (percent * 100));
        }
        mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));

        // Boiler limits are used only when chMax and chMin are both positive, and floor heating
        // caps the maximum at 60. Otherwise the defaults are 30..80 with set point 40.
        if (this.data != null && !(this.data.chMax <= 0) && !(this.data.chMin <= 0)) {
            if (data.floorHeating == 1) {
                mHeatTemperMax = 60;
            } else {
                mHeatTemperMax = (int) this.data.chMax;
            }
            mHeatTemperSet = (int) this.data.chSet;
            mHeatTemperMin = (int) this.data.chMin;
        } else {
            mHeatTemperSet = 40;
            mHeatTemperMin = 30;
            mHeatTemperMax = 80;
        }
        mSeekBarHeat.setMax(100);
        if (mHeatTemperMax > mHeatTemperMin) {  //保护一下，不让最大值不比最小值大
            // For example, set 40 in 30..80 gives progress (10 / 50) * 100 = 20.
            mSeekBarHeat.setProgress((int) ((mHeatTemperSet - mHeatTemperMin) * 1F / (mHeatTemperMax - mHeatTemperMin) * 100));
        }
        mTvHeatTemperatureValue.setText(String.format("%d%s", mHeatTemperSet, getString(R.string.unit_temp)));
    }

    /**
     * Hope-temperature control counts as unavailable when the stored physics ID list is empty.
     */
    private boolean disableHopeTemp() {
        String physics_ids = SPUtils.getShareData(requireContext(), "device_physics_ids");
        return physics_ids.isEmpty();
    }

    /**
     * Sends the floor-heating on/off flag together with the current heating set point, and only
     * while online. Standalone mode targets the device number; other modes target every ID from
     * the last fetch.
     */
    private void modifyEarthMode(int floorHeating) { //地暖控制
        if (!isOnline) {
            return;
        }
        mCommonLoadingViewForRefresh.show();
        Map map = new HashMap<String, String>();
        if ("独立运行".equals(sysMode)) {
            String device_num = SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num");
            map.put("physicsIds", device_num);
        } else {
            map.put("physicsIds", devices_str);
        }
        map.put("floorHeating", floorHeating + "");
        map.put("chset", mHeatTemperSet + "");
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/floorHeatingController"), map, new MyOkHttpUtils.CallBack<EarthModifyBean>() {
            @Override
            public void onFailure(Exception e) {
                mCommonLoadingViewForRefresh.dismiss();
                ToastUtil.showToast("操作失败");
            }

            @Override
            public void onResponse(EarthModifyBean response) {
                // Any response, whatever its code, waits two seconds tied to the view lifecycle.
                // It then hides the overlay and refetches, so the switch and ranges reflect what
                // the device reports.
                CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(), 2000L, new Runnable() {
                    @Override
                    public void run() {
                        mCommonLoadingViewForRefresh.dismiss();
                        fetchWinterTemperatureRange();
                    }
                });

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The two groups act as one set of six choices. Checking a radio in one group clears the
        // other group with its listener detached, so clearCheck does not re-enter this method.
        switch (group.getId()) {
            case R.id.rg_add_line_voltage1: {
                rgVoltagel2.setOnCheckedChangeListener(null);
                rgVoltagel2.clearCheck();
                rgVoltagel2.setOnCheckedChangeListener(this);
                int radioButtonId = rgVoltagel1.getCheckedRadioButtonId();
                View radioButton = rgVoltagel1.findViewById(radioButtonId);
                int index = rgVoltagel1.indexOfChild(radioButton);
                getParam(index, 0);
                break;
            }

            case R.id.rg_add_line_voltage2: {
                rgVoltagel1.setOnCheckedChangeListener(null);
                rgVoltagel1.clearCheck();
                rgVoltagel1.setOnCheckedChangeListener(this);
                int radioButtonId = rgVoltagel2.getCheckedRadioButtonId();
                View radioButton = rgVoltagel2.findViewById(radioButtonId);
                int index = rgVoltagel2.indexOfChild(radioButton);
                getParam(index, 1);
                break;
            }
        }
    }

    private void getParam(int index, int count) {
        // Combines group and position into 1..6. First group, index 2 gives 0 * 3 + 1 + 2 = 3,
        // which is "10"; second group, index 1 gives 5, which is "20". Any other result leaves
        // tempParam unchanged.
        switch (count * 3 + 1 + index) {
            case 1:
                tempParam = "7";
                break;
            case 2:
                tempParam = "8";
                break;
            case 3:
                tempParam = "10";
                break;
            case 4:
                tempParam = "15";
                break;
            case 5:
                tempParam = "20";
                break;
            case 6:
                tempParam = "30";
                break;
        }
        // A choice counts as a user pick only once the dialog exists; the dialog then closes and
        // the new index is sent.
        if (dialogLine != null) {
            dialogLine.dismiss();
            setHopeTemp();
        }

    }

    /**
     * Reverse of getParam: checks the radio whose group and position match the stored index; an
     * unknown value checks nothing.
     */
    private void initIndex(String controlPm) {
        switch (controlPm) {
            case "7":
                rgVoltagel1.check(rgVoltagel1.getChildAt(0).getId());
                break;
            case "8":
                rgVoltagel1.check(rgVoltagel1.getChildAt(1).getId());
                break;
            case "10":
                rgVoltagel1.check(rgVoltagel1.getChildAt(2).getId());
                break;
            case "15":
                rgVoltagel2.check(rgVoltagel2.getChildAt(0).getId());
                break;
            case "20":
                rgVoltagel2.check(rgVoltagel2.getChildAt(1).getId());
                break;
            case "30":
                rgVoltagel2.check(rgVoltagel2.getChildAt(2).getId());
                break;
        }
    }

    /**
     * Sends the current hope temperature and control index without the follow-up start call; only
     * non-zero codes and transport failures produce a toast.
     */
    private void setHopeTemp() { //控制希望温度
        final Map params = new HashMap<String, String>();
        if ("独立运行".equals(sysMode)) {
            String device_num = SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num");
            params.put("physicsIds", device_num);
        } else {
            params.put("physicsIds", devices_str);
        }
        params.put("hopeRoomTem", globalHopeTemp + "");
        params.put("controIndex", tempParam);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/tWaterFormula/controRoomTem"), params, new MyOkHttpUtils.CallBack<ControlHopeTempBean>() {


            @Override
            public void onResponse(ControlHopeTempBean response) {
                if (!"0".equals(response.code)) {
                    ToastUtil.showToast(response.msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("操作失败");
            }
        });
    }

    /**
     * Two-step enable. The UI flips to the room slider at once, and controRoomTem sends
     * temperature and index; only on code "0" does startHopeTemp switch control on. A failure at
     * either step resets the slider to successRoomTemp.
     */
    private void openHopeTemp() { //指令打开希望温度
        isHopeTempOpen = true;
        switchTitleHopeTemperature.toggleSwitch(true);
        switchTemp(true);
        final Map params = new HashMap<String, String>();
        if ("独立运行".equals(sysMode)) {
            String device_num = SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num");
            params.put("physicsIds", device_num);
        } else {
            params.put("physicsIds", devices_str);
        }
        params.put("hopeRoomTem", globalHopeTemp + "");
        params.put("controIndex", tempParam);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/tWaterFormula/controRoomTem"), params, new MyOkHttpUtils.CallBack<ControlHopeTempBean>() {


            @Override
            public void onResponse(ControlHopeTempBean response) {

                if ("0".equals(response.code)) {//0.发送控制指令成功，再开启希望温度
                    startHopeTemp();
                } else {//控制指令发送失败，恢复之前的温度
                    ToastUtil.showToast(response.msg);
                    setTemp(successRoomTemp);
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("操作失败");
                setTemp(successRoomTemp);
            }
        });
    }

    /**
     * Second step of enabling. Success records globalHopeTemp as the accepted value; any other
     * result restores the slider.
     */
    private void startHopeTemp() {//控制信息发送成功后开启希望温度
        final Map params = new HashMap<String, String>();
        if ("独立运行".equals(sysMode)) {
            String device_num = SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num");
            params.put("physicsIds", device_num);
        } else {
            params.put("physicsIds", devices_str);
        }
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/tWaterFormula/onControRoomTem"), params, new MyOkHttpUtils.CallBack<StartHopeTempBean>() {


            @Override
            public void onResponse(StartHopeTempBean response) {

                if ("0".equals(response.code)) {//0.设备控制成功，记录此时的温度
                    successRoomTemp = globalHopeTemp;
                } else {//失败则恢复之前的温度
                    ToastUtil.showToast(response.msg);
                    setTemp(successRoomTemp);
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("操作失败");
                setTemp(successRoomTemp);
            }
        });
    }

    /**
     * The UI switches back to the heating section before the request is sent; a failing response
     * only shows a toast.
     */
    private void closeHopeTemp() {
        isHopeTempOpen = false;
        switchTitleHopeTemperature.toggleSwitch(false);
        switchTemp(false);
        final Map params = new HashMap<String, String>();
        if ("独立运行".equals(sysMode)) {
            String device_num = SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num");
            params.put("physicsIds", device_num);
        } else {
            params.put("physicsIds", devices_str);
        }
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/tWaterFormula/offControRoomTem"), params, new MyOkHttpUtils.CallBack<CloseHopeTempBean>() {


            @Override
            public void onResponse(CloseHopeTempBean response) {
                if (!"0".equals(response.code)) {
                    ToastUtil.showToast(response.msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("操作失败");
            }
        });
    }

    /**
     * Shows exactly one of the room slider and the heating section, never both.
     */
    private void switchTemp(boolean isHopeTempOpen) {
        if (isHopeTempOpen) {
            includeTemp.setVisibility(View.VISIBLE);
            includeHeat.setVisibility(View.GONE);
        } else {
            includeTemp.setVisibility(View.GONE);
            includeHeat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets value, label and slider together. For example, 22 degrees gives progress (7 / 17) * 100
     * = 41.17, stored as 41.
     */
    private void setTemp(int hopeRoomTem) {
        globalHopeTemp = hopeRoomTem;
        tvTemp.setText(String.format("%d%s", hopeRoomTem, getString(R.string.unit_temp)));
        seekBarTemp.setMax(100);
        seekBarTemp.setProgress((int) ((hopeRoomTem - 15) * 1F / 17 * 100));
    }

    /**
     * The two info icons open the same detail activity with different type extras; t_compile opens
     * scheduled tasks with the heating range passed as doubles.
     */
    @OnClick({R.id.iv_earth_detail, R.id.iv_save_set_description, R.id.t_compile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_earth_detail:
                Intent intent = new Intent(getActivity(), TemperatureExtengActivity.class);
                intent.putExtra("temperature_extend_type", "earth_type");
                startActivity(intent);
                break;
            case R.id.iv_save_set_description:   //节能模式图标
                Intent intent1 = new Intent(getActivity(), TemperatureExtengActivity.class);
                intent1.putExtra("temperature_extend_type", "save_energy_type");
                startActivity(intent1);
                break;
            case R.id.t_compile:
                String deviceNum = SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num");
                BoilerDeviceScheduledTasksActivity.start(requireContext(), DeviceType.BOILER_1, isSeDevice, deviceNum, mHeatTemperMax * 1d, mHeatTemperMin * 1d, isOnline);
                break;
        }
    }

    /**
     * Rapid-switch guard. With state true it shows the overlay and hides it after three seconds.
     * It then counts calls within a three-second window measured from lastClickTime, and starting
     * a fresh window resets the count. Calls at 0 s, 1 s and 2 s push the count to 2, which shows
     * the change warning, and each later call in the same window shows it again.
     */
    private void sefestateDialog(boolean state) {
        //双击控制
        long currentTimeMillis = System.currentTimeMillis();
        //控制状态
        if (state) {
            mCommonLoadingViewForRefresh.show();
            CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(), 3000L, () -> mCommonLoadingViewForRefresh.dismiss());
        }
        if (currentTimeMillis - lastClickTime >= MIN_SLOP) { //大于等于3s 重新计算
            lastClickTime = currentTimeMillis;
            mSwitchnum = 0;
        } else { //小于3s 计数器加1
            mSwitchnum += 1;
            if (mSwitchnum >= 2) {
                new MsgAlertDialog.Builder(getChildFragmentManager())
                        .setMessage(getString(R.string.change_tip))
                        .setOnNeutralListener("确定", dialog1 -> {
                            dialog1.dismissAllowingStateLoss();
                            return null;
                        }).show();
            }
        }
    }

    /**
     * Returns true when the view was never built or the hope-temperature switch is off.
     */
    public boolean isHopeTempAndTaskClose() {
        if (switchTitleHopeTemperature == null) {
            return true;
        } else {
            return !switchTitleHopeTemperature.isOpened();
        }
    }

    @Override
    public void onDeviceStateChanged(int familyId, DeviceType deviceType, String physicsId, OnDeviceSocketBody deviceData) {
        if (deviceData instanceof BoilerDeviceSocketData) {
            BoilerDeviceSocketData boilerData=((BoilerDeviceSocketData) deviceData);
            String deviceNum = SPUtils.getShareData(requireContext(), "device_num");
            if (physicsId.equals(deviceNum)) {  //只响应当前设备数据
                if (boilerData.getDhwSet() != null&&!boilerData.getDhwSet().isEmpty()) {
                    // Set points are applied only when a valid range is already known, so pushes
                    // that arrive before the first fetch leave the sliders alone.
                    if (mLifeHotWaterMax > 0 && mLifeHotWaterMin >= 0) {
                        if (mLifeHotWaterMax > mLifeHotWaterMin) {
                            mLiftHotWaterset = BigDecimalHelper.format(boilerData.getDhwSet()).intValue();
                            float percent = (1F * (mLiftHotWaterset - mLifeHotWaterMin) / (mLifeHotWaterMax - mLifeHotWaterMin));
                            mSeekBarLifeWater.setProgress((int) (percent * 100));
                            mTvLifeWaterTemperatureValue.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
                        }
                    }
                }

                if (boilerData.getChSet() != null&&!boilerData.getChSet().isEmpty()) {
                    if (mHeatTemperMax > 0 && mHeatTemperMin >= 0) {
                        if (mHeatTemperMax > mHeatTemperMin) {
                            mHeatTemperSet = BigDecimalHelper.format(boilerData.getChSet()).intValue();
                            mSeekBarHeat.setProgress((int) ((mHeatTemperSet - mHeatTemperMin) * 1F / (mHeatTemperMax - mHeatTemperMin) * 100));
                            mTvHeatTemperatureValue.setText(String.format("%d%s", mHeatTemperSet, getString(R.string.unit_temp)));
                        }
                    }
                }

                if (switchLifeWater.getVisibility() == View.VISIBLE) {
                    // dhwStatus -1 carries no switch state and is skipped; 0 turns hot water off
                    // and any other value turns it on.
                    if (boilerData.getDhwStatus() != -1) {
                        if (boilerData.getDhwStatus() == 0) {
                            mSwitchButtonStatus = 0;
                            setSeekBarClickable(mSwitchButtonStatus);
                        } else {
                            mSwitchButtonStatus = 1;
                            setSeekBarClickable(mSwitchButtonStatus);
                        }
                    }
                }
            }
        }
    }

    /**
     * Required by the socket listener interface; badge and nickname changes have no effect on this
     * screen.
     */
    @Override
    public void onMessageBadgeChanged(boolean show) {

    }

    @Override
    public void onDeviceNicknameChanged(DeviceType deviceType, String physicsId, String nickname) {

    }
}
