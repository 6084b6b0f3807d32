/*
 * Edits a weekly heating timer plan and its two setpoints, comfort and energy-saving, then uploads
 * them to a server. The host HeatTimeSettingActivity owns the shared state: the plan bean with the
 * stored temperatures, the seven per-day plan lists, the device ids, and the isHopeTempOpen and
 * isEdit flags. isHopeTempOpen switches between room-temperature and water-temperature ranges, and
 * isEdit switches between stored values and defaults. setAxisViewData draws each day's list on a
 * TimeAxisView and loads the setpoints into two int fields, which the plus/minus buttons then
 * change. Tapping a day row or confirming the copy dialog hands control back to the activity
 * through selectFragment. Saving first posts any changed setpoints, then posts the whole week's
 * schedule inside an RxJava Completable whose result decides whether the activity finishes.
 */
package com.galbetia.fragment.temperature.heatTimeSetting;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galbetia.activity.HeatTimeSettingActivity;
import com.galbetia.activity.TemperatureExtengActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.model.HeatTimerSetResultBean;
import com.galbetia.model.OpenHopeTempBean;
import com.galbetia.model.SaveTimerEntity;
import com.galbetia.model.SetDhwBean;
import com.galbetia.model.TimeJobDataBean;
import com.galbetia.model.TimerDataBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.utils.UiUtils;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ReactLoadView;
import com.galbetia.widget.SmallDefineAlertDialog;
import com.galbetia.widget.TimeAxisView;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tool.L;

/**
 * The fragment is itself the click listener for the temperature and panel buttons. The day rows
 * use the inner onPlanClickListener instead, because they are told apart by their parent include's
 * id, not by their own id.
 */
public class HeatTimerSettingFragment extends Fragment implements View.OnClickListener {

    private ImageView mIvWaterTempSet;
    private TimeAxisView mPlanOneWeekTimeaxisview, mPlanTwoWeekTimeaxisview, mPlanThreeWeekTimeaxisview,
            mPlanFourWeekTimeaxisview, mPlanFiveWeekTimeaxisview, mPlanSixWeekTimeaxisview, mPlanSevenWeekTimeaxisview;
    private LinkedList<SaveTimerEntity> requestQuene = new LinkedList<>();

    /**
     * Read from shared preferences once in onCreateView. When it equals the 独立运行 literal, every
     * request sends the first 16 characters of the stored device_num as physicsIds; otherwise it
     * sends the activity's mTimeids.
     */
    private String sysMode;
    /**
     * Expanded comfort panel. onClick sets it and mIncludeTimerModeSpreadSaveEnergy to opposite
     * visibilities, so after any panel tap exactly one of the two is shown.
     */
    private View mIncludeTimerModeSpreadComforn;
    private View mPackageSaveEnergy;
    private ImageView mIvSpreadComfortReduce;
    private ImageView mIvSpreadComfortAdd;
    private View mIncludeTimerModeSpreadSaveEnergy;
    private ImageView mIvSpreadSaveEnergyReduce;
    private ImageView mIvSpreadSaveEnergyAdd;
    private View mPackageComfort;
    private ImageView ivCopyPlan;
    private View mFLPlanOneWeekGotoNext;
    private View mFLPlanTwoWeekGotoNext;
    private View mFLPlanFourWeekGotoNext;
    private View mFLPlanFiveWeekGotoNext;
    private View mFLPlanSixWeekGotoNext;
    private View mFLPlanSevenWeekGotoNext;
    private SmallDefineAlertDialog mDefineAlertDialog;
    private Dialog conformCopyDialog;
    private LinearLayout llContent;
    public int mChSetDhwPr;
    /**
     * Today's weekday as "1" to "7", with Monday as 1. It is static, so every instance of this
     * fragment shares it.
     */
    private static String mWay;
    private TextView mTvPackageComfortWaterTemp;
    private TextView mTvSpreadConfirmWaterTemp;
    private TextView mTvPackageSaveEnergyWaterTemp;
    private TextView mTvSpreadSaveEnergyWaterTemp;
    private static String ChSet_mode;
    /**
     * Host activity, cast in onCreateView. Every other method reads plan data and shared flags
     * through it, so nothing may use it before onCreateView runs.
     */
    private HeatTimeSettingActivity mCurrentActivity;
    /**
     * The working setpoints (this one and comfortSystemWaterTemperature) are shown in four
     * TextViews. setAxisViewData seeds them, each button press changes them by one degree, and
     * they are sent on save.
     */
    private int saveEnergySystemWaterTemperature;
    private int comfortSystemWaterTemperature;
    /**
     * Subscription of the schedule upload. It is disposed in onDestroyView so the Rx handlers stop
     * running for a destroyed view.
     */
    private Disposable mUpdateUDSDataDisable;
    private ReactLoadView mReactLoadView;
    /**
     * Built on a background thread inside the upload Completable and kept afterwards.
     * startTimingPlan reuses it, so it stays null until a save has run.
     */
    private HashMap<String, String> paramMap;
    private View mFLPlanThreeWeekGotoNext;
    private static int matchplan = 0;
    private TextView titleType;
    public static final String TAG = "HeatTimerSettingFragment";

