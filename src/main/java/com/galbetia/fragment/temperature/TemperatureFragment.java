/*
 * Shows the boiler's heating mode as three tabs (trip, winter and summer), each backed by a child
 * fragment in one container, plus a water-tank selector. On resume or pull-to-refresh it fetches
 * the device detail over HTTP and turns the reported mode code into a tab and child selection;
 * socket pushes through DeviceSocketHelper do the same. A tab click passes several guards and a
 * confirm dialog, then posts the mode code through an RxJava Completable. Only a successful reply
 * runs switchFragment, which updates the tabs. Codes shared across methods are 0x0a trip, 0x0f
 * summer and 0x14 winter; switchFragment also maps 0x19 to winter.
 */
package com.galbetia.fragment.temperature;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.model.CheckBindBean;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.SetModeBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.DeviceDetailActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.galbetia.widget.DefineAlertDialog;
import com.galbetia.widget.TripModeFinishAlertDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenbetor.app.component.helper.BigDecimalHelper;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;
import com.zenbetor.app.component.widget.refresh.ViewRefreshState;
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData;
import com.zenbetor.app.repository.data.model.DeviceType;
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody;
import com.zenbetor.app.socket.DeviceSocketHelper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 描    述：温度控制界面
 */

public class TemperatureFragment extends Fragment implements OnRefreshListener, DeviceSocketHelper.OnDeviceSocketResultListener {

    public static final String TAG = "TemperatureFragment";

    /**
     * Created in onViewCreated and stored in mFragments at indexes 0, 1 and 2, which is the index
     * order selectFragment relies on.
     */
    private WinterFragment mWinterFragment;
    private SummerFragment mSummerFragment;
    private TripFragment mTripFragment;

    /**
     * ButterKnife binds these in onViewCreated. Each tab is a layout, an icon and a label kept in
     * step by changeViewSelectState, and the click handlers read the layout's isSelected() as the
     * current mode.
     */
    @BindView(R.id.rl_trip_modle)
    RelativeLayout rl_trip_modle;
    @BindView(R.id.rl_winter_modle)
    RelativeLayout rl_winter_modle;
    @BindView(R.id.rl_summer_modle)
    RelativeLayout rl_summer_modle;
    @BindView(R.id.tv_trip)
    TextView tv_trip;
    @BindView(R.id.tv_winter)
    TextView tv_winter;
    @BindView(R.id.tv_summer)
    TextView tv_summer;
    @BindView(R.id.iv_trip)
    ImageView iv_trip;
    @BindView(R.id.iv_winter)
    ImageView iv_winter;
    @BindView(R.id.iv_summer)
    ImageView iv_summer;
    /**
     * Title icon and text, chosen from sysMode in onViewCreated.
     */
    @BindView(R.id.iv_temperature_title)
    ImageView iv_temperature_title;
    @BindView(R.id.tv_temperature_title)
    TextView tv_temperature_title;

    /**
     * Host view for the tab children; selectFragment adds them by this container's id.
     */
    @BindView(R.id.fl_temperature_container)
    FrameLayout fl_container;

