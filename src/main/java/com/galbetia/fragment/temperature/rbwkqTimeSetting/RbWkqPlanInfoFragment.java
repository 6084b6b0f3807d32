/*
 * Edits one plan of the hosting activity: the plan at its whatplan index in currentPlans. The
 * fragment shows that plan's start time and temperature and lets a switch, a seek bar and a bottom
 * time-picker dialog change them. Temperature is kept as an int in half-degree units, bounded by
 * 20..70, which is 10..35℃, and seek bar progress 0..100 maps onto that range. update fills the
 * views and bounds through a CountDownTimeTask started with 500. The activity's right-hand button
 * writes a new plan into currentPlans and calls selectFragment(1).
 */
package com.galbetia.fragment.temperature.rbwkqTimeSetting;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.activity.RbWkqTimeSettingActivity;
import com.galbetia.model.RbWkqModeTimeBean;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.galbetia.widget.SwitchView;
import com.galbetia.widget.WheelView;
import com.zenbetor.app.common.CountDownTimeTask;

import java.util.ArrayList;

public class RbWkqPlanInfoFragment extends Fragment {

    public static final String TAG = "RbWkqPlanInfoFragment";
    private Unbinder mUnbinder;
    private RbWkqTimeSettingActivity mCurrentActivity;

    private TextView tvplanname, tvstarttime, tvtemp;
    private SwitchView switchview;
    private SeekBar bgseekbar;
    private ConstraintLayout changepwd;
    private CommonLoadingView mCommonLoadingView;
    /**
     * Target temperature in half-degree units: 44 means 22.0℃. Saving divides it by 2.
     */
    private int mbacklightset;
    /**
     * Stays 0 until update sets it to 70, so mapping the seek bar before update runs gives no
     * valid range.
     */
    private int mbacklightMax;
    private int mbacklightMin;
    /**
     * Last temperature from a user drag, in half-degree units; onStopTrackingTouch applies it
     * again.
     */
    public int mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rbwkq_planinfo, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The cast needs a RbWkqTimeSettingActivity host, whose title, right button, currentPlans
        // and whatplan the fragment uses.
        mCurrentActivity = (RbWkqTimeSettingActivity) getActivity();
        mCurrentActivity.setTitle("计划信息");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown in setDefaultData and dismissed at the end of update.
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.data_loading));
        Log.i(TAG, "sx info onViewCreated ");
        mCurrentActivity.setRight("保存");
        // The right-hand button is shared with the activity's other screens, so this fragment
        // installs its own handler here and again each time it is shown.
        mCurrentActivity.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "sx info onViewCreated ");
                // Builds a new plan from the screen: the start time comes from the text and the
                // temperature is mbacklightset / 2, so 44 gives "22.0". A closed switch stores
                // "0.0", which update reads back as off.
                RbWkqModeTimeBean.PlanBean opt = new RbWkqModeTimeBean.PlanBean();
                opt.startTime = tvstarttime.getText().toString().trim();
                opt.temp = mbacklightset / 2.0 + "";
                if (switchview.isOpened() == false) {
                    opt.temp = "0.0";
                }
                // Replaces the plan at whatplan; an index outside currentPlans throws.
                mCurrentActivity.currentPlans.set(mCurrentActivity.whatplan, opt);
                mCurrentActivity.selectFragment(1);
            }
        });
        setDefaultData(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i(TAG, "sx info onHiddenChanged "+hidden);
        if (!hidden) {
            mCurrentActivity.setTitle("计划信息");
            mCurrentActivity.setRight("保存");
            mCurrentActivity.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RbWkqModeTimeBean.PlanBean opt = new RbWkqModeTimeBean.PlanBean();
                    opt.startTime = tvstarttime.getText().toString().trim();
                    opt.temp = mbacklightset / 2.0 + "";
                    if (switchview.isOpened() == false) {
                        opt.temp = "0.0";
                    }
                    mCurrentActivity.currentPlans.set(mCurrentActivity.whatplan, opt);
                    mCurrentActivity.selectFragment(1);
                }
            });
        }
        // This runs on hiding as well as showing: it attaches the listeners again and starts
        // another update.
        initView();
        CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(), 500, new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
        super.onHiddenChanged(hidden);
    }

    /**
     * Views must be found before initView, which sets listeners on each of them.
     */
    private void setDefaultData(View view ) {
        switchview = (SwitchView) view.findViewById(R.id.switchview);
        tvplanname = view.findViewById(R.id.tv_plan_name);
        tvstarttime = view.findViewById(R.id.tv_starttime);
        tvtemp = view.findViewById(R.id.tv_temp);
        bgseekbar = view.findViewById(R.id.bg_seekbar);
        changepwd = view.findViewById(R.id.change_pwd);

        initView();

        mCommonLoadingView.show();
        CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(), 500, new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
    }

    private void initView() {
        Log.i(TAG, "sx info initView ");

        switchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Turning on resets to a default of 44 half-degrees (22℃): the progress is (44 −
                // 20) / 50 = 0.48, which becomes 48.
                tvtemp.setText("22"+"℃");
                int t = 44;
                mbacklightset = t;
                float progress = (t - mbacklightMin) * 1.0f / (mbacklightMax - mbacklightMin);
                bgseekbar.setProgress((int) (progress * 100));
                switchview.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Turning off keeps mbacklightset and the shown value; the stored temperature only
                // becomes "0.0" when the plan is saved.
                switchview.toggleSwitch(false);
            }
        });
        bgseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i(TAG, "sx info initView  onStop "+mProgress);
                change(mProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i(TAG, "sx info initView  onchange "+progress);
                // Progress set from code, by update or toggleToOn, must not overwrite
                // mbacklightset.
                if (!fromUser) {
                    return;
                }
                switchview.toggleSwitch(true);
                // Maps progress 0..100 onto 20..70, so 48 gives 48/100*50+20 = 44, which shows as
                // 22.0℃. Only a user change of progress turns the switch on.
                mProgress = (int) (progress * 1.0f / 100 * (mbacklightMax - mbacklightMin) + mbacklightMin);
                Log.i(TAG, "sx info initView  onchange "+mProgress);
                change(mProgress);
            }
        });
        changepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog();
            }
        });
    }

    private void update() {
        // The plan name comes from the index; an index above 3 gives an empty name.
        tvplanname.setText(getplanname(mCurrentActivity.whatplan+""));
        RbWkqModeTimeBean.PlanBean opt = mCurrentActivity.currentPlans.get(mCurrentActivity.whatplan);
        // Any stored value equal to 0 means the plan is off. A temp that is not numeric throws
        // NumberFormatException.
        if (Double.parseDouble(opt.temp) == 0) {
            switchview.toggleSwitch(false);
        } else {
            switchview.toggleSwitch(true);
        }
        tvstarttime.setText(opt.startTime);
        mbacklightMax = 70;
        mbacklightMin = 20;
        // Degrees are doubled, so 22.5 gives 45, and the progress is (45 − 20) / 50 × 100 = 50. An
        // off plan gives −40 here, which SeekBar clamps to 0.
        mbacklightset = (int) (Double.parseDouble(opt.temp) * 2);
        int t = mbacklightset - mbacklightMin;
        int tmax = mbacklightMax - mbacklightMin;
        bgseekbar.setProgress((int) (t * 1.0f / tmax * 100));
        Log.i(TAG, "sx info initView temp "+opt.temp);
        // The stored string is shown rather than recomputed from mbacklightset.
        tvtemp.setText(opt.temp+"℃");
        mCommonLoadingView.dismiss();
    }

    /**
     * Stores the value and shows it halved as a double, so 45 gives 22.5℃.
     */
    private void change(int num) {
        mbacklightset = num;
        tvtemp.setText((double) num /2 +"℃");
    }

    //弹窗
    private Dialog createStarTimeDialog;
    private WheelView whellStart2;
    private WheelView whellStart3;
    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    /**
     * Expects start-time text in HH:mm form, and text shorter than five characters makes substring
     * throw. A part that isn't numeric is logged and leaves the value at 0, and a bad hour also
     * leaves the minute at 0 because both parses share one try.
     */
    private void createDialog() {
        String text = tvstarttime.getText().toString().trim();
        String time_hour = text.substring(0, 2);
        String time_min = text.substring(3, 5);
        int hour = 0;
        int min = 0;
        Log.i(TAG, "SX time_hour="+time_hour+",time_min="+time_min);
        try {
            hour = Integer.parseInt(time_hour);
            min = Integer.parseInt(time_min);
        } catch (NumberFormatException e) {
            Log.i(TAG, "SX error="+e);
        }
        // The dialog and its wheels are built once and kept; later openings only reselect the
        // parsed hour and minute.
        if (createStarTimeDialog == null) {
            createStarTimeDialog = new Dialog(mCurrentActivity);
            createStarTimeDialog.setContentView(R.layout.dialog_startime_plan);
            whellStart2 = createStarTimeDialog.findViewById(R.id.wheel_start2);
            whellStart3 = createStarTimeDialog.findViewById(R.id.wheel_start3);
            hours = new ArrayList<>();
            // The lists are zero-padded 00..23 and 00..59, so each index equals its number and the
            // parsed hour and minute can be used directly as selected indices.
            for (int i = 0; i < 24; i++) {
                hours.add(String.format("%02d", i));
            }
            minutes = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                minutes.add(String.format("%02d", i));
            }
            whellStart2.setDataWithSelectedItemIndex(hours, hour);
            whellStart3.setDataWithSelectedItemIndex(minutes, min);
            createStarTimeDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createStarTimeDialog.dismiss();
                }
            });
            createStarTimeDialog.findViewById(R.id.tv_conform).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createStarTimeDialog.dismiss();
                    // Confirming only changes the shown text; the plan changes when save is
                    // tapped, which reads tvstarttime.
                    String startime = hours.get(whellStart2.getSelectedItemIndex()) + ":" +
                            minutes.get(whellStart3.getSelectedItemIndex());
                    tvstarttime.setText(startime);
                }
            });
            createStarTimeDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            createStarTimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            createStarTimeDialog.getWindow().setGravity(Gravity.BOTTOM);
            createStarTimeDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        } else {
            whellStart2.setDataWithSelectedItemIndex(hours, hour);
            whellStart3.setDataWithSelectedItemIndex(minutes, min);
        }
        createStarTimeDialog.show();
    }


    /**
     * Returns the label for indices "0" to "3" and an empty string for any other index. The
     * adapter instead numbers later plans.
     */
    private String getplanname(String i) {
        String name = "";
        switch (i) {
            case "0":{
                name = "计划一";
                return name;
            }
            case "1":{
                name = "计划二";
                return name;
            }
            case "2":{
                name = "计划三";
                return name;
            }
            case "3":{
                name = "计划四";
                return name;
            }
        }
        return name;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView for the view being destroyed.
        mUnbinder.unbind();
    }
}
