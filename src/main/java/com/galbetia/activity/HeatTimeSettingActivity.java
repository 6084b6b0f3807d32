/*
 * Loads a device's weekly heating timer plan and hosts the three fragments that view and edit it.
 * A second after creation it requests the plan over HTTP through an RxJava Single and delivers the
 * result on the main thread. The response is serialized to JSON and parsed back into seven public
 * per-day slot lists, each with an `origin_` copy. If any day is missing or the request fails,
 * every day gets a default 06:00–22:00 slot. The first fragment is then shown, and back presses
 * walk from the other fragments back to it.
 */
package com.galbetia.activity;

import galbetia.matrix.MatrixError;
import galbetia.matrix.app.DeviceTimerManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.application.MyApplication;
import com.galbetia.fragment.temperature.heatTimeSetting.HeatTimerSettingFragment;
import com.galbetia.fragment.temperature.heatTimeSetting.SelectTimeFragment;
import com.galbetia.fragment.temperature.heatTimeSetting.SettingModeTimeFragment;
import com.galbetia.model.HeatTimerSetResultBean;
import com.galbetia.model.TimeJobInfoBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ReactLoadView;
import com.galbetia.utils.FragmentUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tool.L;

public class HeatTimeSettingActivity extends BaseActivity{


    /**
     * Working per-day slot lists read by the fragments. They stay null until fetchUDSData parses
     * that day or prepareDeafultData fills all seven.
     */
    public ArrayList<HeatTimerSetResultBean.PlanBean> mon = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> tue = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> wed = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> thu = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> fri = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> sat = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> sun = null;

    /**
     * Built alongside each working list as a separate ArrayList holding the same PlanBean objects,
     * so adding or removing slots in the working list leaves this one unchanged.
     */
    public ArrayList<HeatTimerSetResultBean.PlanBean> origin_mon = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> origin_tue = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> origin_wed = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> origin_thu = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> origin_fri = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> origin_sat = null;
    public ArrayList<HeatTimerSetResultBean.PlanBean> origin_sun = null;

    public ArrayList<HeatTimerSetResultBean.PlanBean> currentPlans = null;

    /**
     * Indexed navigation targets: 0 is HeatTimerSettingFragment, 1 is SettingModeTimeFragment, 2
     * is SelectTimeFragment. selectFragment and backFragment rely on this order.
     */
    private ArrayList<Fragment> mFragments;

    private FragmentManager mSupportFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    /**
     * Fragment currently shown; the next transaction hides or removes it, and onBackPressed
     * compares it against the three fragments.
     */
    private Fragment mLastFragment;

    private SelectTimeFragment mSelectTimeFragment;
    private HeatTimerSettingFragment mHeatTimerSettingFragment;
    private SettingModeTimeFragment mSettingModeTimeFragment;

    /**
     * Set either from the parsed response or by prepareDeafultData, so it is non-null once
     * showTimePlan has run.
     */
    public TimeJobInfoBean timerPlanResutBean;

    private DeviceTimerManager mDeviceTimerManager;

    public int mWinterDhwPr;
    public int mWinterChProbe;
    public int mHeatTemperMax;
    public int mHeatTemperMin;
    public String mTimeids;


    public String mSetTimeStr;

    /**
     * Static, so the value from the latest onCreate is visible to all instances; it decides which
     * temperature pair the defaults set.
     */
    public static boolean isHopeTempOpen = false;

    public static boolean isEdit = false;

