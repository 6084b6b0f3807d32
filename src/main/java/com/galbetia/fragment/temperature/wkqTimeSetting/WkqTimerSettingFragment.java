/*
 * Edits a weekly room-temperature schedule that lives on the host WkqTimeSettingActivity and saves
 * it to the server. The schedule has three target temperatures (comfort, energy-saving and sleep)
 * and seven per-day plan lists. setAxisViewData copies the activity's loaded values into the
 * temperature fields and labels, and draws each day's plan list on a time axis. Tapping a day
 * shares that day's list with the activity and switches to another fragment, which edits it.
 * onHiddenChanged redraws the axes when this fragment is shown again. The shared Save button
 * validates the temperatures, then updateUDSTimerData posts every day's plan and the three
 * temperatures on a background thread and finishes the activity on success.
 */
package com.galbetia.fragment.temperature.wkqTimeSetting;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.ButterKnife;

import com.galbetia.activity.TemperatureExtengActivity;
import com.galbetia.activity.WkqTimeSettingActivity;
import com.galbetia.model.SaveTimerEntity;
import com.galbetia.model.TimerDataBean;
import com.galbetia.model.WkqTimeJobDataBean;
import com.galbetia.model.WkqTimerSetResultBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.galbetia.widget.SmallDefineAlertDialog;
import com.galbetia.widget.TimeAxisView;
import com.google.gson.Gson;
import com.zenbetor.app.common.CountDownTimeTask;
import com.zenbetor.app.component.helper.DisplayHelper;
import com.zenbetor.app.repository.LiveEventTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Must be hosted by WkqTimeSettingActivity. The host supplies the day lists, the loaded plan
 * result, the shared right-hand title button and the fragment switching used here.
 */
