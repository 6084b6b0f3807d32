/*
 * Edits a weekly time plan for one device by switching between three fragments kept in mFragments:
 * index 0 is the timer settings page, 1 the plan list and 2 the plan info page. About 200 ms after
 * creation it fetches the schedule over HTTP. On the main thread it then keeps the response, shows
 * page 0 and splits the plan into public per-day lists plus origin_ snapshot lists. selectFragment
 * moves forward by hiding the current page, backFragment moves back by removing it, and the
 * back-press handler picks the step from the page held in mLastFragment.
 */
package com.galbetia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galbetia.fragment.temperature.rbwkqTimeSetting.RbWkqPlanInfoFragment;
import com.galbetia.fragment.temperature.rbwkqTimeSetting.RbWkqPlanListFragment;
import com.galbetia.fragment.temperature.rbwkqTimeSetting.rbWkqTimerSettingFragment;
import com.galbetia.model.RbWkqModeTimeBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.utils.FragmentUtil;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RbWkqTimeSettingActivity extends BaseActivity {
    private ArrayList<Fragment> mFragments ;

    /**
     * The page now on screen; the next transition hides or removes it, and the back handler
     * compares it by identity with the three page fields.
     */
    private Fragment mLastFragment;

    private rbWkqTimerSettingFragment mWkqTimerSettingFragment;
    private RbWkqPlanInfoFragment mSelectTimeFragment;
    private RbWkqPlanListFragment mSettingModeTimeFragment;


    public String mSetTimeStr;

    private Disposable mWkqTimerPlanDisable;
    public String whatweek = "0";
    public int whatplan = 0;

    /**
     * Gson JSON of the last accepted response; initdata treats a non-empty value as the sign that
     * timerPlanResutBean holds usable data.
     */
    private String mTimerData;//全部的计划

    public RbWkqModeTimeBean.Data allPlanStr;

    public RbWkqModeTimeBean timerPlanResutBean;


    /**
     * The day lists are the same list objects as in allPlanStr, so edits made through them also
     * change the fetched bean. A day missing from allPlanStr gets a new empty list.
     */
    public ArrayList<RbWkqModeTimeBean.PlanBean> mon;
    public ArrayList<RbWkqModeTimeBean.PlanBean> tue;
    public ArrayList<RbWkqModeTimeBean.PlanBean> wed;
    public ArrayList<RbWkqModeTimeBean.PlanBean> thu;
    public ArrayList<RbWkqModeTimeBean.PlanBean> fri;
    public ArrayList<RbWkqModeTimeBean.PlanBean> sat;
    public ArrayList<RbWkqModeTimeBean.PlanBean> sun;
    public ArrayList<RbWkqModeTimeBean.PlanBean> currentPlans;

    //原始计划数据保存
    public ArrayList<RbWkqModeTimeBean.PlanBean> origin_mon;
    public ArrayList<RbWkqModeTimeBean.PlanBean> origin_tue;
    public ArrayList<RbWkqModeTimeBean.PlanBean> origin_wed;
    public ArrayList<RbWkqModeTimeBean.PlanBean> origin_thu;
    public ArrayList<RbWkqModeTimeBean.PlanBean> origin_fri;
    public ArrayList<RbWkqModeTimeBean.PlanBean> origin_sat;
    public ArrayList<RbWkqModeTimeBean.PlanBean> origin_sun;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_base_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments = new ArrayList<>();
        setDisplayHomeAsUpEnabled(true);
        logoImg.setVisibility(View.GONE);
        setTitle("时间计划");
        mSelectTimeFragment = new RbWkqPlanInfoFragment();
        mSettingModeTimeFragment = new RbWkqPlanListFragment();
        mWkqTimerSettingFragment = new rbWkqTimerSettingFragment();
        // This add order fixes what every numeric index in selectFragment, backFragment and the
        // back handler refers to.
        mFragments.add(mWkqTimerSettingFragment);
        mFragments.add(mSettingModeTimeFragment);
        mFragments.add(mSelectTimeFragment);
        if (savedInstanceState != null) {
            // On recreation, the fragments restored into the container are cleared, since the
            // fresh instances above are the ones that selectFragment will add.
            FragmentUtil.removeRestoredFragments(this, R.id.fl_app_constrainer);
        }
        mSetTimeStr = getString(R.string.sleep_default_get_up_time);
        // Posting through the back view starts the fetch on the main thread after onCreate has
        // returned.
        back.postDelayed(this::fetchTimerData, 200);//延时200加载数据
        // Registered with this activity as lifecycle owner and enabled from the start, the
        // callback takes over every back press and is removed when the activity is destroyed.
        setBackPressedCallback();

    }

    private void fetchTimerData() {
        mWkqTimerPlanDisable = Single.create(new SingleOnSubscribe<RbWkqModeTimeBean>() {
                    @Override
                    public void subscribe(final SingleEmitter<RbWkqModeTimeBean> emitter) throws Exception {
                        Map<String, String> map = new HashMap<>();
                        map.put("deviceId", SPUtils.getShareData(RbWkqTimeSettingActivity.this, "device_id_wkq"));
                        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/pump/deviceScheduleInfo"), map, new MyOkHttpUtils.CallBack<RbWkqModeTimeBean>() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.i("skyable", "sss2");
                                // The reply may come after AutoDispose or onDestroy has disposed
                                // the Single, so the emitter is only signalled while it is still
                                // live.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                            }

                            @Override
                            public void onResponse(RbWkqModeTimeBean s) {
                                Log.i("skyable", "sss1");
                                Log.i("skyable", "s = " + s.toString());
                                if (!emitter.isDisposed()) {
                                    emitter.onSuccess(s);
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<RbWkqModeTimeBean>() {
                    @Override
                    public void accept(RbWkqModeTimeBean s) throws Exception {
                        Log.i("skyable", "sss3");
                        disposeTimerTask(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("skyable", "sss4");
                        // A failed request takes the same path with null: page 0 is shown, and
                        // initdata rebuilds the day lists from an earlier accepted response if
                        // there is one; otherwise they stay null.
                        disposeTimerTask(null);
                        throwable.printStackTrace();
                    }
                });

    }


    private void disposeTimerTask(RbWkqModeTimeBean s) {
        if (isDestroyed()) return;
        // Page 0 is shown before the data check, so the timer settings page appears whether or not
        // the response is accepted.
        selectFragment(0);
        // A null response, code 500 or null data is rejected, and the previous bean and JSON stay
        // as they were. For example, a reply with code 200 and data present replaces both.
        if (s != null  && s.code != 500 && s.data != null) {
            try {
                timerPlanResutBean = s;

                // timerPlanResutBean is already replaced at this point, so if Gson throws, the new
                // bean is paired with the old mTimerData.
                mTimerData = new Gson().toJson(s);
                System.out.println("Winter mTimerData" + mTimerData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initdata();
    }

    private void initdata() {
        System.out.println("WkqTime mTimerData" + mTimerData);

        if (!TextUtils.isEmpty(mTimerData) && timerPlanResutBean != null) {
            allPlanStr = timerPlanResutBean.data;
            mon = allPlanStr.mon != null ? allPlanStr.mon : new ArrayList<>();
            // Each origin_ list is a new ArrayList holding the same PlanBean objects. Adding or
            // removing items in a day list leaves its snapshot unchanged, but a change to a field
            // of a shared PlanBean shows in both.
            origin_mon = new ArrayList<>();
            origin_mon.addAll(mon);
            tue = allPlanStr.tue != null ? allPlanStr.tue : new ArrayList<>();
            origin_tue = new ArrayList<>();
            origin_tue.addAll(tue);
            wed = allPlanStr.wed != null ? allPlanStr.wed : new ArrayList<>();
            origin_wed = new ArrayList<>();
            origin_wed.addAll(wed);
            thu = allPlanStr.thu != null ? allPlanStr.thu : new ArrayList<>();
            origin_thu = new ArrayList<>();
            origin_thu.addAll(thu);
            fri = allPlanStr.fri != null ? allPlanStr.fri : new ArrayList<>();
            origin_fri = new ArrayList<>();
            origin_fri.addAll(fri);
            sat = allPlanStr.sat != null ? allPlanStr.sat : new ArrayList<>();
            origin_sat = new ArrayList<>();
            origin_sat.addAll(sat);
            sun = allPlanStr.sun != null ? allPlanStr.sun : new ArrayList<>();
            origin_sun = new ArrayList<>();
            origin_sun.addAll(sun);

        }
    }


    /**
     * Only i of 0, 1 or 2 is valid; any other value makes mFragments.get throw
     * IndexOutOfBoundsException.
     */
    public void selectFragment(int i) {
        if (mFragments == null || mFragments.size() <= 0) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = mFragments.get(i);
        if (mLastFragment != null) {
            transaction.hide(mLastFragment);
        }
        if (transaction != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // A fragment that has never been added has no tag yet, so getTag() returns null
                // here and it is added untagged; it is found again through mFragments, not by tag.
                transaction.add(R.id.fl_app_constrainer, fragment, fragment.getTag());
            }
        }
        mLastFragment = fragment;
        // commitAllowingStateLoss does not throw when the delayed fetch completes after the state
        // has been saved, but the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removing the page being left drops it from the manager. Its instance stays in mFragments, so
     * a later selectFragment to it takes the add branch again.
     */
    private void backFragment(int i) {
        if (mFragments == null || mFragments.size() <= 0) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = mFragments.get(i);
        if (mLastFragment != null) {
            transaction.remove(mLastFragment);
        }
        if (transaction != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_app_constrainer, fragment, fragment.getTag());
            }
        }
        mLastFragment = fragment;
        transaction.commitAllowingStateLoss();
    }


    private void setBackPressedCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Unsaved changes on the timer page open a confirmation dialog instead of leaving.
                // Plan info steps back to the plan list, and the plan list steps back to the timer
                // page. Anything else closes the activity, including the timer page with no
                // changes or no page shown yet.
                if (mLastFragment == mWkqTimerSettingFragment && mWkqTimerSettingFragment.isDataChange()) {
                    mWkqTimerSettingFragment.showNotSaveDialog();
                } else if (mLastFragment == mSelectTimeFragment) {
                    backFragment(1);
                } else if (mLastFragment == mSettingModeTimeFragment) {
                    backFragment(0);
                } else {
                    finish();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Disposing here as well as through AutoDispose causes no harm, because disposing an
        // already disposed Disposable does nothing.
        if (mWkqTimerPlanDisable != null) {
            mWkqTimerPlanDisable.dispose();
        }
        super.onDestroy();
    }
}