    private Disposable mFetchTimerDisable;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_base_container;
    }


    private String mTimerData;

    /**
     * Fragments are created here but none is attached until the delayed fetch finishes and calls
     * selectFragment(0).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments = new ArrayList<>();

        long deviceId = SPUtils.getLongShareData(this, "device_id");
        mDeviceTimerManager = new DeviceTimerManager(deviceId);

        setDisplayHomeAsUpEnabled(true);
        logoImg.setVisibility(View.GONE);
        setTitle(getString(R.string.heat_timer_set_title));

        mSelectTimeFragment = new SelectTimeFragment();
        mSettingModeTimeFragment = new SettingModeTimeFragment();
        mHeatTimerSettingFragment = new HeatTimerSettingFragment();

        mFragments.add(mHeatTimerSettingFragment);
        mFragments.add(mSettingModeTimeFragment);
        mFragments.add(mSelectTimeFragment);

        mSupportFragmentManager = getSupportFragmentManager();

        // Runs only when the activity is being recreated, and before any fragment is added in this
        // instance.
        if (savedInstanceState != null) {
            FragmentUtil.removeRestoredFragments(this, R.id.fl_app_constrainer);
        }

        Intent intent = getIntent();
        mWinterDhwPr = intent.getIntExtra("winterDhwPr", 0);
        mWinterChProbe = intent.getIntExtra("winterChProbe", 0);
        mHeatTemperMax = intent.getIntExtra("HeatTemperMax", 0);
        mHeatTemperMin = intent.getIntExtra("HeatTemperMin", 0);
        mTimeids = intent.getStringExtra("TimeIds");
        // Both static flags are overwritten on every creation and become false when the extra is
        // absent.
        isHopeTempOpen = intent.getBooleanExtra("isHopeTempOpen", false);
        isEdit = intent.getBooleanExtra("isEdit", false);
        mSetTimeStr = getString(R.string.sleep_default_get_up_time);

        // The loading indicator stays visible until disposeTimerTask dismisses it, which happens
        // on both success and failure.
        mReactLoadView = new ReactLoadView(this, root);
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();

        // Delays the fetch by 1000 ms; onDestroy removes this runnable so it cannot fire after the
        // activity is gone.
        back.postDelayed(mFetchTimerRunnable, 1000);
    }


    private Disposable mHeatTimerPlanDisable;
    private ReactLoadView mReactLoadView;
    private final Runnable mFetchTimerRunnable = this::fetchTimerData;

    /**
     * Wraps the callback-based HTTP post in a Single, so a success or a failure resolves it
     * exactly once and the subscriber runs on the main thread. Both paths end in disposeTimerTask.
     */
    private void fetchTimerData() {

        mHeatTimerPlanDisable = Single.create((SingleOnSubscribe<TimeJobInfoBean>) emitter -> {

            Map<String, String> paramsMap = new HashMap<>();

            // Uses the first 16 characters of the stored device number as physicsId. A shorter
            // stored value makes substring throw inside the create lambda, which RxJava routes to
            // the error consumer.
            String mDevicenum = SPUtils.getShareData(MyApplication.mApplicationContext, "device_num").substring(0, 16);
            paramsMap.put("physicsId", mDevicenum);

            MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/device/newTimeJobInfo"), paramsMap,
                    new MyOkHttpUtils.CallBack<TimeJobInfoBean>() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.i("wcvip","sss2");
                            // The emitter checks guard against a response arriving after onDestroy
                            // disposed the subscription.
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(TimeJobInfoBean s) {
                            Log.i("wcvip","sss1");
                            Log.i("wcvip","s = "+s.toString());
                            if (!emitter.isDisposed()) {
                                emitter.onSuccess(s);
                            }
                        }
                    });
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TimeJobInfoBean>() {
            @Override
            public void accept(TimeJobInfoBean s) throws Exception {
                Log.i("wcvip","sss3");
                disposeTimerTask(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable s) throws Exception {
                Log.i("wcvip","sss4");
                // Passing null keeps mTimerData unchanged, so on a first load every day falls back
                // to the default plan.
                disposeTimerTask(null);
                s.printStackTrace();
                if (s instanceof MatrixError) {
                    ((MatrixError) s).getErrorCode();
                }
            }
        });
    }

    /**
     * Returns early if the activity was destroyed while waiting, because it touches views and
     * fragment transactions. Otherwise it stores the response as a JSON string for fetchUDSData to
     * parse.
     */
    private void disposeTimerTask(TimeJobInfoBean timeJobInfoBean) {
        if (isDestroyed()) {
            return;
        }
        mReactLoadView.dismiss();
        if (timeJobInfoBean != null) {
            try {
                Gson gsonBuilder = new Gson(); //创建Gson对象
                mTimerData = gsonBuilder.toJson(timeJobInfoBean);
                System.out.println("Winter mTimerData"+mTimerData);
            } catch (Exception ex) {
                ex.printStackTrace();
                L.e(ex.getMessage());
            }
        }
        showTimePlan();
    }

    /**
     * Exactly one selectFragment(0) happens per call. fetchUDSData selects it only after all seven
     * days parse. Any early return leaves at least one day null, and the default branch then
     * selects it.
     */
    private void showTimePlan() {
        fetchUDSData();
        if (mon == null || tue == null || wed == null || thu == null || fri == null || sat == null || sun == null) {
            //如果没有缓存或从产品拿到数据在没有走缓存需要走初始化
            prepareDeafultData();
        }
    }


    /**
     * 数据从UDS中拿，不缓存本地
     */
    private void fetchUDSData() {
        System.out.println("HeatTime mTimerData"+mTimerData);
        if (!TextUtils.isEmpty(mTimerData)) {
            Gson gsonBuilder = new Gson(); //创建Gson对象
            Type typeToken = TypeToken.get(TimeJobInfoBean.class).getType();
            timerPlanResutBean = gsonBuilder.fromJson(mTimerData, typeToken);
          // A response without data leaves every day list untouched; on a first load they are all
          // null, so showTimePlan applies the defaults.
          if(timerPlanResutBean.data==null){
              return;
          }
            String strMon = timerPlanResutBean.data.mon;
            if (!TextUtils.isEmpty(strMon)) {
                Gson gsonMon = new Gson();
                Type typeTokenType = new TypeToken<ArrayList<HeatTimerSetResultBean.PlanBean>>() {}.getType();

                mon = gsonMon.fromJson(strMon, typeTokenType);
                origin_mon = new ArrayList<>();
                origin_mon.addAll(mon);
            }else {
                return;
            }

            String strTue = timerPlanResutBean.data.tue;
            if (!TextUtils.isEmpty(strTue)) {
                Gson gsonTue = new Gson();
                Type typeTokenType = new TypeToken<ArrayList<HeatTimerSetResultBean.PlanBean>>() {}.getType();
                tue = gsonTue.fromJson(strTue, typeTokenType);
                origin_tue = new ArrayList<>();
                origin_tue.addAll(tue);
            }else {
                return;
            }


            String strWed = timerPlanResutBean.data.wed;
            if (!TextUtils.isEmpty(strWed)) {
                Gson gsonWed = new Gson();
                Type typeTokenType = new TypeToken<ArrayList<HeatTimerSetResultBean.PlanBean>>() {}.getType();
                wed = gsonWed.fromJson(strWed, typeTokenType);
                origin_wed = new ArrayList<>();
                origin_wed.addAll(wed);
            }else {
                return;
            }

            String strThu = timerPlanResutBean.data.thu;
            if (!TextUtils.isEmpty(strThu)) {
                Gson gsonThu = new Gson();
                Type typeTokenType = new TypeToken<ArrayList<HeatTimerSetResultBean.PlanBean>>() {}.getType();
                thu = gsonThu.fromJson(strThu, typeTokenType);
                origin_thu = new ArrayList<>();
                origin_thu.addAll(thu);
            }else {
                return;
            }


            String strFri = timerPlanResutBean.data.fri;
            if (!TextUtils.isEmpty(strFri)) {
                Gson gsonFri = new Gson();
                Type typeTokenType = new TypeToken<ArrayList<HeatTimerSetResultBean.PlanBean>>() {}.getType();
                fri = gsonFri.fromJson(strFri, typeTokenType);
                origin_fri = new ArrayList<>();
                origin_fri.addAll(fri);
            }else {
                return;
            }


            String strSat = timerPlanResutBean.data.sat;
            if (!TextUtils.isEmpty(strSat)) {
                Gson gsonSat = new Gson();
                Type typeTokenType = new TypeToken<ArrayList<HeatTimerSetResultBean.PlanBean>>() {}.getType();
                sat = gsonSat.fromJson(strSat, typeTokenType);
                origin_sat = new ArrayList<>();
                origin_sat.addAll(sat);
            }else {
                return;
            }


            String strSun = timerPlanResutBean.data.sun;
            if (!TextUtils.isEmpty(strSun)) {
                Gson gsonSun = new Gson();
                Type typeTokenType = new TypeToken<ArrayList<HeatTimerSetResultBean.PlanBean>>() {}.getType();
                sun = gsonSun.fromJson(strSun, typeTokenType);
                origin_sun = new ArrayList<>();
                origin_sun.addAll(sun);
            }else {
                return;
            }

            // Reached only when all seven day strings were non-empty.
            selectFragment(0);
        }

    }

    //navigator fragment
    public void selectFragment(int currentPosition) {
        if (mFragments != null && mFragments.size() > 0) {//防止空指针异常标识

            mFragmentTransaction = mSupportFragmentManager.beginTransaction();
            Fragment currentFragment = mFragments.get(currentPosition);

            if (mLastFragment != null) {
                mFragmentTransaction.hide(mLastFragment);
            }


            if (mFragmentTransaction != null) {
                if (currentFragment.isAdded()) {
                    mFragmentTransaction.show(currentFragment);
                } else {
                    // On first display the fragment is added to the container, using its own
                    // current tag.
                    mFragmentTransaction.add(R.id.fl_app_constrainer, currentFragment, currentFragment.getTag());
                }
            }
            mLastFragment = currentFragment;
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * Same steps as selectFragment, except the outgoing fragment is removed, so its view is
     * destroyed. It uses commit(), which throws if state was already saved. It is only called from
     * onBackPressed.
     */
    private void backFragment(int currentPosition) {
        if (mFragments != null && mFragments.size() > 0) {//防止空指针异常标识

            mFragmentTransaction = mSupportFragmentManager.beginTransaction();
            Fragment currentFragment = mFragments.get(currentPosition);

            if (mLastFragment != null) {
                mFragmentTransaction.remove(mLastFragment);
            }


            if (mFragmentTransaction != null) {
                if (currentFragment.isAdded()) {
                    mFragmentTransaction.show(currentFragment);
                } else {
                    mFragmentTransaction.add(R.id.fl_app_constrainer, currentFragment, currentFragment.getTag());
                }
            }
            mLastFragment = currentFragment;
            mFragmentTransaction.commit();
        }
    }


    /**
     * Builds a plan with one "normal" slot at position 0 from 06:00 to 22:00 for all seven days,
     * then shows fragment 0.
     */
    private void prepareDeafultData() {
        timerPlanResutBean = new TimeJobInfoBean();
        timerPlanResutBean.data = new TimeJobInfoBean.Data();

        // Sets only one temperature pair. With the hope-temperature flag on, comfort/reduced hope
        // temps become 25/20; otherwise comfortTemp/reducedTemp become 30/20. The other pair keeps
        // the bean's field defaults.
        if(isHopeTempOpen){
            timerPlanResutBean.data.comfortHopeTemp = 25;
            timerPlanResutBean.data.reducedHopeTemp = 20;
        }else {
            timerPlanResutBean.data.comfortTemp = 30;
            timerPlanResutBean.data.reducedTemp = 20;
        }


        HeatTimerSetResultBean.PlanBean _mon = new HeatTimerSetResultBean.PlanBean();
        _mon.position = 0;
        _mon.start = "06:00";
        _mon.end = "22:00";
        _mon.mode = "normal";
        mon = new ArrayList<>();
        mon.add(_mon);
        origin_mon = new ArrayList<>();
        origin_mon.addAll(mon);


        HeatTimerSetResultBean.PlanBean _tue = new HeatTimerSetResultBean.PlanBean();
        _tue.position = 0;
        _tue.start = "06:00";
        _tue.end = "22:00";
        _tue.mode = "normal";
        tue = new ArrayList<>();
        tue.add(_tue);
        origin_tue = new ArrayList<>();
        origin_tue.addAll(tue);

        HeatTimerSetResultBean.PlanBean _wed = new HeatTimerSetResultBean.PlanBean();
        _wed.position = 0;
        _wed.start = "06:00";
        _wed.end = "22:00";
        _wed.mode = "normal";
        wed = new ArrayList<>();
        wed.add(_wed);
        origin_wed = new ArrayList<>();
        origin_wed.addAll(wed);

        HeatTimerSetResultBean.PlanBean _thu = new HeatTimerSetResultBean.PlanBean();
        _thu.position = 0;
        _thu.start = "06:00";
        _thu.end = "22:00";
        _thu.mode = "normal";
        thu = new ArrayList<>();
        thu.add(_thu);
        origin_thu = new ArrayList<>();
        origin_thu.addAll(thu);


        HeatTimerSetResultBean.PlanBean _fri = new HeatTimerSetResultBean.PlanBean();
        _fri.position = 0;
        _fri.start = "06:00";
        _fri.end = "22:00";
        _fri.mode = "normal";
        fri = new ArrayList<>();
        fri.add(_fri);
        origin_fri = new ArrayList<>();
        origin_fri.addAll(fri);


        HeatTimerSetResultBean.PlanBean _sat = new HeatTimerSetResultBean.PlanBean();
        _sat.position = 0;
        _sat.start = "06:00";
        _sat.end = "22:00";
        _sat.mode = "normal";
        sat = new ArrayList<>();
        sat.add(_sat);
        origin_sat = new ArrayList<>();
        origin_sat.addAll(sat);

        HeatTimerSetResultBean.PlanBean _sun = new HeatTimerSetResultBean.PlanBean();
        _sun.position = 0;
        _sun.start = "06:00";
        _sun.end = "22:00";
        _sun.mode = "normal";
        sun = new ArrayList<>();
        sun.add(_sun);
        origin_sun = new ArrayList<>();
        origin_sun.addAll(sun);

        selectFragment(0);
    }


    @Override
    public void onBackPressed() {
        if (mLastFragment == mHeatTimerSettingFragment && mHeatTimerSettingFragment.isDataChange()) {
            mHeatTimerSettingFragment.showNotSaveDialog();
            return;
        }

        if (mLastFragment == mSelectTimeFragment) {
            backFragment(0);
            return;
        }


        if (mLastFragment == mSettingModeTimeFragment) {
            backFragment(0);
            return;
        }

        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        back.removeCallbacks(mFetchTimerRunnable);
        if (mFetchTimerDisable != null) {
            mFetchTimerDisable.dispose();
        }
        if (mHeatTimerPlanDisable != null) {
            mHeatTimerPlanDisable.dispose();
        }

        super.onDestroy();
    }
}