    /**
     * Each time the fragment becomes visible again, this resets the activity title and the shared
     * right button and re-attaches the save handler; setOnClickListener replaces any earlier
     * listener. It also redraws the day axes from the activity's current day lists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mCurrentActivity.setTitle(getString(R.string.heat_timer_set_title));
            mCurrentActivity.right.setVisibility(View.VISIBLE);
            mCurrentActivity.right.setText(R.string.save);
            mCurrentActivity.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Equal values are allowed. Only an energy-saving setpoint strictly above
                    // comfort blocks the save, so comfort 20 with saving 20 still starts the
                    // upload.
                    if (saveEnergySystemWaterTemperature>comfortSystemWaterTemperature){
                        Toast.makeText(mCurrentActivity,"节能温度不能高于舒适温度！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mReactLoadView.show();
                    updateUDSTimerData();
                }
            });
            // setAxisViewData overwrites both setpoints from the plan bean or the defaults. The
            // edited values are therefore kept here and written back afterwards; without this,
            // re-showing the fragment would discard unsaved plus/minus changes.
            int comfort = comfortSystemWaterTemperature;
            int reduced = saveEnergySystemWaterTemperature;
            setAxisViewData();
            comfortSystemWaterTemperature = comfort;
            saveEnergySystemWaterTemperature = reduced;
            // The labels are reset as well, because setAxisViewData has just written the bean or
            // default values into them.
            mTvPackageComfortWaterTemp.setText(String.format("%d%s", comfort, getString(R.string.unit_temp)));
            mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", comfort, getString(R.string.unit_temp)));
            mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", reduced, getString(R.string.unit_temp)));
            mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", reduced, getString(R.string.unit_temp)));
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_heat_timer_setting, container, false);
        ButterKnife.bind(this, inflate);
        // Throws ClassCastException if any other activity hosts the fragment. The rest of the
        // class depends on the fields reached through this cast.
        mCurrentActivity = (HeatTimeSettingActivity) getActivity();
        mCurrentActivity.right.setVisibility(View.VISIBLE);
        mCurrentActivity.right.setText(R.string.save);

        SPUtils.getLongShareData(mCurrentActivity, "device_id");
        mDefineAlertDialog = new SmallDefineAlertDialog(getActivity());
        L.i("onCreateView");
        // sysMode must be loaded before any save, since each request picks its physicsIds source
        // from it.
        sysMode = SPUtils.getShareData(getActivity(), "sysMode");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mReactLoadView = new ReactLoadView(getActivity(), view);
        mReactLoadView.setDisPlayContent(getString(R.string.save_plan_ing));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        // Order matters: findViewById must fill the view fields before setViewListener and
        // setAxisViewData dereference them.
        findViewById(view);
        setViewListener();
        setAxisViewData();
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Loads the setpoints and draws all seven day axes. The values come from the bean's
     * comfortTemp/reducedTemp, or from comfortHopeTemp/reducedHopeTemp when isHopeTempOpen is set.
     * When isEdit is false they are replaced by fixed defaults: 22 and 18 in room mode, 60 and 40
     * in water mode. For example, with isEdit false and isHopeTempOpen true, the fields become 22
     * and 18 whatever the bean holds.
     */
    private void setAxisViewData() {
        int allComfortTime;

        // The (int) cast drops any fractional part of the stored value, so the working setpoint is
        // a whole number of degrees.
        allComfortTime = (int) mCurrentActivity.timerPlanResutBean.data.comfortTemp;
        if (HeatTimeSettingActivity.isHopeTempOpen) {
            allComfortTime = (int) mCurrentActivity.timerPlanResutBean.data.comfortHopeTemp;
        }
        comfortSystemWaterTemperature = allComfortTime;
        // When isEdit is false, the bean value read above is discarded in favour of the defaults
        // below, for both the labels and the field.
        if (!HeatTimeSettingActivity.isEdit) {
            if (HeatTimeSettingActivity.isHopeTempOpen) {
                mTvPackageComfortWaterTemp.setText(String.format("%d%s", 22, getString(R.string.unit_temp)));
                mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", 22, getString(R.string.unit_temp)));
                comfortSystemWaterTemperature = 22;
            } else {
                mTvPackageComfortWaterTemp.setText(String.format("%d%s", 60, getString(R.string.unit_temp)));
                mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", 60, getString(R.string.unit_temp)));
                comfortSystemWaterTemperature = 60;
            }

        } else {
            mTvPackageComfortWaterTemp.setText(String.format("%d%s", allComfortTime, getString(R.string.unit_temp)));
            mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", allComfortTime, getString(R.string.unit_temp)));
        }

        // Same bean-or-default selection as for comfort, driven by the same two flags.
        int allSaveEnergyTime = (int) mCurrentActivity.timerPlanResutBean.data.reducedTemp;
        if (HeatTimeSettingActivity.isHopeTempOpen) {
            allSaveEnergyTime = (int) mCurrentActivity.timerPlanResutBean.data.reducedHopeTemp;
        }
        saveEnergySystemWaterTemperature = allSaveEnergyTime;
        if (!HeatTimeSettingActivity.isEdit) {
            if (HeatTimeSettingActivity.isHopeTempOpen) {
                mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", 18, getString(R.string.unit_temp)));
                mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", 18, getString(R.string.unit_temp)));
                saveEnergySystemWaterTemperature = 18;
            } else {
                mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", 40, getString(R.string.unit_temp)));
                mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", 40, getString(R.string.unit_temp)));
                saveEnergySystemWaterTemperature = 40;
            }

        } else {
            mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", allSaveEnergyTime, getString(R.string.unit_temp)));
            mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", allSaveEnergyTime, getString(R.string.unit_temp)));
        }

        // A null or empty day list makes handleData return null, which is passed to the axis
        // unchanged.
        List<TimeAxisView.TimeAxisBean> monData = handleData(mCurrentActivity.mon);
        mPlanOneWeekTimeaxisview.setTimeAxisData(monData);
        List<TimeAxisView.TimeAxisBean> tueData = handleData(mCurrentActivity.tue);
        mPlanTwoWeekTimeaxisview.setTimeAxisData(tueData);
        List<TimeAxisView.TimeAxisBean> wedData = handleData(mCurrentActivity.wed);
        mPlanThreeWeekTimeaxisview.setTimeAxisData(wedData);
        List<TimeAxisView.TimeAxisBean> thuData = handleData(mCurrentActivity.thu);
        mPlanFourWeekTimeaxisview.setTimeAxisData(thuData);
        List<TimeAxisView.TimeAxisBean> friData = handleData(mCurrentActivity.fri);
        mPlanFiveWeekTimeaxisview.setTimeAxisData(friData);
        List<TimeAxisView.TimeAxisBean> satData = handleData(mCurrentActivity.sat);
        mPlanSixWeekTimeaxisview.setTimeAxisData(satData);
        List<TimeAxisView.TimeAxisBean> sunData = handleData(mCurrentActivity.sun);
        mPlanSevenWeekTimeaxisview.setTimeAxisData(sunData);
    }