public class WkqTimerSettingFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "WkqTimerSettingFragment";
    /**
     * Set in onCreateView by casting getActivity(), so hosting this fragment in any other activity
     * fails there with a ClassCastException. Every later step reads schedule data through this
     * reference.
     */
    private WkqTimeSettingActivity mCurrentActivity;

    //temp title
    private TextView titleType;

    // spread layout
    private View mIncludeTimerModeSpreadComforn;
    /**
     * These three included panels each show one temperature with its add and reduce buttons.
     * onClick keeps exactly one of them VISIBLE and the other two INVISIBLE, so the area keeps its
     * size while the panels are swapped.
     */
    private View mIncludeTimerModeSpreadSaveEnergy;
    private View mIncludeTimerModeSpreadSaveSleep;

    private ImageView mIvWaterTempSet;

    //title layout
    private View mPackageSaveEnergy;
    /**
     * Header views inside the panels. Each one names another mode, and tapping it swaps in that
     * mode's panel. Each panel has two of them, for the two modes it does not show.
     */
    private View mPackageComfort;
    private View mPackageSaveSleep;
    private View mPackageSleep;
    private View mPackageComfort_sleep;
    private View mPackageEnergy_sleep;

    // preside layout
    private ImageView mIvSpreadComfortAdd;
    private ImageView mIvSpreadComfortReduce;
    /**
     * The large value in the comfort panel. The comfort value is also shown in the energy-saving
     * and sleep panels, so all three labels must be updated together.
     */
    private TextView mTvSpreadConfirmWaterTemp;

    private ImageView mIvSpreadSaveEnergyAdd;
    private ImageView mIvSpreadSaveEnergyReduce;
    private TextView mTvSpreadSaveEnergyWaterTemp;

    private ImageView mIvSpreadSaveSleepAdd;
    private ImageView mIvSpreadSaveSleepReduce;
    private TextView mTvSpreadSaveSleepWaterTemp;

    //title layout text
    private TextView mTvPackageComfortWaterTemp;
    /**
     * The _sleep variants are the copies of a temperature label that sit inside the sleep or
     * energy-saving panel. They repeat the value, so that every panel shows all three
     * temperatures.
     */
    private TextView mTvPackageComfortWaterTemp_sleep;

    private TextView mTvPackageSaveEnergyWaterTemp;
    private TextView mTvPackageSaveEnergyWaterTemp_sleep;

    private TextView mTvPackageSaveSleepWaterTemp;
    private TextView mTvPackageSaveSleepWaterTemp_sleep;

    //each day timer layout
    private View mFLPlanOneWeekGotoNext;
    /**
     * Each day has a tap area and a time axis. The tap area's parent id tells onPlanClickListener
     * which day was chosen, and the axis is refilled by setAxisViewData from the matching activity
     * list.
     */
    private TimeAxisView mPlanOneWeekTimeaxisview;
    private View mFLPlanTwoWeekGotoNext;
    private TimeAxisView mPlanTwoWeekTimeaxisview;
    private View mFLPlanThreeWeekGotoNext;
    private TimeAxisView mPlanThreeWeekTimeaxisview;
    private View mFLPlanFourWeekGotoNext;
    private TimeAxisView mPlanFourWeekTimeaxisview;
    private View mFLPlanFiveWeekGotoNext;
    private TimeAxisView mPlanFiveWeekTimeaxisview;
    private View mFLPlanSixWeekGotoNext;
    private TimeAxisView mPlanSixWeekTimeaxisview;
    private View mFLPlanSevenWeekGotoNext;
    private TimeAxisView mPlanSevenWeekTimeaxisview;


    //set model temp
    private int comfortSystemWaterTemperature;
    /**
     * Whole-degree targets that are sent as strings on save. The buttons keep them within ranges:
     * comfort 5 to 30, energy-saving 5 to 20, sleep 5 to 30. Energy-saving and sleep can only be
     * raised while they are below comfort.
     */
    private int saveEnergySystemWaterTemperature;
    private int saveSleepSystemWaterTemperature;
    /**
     * False until the first setAxisViewData call. That call copies the temperatures from the
     * server result, and every later refresh keeps whatever the user has set with the buttons.
     */
    private boolean temperaturesLoaded;

    private CommonLoadingView mCommonLoadingView;
    private ImageView ivCopyPlan;
    /**
     * Built on the first tap of the copy icon and reused after that. llContent is looked up at the
     * same time, so the copy-plan branch of onClick can move it on every later show.
     */
    private Dialog conformCopyDialog;
    private LinearLayout llContent;
    private SmallDefineAlertDialog mDefineAlertDialog;
    /**
     * Replaced with a new map at the start of each save. It holds the device id, the JSON schedule
     * and the three temperatures for one request.
     */
    private HashMap<String, String> paramMap; //保存每次上传数据的map
    private LinkedList<SaveTimerEntity> requestQuene = new LinkedList<>();//上传队列

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the activity swaps back to this fragment. The shared title and Save button may
        // have been set up by another fragment, so they are restored here, and the axes are
        // redrawn from the day lists, which may have been edited while this fragment was hidden.
        if (!hidden) {
            mCurrentActivity.setTitle(getString(R.string.wkq_timer_set_title));
            mCurrentActivity.right.setVisibility(View.VISIBLE);
            mCurrentActivity.right.setText(R.string.save);
            // Same rule as the listener in setViewListener. Saving is refused with a toast only
            // when energy-saving is above comfort. Example: comfort 20, energy-saving 21 shows the
            // toast and sends nothing. The sleep temperature is not checked here.
            mCurrentActivity.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saveEnergySystemWaterTemperature > comfortSystemWaterTemperature) {
                        ToastUtil.showToast("节能温度不能高于舒适温度！");
                    } else {
                        mCommonLoadingView.show();
                        updateUDSTimerData();
                    }
                }
            });
            // Because temperaturesLoaded is already true, this refresh keeps the user's
            // temperatures and rebuilds only the labels and the seven axes.
            setAxisViewData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs on the inflated view, but the fields here are filled by hand in
        // findViewById during onViewCreated.
        View view = inflater.inflate(R.layout.fragment_wkq_timer_setting_new, container, false);
        ButterKnife.bind(this, view);

        mCurrentActivity = (WkqTimeSettingActivity) getActivity();
        mCurrentActivity.right.setVisibility(View.VISIBLE);
        mCurrentActivity.right.setText(R.string.save);
        // The dialog that asks about unsaved changes is created once per view, and
        // showNotSaveDialog reuses it.
        mDefineAlertDialog = new SmallDefineAlertDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters. The loading view and views must exist before listeners are attached,
        // and setAxisViewData writes to those views. setAxisViewData also reads
        // timerPlanResutBean.data, so the activity must have loaded the plan before this view is
        // created.
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.save_plan_ing));
        findViewById(view);
        setViewListener();
        // The first call of setAxisViewData, which copies the temperatures from the server result
        // and sets temperaturesLoaded.
        setAxisViewData();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fills the three temperature fields from the activity's loaded plan on the first call only,
     * keeping later edits, then sets their labels and redraws all seven day axes.
     */
    private void setAxisViewData() {

        //title layout set value
        if (!temperaturesLoaded) comfortSystemWaterTemperature = (int) mCurrentActivity.timerPlanResutBean.data.normalDesireTemp;
        // Each value is formatted as the integer followed by the unit string. Example: 21 with
        // unit "℃" gives "21℃". It is written to the three panels that show comfort.
        mTvPackageComfortWaterTemp.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
        mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
        mTvPackageComfortWaterTemp_sleep.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));

        if (!temperaturesLoaded) saveEnergySystemWaterTemperature = (int) mCurrentActivity.timerPlanResutBean.data.reducedDesireTemp;
        // On the first fill, before the schedule has been edited, energy-saving and sleep
        // temperatures are shown and later saved as 18, whatever the server returned. Comfort
        // initially comes from the server value.
        if (!temperaturesLoaded && !WkqTimeSettingActivity.isEdit) {//未设置过节能温度
            mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", 18, getString(R.string.unit_temp)));
            mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", 18, getString(R.string.unit_temp)));
            mTvPackageSaveEnergyWaterTemp_sleep.setText(String.format("%d%s", 18, getString(R.string.unit_temp)));
            saveEnergySystemWaterTemperature = 18;
        } else {
            mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
            mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
            mTvPackageSaveEnergyWaterTemp_sleep.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
        }

        if (!temperaturesLoaded) saveSleepSystemWaterTemperature = (int) mCurrentActivity.timerPlanResutBean.data.sleepDesireTemp;
        if (!temperaturesLoaded && !WkqTimeSettingActivity.isEdit) {//未设置过睡眠温度
            mTvPackageSaveSleepWaterTemp.setText(String.format("%d%s", 18, getString(R.string.unit_temp)));
            mTvPackageSaveSleepWaterTemp_sleep.setText(String.format("%d%s", 18, getString(R.string.unit_temp)));
            mTvSpreadSaveSleepWaterTemp.setText(String.format("%d%s", 18, getString(R.string.unit_temp)));
            saveSleepSystemWaterTemperature = 18;
        } else {
            mTvPackageSaveSleepWaterTemp.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
            mTvPackageSaveSleepWaterTemp_sleep.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
            mTvSpreadSaveSleepWaterTemp.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
        }

        // Set after all three temperatures have been read once, so that onHiddenChanged refreshes
        // cannot overwrite edits made with the buttons.
        temperaturesLoaded = true;

        // Each day's list is turned into coloured segments by handleData. A day with no entries is
        // drawn as one energy-saving segment covering the whole day.
        List<TimeAxisView.TimeAxisBean> list_mon = handleData(mCurrentActivity.mon);
        mPlanOneWeekTimeaxisview.setTimeAxisData(list_mon);
        List<TimeAxisView.TimeAxisBean> list_tue = handleData(mCurrentActivity.tue);
        mPlanTwoWeekTimeaxisview.setTimeAxisData(list_tue);
        List<TimeAxisView.TimeAxisBean> list_wed = handleData(mCurrentActivity.wed);
        mPlanThreeWeekTimeaxisview.setTimeAxisData(list_wed);
        List<TimeAxisView.TimeAxisBean> list_thu = handleData(mCurrentActivity.thu);
        mPlanFourWeekTimeaxisview.setTimeAxisData(list_thu);
        List<TimeAxisView.TimeAxisBean> list_fri = handleData(mCurrentActivity.fri);
        mPlanFiveWeekTimeaxisview.setTimeAxisData(list_fri);
        List<TimeAxisView.TimeAxisBean> list_sat = handleData(mCurrentActivity.sat);
        mPlanSixWeekTimeaxisview.setTimeAxisData(list_sat);
        List<TimeAxisView.TimeAxisBean> list_sun = handleData(mCurrentActivity.sun);
        mPlanSevenWeekTimeaxisview.setTimeAxisData(list_sun);
    }

    private void setViewListener() {
        Calendar.getInstance();

        // Installs the Save handler while the view is set up. onHiddenChanged installs an
        // identical one when the fragment is shown again, because another fragment can change the
        // shared button in between.
        mCurrentActivity.right.setOnClickListener(v -> {
            if (saveEnergySystemWaterTemperature > comfortSystemWaterTemperature) {
                ToastUtil.showToast("节能温度不能高于舒适温度！");
            } else {
                mCommonLoadingView.show();
                updateUDSTimerData();
            }
        });

        // All header views and the plus and minus buttons go to this fragment's onClick, which
        // switches on the view id.
        mPackageSaveEnergy.setOnClickListener(this);
        mPackageComfort.setOnClickListener(this);
        mPackageSaveSleep.setOnClickListener(this);
        mPackageSleep.setOnClickListener(this);
        mPackageComfort_sleep.setOnClickListener(this);
        mPackageEnergy_sleep.setOnClickListener(this);

        mIvWaterTempSet.setOnClickListener(this);
        mIvSpreadComfortReduce.setOnClickListener(this);
        mIvSpreadComfortAdd.setOnClickListener(this);

        mIvSpreadSaveEnergyReduce.setOnClickListener(this);
        mIvSpreadSaveEnergyAdd.setOnClickListener(this);

        mIvSpreadSaveSleepReduce.setOnClickListener(this);
        mIvSpreadSaveSleepAdd.setOnClickListener(this);


        // One listener serves all seven days. It tells the days apart by the id of the tapped
        // view's parent include.
        onPlanClickListener onPlanClickListener = new onPlanClickListener();

        mFLPlanOneWeekGotoNext.setOnClickListener(onPlanClickListener);
        mFLPlanTwoWeekGotoNext.setOnClickListener(onPlanClickListener);
        mFLPlanThreeWeekGotoNext.setOnClickListener(onPlanClickListener);
        mFLPlanFourWeekGotoNext.setOnClickListener(onPlanClickListener);
        mFLPlanFiveWeekGotoNext.setOnClickListener(onPlanClickListener);
        mFLPlanSixWeekGotoNext.setOnClickListener(onPlanClickListener);
        mFLPlanSevenWeekGotoNext.setOnClickListener(onPlanClickListener);
        ivCopyPlan.setOnClickListener(this);
    }

    /**
     * 上传UDS最新的数据
     */
    private void updateUDSTimerData() {
        // The entry is added to the queue on every Save press, before the request is built.
        SaveTimerEntity timerEntity = new SaveTimerEntity(SaveTimerEntity.UDSTASK, "save");
        requestQuene.add(timerEntity);
        // The body runs on subscription, so the map and the JSON are built on the new thread
        // chosen by subscribeOn below. Subscribing is the step that starts the upload.
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                // The device id is always sent; mCurrentActivity.deviceId is read as it stands.
                paramMap = new HashMap<>();
                paramMap.put("deviceId", mCurrentActivity.deviceId);
                WkqTimeJobDataBean beans = new WkqTimeJobDataBean();
                // A day is left out of the bean when both its current and its old lists are empty.
                // If the list did not shrink, it is sent as it stands. If it shrank, setDeldataPo
                // appends the surplus old entries marked for deletion. Example: mon has 3 entries
                // and old_mon has 3, so mon is sent unchanged. mon has 1 and old_mon has 3, so 1
                // entry plus 2 deletions are sent.
                if (mCurrentActivity.mon.size() > 0 || mCurrentActivity.old_mon.size() > 0) {
                    if (mCurrentActivity.mon.size() >= mCurrentActivity.old_mon.size()) {
                        beans.mon = mCurrentActivity.mon;
                    } else {
                        ArrayList<WkqTimerSetResultBean.PlanBean> plans = mCurrentActivity.mon;
                        ArrayList<WkqTimerSetResultBean.PlanBean> old_plans = mCurrentActivity.old_mon;
                        beans.mon = setDeldataPo(plans, old_plans);
                    }
                }
                if (mCurrentActivity.tue.size() > 0 || mCurrentActivity.old_tue.size() > 0) {
                    if (mCurrentActivity.tue.size() >= mCurrentActivity.old_tue.size()) {
                        beans.tue = mCurrentActivity.tue;
                    } else {
                        ArrayList<WkqTimerSetResultBean.PlanBean> plans = mCurrentActivity.tue;
                        ArrayList<WkqTimerSetResultBean.PlanBean> old_plans = mCurrentActivity.old_tue;
                        beans.tue = setDeldataPo(plans, old_plans);
                    }
                }
                if (mCurrentActivity.wed.size() > 0 || mCurrentActivity.old_wed.size() > 0) {
                    if (mCurrentActivity.wed.size() >= mCurrentActivity.old_wed.size()) {
                        beans.wed = mCurrentActivity.wed;
                    } else {
                        ArrayList<WkqTimerSetResultBean.PlanBean> plans = mCurrentActivity.wed;
                        ArrayList<WkqTimerSetResultBean.PlanBean> old_plans = mCurrentActivity.old_wed;
                        beans.wed = setDeldataPo(plans, old_plans);
                    }
                }
                if (mCurrentActivity.thu.size() > 0 || mCurrentActivity.old_thu.size() > 0) {
                    if (mCurrentActivity.thu.size() >= mCurrentActivity.old_thu.size()) {
                        beans.thu = mCurrentActivity.thu;
                    } else {
                        ArrayList<WkqTimerSetResultBean.PlanBean> plans = mCurrentActivity.thu;
                        ArrayList<WkqTimerSetResultBean.PlanBean> old_plans = mCurrentActivity.old_thu;
                        beans.thu = setDeldataPo(plans, old_plans);
                    }
                }
                if (mCurrentActivity.fri.size() > 0 || mCurrentActivity.old_fri.size() > 0) {
                    if (mCurrentActivity.fri.size() >= mCurrentActivity.old_fri.size()) {
                        beans.fri = mCurrentActivity.fri;
                    } else {
                        ArrayList<WkqTimerSetResultBean.PlanBean> plans = mCurrentActivity.fri;
                        ArrayList<WkqTimerSetResultBean.PlanBean> old_plans = mCurrentActivity.old_fri;
                        beans.fri = setDeldataPo(plans, old_plans);
                    }
                }
                if (mCurrentActivity.sat.size() > 0 || mCurrentActivity.old_sat.size() > 0) {
                    if (mCurrentActivity.sat.size() >= mCurrentActivity.old_sat.size()) {
                        beans.sat = mCurrentActivity.sat;
                    } else {
                        ArrayList<WkqTimerSetResultBean.PlanBean> plans = mCurrentActivity.sat;
                        ArrayList<WkqTimerSetResultBean.PlanBean> old_plans = mCurrentActivity.old_sat;
                        beans.sat = setDeldataPo(plans, old_plans);
                    }
                }
                if (mCurrentActivity.sun.size() > 0 || mCurrentActivity.old_sun.size() > 0) {
                    if (mCurrentActivity.sun.size() >= mCurrentActivity.old_sun.size()) {
                        beans.sun = mCurrentActivity.sun;
                    } else {
                        ArrayList<WkqTimerSetResultBean.PlanBean> plans = mCurrentActivity.sun;
                        ArrayList<WkqTimerSetResultBean.PlanBean> old_plans = mCurrentActivity.old_sun;
                        beans.sun = setDeldataPo(plans, old_plans);
                    }
                }

                // The whole week goes into one JSON string under "setSchedule", with days
                // serialised as Gson maps the fields of WkqTimeJobDataBean.
                String setSchedule = new Gson().toJson(beans);
                paramMap.put("setSchedule", setSchedule);
                // The temperatures are sent as decimal strings made by concatenation. Example: 18
                // becomes "18".
                paramMap.put("sleepDesireTemp", saveSleepSystemWaterTemperature + "");
                paramMap.put("reducedDesireTemp", saveEnergySystemWaterTemperature + "");
                paramMap.put("normalDesireTemp", comfortSystemWaterTemperature + "");

                // 首次创建添加接口；编辑修改接口
                String url = !mCurrentActivity.isPlans ? "api4/device/insertDeviceSchedule" : "api4/device/modifydeviceSchedule";

                // The endpoint depends on mCurrentActivity.isPlans. The insert path is used when
                // it is false and the modify path when it is true. Both are resolved through
                // MyUrlUtils.getFullURL and receive the same parameters.
                MyOkHttpUtils.get().post(MyUrlUtils.getFullURL(url), paramMap, new MyOkHttpUtils.CallBack<TimerDataBean>() {

                    @Override
                    public void onFailure(Exception ex) {
                        // The emitter is checked first because AutoDispose may already have
                        // disposed the subscription when the fragment's lifecycle ended. Nothing
                        // is emitted after that point.
                        if (!e.isDisposed()) {
                            e.onError(ex);
                        }
                    }

                    @Override
                    public void onResponse(TimerDataBean edata) {
                        // Both refresh actions are posted on every response, before the result
                        // code is checked, so listeners refresh even when the save is rejected.
                        LiveEventTask.setRefreshAction("refresh_device_list");
                        LiveEventTask.setRefreshAction("refresh_ot_temp_device_info");
                        if (!e.isDisposed()) {
                            // Only a response code of "0" counts as success. Any other code goes
                            // down the error path, which shows the save-failure toast.
                            if ("0".equals(edata.code)) {
                                e.onComplete();
                            } else {
                                e.onError(null);
                            }

                        }
                    }
                });
            }
        });

        // The network call is started on a new thread, and the results are delivered on the main
        // thread so that views can be touched. AutoDispose ends the subscription with the
        // fragment's lifecycle.
        completable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On success the loading view stays up for 1500 ms and then the activity
                        // closes. The delay is tied to the view lifecycle owner, so it does not
                        // run once the view is destroyed.
                        CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(), 1500L, new Runnable() {
                            @Override
                            public void run() {
                                // Guards against the activity having gone or already finishing by
                                // the time the delay ends.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    mCommonLoadingView.dismiss();
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, from the network or a non-"0" code, dismisses the loading
                        // view and leaves the activity open, so the user can try again.
                        mCommonLoadingView.dismiss();
                        ToastUtil.showToast(getString(R.string.save_fail));
                    }
                });
    }

    /**
     * 将需要删除的数据添到集合尾部
     *
     * @param plans
     * @param old_plans
     */
    private ArrayList<WkqTimerSetResultBean.PlanBean> setDeldataPo(ArrayList<WkqTimerSetResultBean.PlanBean> plans, ArrayList<WkqTimerSetResultBean.PlanBean> old_plans) {
        // Matching is by position only. Old entries at indexes beyond the new list's size are
        // marked for deletion and appended. Example: plans has 2 entries and old_plans has 4, so
        // old_plans[2] and old_plans[3] get op 2 and are sent after plans' 2. They are appended to
        // a copy, so the activity's day list stays as the user left it if the save fails.
        ArrayList<WkqTimerSetResultBean.PlanBean> sent = new ArrayList<>(plans);
        for (int i = plans.size(); i < old_plans.size(); i++) {
            WkqTimerSetResultBean.PlanBean bean = old_plans.get(i);
            // The op flag is set on the object held in old_plans itself, so that old entry also
            // keeps op 2 after this call.
            bean.op = 2; //2:删除
            sent.add(bean);
        }
        return sent;
    }

    /**
     * Binds views by id, and fills in the fixed titles. Every panel and day row is an included
     * layout that reuses the same child ids, so each lookup goes through its include root.
     */
    private void findViewById(View view) {

        titleType = view.findViewById(R.id.tv_title_name);
        // The fragment title "室温设定" means room-temperature setting.
        titleType.setText("室温设定");

        mIvWaterTempSet = view.findViewById(R.id.iv_save_set_description);

        //spread layout
        mIncludeTimerModeSpreadComforn = view.findViewById(R.id.include_timer_mode_spread_comforn);
        // The comfort panel holds the header views that open the energy-saving and sleep panels.
        // It also holds the labels where those two temperatures are repeated.
        mPackageSaveEnergy = mIncludeTimerModeSpreadComforn.findViewById(R.id.view_package_save_energy);
        mPackageSaveSleep = mIncludeTimerModeSpreadComforn.findViewById(R.id.view_package_save_sleep);

        mIvSpreadComfortReduce = mIncludeTimerModeSpreadComforn.findViewById(R.id.iv_comforn_reduce);
        mIvSpreadComfortAdd = mIncludeTimerModeSpreadComforn.findViewById(R.id.iv_comforn_add);
        mTvSpreadConfirmWaterTemp = mIncludeTimerModeSpreadComforn.findViewById(R.id.tv_comfort_system_water_temperature);
        mTvPackageSaveEnergyWaterTemp = mIncludeTimerModeSpreadComforn.findViewById(R.id.tv_save_energy_system_water_temperature);
        mTvPackageSaveSleepWaterTemp = mIncludeTimerModeSpreadComforn.findViewById(R.id.tv_save_sleep_system_water_temperature);

        mIncludeTimerModeSpreadSaveEnergy = view.findViewById(R.id.include_timer_mode_spread_save_energy);
        mPackageComfort = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.view_package_comfort);
        mPackageSleep = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.view_package_sleep);

        mIvSpreadSaveEnergyReduce = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.iv_save_energy_reduce);
        mIvSpreadSaveEnergyAdd = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.iv_save_energy_add);
        mTvPackageComfortWaterTemp = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.tv_comfort_temperature_value);
        mTvSpreadSaveEnergyWaterTemp = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.tv_save_energy_temperature_value);
        mTvPackageSaveSleepWaterTemp_sleep = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.tv_save_sleep_system_water_temperature);

        mIncludeTimerModeSpreadSaveSleep = view.findViewById(R.id.include_timer_mode_spread_save_sleep);
        mPackageComfort_sleep = mIncludeTimerModeSpreadSaveSleep.findViewById(R.id.view_package_comfort_sleep);
        mPackageEnergy_sleep = mIncludeTimerModeSpreadSaveSleep.findViewById(R.id.view_package_save_energy_sleep);

        mIvSpreadSaveSleepReduce = mIncludeTimerModeSpreadSaveSleep.findViewById(R.id.iv_save_sleep_reduce);
        mIvSpreadSaveSleepAdd = mIncludeTimerModeSpreadSaveSleep.findViewById(R.id.iv_save_sleep_add);
        mTvPackageComfortWaterTemp_sleep = mIncludeTimerModeSpreadSaveSleep.findViewById(R.id.tv_comfort_temperature_value);
        mTvPackageSaveEnergyWaterTemp_sleep = mIncludeTimerModeSpreadSaveSleep.findViewById(R.id.tv_save_energy_temperature_value);
        mTvSpreadSaveSleepWaterTemp = mIncludeTimerModeSpreadSaveSleep.findViewById(R.id.tv_save_sleep_system_water_temperature);


        //timer layout
        View include_plan_one = view.findViewById(R.id.include_plan_one);
        TextView tv_title_name = include_plan_one.findViewById(R.id.tv_title_name);
        tv_title_name.setText("星期一");
        mPlanOneWeekTimeaxisview = include_plan_one.findViewById(R.id.timeaxisview);
        mFLPlanOneWeekGotoNext = include_plan_one.findViewById(R.id.fl_go_to_next);

        View include_plan_two = view.findViewById(R.id.include_plan_two);
        TextView tv_title_name_two = include_plan_two.findViewById(R.id.tv_title_name);
        tv_title_name_two.setText("星期二");
        mPlanTwoWeekTimeaxisview = include_plan_two.findViewById(R.id.timeaxisview);
        mFLPlanTwoWeekGotoNext = include_plan_two.findViewById(R.id.fl_go_to_next);

        View include_plan_three = view.findViewById(R.id.include_plan_three);
        TextView tv_title_name_three = include_plan_three.findViewById(R.id.tv_title_name);
        tv_title_name_three.setText("星期三");
        mPlanThreeWeekTimeaxisview = include_plan_three.findViewById(R.id.timeaxisview);
        mFLPlanThreeWeekGotoNext = include_plan_three.findViewById(R.id.fl_go_to_next);

        View include_plan_four = view.findViewById(R.id.include_plan_four);
        TextView tv_title_name_four = include_plan_four.findViewById(R.id.tv_title_name);
        tv_title_name_four.setText("星期四");
        mPlanFourWeekTimeaxisview = include_plan_four.findViewById(R.id.timeaxisview);
        mFLPlanFourWeekGotoNext = include_plan_four.findViewById(R.id.fl_go_to_next);

        View include_plan_five = view.findViewById(R.id.include_plan_five);
        TextView tv_title_name_five = include_plan_five.findViewById(R.id.tv_title_name);
        tv_title_name_five.setText("星期五");
        mPlanFiveWeekTimeaxisview = include_plan_five.findViewById(R.id.timeaxisview);
        mFLPlanFiveWeekGotoNext = include_plan_five.findViewById(R.id.fl_go_to_next);

        View include_plan_six = view.findViewById(R.id.include_plan_six);
        TextView tv_title_name_six = include_plan_six.findViewById(R.id.tv_title_name);
        tv_title_name_six.setText("星期六");
        mPlanSixWeekTimeaxisview = include_plan_six.findViewById(R.id.timeaxisview);
        mFLPlanSixWeekGotoNext = include_plan_six.findViewById(R.id.fl_go_to_next);

        View include_plan_seven = view.findViewById(R.id.include_plan_seven);
        TextView tv_title_name_seven = include_plan_seven.findViewById(R.id.tv_title_name);
        tv_title_name_seven.setText("星期日");
        mPlanSevenWeekTimeaxisview = include_plan_seven.findViewById(R.id.timeaxisview);
        mFLPlanSevenWeekGotoNext = include_plan_seven.findViewById(R.id.fl_go_to_next);
        //复制计划
        ivCopyPlan = view.findViewById(R.id.iv_copy_plan);
    }

    /**
     * Turns one day's plan entries into time-axis segments. Each entry keeps its start and end
     * times and gets a colour from its mode.
     */
    private List<TimeAxisView.TimeAxisBean> handleData(List<WkqTimerSetResultBean.PlanBean> combinationlist) {

        List<TimeAxisView.TimeAxisBean> list = new ArrayList<>();
        Resources resources = mCurrentActivity.getResources();
        // A null or empty list gives a single segment instead of an empty axis.
        if (combinationlist != null && combinationlist.size() != 0) {
            for (WkqTimerSetResultBean.PlanBean planBean : combinationlist) {
                Log.i("skyable", "planBean " + planBean.mode);
                // Modes "normal", "reduced" and "sleep" map to the comfort, energy-saving and
                // green colours. An entry with any other mode adds no segment, so that stretch of
                // the axis stays blank.
                if (planBean.getMode().equals("normal")) {
                    list.add(new TimeAxisView.TimeAxisBean(planBean.getStartime(), planBean.getEndtime(), resources.getColor(R.color.comfort)));
                }

                if (planBean.getMode().equals("reduced")) {
                    list.add(new TimeAxisView.TimeAxisBean(planBean.getStartime(), planBean.getEndtime(), resources.getColor(R.color.save_energy)));
                }

                if (planBean.getMode().equals("sleep")) {
                    list.add(new TimeAxisView.TimeAxisBean(planBean.getStartime(), planBean.getEndtime(), resources.getColor(R.color.wkq_green)));
                }
            }
        } else {
            // The default day runs from "00:00" to "24:00" in the energy-saving colour.
            list.add(new TimeAxisView.TimeAxisBean("00:00", "24:00", resources.getColor(R.color.save_energy)));
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        // Handles the panel headers, the six temperature buttons, the help icon and the copy icon.
        // Every temperature change rewrites all three labels for that mode, because the value is
        // repeated in each panel.
        switch (v.getId()) {
            // Both energy-saving headers, one in the comfort panel and one in the sleep panel,
            // bring the energy-saving panel forward. The comfort and sleep pairs below work the
            // same way.
            case R.id.view_package_save_energy:
            case R.id.view_package_save_energy_sleep:
                mIncludeTimerModeSpreadComforn.setVisibility(View.INVISIBLE);
                mIncludeTimerModeSpreadSaveEnergy.setVisibility(View.VISIBLE);
                mIncludeTimerModeSpreadSaveSleep.setVisibility(View.INVISIBLE);
                break;
            case R.id.view_package_comfort:
            case R.id.view_package_comfort_sleep:
                mIncludeTimerModeSpreadComforn.setVisibility(View.VISIBLE);
                mIncludeTimerModeSpreadSaveEnergy.setVisibility(View.INVISIBLE);
                mIncludeTimerModeSpreadSaveSleep.setVisibility(View.INVISIBLE);
                break;
            case R.id.view_package_save_sleep:
            case R.id.view_package_sleep:
                mIncludeTimerModeSpreadComforn.setVisibility(View.INVISIBLE);
                mIncludeTimerModeSpreadSaveEnergy.setVisibility(View.INVISIBLE);
                mIncludeTimerModeSpreadSaveSleep.setVisibility(View.VISIBLE);
                break;

            // Comfort may not drop to or below energy-saving. Example: comfort 19 and
            // energy-saving 19 shows the toast and nothing changes. Comfort 20 and energy-saving
            // 18 goes down to 19.
            case R.id.iv_comforn_reduce:
                if (comfortSystemWaterTemperature <= saveEnergySystemWaterTemperature) {
                    ToastUtil.showToast("舒适温度不能低于节能");
                    return;
                }
                // The lower limit is 5, so from 6 the value goes to 5, and at 5 the tap does
                // nothing.
                if (comfortSystemWaterTemperature > 5) {
                    --comfortSystemWaterTemperature;
                    mTvPackageComfortWaterTemp.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvPackageComfortWaterTemp_sleep.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;

            case R.id.iv_comforn_add:
                // The upper limit is 30, with no check against the other modes, since raising
                // comfort cannot break the rule that energy-saving stays at or below comfort.
                if (comfortSystemWaterTemperature < 30) {
                    ++comfortSystemWaterTemperature;
                    mTvPackageComfortWaterTemp.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvPackageComfortWaterTemp_sleep.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;

            case R.id.iv_save_energy_reduce:
                // Lowering energy-saving has only the floor of 5. Going lower can never put it
                // above comfort.
                if (saveEnergySystemWaterTemperature > 5) {
                    --saveEnergySystemWaterTemperature;
                    mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvPackageSaveEnergyWaterTemp_sleep.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;

            case R.id.iv_save_energy_add:
                // Checked before the cap of 20. Example: energy-saving 20 and comfort 20 shows the
                // toast. Energy-saving 20 and comfort 25 leaves the value at 20 without a toast.
                if (saveEnergySystemWaterTemperature >= comfortSystemWaterTemperature) {
                    ToastUtil.showToast("节能温度不能高于舒适");
                    return;
                }
                if (saveEnergySystemWaterTemperature < 20) {
                    ++saveEnergySystemWaterTemperature;
                    mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvPackageSaveEnergyWaterTemp_sleep.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;

            case R.id.iv_save_sleep_reduce:
                // Lowering sleep has the same floor of 5 and no check against comfort.
                if (saveSleepSystemWaterTemperature > 5) {
                    --saveSleepSystemWaterTemperature;
                    mTvPackageSaveSleepWaterTemp.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvPackageSaveSleepWaterTemp_sleep.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadSaveSleepWaterTemp.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;

            case R.id.iv_save_sleep_add:
                // Sleep may rise only while it is below comfort. Example: sleep 21 and comfort 22
                // goes up to 22, and the next tap shows the toast.
                if (saveSleepSystemWaterTemperature >= comfortSystemWaterTemperature) {
                    ToastUtil.showToast("睡眠温度不能高于舒适");
                    return;
                }
                // The cap of 30 matches comfort's cap, so in practice the comparison above is the
                // one that stops it first.
                if (saveSleepSystemWaterTemperature < 30) {
                    ++saveSleepSystemWaterTemperature;
                    mTvPackageSaveSleepWaterTemp.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvPackageSaveSleepWaterTemp_sleep.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadSaveSleepWaterTemp.setText(String.format("%d%s", saveSleepSystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;

            case R.id.iv_save_set_description:
                // Opens the explanation screen. The extra "wkq_temperature_type" selects which
                // explanation it shows.
                Intent intent = new Intent(getActivity(), TemperatureExtengActivity.class);
                intent.putExtra("temperature_extend_type", "wkq_temperature_type");
                startActivity(intent);
                break;
            case R.id.iv_copy_plan: {
                // Built once. Confirm switches the host to fragment 2, and cancel only closes the
                // dialog.
                if (conformCopyDialog == null) {
                    conformCopyDialog = new Dialog(getActivity());
                    conformCopyDialog.setContentView(R.layout.dialog_plan_copy_conform);
                    llContent = conformCopyDialog.findViewById(R.id.ll_dialog_copy_plan_content);
                    conformCopyDialog.findViewById(R.id.iv_copy_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            conformCopyDialog.dismiss();
                        }
                    });
                    conformCopyDialog.findViewById(R.id.iv_copy_dialog_conform).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            conformCopyDialog.dismiss();
                            mCurrentActivity.selectFragment(2);
                        }
                    });
                    // The window is transparent and fills the screen, so the content's translation
                    // below is measured from the screen's top-left corner.
                    conformCopyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    conformCopyDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    conformCopyDialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                //定义位置属性
                int[] location = new int[2];
                //获取位置
                ivCopyPlan.getLocationOnScreen(location);
                //以屏幕左上角为基准点设置Dialog位置
                llContent.setTranslationX(location[0] - DisplayHelper.dp2px(requireContext(), 60));
                llContent.setTranslationY(location[1] - DisplayHelper.dp2px(requireContext(), 100));
                // Each time, the content is shifted to the copy icon's screen position, minus 60
                // dp horizontally and 100 dp vertically. Example: icon at (900, 400) px, with 180
                // and 300 px from dp2px, gives a translation of (720, 100).
                conformCopyDialog.show();
            }
            break;
        }
    }

    /**
     * Shares the tapped day's list with the activity and then opens the per-day editing fragment.
     */
    public class onPlanClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tap area sits directly inside the day's include root, so the parent's id is the
            // include id that names the day.
            View viewById = (View) v.getParent();

            switch (viewById.getId()) {
                case R.id.include_plan_one:
                    // currentPlans is given the activity's own day list, not a copy, so edits made
                    // through currentPlans show up here when setAxisViewData runs again.
                    mCurrentActivity.currentPlans = mCurrentActivity.mon;
                    break;
                case R.id.include_plan_two:
                    mCurrentActivity.currentPlans = mCurrentActivity.tue;
                    break;
                case R.id.include_plan_three:
                    mCurrentActivity.currentPlans = mCurrentActivity.wed;
                    break;
                case R.id.include_plan_four:
                    mCurrentActivity.currentPlans = mCurrentActivity.thu;
                    break;
                case R.id.include_plan_five:
                    mCurrentActivity.currentPlans = mCurrentActivity.fri;
                    break;
                case R.id.include_plan_six:
                    mCurrentActivity.currentPlans = mCurrentActivity.sat;
                    break;
                case R.id.include_plan_seven:
                    mCurrentActivity.currentPlans = mCurrentActivity.sun;
                    break;
            }
            // Runs even when the parent id matches no day, in which case currentPlans keeps its
            // previous value.
            mCurrentActivity.selectFragment(1);
        }
    }

    /**
     * Asks whether to leave without saving. Yes finishes the activity and drops the edits, and No
     * just closes the dialog.
     */
    public void showNotSaveDialog() {
        // Skipped while the dialog is already showing, so repeated back presses do not stack
        // prompts. It is also skipped when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing() && !mDefineAlertDialog.isShowing()) {
            mDefineAlertDialog.show();
            // The text, buttons and listener are set after show(). They are set again on every
            // call, so that the reused dialog always has this content.
            mDefineAlertDialog.setContent(getString(R.string.have_no_save_set));
            mDefineAlertDialog.setTitieVisibility(View.GONE);
            mDefineAlertDialog.setTextConfirm(getString(R.string.yes));
            mDefineAlertDialog.setTextCancel(getString(R.string.no));
            mDefineAlertDialog.setOnDefineAlertDialogClinkListener(new SmallDefineAlertDialog.OnDefineAlertDialogClinkListener() {
                @Override
                public void onCancel() {
                    mDefineAlertDialog.dismiss();
                }

                @Override
                public void onCOnfirm() {
                    mDefineAlertDialog.dismiss();
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Returns false on every call.
     */
    public boolean isDataChange(){
        return false;
    }
}
