/*
 * Loads a device's weekly heating schedule and opens the first of three fragments to show it.
 * onCreate reads the device and unique ids from the intent, shows a loading view and, after 200
 * ms, posts a request to the device schedule endpoint. The reply is serialized to JSON in
 * disposeTimerTask, then parsed back in fetchUDSData. That step fills three parallel sets of
 * per-day plan lists (working, old_ and origin_). If nothing could be loaded, prepareDeafultData
 * sets default temperatures and empty days. Fragments are switched by index into mFragments, and
 * the back-press callback steps back to index 0 or finishes.
 */
package com.galbetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galbetia.fragment.temperature.wkqTimeSetting.SelectWkqTimeFragment;
import com.galbetia.fragment.temperature.wkqTimeSetting.SettingWkqModeTimeFragment;
import com.galbetia.fragment.temperature.wkqTimeSetting.WkqTimerSettingFragment;
import com.galbetia.model.WkqModeTimeBean;
import com.galbetia.model.WkqTimerSetResultBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.galbetia.utils.FragmentUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WkqTimeSettingActivity extends BaseActivity {
    /**
     * Static, so the value is shared by every instance of this activity and survives after it is
     * destroyed.
     */
    public static boolean isEdit = true;
    private SelectWkqTimeFragment mSelectTimeFragment;
    private SettingWkqModeTimeFragment mSettingModeTimeFragment;
    private WkqTimerSettingFragment mWkqTimerSettingFragment;
    private CommonLoadingView mCommonLoadingView;
    /**
     * The fragment currently shown; both selectFragment and backFragment read it to hide or remove
     * the previous screen, and the back callback compares it by identity to pick its action.
     */
    private Fragment mLastFragment;
    public String mSetTimeStr;
    private FragmentManager mSupportFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Holds the fragments in a fixed order used as indexes: 0 is the timer settings fragment, 1
     * the mode time fragment and 2 the time selection fragment.
     */
    private ArrayList<Fragment> mFragments;
    private Disposable mWkqTimerPlanDisable;
    /**
     * JSON text of the last successful response; stays null when the request fails, which later
     * sends showTimePlan to the default plan.
     */
    private String mTimerData;
    public WkqModeTimeBean timerPlanResutBean;
    public String deviceId;
    public String uniqueId;

    /**
     * Set only on a successful response, true when its data part is present; an error leaves it
     * false.
     */
    public boolean isPlans = false;

    /**
     * Working per-day plan lists; all seven stay null until a schedule is parsed or defaults are
     * prepared, and showTimePlan tests exactly that.
     */
    public ArrayList<WkqTimerSetResultBean.PlanBean> mon;
    public ArrayList<WkqTimerSetResultBean.PlanBean> tue;
    public ArrayList<WkqTimerSetResultBean.PlanBean> wed;
    public ArrayList<WkqTimerSetResultBean.PlanBean> thu;
    public ArrayList<WkqTimerSetResultBean.PlanBean> fri;
    public ArrayList<WkqTimerSetResultBean.PlanBean> sat;
    public ArrayList<WkqTimerSetResultBean.PlanBean> sun;

    /**
     * Per-day lists set up at load time alongside old_; fetchUDSData fills both as separate copies
     * of the working list.
     */
    public ArrayList<WkqTimerSetResultBean.PlanBean> origin_mon;
    public ArrayList<WkqTimerSetResultBean.PlanBean> origin_tue;
    public ArrayList<WkqTimerSetResultBean.PlanBean> origin_wed;
    public ArrayList<WkqTimerSetResultBean.PlanBean> origin_thu;
    public ArrayList<WkqTimerSetResultBean.PlanBean> origin_fri;
    public ArrayList<WkqTimerSetResultBean.PlanBean> origin_sat;
    public ArrayList<WkqTimerSetResultBean.PlanBean> origin_sun;

    /**
     * A second set of per-day lists built the same way as origin_, except in prepareDeafultData,
     * where each old_ list is the working list itself.
     */
    public ArrayList<WkqTimerSetResultBean.PlanBean> old_mon;
    public ArrayList<WkqTimerSetResultBean.PlanBean> old_tue;
    public ArrayList<WkqTimerSetResultBean.PlanBean> old_wed;
    public ArrayList<WkqTimerSetResultBean.PlanBean> old_thu;
    public ArrayList<WkqTimerSetResultBean.PlanBean> old_fri;
    public ArrayList<WkqTimerSetResultBean.PlanBean> old_sat;
    public ArrayList<WkqTimerSetResultBean.PlanBean> old_sun;

    public ArrayList<WkqTimerSetResultBean.PlanBean> currentPlans;

    public WkqTimerSetResultBean.AllPlanBean allPlanStr;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_base_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before the fragments are added to it, and its add order fixes the
        // indexes that selectFragment and backFragment use.
        mFragments = new ArrayList<>();
        setDisplayHomeAsUpEnabled(true);
        logoImg.setVisibility(View.GONE);
        setTitle(getString(R.string.wkq_timer_set_title));
        mSelectTimeFragment = new SelectWkqTimeFragment();
        mSettingModeTimeFragment = new SettingWkqModeTimeFragment();
        mWkqTimerSettingFragment = new WkqTimerSettingFragment();
        mFragments.add(mWkqTimerSettingFragment);
        mFragments.add(mSettingModeTimeFragment);
        mFragments.add(mSelectTimeFragment);
        mSupportFragmentManager = getSupportFragmentManager();
        // When the activity is recreated from saved state, the fragments restored into the
        // container are not the new instances made above, so FragmentUtil is asked to clear them.
        if (savedInstanceState != null) {
            FragmentUtil.removeRestoredFragments(this, R.id.fl_app_constrainer);
        }
        Intent intent = getIntent();
        uniqueId = intent.getStringExtra("unique_Id");
        deviceId = intent.getStringExtra("device_Id");
        mSetTimeStr = getString(R.string.sleep_default_get_up_time);
        mCommonLoadingView = new CommonLoadingView(this, root);
        mCommonLoadingView.setContent(getString(R.string.data_loading));
        mCommonLoadingView.show();
        // The fetch is posted with a 200 ms delay on the back view rather than run directly from
        // onCreate.
        back.postDelayed(this::fetchTimerData, 200);
        setBackPressedCallback();
    }

    private void fetchTimerData() {
        // The request is wrapped in a Single so the callback result lands on the main thread and
        // the subscription is tied to the activity lifecycle through AutoDispose at ON_DESTROY.
        mWkqTimerPlanDisable = Single.create(new SingleOnSubscribe<WkqModeTimeBean>() {
                    @Override
                    public void subscribe(final SingleEmitter<WkqModeTimeBean> emitter) throws Exception {
                        Map<String, String> params = new HashMap<>();
                        params.put("deviceId", deviceId);
                        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api4/device/deviceScheduleInfo"), params, new MyOkHttpUtils.CallBack<WkqModeTimeBean>() {
                            @Override
                            public void onFailure(Exception e) {
                                // The emitter is checked before each signal, so a reply that
                                // arrives after the subscription is disposed is ignored.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                            }

                            @Override
                            public void onResponse(WkqModeTimeBean s) {
                                if (!emitter.isDisposed()) {
                                    emitter.onSuccess(s);
                                }
                            }
                        });
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<WkqModeTimeBean>() {
                    @Override
                    public void accept(WkqModeTimeBean s) throws Exception {
                        isPlans = s.data != null;// 判断data为null或者不为null,赋值给isPlans

                        disposeTimerTask(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is handled as an empty reply: passing null skips
                        // serialization, so the default plan is shown.
                        disposeTimerTask(null);
                    }
                });
    }

    /**
     * Dismisses the loading view and stores the reply as JSON, then builds the plan; it must run
     * on the main thread because it touches views and fragments.
     */
    private void disposeTimerTask(WkqModeTimeBean s) {
        // The reply can arrive after the activity is destroyed; returning here avoids touching the
        // loading view and committing fragment transactions on a dead activity.
        if (isDestroyed()) {
            return;
        }
        mCommonLoadingView.dismiss();

        if (s != null) {
            try {
                // A serialization failure is only logged and leaves mTimerData as before, so
                // showTimePlan then falls back to defaults.
                Gson gson = new Gson();
                mTimerData = gson.toJson(s);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        showTimePlan();
    }


    /**
     * Tries the loaded schedule first; the fallback runs only if fetchUDSData left every day list
     * null. That happens when there is no JSON, no data part, or an empty setSchedule.
     */
    private void showTimePlan() {
        fetchUDSData();

        // no plan was loaded, fall back to the default plan
        if (mon == null && tue == null && wed == null && thu == null && fri == null && sat == null && sun == null) {
            System.out.println("TimePlan is null ");
            prepareDeafultData();
        }
    }

    /**
     * Parses mTimerData back into timerPlanResutBean, then parses its setSchedule string, itself
     * JSON, into allPlanStr and copies each day out of it.
     */
    private void fetchUDSData() {
        if (TextUtils.isEmpty(mTimerData)) {
            return;
        }
        Gson gson = new Gson();
        timerPlanResutBean = gson.fromJson(mTimerData, TypeToken.get(WkqModeTimeBean.class).getType());
        // With no data part, timerPlanResutBean is still replaced by the parsed bean, but the day
        // lists stay null, and prepareDeafultData will overwrite it with defaults.
        if (timerPlanResutBean.data == null) {
            return;
        }
        String setSchedule = timerPlanResutBean.data.setSchedule;
        if (!TextUtils.isEmpty(setSchedule)) {

            WkqTimerSetResultBean.PlanBean timerStr = new WkqTimerSetResultBean.PlanBean();
            timerStr.position = 0;
            timerStr.start = "00:00";
            timerStr.end = "24:00";
            timerStr.mode = "reduced";
            allPlanStr = new Gson().fromJson(setSchedule, new TypeToken<WkqTimerSetResultBean.AllPlanBean>() {
            }.getType());


            // Whether a day is taken from the parsed schedule depends on a substring match against
            // the whole response JSON, not on the parsed object. A day whose name is not found
            // anywhere in that text, or that the parsed schedule lacks, starts as an empty list.
            if (mTimerData.contains("mon") && allPlanStr.mon != null) {
                mon = allPlanStr.mon;
            } else {
                mon = new ArrayList<>();
            }
            // The old_ and origin_ lists are new lists holding the same PlanBean objects, so
            // adding or removing entries in mon does not change them, but editing a shared
            // PlanBean does.
            old_mon = new ArrayList<>();
            old_mon.addAll(mon);
            origin_mon = new ArrayList<>();
            origin_mon.addAll(mon);


            if (mTimerData.contains("tue") && allPlanStr.tue != null) {
                tue = allPlanStr.tue;
            } else {
                tue = new ArrayList<>();
            }
            old_tue = new ArrayList<>();
            old_tue.addAll(tue);
            origin_tue = new ArrayList<>();
            origin_tue.addAll(tue);

            if (mTimerData.contains("wed") && allPlanStr.wed != null) {
                wed = allPlanStr.wed;
            } else {
                wed = new ArrayList<>();
            }
            old_wed = new ArrayList<>();
            old_wed.addAll(wed);
            origin_wed = new ArrayList<>();
            origin_wed.addAll(wed);

            if (mTimerData.contains("thu") && allPlanStr.thu != null) {
                thu = allPlanStr.thu;
            } else {
                thu = new ArrayList<>();
            }
            old_thu = new ArrayList<>();
            old_thu.addAll(thu);
            origin_thu = new ArrayList<>();
            origin_thu.addAll(thu);

            if (mTimerData.contains("fri") && allPlanStr.fri != null) {
                fri = allPlanStr.fri;
            } else {
                fri = new ArrayList<>();
            }
            old_fri = new ArrayList<>();
            old_fri.addAll(fri);
            origin_fri = new ArrayList<>();
            origin_fri.addAll(fri);

            if (mTimerData.contains("sat") && allPlanStr.sat != null) {
                sat = allPlanStr.sat;
            } else {
                sat = new ArrayList<>();
            }
            old_sat = new ArrayList<>();
            old_sat.addAll(sat);
            origin_sat = new ArrayList<>();
            origin_sat.addAll(sat);

            if (mTimerData.contains("sun") && allPlanStr.sun != null) {
                sun = allPlanStr.sun;
            } else {
                sun = new ArrayList<>();
            }

            // Same pattern as the other days: the working list may be the parsed list itself,
            // while old_ and origin_ are separate list copies.
            old_sun = new ArrayList<>();
            old_sun.addAll(sun);
            origin_sun = new ArrayList<>();
            origin_sun.addAll(sun);

            // The first fragment is opened only after all seven days are set, so it never sees a
            // partly filled week.
            selectFragment(0);
        }
    }


    /**
     * Hides the current fragment and shows the one at position, adding it to the container the
     * first time; a position outside 0 to 2 throws IndexOutOfBoundsException.
     */
    public void selectFragment(int position) {
        if (mFragments == null || mFragments.size() <= 0) {
            return;
        }
        mFragmentTransaction = mSupportFragmentManager.beginTransaction();
        Fragment currentFragment = mFragments.get(position);
        if (mLastFragment != null) {
            mFragmentTransaction.hide(mLastFragment);
        }
        if (mFragmentTransaction != null) {
            if (currentFragment.isAdded()) {
                mFragmentTransaction.show(currentFragment);
            } else {
                mFragmentTransaction.add(R.id.fl_app_constrainer, currentFragment, currentFragment.getTag());
            }
        }
        mLastFragment = currentFragment;
        // Allowing state loss lets the commit go through when this is reached from the
        // asynchronous load after the activity state has been saved, at the cost of the change not
        // being saved in that state.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Like selectFragment, but the previous fragment is removed instead of hidden, so the next
     * selectFragment for it finds it not added and adds it again.
     */
    private void backFragment(int position) {
        if (mFragments == null || mFragments.size() <= 0) {
            return;
        }
        mFragmentTransaction = mSupportFragmentManager.beginTransaction();
        Fragment currentFragment = mFragments.get(position);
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
        // A plain commit, so calling this after the activity state is saved throws
        // IllegalStateException.
        mFragmentTransaction.commit();
    }

    /**
     * Builds a fallback bean with desired temperatures 22.0 normal, 16.0 reduced and 18.0 sleep,
     * and gives each day an empty plan list before opening fragment 0.
     */
    private void prepareDeafultData() {
        timerPlanResutBean = new WkqModeTimeBean();
        timerPlanResutBean.data = new WkqModeTimeBean.Data();
        timerPlanResutBean.data.normalDesireTemp = 22.0;
        timerPlanResutBean.data.reducedDesireTemp = 16.0;
        timerPlanResutBean.data.sleepDesireTemp = 18.0;

        WkqTimerSetResultBean.PlanBean timerStr1 = new WkqTimerSetResultBean.PlanBean();
        timerStr1.position = 0;
        timerStr1.start = "06:00";
        timerStr1.end = "22:00";
        timerStr1.mode = "normal";
        mon = new ArrayList<>();

        // Here old_mon is the same list object as mon, not a copy, so any entry added to or
        // removed from mon also shows in old_mon; origin_mon is still a separate list.
        old_mon = mon;
        // Prints the size of the shared list, which is 0 at this point because mon was just
        // created empty.
        System.out.println("TimePlan 2 old_mon size is " + old_mon.size());

        origin_mon = new ArrayList<>();
        origin_mon.addAll(mon);

        WkqTimerSetResultBean.PlanBean timerStr2 = new WkqTimerSetResultBean.PlanBean();
        timerStr2.position = 0;
        timerStr2.start = "06:00";
        timerStr2.end = "22:00";
        timerStr2.mode = "normal";
        tue = new ArrayList<>();

        old_tue = tue;
        origin_tue = new ArrayList<>();
        origin_tue.addAll(tue);

        WkqTimerSetResultBean.PlanBean timerStr3 = new WkqTimerSetResultBean.PlanBean();
        timerStr3.position = 0;
        timerStr3.start = "06:00";
        timerStr3.end = "22:00";
        timerStr3.mode = "normal";
        wed = new ArrayList<>();

        old_wed = wed;
        origin_wed = new ArrayList<>();
        origin_wed.addAll(wed);

        WkqTimerSetResultBean.PlanBean timerStr4 = new WkqTimerSetResultBean.PlanBean();
        timerStr4.position = 0;
        timerStr4.start = "06:00";
        timerStr4.end = "22:00";
        timerStr4.mode = "normal";
        thu = new ArrayList<>();

        old_thu = thu;
        origin_thu = new ArrayList<>();
        origin_thu.addAll(thu);

        WkqTimerSetResultBean.PlanBean timerStr5 = new WkqTimerSetResultBean.PlanBean();
        timerStr5.position = 0;
        timerStr5.start = "06:00";
        timerStr5.end = "22:00";
        timerStr5.mode = "normal";
        fri = new ArrayList<>();

        old_fri = fri;
        origin_fri = new ArrayList<>();
        origin_fri.addAll(fri);

        WkqTimerSetResultBean.PlanBean timerStr6 = new WkqTimerSetResultBean.PlanBean();
        timerStr6.position = 0;
        timerStr6.start = "06:00";
        timerStr6.end = "22:00";
        timerStr6.mode = "normal";
        sat = new ArrayList<>();

        old_sat = sat;
        origin_sat = new ArrayList<>();
        origin_sat.addAll(sat);

        WkqTimerSetResultBean.PlanBean timerStr7 = new WkqTimerSetResultBean.PlanBean();
        timerStr7.position = 0;
        timerStr7.start = "06:00";
        timerStr7.end = "22:00";
        timerStr7.mode = "normal";
        sun = new ArrayList<>();

        old_sun = sun;
        origin_sun = new ArrayList<>();
        origin_sun.addAll(sun);

        selectFragment(0);
    }

    private void setBackPressedCallback() {
        // Enabled from the start, so this callback handles every back press while the activity is
        // at least started.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Leaving the timer settings screen with unsaved changes opens the dialog instead
                // of finishing. Either sub-screen returns to fragment 0, and any other case, such
                // as before a fragment is shown, closes the activity.
                if (mLastFragment == mWkqTimerSettingFragment && mWkqTimerSettingFragment.isDataChange()) {
                    mWkqTimerSettingFragment.showNotSaveDialog();
                } else if (mLastFragment == mSelectTimeFragment) {
                    backFragment(0);
                } else if (mLastFragment == mSettingModeTimeFragment) {
                    backFragment(0);
                } else {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    protected void onDestroy() {
        // AutoDispose already ends the subscription at ON_DESTROY; disposing again here has no
        // extra effect on an already disposed Disposable.
        if (mWkqTimerPlanDisable != null) {
            mWkqTimerPlanDisable.dispose();
        }
        super.onDestroy();
    }


}