    /**
     * Besides wiring the clicks, this records today's weekday in the static mWay and a mode string
     * in the static ChSet_mode.
     */
    private void setViewListener() {
        Calendar cal = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 1 gives Sunday=0,
        // which is remapped to 7, so Monday is 1 and Sunday is 7; a Wednesday gives 4-1=3.
        int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (day == 0) {
            day = 7;
        }
        mWay = String.valueOf(day);
        ChSet_mode = "note";
        // The save button belongs to the activity, so its listener is set here on creation and
        // again in onHiddenChanged.
        mCurrentActivity.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveEnergySystemWaterTemperature>comfortSystemWaterTemperature){
                    Toast.makeText(mCurrentActivity,"节能温度不能高于舒适温度！",Toast.LENGTH_SHORT).show();
                    return;
                }
                mReactLoadView.show();
                updateUDSTimerData();
            }
        });
        mPackageSaveEnergy.setOnClickListener(this);
        mPackageComfort.setOnClickListener(this);
        mIvWaterTempSet.setOnClickListener(this);

        mIvSpreadComfortReduce.setOnClickListener(this);
        mIvSpreadComfortAdd.setOnClickListener(this);

        mIvSpreadSaveEnergyReduce.setOnClickListener(this);
        mIvSpreadSaveEnergyAdd.setOnClickListener(this);

        // One shared listener serves all seven rows and works out the day from the clicked view's
        // parent.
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
     * Save flow. updateChset first posts separate requests for any changed setpoints; their
     * callbacks only show toasts and have no link to the Completable below. The schedule upload
     * runs on a new thread, and its result is delivered on the main thread. On success the loading
     * view switches to a result icon and the activity finishes; on failure the loader is hidden
     * and a toast is shown.
     */
    private void updateUDSTimerData() {
        updateChset();
        // The serialised Monday to Wednesday lists are only logged.
        Gson gson = new Gson();
        String s1 = gson.toJson(mCurrentActivity.mon);
        String s2 = gson.toJson(mCurrentActivity.tue);
        String s3 = gson.toJson(mCurrentActivity.wed);
        Log.i("wcvip", "s1 = " +s1);
        Log.i("wcvip", "s2 = " +s2);
        Log.i("wcvip", "s3 = " +s3);
        SaveTimerEntity timerEntity = new SaveTimerEntity(SaveTimerEntity.UDSTASK, "save");
        requestQuene.add(timerEntity);
        // The emitter is completed or errored from the HTTP callback, so the Completable ends only
        // when the server answers or the request fails.
        mUpdateUDSDataDisable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                paramMap = new HashMap<>();
                if ("独立运行".equals(sysMode)) {
                    // substring(0, 16) throws if the stored device_num is shorter than 16
                    // characters. Completable.create turns an exception thrown in subscribe into
                    // the error path, so the failure toast is shown.
                    paramMap.put("physicsIds", SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num").substring(0, 16));
                } else {
                    paramMap.put("physicsIds", mCurrentActivity.mTimeids);
                }
                // All seven day lists from the activity are packed into one TimeJobDataBean and
                // sent as a single JSON string under newScheduleStr.
                TimeJobDataBean timerData = new TimeJobDataBean();
                timerData.mon = mCurrentActivity.mon;
                timerData.tue = mCurrentActivity.tue;
                timerData.wed = mCurrentActivity.wed;
                timerData.thu = mCurrentActivity.thu;
                timerData.fri = mCurrentActivity.fri;
                timerData.sat = mCurrentActivity.sat;
                timerData.sun= mCurrentActivity.sun;
                Gson gson = new Gson();
                String json = gson.toJson(timerData);
                Log.i("wcvip", "schedule -> " + json);
                paramMap.put("newScheduleStr", json);
                String url = null;
                // Room-temperature mode uses a different endpoint that also carries both
                // setpoints. In water mode the setpoints travel only through updateChset's
                // separate requests.
                if (HeatTimeSettingActivity.isHopeTempOpen) {
                    paramMap.put("comfortHopeTemp", "" + comfortSystemWaterTemperature);
                    paramMap.put("reducedHopeTemp", "" + saveEnergySystemWaterTemperature);
                    url = "api/3/sendToDevice/changeTimingPlanWhenWaterFormula";
                } else {
                    // Inside this else branch isHopeTempOpen is false, so controSwitch is always
                    // "0" here.
                    paramMap.put("controSwitch", HeatTimeSettingActivity.isHopeTempOpen ? "1" : "0");
                    url = "api/3/sendToDevice/changeTimingPlan";
                }
                new Gson().toJson(paramMap);

                MyOkHttpUtils.get().post(MyUrlUtils.getFullURL(url), paramMap, new MyOkHttpUtils.CallBack<TimerDataBean>() {
                    @Override
                    public void onFailure(Exception exception) {
                        Log.i("HeatTimer", " del time is fail!!");
                        // The isDisposed check stops an error from being emitted after
                        // onDestroyView has disposed the subscription. An onError after disposal
                        // would otherwise go to RxJavaPlugins' global error handler.
                        if (!e.isDisposed()) {
                            e.onError(exception);
                        }
                    }

                    @Override
                    public void onResponse(TimerDataBean timerDataBean) {
                        Log.i("HeatTimer", " del time is success " + timerDataBean.code);
                        // Only a code of "0" counts as success. Any other code becomes an error
                        // with a generic save-failed message, so the server's own text is not
                        // shown.
                        if ("0".equals(timerDataBean.code)) {
                            e.onComplete();
                        } else if (!e.isDisposed()) {
                            e.onError(new Throwable("保存失败"));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                L.i("更新UDS成功");
                mReactLoadView.setDisPlayContent(getString(R.string.save_success));
                mReactLoadView.setDisPlayICON(getResources().getDrawable(R.drawable.ic_login_success));
                mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.RESULT);
                // The activity closes 1500 ms later so the success icon stays visible for that
                // time. The null and isFinishing checks cover the user leaving during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            mReactLoadView.dismiss();
                            getActivity().finish();
                        }
                    }
                }, 1500);
            }
        }, new Consumer<Throwable>() {
            // On failure the activity stays open with the edited plan still in place, so the save
            // can be pressed again.
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("更新UDS失败");
                mReactLoadView.dismiss();
                ToastUtil.showToast(mCurrentActivity, getString(R.string.save_fail));
            }
        });

    }

    /**
     * Posts to the start-plan endpoint using paramMap, which only updateUDSTimerData builds, so
     * calling this before any save would dereference a null map. A transport failure and a non-"0"
     * code both show the same toast.
     */
    private void startTimingPlan() {
        paramMap.put("controSwitch", HeatTimeSettingActivity.isHopeTempOpen ? "1" : "0");
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/timeJob/startTimingPlan"), paramMap, new MyOkHttpUtils.CallBack<OpenHopeTempBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(mCurrentActivity, "开启失败");
            }

            @Override
            public void onResponse(OpenHopeTempBean openHopeTempBean) {
                if (!"0".equals(openHopeTempBean.code)) {
                    ToastUtil.showToast(mCurrentActivity, "开启失败");
                }
            }
        });
    }

    /**
     * Sends only the setpoints that differ from the plan bean. If both changed, it uses the
     * combined endpoint; if one changed, it uses that setpoint's single-value endpoint; if neither
     * changed, nothing is sent. For example, with bean values 60 and 40 and fields 58 and 40, only
     * setComfortTemp is posted, with temp=58.
     */
    private void updateChset() {
        //只要是期望室温模式
        if (HeatTimeSettingActivity.isHopeTempOpen) {
            // Room mode compares against the bean's hope-temperature fields, the same ones
            // setAxisViewData read when isEdit was true.
            if (comfortSystemWaterTemperature != (int) mCurrentActivity.timerPlanResutBean.data.comfortHopeTemp && saveEnergySystemWaterTemperature != (int) mCurrentActivity.timerPlanResutBean.data.reducedHopeTemp) {
                updataComfortAndSaveEnergy(comfortSystemWaterTemperature, saveEnergySystemWaterTemperature);
            } else if (comfortSystemWaterTemperature != (int) mCurrentActivity.timerPlanResutBean.data.comfortHopeTemp) {
                updata("api/3/sendToDevice/setComfortTemp", comfortSystemWaterTemperature);
            } else if (saveEnergySystemWaterTemperature != (int) mCurrentActivity.timerPlanResutBean.data.reducedHopeTemp) {
                updata("api/3/sendToDevice/setReducedTemp", saveEnergySystemWaterTemperature);
            }
        }
        //水温模式
        else {
            // Water mode compares against comfortTemp and reducedTemp. The endpoints match room
            // mode; only the baseline differs.
            if (comfortSystemWaterTemperature != (int) mCurrentActivity.timerPlanResutBean.data.comfortTemp && saveEnergySystemWaterTemperature != (int) mCurrentActivity.timerPlanResutBean.data.reducedTemp) {
                updataComfortAndSaveEnergy(comfortSystemWaterTemperature, saveEnergySystemWaterTemperature);
            } else if (comfortSystemWaterTemperature != (int) mCurrentActivity.timerPlanResutBean.data.comfortTemp) {
                updata("api/3/sendToDevice/setComfortTemp", comfortSystemWaterTemperature);
            } else if (saveEnergySystemWaterTemperature != (int) mCurrentActivity.timerPlanResutBean.data.reducedTemp) {
                updata("api/3/sendToDevice/setReducedTemp", saveEnergySystemWaterTemperature);
            }
        }
    }

    /**
     * Posts both setpoints in one request. A transport failure shows a fixed toast, and a non-"0"
     * code shows the server's msg. The toasts use the application context, so they do not depend
     * on the fragment still being attached.
     */
    private void updataComfortAndSaveEnergy(int comforn, int reduced) {
        HashMap<String, String> params = new HashMap<String, String>();
        if ("独立运行".equals(sysMode)) {
            params.put("physicsIds", SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num").substring(0, 16));
        } else {
            params.put("physicsIds", mCurrentActivity.mTimeids);
        }
        params.put("comfortTemp", "" + comforn);
        params.put("reducedTemp", "" + reduced);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/setComfortAndReducedTemp"), params, new MyOkHttpUtils.CallBack<SetDhwBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(MyApplication.mApplicationContext, "下发错误");
            }

            @Override
            public void onResponse(SetDhwBean setDhwBean) {
                if (!"0".equals(setDhwBean.code)) {
                    ToastUtil.showToast(MyApplication.mApplicationContext, setDhwBean.msg);
                }
            }
        });

    }

    /**
     * Posts one setpoint, as temp, to the given endpoint path. The physicsIds choice and the toast
     * handling are the same as in updataComfortAndSaveEnergy.
     */
    private void updata(String post, int zhi) {
        HashMap<String, String> updataParams = new HashMap<>();
        if ("独立运行".equals(sysMode)) {
            updataParams.put("physicsIds", SPUtils.getShareData(mCurrentActivity.getApplicationContext(), "device_num").substring(0, 16));
        } else {
            updataParams.put("physicsIds", mCurrentActivity.mTimeids);
        }
        updataParams.put("temp", "" + zhi);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL(post), updataParams, new MyOkHttpUtils.CallBack<SetDhwBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(MyApplication.mApplicationContext, "下发错误");
            }

            @Override
            public void onResponse(SetDhwBean setDhwBean) {
                if (!"0".equals(setDhwBean.code)) {
                    ToastUtil.showToast(MyApplication.mApplicationContext, setDhwBean.msg);
                }
            }
        });
    }


    /**
     * Looks up every view the fragment uses. The seven day rows share one include layout, so each
     * row's title, axis and arrow are found inside its own include container, which keeps the
     * identical ids apart.
     */
    private void findViewById(View inflate) {

        titleType = inflate.findViewById(R.id.tv_title_name);
        // The section title and the four labels below switch to room-temperature wording when
        // isHopeTempOpen is set.
        titleType.setText(HeatTimeSettingActivity.isHopeTempOpen ? "室温设定" : "水温设定");

        mIvWaterTempSet = (ImageView) inflate.findViewById(R.id.iv_save_set_description);

        L.i("onViewCreated");
        mIncludeTimerModeSpreadComforn = inflate.findViewById(R.id.include_timer_mode_spread_comforn);
        // The comfort panel holds the collapsed summary of the energy-saving setpoint, and the
        // energy-saving panel below holds the comfort summary. Each setpoint therefore appears in
        // two TextViews that must always be updated together.
        mPackageSaveEnergy = mIncludeTimerModeSpreadComforn.findViewById(R.id.view_package_save_energy);
        mIvSpreadComfortReduce = (ImageView) mIncludeTimerModeSpreadComforn.findViewById(R.id.iv_comforn_reduce);
        mIvSpreadComfortAdd = (ImageView) mIncludeTimerModeSpreadComforn.findViewById(R.id.iv_comforn_add);
        mTvSpreadConfirmWaterTemp = (TextView) mIncludeTimerModeSpreadComforn.findViewById(R.id.tv_comfort_system_water_temperature);
        mTvPackageSaveEnergyWaterTemp = (TextView) mIncludeTimerModeSpreadComforn.findViewById(R.id.tv_save_energy_system_water_temperature);


        if (HeatTimeSettingActivity.isHopeTempOpen) {
            TextView tvWaterWarm1 = mIncludeTimerModeSpreadComforn.findViewById(R.id.tv_water_warm1);
            tvWaterWarm1.setText("期望室温");

            TextView tvWaterWarm2 = mIncludeTimerModeSpreadComforn.findViewById(R.id.tv_water_warm2);
            tvWaterWarm2.setText("期望室温");
        }


        mIncludeTimerModeSpreadSaveEnergy = inflate.findViewById(R.id.include_timer_mode_spread_save_energy);
        mPackageComfort = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.view_package_comfort);
        mIvSpreadSaveEnergyReduce = (ImageView) mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.iv_save_energy_reduce);
        mIvSpreadSaveEnergyAdd = (ImageView) mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.iv_save_energy_add);
        mTvPackageComfortWaterTemp = (TextView) mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.tv_comfort_temperature_value);
        mTvSpreadSaveEnergyWaterTemp = (TextView) mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.tv_save_energy_temperature_value);


        if (HeatTimeSettingActivity.isHopeTempOpen) {
            TextView tvWaterWarm3 = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.tv_water_warm3);
            tvWaterWarm3.setText("期望室温");

            TextView tvWaterWarm4 = mIncludeTimerModeSpreadSaveEnergy.findViewById(R.id.tv_water_warm4);
            tvWaterWarm4.setText("期望室温");
        }
        // The includes one to seven get the titles Monday through Sunday. This matches the
        // mon..sun lists used in setAxisViewData and onPlanClickListener.
        View planOne = inflate.findViewById(R.id.include_plan_one);
        TextView mPlanOneName = (TextView) planOne.findViewById(R.id.tv_title_name);
        mPlanOneName.setText("星期一");
        mPlanOneWeekTimeaxisview = (TimeAxisView) planOne.findViewById(R.id.timeaxisview);
        mFLPlanOneWeekGotoNext = planOne.findViewById(R.id.fl_go_to_next);


        View planTwo = inflate.findViewById(R.id.include_plan_two);
        TextView mPlanTwoName = (TextView) planTwo.findViewById(R.id.tv_title_name);
        mPlanTwoName.setText("星期二");
        mPlanTwoWeekTimeaxisview = (TimeAxisView) planTwo.findViewById(R.id.timeaxisview);
        mFLPlanTwoWeekGotoNext = planTwo.findViewById(R.id.fl_go_to_next);


        View planThree = inflate.findViewById(R.id.include_plan_three);
        TextView mPlanThreeName = (TextView) planThree.findViewById(R.id.tv_title_name);
        mPlanThreeName.setText("星期三");
        mPlanThreeWeekTimeaxisview = (TimeAxisView) planThree.findViewById(R.id.timeaxisview);
        mFLPlanThreeWeekGotoNext = planThree.findViewById(R.id.fl_go_to_next);


        View planFour = inflate.findViewById(R.id.include_plan_four);
        TextView mPlanFourName = (TextView) planFour.findViewById(R.id.tv_title_name);
        mPlanFourName.setText("星期四");
        mPlanFourWeekTimeaxisview = (TimeAxisView) planFour.findViewById(R.id.timeaxisview);
        mFLPlanFourWeekGotoNext = planFour.findViewById(R.id.fl_go_to_next);


        View planFive = inflate.findViewById(R.id.include_plan_five);
        TextView mPlanFiveName = (TextView) planFive.findViewById(R.id.tv_title_name);
        mPlanFiveName.setText("星期五");
        mPlanFiveWeekTimeaxisview = (TimeAxisView) planFive.findViewById(R.id.timeaxisview);
        mFLPlanFiveWeekGotoNext = planFive.findViewById(R.id.fl_go_to_next);


        View planSix = inflate.findViewById(R.id.include_plan_six);
        TextView mPlanSixName = (TextView) planSix.findViewById(R.id.tv_title_name);
        mPlanSixName.setText("星期六");
        mPlanSixWeekTimeaxisview = (TimeAxisView) planSix.findViewById(R.id.timeaxisview);
        mFLPlanSixWeekGotoNext = planSix.findViewById(R.id.fl_go_to_next);


        View planSeven = inflate.findViewById(R.id.include_plan_seven);
        TextView mPlanSevenName = (TextView) planSeven.findViewById(R.id.tv_title_name);
        mPlanSevenName.setText("星期日");
        mPlanSevenWeekTimeaxisview = (TimeAxisView) planSeven.findViewById(R.id.timeaxisview);
        mFLPlanSevenWeekGotoNext = planSeven.findViewById(R.id.fl_go_to_next);

        ivCopyPlan = (ImageView) inflate.findViewById(R.id.iv_copy_plan);
    }

    /**
     * Converts one day's plan entries into coloured axis segments. "normal" entries use the
     * comfort colour and "reduced" entries the energy-saving colour; entries with any other mode
     * are skipped. Returns null, not an empty list, when the input is null or empty.
     */
    private List<TimeAxisView.TimeAxisBean> handleData(List<HeatTimerSetResultBean.PlanBean> planList) {
        if (planList == null || planList.size() == 0)
            return null;
        List<TimeAxisView.TimeAxisBean> data = new ArrayList<>();
        Resources resources = getActivity().getResources();
        for (HeatTimerSetResultBean.PlanBean planBean : planList) {
            // getMode() must not return null, since equals is called on it.
            if (planBean.getMode().equals("normal")) {
                data.add(new TimeAxisView.TimeAxisBean(planBean.getStartime(), planBean.getEndtime(), resources.getColor(R.color.comfort)));
            }
            if (planBean.getMode().equals("reduced")) {
                data.add(new TimeAxisView.TimeAxisBean(planBean.getStartime(), planBean.getEndtime(), resources.getColor(R.color.save_energy)));
            }
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens TemperatureExtengActivity with the extra set to water_temperature_type.
            case R.id.iv_save_set_description:
                Intent intent = new Intent(getActivity(), TemperatureExtengActivity.class);
                intent.putExtra("temperature_extend_type", "water_temperature_type");
                startActivity(intent);
                break;
            // Tapping the collapsed energy-saving summary expands that panel and hides the comfort
            // one; view_package_comfort below does the reverse.
            case R.id.view_package_save_energy:
                mIncludeTimerModeSpreadComforn.setVisibility(View.INVISIBLE);
                mIncludeTimerModeSpreadSaveEnergy.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_comforn_reduce:
                // Lower bound is 15 in room mode, otherwise half the activity's mHeatTemperMin by
                // integer division; 61 gives 30.
                int heatTemperMinComfort;
                if (HeatTimeSettingActivity.isHopeTempOpen) {
                    heatTemperMinComfort = 15;
                } else {
                    heatTemperMinComfort = mCurrentActivity.mHeatTemperMin / 2;
                }

                // The order check runs before the bound check, so comfort can only be lowered
                // while it is above the energy-saving value. With comfort 19 and saving 18, one
                // press gives 18, and the next press is refused with a toast.
                if (comfortSystemWaterTemperature <= saveEnergySystemWaterTemperature){
                    Toast.makeText(mCurrentActivity,"舒适温度不能低于节能",Toast.LENGTH_SHORT).show();
                   return;
                }

                // The pre-decrement changes the field and formats the new value in one step, then
                // the second comfort TextView is synced to it.
                if (comfortSystemWaterTemperature > heatTemperMinComfort) {
                    mTvPackageComfortWaterTemp.setText(String.format("%d%s", --comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;
            case R.id.iv_comforn_add:
                // Upper bound is 32 in room mode, otherwise half of mHeatTemperMax. Raising
                // comfort has no order check, since it can only widen the gap to the energy-saving
                // value.
                int heatTemperMaxComfort;
                if (HeatTimeSettingActivity.isHopeTempOpen) {
                    heatTemperMaxComfort = 32;
                } else {
                    heatTemperMaxComfort = mCurrentActivity.mHeatTemperMax / 2;
                }
                if (comfortSystemWaterTemperature < heatTemperMaxComfort) {
                    mTvPackageComfortWaterTemp.setText(String.format("%d%s", ++comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadConfirmWaterTemp.setText(String.format("%d%s", comfortSystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;
            case R.id.view_package_comfort:
                mIncludeTimerModeSpreadComforn.setVisibility(View.VISIBLE);
                mIncludeTimerModeSpreadSaveEnergy.setVisibility(View.INVISIBLE);
                break;
            // Lowering the energy-saving setpoint needs no order check, because it can only widen
            // the gap to comfort.
            case R.id.iv_save_energy_reduce:
                int heatTemperMinSaveEnergy;
                if (HeatTimeSettingActivity.isHopeTempOpen) {
                    heatTemperMinSaveEnergy = 15;
                } else {
                    heatTemperMinSaveEnergy = mCurrentActivity.mHeatTemperMin / 2;
                }
                if (saveEnergySystemWaterTemperature > heatTemperMinSaveEnergy) {
                    mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", --saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                }
                break;
            case R.id.iv_save_energy_add:
                int heatTemperMaxSaveEnergy;
                if (HeatTimeSettingActivity.isHopeTempOpen) {
                    heatTemperMaxSaveEnergy = 32;
                } else {
                    heatTemperMaxSaveEnergy = mCurrentActivity.mHeatTemperMax / 2;
                }
                // Mirror of the comfort check: with saving 21 and comfort 22, one press gives 22,
                // and further presses are refused.
                if (saveEnergySystemWaterTemperature>=comfortSystemWaterTemperature){
                    Toast.makeText(mCurrentActivity,"节能温度不能高于舒适",Toast.LENGTH_SHORT).show();
                     return;
                }

                if (saveEnergySystemWaterTemperature < heatTemperMaxSaveEnergy) {
                    mTvPackageSaveEnergyWaterTemp.setText(String.format("%d%s", ++saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                    mTvSpreadSaveEnergyWaterTemp.setText(String.format("%d%s", saveEnergySystemWaterTemperature, getString(R.string.unit_temp)));
                }

                break;
            case R.id.iv_copy_plan:
                //复制程序
                if (conformCopyDialog == null) {
                    conformCopyDialog = new Dialog(getActivity());
                    conformCopyDialog.setContentView(R.layout.dialog_plan_copy_conform);
                    llContent = (LinearLayout) conformCopyDialog.findViewById(R.id.ll_dialog_copy_plan_content);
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
                            // Confirming hands control to the activity's fragment at index 2.
                            mCurrentActivity.selectFragment(2);
                        }
                    });
                    // A transparent background plus width and height of -1 (MATCH_PARENT) make the
                    // dialog window fill the screen, so llContent can be placed by absolute
                    // translation.
                    conformCopyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    conformCopyDialog.getWindow().getAttributes().width = -1;
                    conformCopyDialog.getWindow().getAttributes().height = -1;
                }

                // Anchors the popup content to the copy icon. x is the icon's screen x minus 60dp;
                // y is the icon's screen y minus the height of the activity's status view and
                // minus 40dp.
                int[] position = new int[2];
                ivCopyPlan.getLocationOnScreen(position);
                llContent.setTranslationX(position[0] - UiUtils.dp2px(60));
                llContent.setTranslationY(position[1] - getActivity().findViewById(R.id.status).getHeight() - UiUtils.dp2px(40));
                conformCopyDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Always reports no change.
     */
    public boolean isDataChange() {
        return false;
    }

    /**
     * 选中所点日期的计划
     */
    public class onPlanClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // The clicked view is a row's fl_go_to_next, whose direct parent is the include root,
            // so the parent's id identifies the day. This depends on fl_go_to_next staying a
            // direct child of the include.
            View parent = (View) v.getParent();
            switch (parent.getId()) {
                case R.id.include_plan_one:
                    // currentPlans gets the same list object, not a copy, so edits made through it
                    // change the day list that this fragment later uploads.
                    mCurrentActivity.currentPlans =mCurrentActivity.mon;
                    break;
                case R.id.include_plan_two:
                    mCurrentActivity.currentPlans =mCurrentActivity.tue;
                    break;
                case R.id.include_plan_three:
                    mCurrentActivity.currentPlans =mCurrentActivity.wed;
                    break;
                case R.id.include_plan_four:
                    mCurrentActivity.currentPlans =mCurrentActivity.thu;
                    break;
                case R.id.include_plan_five:
                    mCurrentActivity.currentPlans =mCurrentActivity.fri;
                    break;
                case R.id.include_plan_six:
                    mCurrentActivity.currentPlans =mCurrentActivity.sat;
                    break;
                case R.id.include_plan_seven:
                    mCurrentActivity.currentPlans =mCurrentActivity.sun;
                    break;
                // An unknown parent leaves currentPlans as it was, yet the editor below is still
                // opened.
                default:
                    break;
            }

            // Switches the activity to its fragment at index 1 for the chosen day.
            mCurrentActivity.selectFragment(1);
        }
    }
    /**
     * Confirm abandons the unsaved edits by finishing the activity; cancel only closes the dialog.
     */
    private SmallDefineAlertDialog.OnDefineAlertDialogClinkListener onDefineAlertDialogClinkListener = new SmallDefineAlertDialog.OnDefineAlertDialogClinkListener() {

        @Override
        public void onCOnfirm() {
            mDefineAlertDialog.dismiss();
            getActivity().finish();
        }

        @Override
        public void onCancel() {

            mDefineAlertDialog.dismiss();
        }
    };

    public void showNotSaveDialog() {
        // Returns early when there is no live activity or the dialog is already showing, so
        // repeated calls do not stack dialogs.
        if (getActivity() == null || getActivity().isFinishing() || mDefineAlertDialog.isShowing()) {
            return;
        }
        // The content, button labels and listener are applied after show(), on every call.
        mDefineAlertDialog.show();
        mDefineAlertDialog.setContent(getString(R.string.have_no_save_set));
        mDefineAlertDialog.setTitieVisibility(View.GONE);
        mDefineAlertDialog.setTextConfirm(getString(R.string.yes));
        mDefineAlertDialog.setTextCancel(getString(R.string.no));
        mDefineAlertDialog.setOnDefineAlertDialogClinkListener(onDefineAlertDialogClinkListener);
    }
    /**
     * 取消未完成的保存请求
     */
    @Override
    public void onDestroyView() {
        // Null until the first save. Disposing stops the Rx success and error handlers from
        // running after the view is gone.
        if (mUpdateUDSDataDisable != null) {
            mUpdateUDSDataDisable.dispose();
        }
        super.onDestroyView();
    }


}