    /**
     * Winter, summer and trip children in that order, so list index equals the selectFragment
     * position.
     */
    private ArrayList<Fragment> mFragments;
    private FragmentManager mSupportFragmentManager;
    /**
     * Replaced on every selectFragment call; it only ever holds the transaction being committed.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * The child shown last, hidden at the start of the next selectFragment call.
     */
    private Fragment mLastFragment;
    /**
     * Set by switchFragment just before a confirmed trip switch and consumed by the following
     * selectFragment(2), so isChangetoTrip is true only for that one selection.
     */
    private boolean isClickTabFlag;
    public boolean isChangetoTrip;
    private Unbinder mUnbinder;
    /**
     * Holds "summer" or "winter" when a confirmed trip switch leaves that tab; confirmed switches
     * to summer or winter reset it to null.
     */
    public String lastSelectedMode;
    private CommonLoadingView mCommonLoadingView;
    /**
     * Read from preferences in onViewCreated; it decides the title and which device id
     * sendDeviceForSwitchMode posts.
     */
    private String sysMode;
    /**
     * Subscription of the pending mode command, disposed in onDestroyView so late results are
     * dropped.
     */
    private Disposable mSendDeviceForSwitchModeDisable;
    /**
     * One confirm dialog shared by the three tab handlers; its isShowing check stops a second
     * prompt, and each show installs a new listener.
     */
    private DefineAlertDialog mDefineAlertDialog;
    /**
     * Gate for the spinner listener: it stays false until a device detail reports a non-empty
     * haveCylinder, so setup and programmatic selections post nothing.
     */
    boolean spinner_falg = false;
    /**
     * True while trip is the selected tab; switching to summer or winter clears it.
     */
    public boolean isClickTabForTrip;

    /**
     * Host cast in onViewCreated; its header logo and title are edited directly.
     */
    private DeviceDetailActivity mCurrentActivity;
    private Spinner spinner_title_water_tanks;
    private View ll_water_title;
    private RefreshViewLayout refreshViewLayout;
    /**
     * Pull-to-refresh sets Refresh and onResume sets Append; fetchDeviceProperty passes it to
     * refreshViewLayout.finish to close the matching state.
     */
    private ViewRefreshState viewRefreshState = ViewRefreshState.Default;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; views are bound in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_temperature, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshViewLayout = view.findViewById(R.id.temperature_refresh);
        refreshViewLayout.setOnRefreshListener(this);

        // The host must be a DeviceDetailActivity or this cast throws; the header switches from
        // logo to text title.
        mCurrentActivity = (DeviceDetailActivity) getActivity();
        mCurrentActivity.logoImg.setVisibility(View.GONE);
        mCurrentActivity.title.setVisibility(View.VISIBLE);
        // Uses the stored boiler alias as the title, or a fixed fallback when it is empty.
        String boilerAlias = SPUtils.getShareData(getActivity(), "boilerAlias");
        mCurrentActivity.setTitle(TextUtils.isEmpty(boilerAlias) ? "壁挂炉" : boilerAlias);
        // Must run before any @BindView field is used, for example tv_temperature_title just
        // below.
        mUnbinder = ButterKnife.bind(this, view);

        sysMode = SPUtils.getShareData(getActivity(), "sysMode");

        // An empty sysMode is treated like the fixed standalone literal: that literal is shown
        // with one icon. Any other value is shown as it is, with the other icon.
        if ("独立运行".equals(sysMode) || sysMode.isEmpty()) {
            tv_temperature_title.setText("独立运行");
            iv_temperature_title.setBackgroundResource(R.drawable.ha);
        } else {
            tv_temperature_title.setText(sysMode);
            iv_temperature_title.setBackgroundResource(R.drawable.pa);
        }

        ll_water_title = view.findViewById(R.id.ll_water_title);
        spinner_title_water_tanks = ll_water_title.findViewById(R.id.spinner_title_water_tanks);
        // Positions 0 and 1 are sent as haveCylinder "0" and "1" by setWaterTanksState and matched
        // against datum.haveCylinder in disposeDeviceProperty.
        String[] tab = new String[]{"无", "有"};

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                mCurrentActivity, R.layout.item_select, tab);
        spinnerAdapter.setDropDownViewResource(R.layout.item_drapdown);
        spinner_title_water_tanks.setAdapter(spinnerAdapter);
        // Starts at position 0 while spinner_falg is still false, so no request goes out.
        spinner_title_water_tanks.setSelection(0);
        spinner_title_water_tanks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Programmatic selections made while the gate is closed are ignored.
                if (spinner_falg)
                    setWaterTanksState(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Loading overlay used by letDeviceReport, fetchDeviceProperty and switchMode.
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.data_loading));

        mDefineAlertDialog = new DefineAlertDialog(getActivity());

        // Add order sets the indexes used by selectFragment: 0 winter, 1 summer, 2 trip.
        mFragments = new ArrayList<>();
        mWinterFragment = new WinterFragment();
        mSummerFragment = new SummerFragment();
        mTripFragment = new TripFragment();
        mFragments.add(mWinterFragment);
        mFragments.add(mSummerFragment);
        mFragments.add(mTripFragment);

        // Child manager, so the tab fragments follow this fragment's lifecycle.
        mSupportFragmentManager = getChildFragmentManager();
        // Registers for socket pushes; onDestroyView removes the registration.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Once the host exists, sets its right header text and makes it open
        // PersonalExtendActivity with the "device_info" extra; the host must be a BaseActivity.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setRight("设备状态");
        ((BaseActivity) getActivity()).setRightClickListener(v -> {
            Intent intent = new Intent(getActivity(), PersonalExtendActivity.class);
            intent.putExtra("jump_person_extend", "device_info");
            startActivity(intent);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Restores the header when this tab is shown again; the title here comes from a string
        // resource, not from the boiler alias.
        if (!hidden) {
            mCurrentActivity.logoImg.setVisibility(View.GONE);
            mCurrentActivity.title.setVisibility(View.VISIBLE);
            mCurrentActivity.setTitle(getString(R.string.temperature_control));
        }
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        // Append state makes letDeviceReport show the overlay before fetching.
        viewRefreshState = ViewRefreshState.Append;
        letDeviceReport();
        super.onResume();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Refresh state skips the overlay because the refresh header already shows progress; each
        // child is then told to reload.
        viewRefreshState = ViewRefreshState.Refresh;
        letDeviceReport();
        // Children are added lazily by selectFragment, so only those shown at least once are
        // refreshed.
        if (mWinterFragment.isAdded()) {
            mWinterFragment.onRefresh();
        }
        if (mSummerFragment.isAdded()) {
            mSummerFragment.onRefresh();
        }
        if (mTripFragment.isAdded()) {
            mTripFragment.onRefresh();
        }
    }

    private void letDeviceReport() {
        // The overlay appears only outside pull-to-refresh; fetchDeviceProperty dismisses it on
        // success and on failure.
        if (viewRefreshState != ViewRefreshState.Refresh) {
            mCommonLoadingView.show();
        }
        fetchDeviceProperty();
    }

    /**
     * Posts the chosen tank position for the current device, and on success reloads everything.
     */
    private void setWaterTanksState(int position) {

        String deviceNum = SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num");

        Map<String, String> param = new HashMap<>();
        System.out.println("setWaterTanksState physicsId " + deviceNum + ",haveCylinder " + position);
        param.put("physicsId", deviceNum);
        // position is 0 or 1, matching the two spinner entries.
        param.put("haveCylinder", position + "");
        MyOkHttpUtils.get()
                .post(MyUrlUtils.getFullURL("api/3/device/updateHaveCylinder"), param, new MyOkHttpUtils.CallBack<CheckBindBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("setWaterTanksState error" + e.getMessage());
                        // Once the view is gone the spinner can't be touched, so the failure is
                        // ignored.
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showToast(getString(R.string.xiafa_err));
                        // Reverts the selection with the gate closed so the revert doesn't post
                        // again; reopening the gate is posted to the view queue so it runs after
                        // the selection callback. Example: picking 1 fails, the spinner returns to
                        // 0 and the gate is true again afterwards.
                        spinner_falg = false;
                        spinner_title_water_tanks.setSelection(position == 1 ? 0 : 1, false);
                        spinner_title_water_tanks.post(() -> spinner_falg = true);
                    }

                    @Override
                    public void onResponse(CheckBindBean bean) {
                        System.out.println("setWaterTanksState onResponse " + bean.code);
                        // Runs on any response code: re-reads the detail, then takes the
                        // pull-to-refresh path, which fetches again and refreshes the added
                        // children.
                        fetchDeviceProperty();
                        onRefresh(refreshViewLayout);
                    }
                });
    }

    /**
     * Applies the UI after a confirmed command. Example: 0x0a while winter is selected stores
     * "winter", sets isClickTabFlag and calls switchTripMode, whose selectFragment(2) then sets
     * isChangetoTrip to true.
     */
    private void switchFragment(int val) {
        if (val == 0x0a) {
            if (rl_summer_modle.isSelected()) {
                lastSelectedMode = "summer";
            }
            if (rl_winter_modle.isSelected()) {
                lastSelectedMode = "winter";
            }
            // Must be set before switchTripMode, because selectFragment reads and clears it.
            isClickTabFlag = true;
            switchTripMode();
        }
        if (val == 0x0f) {
            lastSelectedMode = null;
            switchSummerMode();
        }
        // Both codes select winter.
        if (val == 0x14 || val == 0x19)
        {
            lastSelectedMode = null;
            switchWinterMode();
        }

    }

    /**
     * ButterKnife routes the three tab layouts here.
     */
    @OnClick({R.id.rl_trip_modle, R.id.rl_winter_modle, R.id.rl_summer_modle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_trip_modle:
                handleClickTripModle();
                break;
            case R.id.rl_winter_modle:
                handleClickWinterModle();
                break;
            case R.id.rl_summer_modle:
                handleClickSummerModle();
                break;
        }
    }

    private void handleClickTripModle() {

        // Clicking the tab that is already selected does nothing.
        if (rl_trip_modle.isSelected()) {
            return;
        }

        // Leaving winter first needs winterClose to agree; otherwise it shows its own notice and
        // the click ends.
        if (rl_winter_modle.isSelected()) {
            if (!winterClose())
                return;
        }

        // Asks only while the activity is alive and no prompt is showing; otherwise the click is
        // dropped.
        if (getActivity() != null && !getActivity().isFinishing() && !mDefineAlertDialog.isShowing()) {
            mDefineAlertDialog.show();
            mDefineAlertDialog.setContent(getString(R.string.trip_mode_dialog_content));
            mDefineAlertDialog.setTitle(getString(R.string.trip_mode_dialog_title));
            mDefineAlertDialog.setOnDefineAlertDialogClinkListener(new DefineAlertDialog.OnDefineAlertDialogClinkListener() {
                @Override
                public void onCancel() {
                    mDefineAlertDialog.dismiss();
                }

                @Override
                public void onCOnfirm() {
                    mDefineAlertDialog.dismiss();
                    // Only sends the code; the tabs change later, when switchMode succeeds.
                    sendDeviceForSwitchMode(0x0a);
                }
            });
        }
    }

    public void sendDeviceForSwitchMode(final int mode) {
        // 点击完成，发送模式指令

        String deviceNum = SPUtils.getShareData(requireContext(), "device_num");

        // Blocks the command unless the stored running status is exactly 1.
        if (SPUtils.getIntShareData(requireContext(), "device_running_status") != 1) {
            ToastUtil.showToast("设备已离线");
            return;
        }
        // Standalone or empty sysMode targets the single device_num; otherwise the stored
        // device_physics_ids value is posted as physicsIds.
        if ("独立运行".equals(sysMode) || sysMode.isEmpty()) {
            switchMode(mode, deviceNum);
        } else {
            String physicId = SPUtils.getShareData(requireContext(), "device_physics_ids");
            switchMode(mode, physicId);
        }
    }

    /**
     * Wraps the callback-based HTTP post in a Completable. A reply with code "0" completes it,
     * while any other code, a transport failure or no result within 20 seconds reaches the error
     * handler. The disposable is kept for onDestroyView.
     */
    public void switchMode(int mode, String physicIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("physicsIds", physicIds);
        params.put("mode", mode + "");
        // Shown before the request; both the success and the error handler dismiss it.
        mCommonLoadingView.show();
        mSendDeviceForSwitchModeDisable = Completable.create(emitter -> {
            MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/setMode"), params, new MyOkHttpUtils.CallBack<SetModeBean>() {
                @Override
                public void onFailure(Exception e) {
                    // After a timeout or a dispose, late callbacks are dropped here.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

                @Override
                public void onResponse(SetModeBean setModeBean) {
                    if (!emitter.isDisposed()) {
                        if ("0".equals(setModeBean.code)) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(null);
                        }
                    }
                }
            });

        }).subscribeOn(Schedulers.newThread())
                .timeout(20000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {

                    // Runs on the main thread, so switchFragment can update views.
                    mCommonLoadingView.dismiss();
                    switchFragment(mode);
                }, throwable -> {
                    ToastUtil.showToast(getString(R.string.xiafa_err));
                    mCommonLoadingView.dismiss();
                });
    }

    /**
     * Dims the winter and summer tabs to 0.4 alpha, shows child 2 and marks trip selected. Used by
     * confirmed commands, device detail and socket pushes alike.
     */
    public void switchTripMode() {
        isClickTabForTrip = true;
        rl_winter_modle.setAlpha(0.4f);
        rl_summer_modle.setAlpha(0.4f);
        selectFragment(2);
        changeViewSelectState(true, rl_trip_modle, iv_trip, tv_trip);
        changeViewSelectState(false, rl_winter_modle, iv_winter, tv_winter);
        changeViewSelectState(false, rl_summer_modle, iv_summer, tv_summer);
    }

    /**
     * Mirrors handleClickTripModle for summer, with an extra block while trip is active.
     */
    private void handleClickSummerModle() {
        if (rl_summer_modle.isSelected()) {
            return;
        }

        // While trip is active no command is sent; a one-button notice is shown instead.
        if (rl_trip_modle.isSelected()) {
            // Guarded by the shared dialog's state, though a new TripModeFinishAlertDialog is
            // built each time.
            if (getActivity() != null && !getActivity().isFinishing() && !mDefineAlertDialog.isShowing()) {
                TripModeFinishAlertDialog tripModeFinishAlertDialog = new TripModeFinishAlertDialog(mCurrentActivity);
                tripModeFinishAlertDialog.show();
                tripModeFinishAlertDialog.setContent(getString(R.string.please_stop_other_mode));
                tripModeFinishAlertDialog.setTextConfirm(getString(R.string.i_know));
                tripModeFinishAlertDialog.setOnDefineAlertDialogClinkListener(new TripModeFinishAlertDialog.OnDefineAlertDialogClinkListener() {
                    @Override
                    public void onCOnfirm() {
                        tripModeFinishAlertDialog.dismiss();
                    }
                });
            }
            return;
        }

        // Reached only when winter or no tab is selected, so the winter child must agree before
        // the switch.
        if (!winterClose())
            return;

        if (getActivity() != null && !getActivity().isFinishing() && !mDefineAlertDialog.isShowing()) {
            mDefineAlertDialog.show();
            mDefineAlertDialog.setContent(getString(R.string.summer_mode_dialog_content));
            mDefineAlertDialog.setTitle(getString(R.string.summer_mode_dialog_title));
            mDefineAlertDialog.setOnDefineAlertDialogClinkListener(new DefineAlertDialog.OnDefineAlertDialogClinkListener() {
                @Override
                public void onCancel() {
                    mDefineAlertDialog.dismiss();
                }

                @Override
                public void onCOnfirm() {
                    mDefineAlertDialog.dismiss();
                    // Only the summer code is sent; the tabs change once switchMode succeeds.
                    sendDeviceForSwitchMode(0x0f);
                }
            });
        }
    }

    /**
     * Returns true when the winter child exists and its isHopeTempAndTaskClose() is true.
     * Otherwise it shows a fixed-text notice, if the activity is alive and no prompt is showing,
     * and returns false.
     */
    private boolean winterClose() {
        if (mWinterFragment != null && mWinterFragment.isHopeTempAndTaskClose()) {
            return true;
        }
        if (getActivity() != null && !getActivity().isFinishing() && !mDefineAlertDialog.isShowing()) {
            TripModeFinishAlertDialog tripModeFinishAlertDialog = new TripModeFinishAlertDialog(mCurrentActivity);
            tripModeFinishAlertDialog.show();
            tripModeFinishAlertDialog.setContent("请关闭期望室温控制后切换模式");
            tripModeFinishAlertDialog.setTextConfirm("确定");
            tripModeFinishAlertDialog.setOnDefineAlertDialogClinkListener(new TripModeFinishAlertDialog.OnDefineAlertDialogClinkListener() {
                @Override
                public void onCOnfirm() {
                    tripModeFinishAlertDialog.dismiss();
                }
            });
        }
        return false;
    }

    /**
     * Clears the trip flag, shows child 1, restores full alpha on both dimmed tabs and marks
     * summer selected.
     */
    public void switchSummerMode() {
        isClickTabForTrip = false;
        selectFragment(1);
        rl_winter_modle.setAlpha(1f);
        rl_summer_modle.setAlpha(1f);
        changeViewSelectState(false, rl_trip_modle, iv_trip, tv_trip);
        changeViewSelectState(false, rl_winter_modle, iv_winter, tv_winter);
        changeViewSelectState(true, rl_summer_modle, iv_summer, tv_summer);
    }

    /**
     * Unlike the trip and summer handlers, no winterClose check applies here.
     */
    private void handleClickWinterModle() {
        if (rl_winter_modle.isSelected()) {
            return;
        }

        if (rl_trip_modle.isSelected()) {
            if (getActivity() != null && !getActivity().isFinishing() && !mDefineAlertDialog.isShowing()) {
                TripModeFinishAlertDialog tripModeFinishAlertDialog = new TripModeFinishAlertDialog(mCurrentActivity);
                tripModeFinishAlertDialog.show();
                tripModeFinishAlertDialog.setContent(getString(R.string.please_stop_other_mode));
                tripModeFinishAlertDialog.setTextConfirm(getString(R.string.i_know));
                tripModeFinishAlertDialog.setOnDefineAlertDialogClinkListener(new TripModeFinishAlertDialog.OnDefineAlertDialogClinkListener() {
                    @Override
                    public void onCOnfirm() {
                        tripModeFinishAlertDialog.dismiss();
                    }
                });
            }
            return;
        }

        if (getActivity() != null && !getActivity().isFinishing() && !mDefineAlertDialog.isShowing()) {
            mDefineAlertDialog.show();
            mDefineAlertDialog.setContent(getString(R.string.winter_mode_dialog_content));
            mDefineAlertDialog.setTitle(getString(R.string.winter_mode_dialog_title));
            mDefineAlertDialog.setOnDefineAlertDialogClinkListener(new DefineAlertDialog.OnDefineAlertDialogClinkListener() {
                @Override
                public void onCancel() {
                    mDefineAlertDialog.dismiss();
                }

                @Override
                public void onCOnfirm() {
                    mDefineAlertDialog.dismiss();
                    // Always sends 0x14, even though switchFragment also accepts 0x19 for winter.
                    sendDeviceForSwitchMode(0x14);
                }
            });
        }
    }

    /**
     * Same as switchSummerMode but shows child 0 and marks winter.
     */
    public void switchWinterMode() {
        isClickTabForTrip = false;
        selectFragment(0);
        rl_winter_modle.setAlpha(1f);
        rl_summer_modle.setAlpha(1f);
        changeViewSelectState(false, rl_trip_modle, iv_trip, tv_trip);
        changeViewSelectState(true, rl_winter_modle, iv_winter, tv_winter);
        changeViewSelectState(false, rl_summer_modle, iv_summer, tv_summer);
    }

    /**
     * Sets one selected flag on all three views of a tab; the layout's flag is what the click
     * handlers and switchFragment read.
     */
    private void changeViewSelectState(Boolean select, RelativeLayout view, ImageView iv, TextView tv) {
        view.setSelected(select);
        iv.setSelected(select);
        tv.setSelected(select);
    }

    /**
     * 获取设备属性
     */
    private void fetchDeviceProperty() {

        // Asks for the detail of the stored device_num; only the first entry of the reply is used.
        Map<String, String> param = new HashMap<>();
        param.put("physicsId", SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num"));
        MyOkHttpUtils.get()
                .post(MyUrlUtils.getFullURL("api/device/detail"), param, new MyOkHttpUtils.CallBack<LocalDeviceBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure it ends the refresh state, shows a toast and dismisses the
                        // overlay.
                        refreshViewLayout.finish(viewRefreshState);
                        //失败
                        ToastUtil.showToast("数据获取失败");
                        mCommonLoadingView.dismiss();
                    }

                    @Override
                    public void onResponse(LocalDeviceBean localDeviceBean) {
                        // Skips the reply once the view is destroyed, because the bound views are
                        // gone.
                        if (getView() == null) {
                            return;
                        }
                        refreshViewLayout.finish(viewRefreshState);
                        mCommonLoadingView.dismiss();
                        //成功
                        if ("0".equals(localDeviceBean.code) && localDeviceBean.data.size() > 0) {
                            disposeDeviceProperty(localDeviceBean.data.get(0));
                        } else {
                            ToastUtil.showToast(localDeviceBean.msg, R.drawable.toast_error);
                        }
                    }
                });
    }

    /**
     * Defaults to 0x14 (winter) unless the request data holds a mode above 0. Example: a mode
     * formatting to 15 gives 0x0f and selects summer, while 0 or missing data selects winter.
     */
    private void disposeDeviceProperty(LocalDeviceBean.Data datum) {
        int val = 0x14;

        if (datum.boilerRequestData != null) {
            int boilerMode = BigDecimalHelper.format(datum.boilerRequestData.mode).intValue();
            if (boilerMode > 0) {
                val = boilerMode;
            }
        }

        String physicsId = datum.physicsId;

        // Stores isSingleHeating under "winterwater" plus physicsId. Single heating hides summer,
        // unless haveCylinder is "1": then summer is shown and the stored value is overwritten
        // with false.
        boolean isSingleHeating = datum.isSingleHeating;
        SPUtils.setBooleanShareData(getActivity(), "winterwater" + physicsId, isSingleHeating);
        if (isSingleHeating) {
            rl_summer_modle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(datum.haveCylinder)) {
                if (datum.haveCylinder.equals("1")) {
                    rl_summer_modle.setVisibility(View.VISIBLE);
                    SPUtils.setBooleanShareData(getActivity(), "winterwater" + physicsId, false);
                }
                // Any non-empty haveCylinder tells an already added winter child to refresh its
                // water mode.
                if (mWinterFragment != null && mWinterFragment.isAdded())
                    mWinterFragment.setWaterMode();
            }
        }

        // Only these three codes change the tabs; any other positive mode, such as 0x19, leaves
        // them as they are.
        if (val == 0x0a)
            switchTripMode();

        if (val == 0x0f)
            switchSummerMode();

        if (val == 0x14) {
            switchWinterMode();
        }

        // Compares the first seven serial characters with two fixed prefixes; a match hides the
        // water-tank row.
        if (!TextUtils.isEmpty(datum.boilerSerial)) {
            String boilerSerial = datum.boilerSerial.substring(0, 7);
            if (boilerSerial.equals("7722124") || boilerSerial.equals("7722125")) {
                ll_water_title.setVisibility(View.GONE);
            }
        }

        // Opens the spinner gate only when haveCylinder is present, then syncs the selection to
        // it: "1" selects 1 and anything else selects 0.
        if (!TextUtils.isEmpty(datum.haveCylinder)) {
            spinner_falg = true;
            if (datum.haveCylinder.equals("1")) {
                spinner_title_water_tanks.setSelection(1, false);
            } else {
                spinner_title_water_tanks.setSelection(0, false);
            }
        } else {
            spinner_title_water_tanks.setSelection(0, false);
        }
        // Refreshes the title from the server alias, with the same fallback as onViewCreated.
        mCurrentActivity.setTitle(TextUtils.isEmpty(datum.boilerAlias) ? "壁挂炉" : datum.boilerAlias);
    }

    /**
     * 选择布局
     */
    public void selectFragment(int position) {
        // Any exception during the switch is printed and swallowed, so a failed switch leaves the
        // previous child visible.
        try {
            if (mFragments == null || mFragments.isEmpty()) {
                return;
            }
            // isChangetoTrip is true only for a trip selection that follows switchFragment; every
            // other call resets it to false.
            if (position == 2 && isClickTabFlag) {
                isChangetoTrip = true;
                isClickTabFlag = false;
            } else {
                isChangetoTrip = false;
            }

            mFragmentTransaction = mSupportFragmentManager.beginTransaction();
            Fragment to = mFragments.get(position);
            // Hides the previous child rather than removing it, so each child keeps its state
            // between tabs.
            if (mLastFragment != null) {
                mFragmentTransaction.hide(mLastFragment);
            }

            if (mFragmentTransaction != null) {
                // The first show of a child adds it to the container; later shows only unhide it.
                if (!to.isAdded()) {
                    mFragmentTransaction.add(R.id.fl_temperature_container, to, to.getTag());
                } else {
                    mFragmentTransaction.show(to);
                }
            }
            mLastFragment = to;
            // Runs at once, so a second switch right after this one sees the child as added. Allows
            // the commit after the host has saved its state instead of throwing. The fragment change
            // is lost if the state is restored.
            mFragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceNicknameChanged(DeviceType deviceType, String deviceId, String data) {
        // Accepts only boiler pushes for the stored device_num with a non-empty name, which then
        // becomes the title.
        String deviceNum = SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num");
        if (deviceType == DeviceType.BOILER_1 && deviceNum.equals(deviceId) && !data.isEmpty()) {
            if (mCurrentActivity != null) {
                mCurrentActivity.setTitle(data);
            }
        }
    }

    @Override
    public void onDeviceStateChanged(int familyId, DeviceType deviceType, String deviceId, OnDeviceSocketBody result) {
        // Handles only boiler data for this device. Codes 0x0a, 0x0f and 0x14 switch tabs
        // directly, without touching lastSelectedMode or isClickTabFlag, so isChangetoTrip stays
        // false.
        if (result instanceof BoilerDeviceSocketData) {
            BoilerDeviceSocketData boilerDeviceSocketData = (BoilerDeviceSocketData) result;
            String deviceNum = SPUtils.getShareData(requireContext(), "device_num");
            if (deviceId.equals(deviceNum)) {
                int boilerMode = boilerDeviceSocketData.getBoilerMode();
                if (boilerMode == 0x0a) {
                    switchTripMode();
                    return;
                }

                if (boilerMode == 0x0f) {
                    switchSummerMode();
                    return;
                }

                if (boilerMode == 0x14) {
                    switchWinterMode();
                }

            }
        }
    }

    @Override
    public void onMessageBadgeChanged(boolean is) {

    }

    @Override
    public void onDestroyView() {
        // Unbinds the views, disposes any pending command so its handlers don't run, then stops
        // socket pushes.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mSendDeviceForSwitchModeDisable != null) {
            mSendDeviceForSwitchModeDisable.dispose();
        }
        super.onDestroyView();
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this);
    }
}
