/*
 * Edits one of a water heater's five scheduled plans: it loads the device schedule, fills the
 * start time, end time, repeat mode and on/off switch for the chosen slot, and posts the edited
 * plan when the activity's Save button is pressed. getRegularTime fetches every plan and picks the
 * slot name from the fragment argument. It then calls updatePlanInfo to fill the views and setData
 * to collect the other occupied slots into RegularPlans. Bottom-sheet dialogs change the times and
 * repeat days. Save first checks that start is before end, then checks for overlap with
 * RegularPlans, and only then lets changeswitch encode and send the plan, so preTaskName,
 * preTaskWeek and the text views act as state shared across these steps.
 */
package com.galbetia.fragment.me;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.adapter.RegularSelectweekAdapter;
import com.galbetia.model.HeaterRegularBean;
import com.galbetia.model.heaterScheduleInfoBean;
import com.galbetia.model.wkqkzDeviceBean;
import com.galbetia.utils.GetTimeUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.galbetia.widget.WheelView;
import com.swipe.recyclerview.SwipeRecyclerView;
import com.zenbetor.app.common.CountDownTimeTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HeaterRegularTimeFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "HeaterRegularTimeFragment";

    Unbinder unbinder;
    @BindView(R.id.tv_starttime)
    TextView tvstarttime;
    @BindView(R.id.tv_endtime)
    TextView tvendtime;
    @BindView(R.id.tv_temp)
    TextView tvtemp;
    TextView title;
    @BindView(R.id.switchview)
    SwitchView switchview;


    @BindView(R.id.cl_start_time)
    ConstraintLayout clstarttime;
    @BindView(R.id.cl_endtime)
    ConstraintLayout clendtime;
    @BindView(R.id.system_model)
    ConstraintLayout systemmodel;




    /**
     * Hour and minute wheels of the start-time dialog; they are assigned only when that dialog is
     * first built and are reused afterwards.
     */
    private WheelView whellStart2;
    private WheelView whellStart3;
    private WheelView whelltem;//时间档位

    private Dialog createStartTimeDialog;
    private Dialog selectDialog;
    private Dialog selectweekDialog;
    /**
     * Taken from the arguments: 0 to 4 select pre_task1 to pre_task5, and any other value takes
     * the first slot whose end time is "00:00".
     */
    private int planIndex;
    private RegularSelectweekAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<String> datas;
    SwipeRecyclerView listweek;
    private Dialog createEndTimeDialog;
    TextView titleEnd;
    private WheelView whellEnd2;
    private WheelView whellEnd3;
    private ArrayList<String> endhours;
    private ArrayList<String> endminutes;
    /**
     * Hours "00".."23" and minutes "00".."59", so a wheel index equals the numeric value it shows.
     */
    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    private ArrayList<String> tems;
    /**
     * Comma-separated day numbers where 1 is Sunday, as getweekshowStr reads them; empty when no
     * custom days are known.
     */
    String preTaskWeek;
    /**
     * Occupied plans other than the one being edited, built by setData and read by
     * companyTimeAndOther; while it is still null the overlap check passes.
     */
    public ArrayList<HeaterRegularBean.Data.PreTask> RegularPlans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heater_regular, container, false);
        // Binding must come before initView and before any code touches the bound views; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments holding "waterHeater_pos"; if getArguments() returns null, this line
        // throws.
        planIndex = getArguments().getInt("waterHeater_pos");
        // The load is asynchronous, so the views keep their layout values until the response
        // arrives.
        getRegularTime(planIndex);
        getActivity().setTitle(R.string.heater_llset_add);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).setRight(getString(R.string.save));

        ((BaseActivity) getActivity()).right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order matters: an inverted or empty time range is reported before any overlap
                // check, and the request is sent only when both checks pass.
                if (companyTime()){
                    ToastUtil.showToast("结束时间须大于开始时间");
                }else if(companyTimeAndOther()){
                    ToastUtil.showToast("与其他计划的时间段有重合，请重新设置");
                }else {
                    changeswitch();
                }

            }
        });

    }
    /**
     * Reports overlap when the new range and another plan each reach the other's start. Example:
     * new 08:00–10:00 against 09:30–11:00 gives 10:00 ≥ 09:30 and 11:00 ≥ 08:00, so the result is
     * true. Ranges that only touch, such as 08:00–09:00 and 09:00–10:00, also count because both
     * comparisons accept equality.
     */
    private boolean companyTimeAndOther(){
        String strStartDate = tvstarttime.getText().toString().trim();
        String strEndDate = tvendtime.getText().toString().trim();
        String Repeat = changeRepeatStr(tvtemp.getText().toString().trim());


        if( RegularPlans != null && RegularPlans.size()>0){
            for (int i = 0; i < RegularPlans.size(); i++) {
                if (RegularPlans.get(i).repeat == 2){//第一个团暂定了选择自定义，如果另一个也是自定义，就得去判断具体星期的时间段

                    // When the current plan is once or daily, or either week list is empty, this
                    // pair is skipped and adds no overlap.
                    if (Repeat.equals("0")||Repeat.equals("1")||TextUtils.isEmpty(preTaskWeek)||TextUtils.isEmpty(RegularPlans.get(i).week)){
                        //暂时没有好的方式去处理，选择一次的和选择每天的，默认全周都执行同一time段了，即服务上只要time段交叉，就会出现不能提交，但是只要preTaskname 知道正确的
                    }else {
                        for (int j = 1; j <= 7; j++) {
                            // contains is a substring test on the comma list; with single-digit
                            // day numbers 1 to 7, it matches a day shared by both plans.
                            if (preTaskWeek.contains(j+"")&&RegularPlans.get(i).week.contains(j+"")){
                                if (companyTimeNew(strEndDate,RegularPlans.get(i).startTime)&&companyTimeNew(RegularPlans.get(i).endTime,strStartDate)){
                                    return true;
                                }
                            }
                        }
                    }


                }else {
                    // When the other plan is once or daily, only times are compared, whatever days
                    // the current plan uses.
                    Log.i(TAG, "111111111111111111 "+strEndDate+","+RegularPlans.get(i).startTime);

                    if (companyTimeNew(strEndDate,RegularPlans.get(i).startTime)){
                        Log.i(TAG, "2222222222222222 "+strStartDate+","+RegularPlans.get(i).endTime);

                        if (companyTimeNew(RegularPlans.get(i).endTime,strStartDate)){
                            return true;
                        }
                    }
                }
            }
        }
        return  false;
    }

    private boolean companyTime(){
        // 开始时间不早于结束时间时返回true
        String strStartDate = tvstarttime.getText().toString().trim();
        String strEndDate = tvendtime.getText().toString().trim();

        // Equal times also return true, so 08:00 to 08:00 is rejected as an empty range.
        if(GetTimeUtil.compareTime(strStartDate,strEndDate)>=0){
            return true;

        }
        return false;
    }
    /**
     * True when compareTime reports the first time at or after the second; callers pass an end and
     * then a start to test whether one range reaches another.
     */
    private boolean companyTimeNew(String EndtTime,String StartTime){

        if(GetTimeUtil.compareTime(EndtTime,StartTime)>=0){
            return true;

        }
        return false;
    }


    /**
     * Posts the device id saved in shared preferences and, on code "0", chooses the slot, fills
     * the views and builds the list of other plans.
     */
    private void getRegularTime(int planIndex) {

        Map<String, String> params = new HashMap<>();
        params.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));

        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/scheduleInfo"), params, new MyOkHttpUtils.CallBack<heaterScheduleInfoBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("获取定时任务信息失败", R.drawable.toast_error);
            }

            @Override
            public void onResponse(heaterScheduleInfoBean response) {
                // Drops responses that arrive after the view is gone, since the code below writes
                // to bound views.
                if (getView() == null) {
                    return;
                }
                if ("0".equals(response.code)) {

                    // Positions 0 to 4 map directly to the slot keys pre_task1 to pre_task5.
                    if (planIndex == 0) {
                        preTaskName = "pre_task1";
                        updatePlanInfo(response.data.preTask1);
                    } else if (planIndex == 1) {
                        preTaskName = "pre_task2";
                        updatePlanInfo(response.data.preTask2);

                    } else if (planIndex == 2) {
                        preTaskName = "pre_task3";
                        updatePlanInfo(response.data.preTask3);

                    } else if (planIndex == 3) {
                        preTaskName = "pre_task4";
                        updatePlanInfo(response.data.preTask4);

                    } else if (planIndex == 4) {
                        preTaskName = "pre_task5";
                        updatePlanInfo(response.data.preTask5);

                    } else {//说明是第六个

                        // Picks the first slot with end time "00:00", the same marker setData uses
                        // to skip slots. updatePlanInfo is not called on this path, so the times
                        // and repeat keep their layout values and preTaskWeek stays unset. If no
                        // slot matches, preTaskName keeps its earlier value.
                        if (response.data.preTask1.endTime.equals("00:00")) {
                            preTaskName = "pre_task1";
                        }else if (response.data.preTask2.endTime.equals("00:00")) {
                            preTaskName = "pre_task2";
                        }else if (response.data.preTask3.endTime.equals("00:00")) {
                            preTaskName = "pre_task3";
                        }else if (response.data.preTask4.endTime.equals("00:00")) {
                            preTaskName = "pre_task4";
                        }else if (response.data.preTask5.endTime.equals("00:00")) {
                            preTaskName = "pre_task5";
                        }
                    }


                    // Runs after preTaskName is chosen so that setData can leave the edited slot
                    // out of RegularPlans.
                    setData(response.data,preTaskName);
                } else {
                    ToastUtil.showToast(response.msg, R.drawable.toast_error);
                }
            }
        });
    }

    /**
     * Copies each of the five server plans into a PreTask and keeps it only if it is not the slot
     * being edited and its end time is not "00:00". For example, when editing pre_task2 with
     * pre_task4 ending at "00:00", the list holds pre_task1, pre_task3 and pre_task5.
     */
    private void setData(heaterScheduleInfoBean.Data data,String preTaskName) {
        RegularPlans = new ArrayList<>();

        HeaterRegularBean.Data.PreTask pretaskItem = new HeaterRegularBean().new Data().new PreTask();
        pretaskItem.preTaskName = "pre_task1";
        pretaskItem.startTime = data.preTask1.startTime;
        pretaskItem.endTime = data.preTask1.endTime;
        pretaskItem.repeat = data.preTask1.repeat;
        pretaskItem.week = data.preTask1.week;
        if (!pretaskItem.preTaskName.equals(preTaskName)&&(!pretaskItem.endTime.equals("00:00"))){
            Log.i(TAG, "the RegularPlans 111111 "+pretaskItem.startTime);
            RegularPlans.add(pretaskItem);
        }

        HeaterRegularBean.Data.PreTask pretaskItem1 = new HeaterRegularBean().new Data().new PreTask();
        pretaskItem1.preTaskName = "pre_task2";
        pretaskItem1.startTime = data.preTask2.startTime;
        pretaskItem1.endTime = data.preTask2.endTime;
        pretaskItem1.repeat = data.preTask2.repeat;
        pretaskItem1.week = data.preTask2.week;
        if (!pretaskItem1.preTaskName.equals(preTaskName)&&(!pretaskItem1.endTime.equals("00:00"))){
            Log.i(TAG, "the RegularPlans 222222");
            RegularPlans.add(pretaskItem1);
        }

        HeaterRegularBean.Data.PreTask pretaskItem2 = new HeaterRegularBean().new Data().new PreTask();
        pretaskItem2.preTaskName = "pre_task3";
        pretaskItem2.startTime = data.preTask3.startTime;
        pretaskItem2.endTime = data.preTask3.endTime;
        pretaskItem2.repeat = data.preTask3.repeat;
        pretaskItem2.week = data.preTask3.week;
        if (!pretaskItem2.preTaskName.equals(preTaskName)&&(!pretaskItem2.endTime.equals("00:00"))){
            Log.i(TAG, "the RegularPlans 333333");
            RegularPlans.add(pretaskItem2);
        }

        HeaterRegularBean.Data.PreTask pretaskItem3 = new HeaterRegularBean().new Data().new PreTask();
        pretaskItem3.preTaskName = "pre_task4";
        pretaskItem3.startTime = data.preTask4.startTime;
        pretaskItem3.endTime = data.preTask4.endTime;
        pretaskItem3.repeat = data.preTask4.repeat;
        pretaskItem3.week = data.preTask4.week;
        if (!pretaskItem3.preTaskName.equals(preTaskName)&&(!pretaskItem3.endTime.equals("00:00"))){
            Log.i(TAG, "the RegularPlans 444444");
            RegularPlans.add(pretaskItem3);
        }

        HeaterRegularBean.Data.PreTask pretaskItem4 = new HeaterRegularBean().new Data().new PreTask();
        pretaskItem4.preTaskName = "pre_task5";
        pretaskItem4.startTime = data.preTask5.startTime;
        pretaskItem4.endTime = data.preTask5.endTime;
        pretaskItem4.repeat = data.preTask5.repeat;
        pretaskItem4.week = data.preTask5.week;
        if (!pretaskItem4.preTaskName.equals(preTaskName)&&(!pretaskItem4.endTime.equals("00:00"))){
            Log.i(TAG, "the RegularPlans 555555");
            RegularPlans.add(pretaskItem4);
        }

        Log.i(TAG, "the RegularPlans lenght "+RegularPlans.size());
        // This branch only logs; the list is already complete.
        if (RegularPlans.size()>0){
            Log.i(TAG, "the RegularPlans startTime "+RegularPlans.get(0).startTime);

        }
    }

    /**
     * preTask holds the encoded form of the plan as loaded, from toPreTaskStr; preTaskName is the
     * slot key sent as "preTaskName".
     */
    String preTask;
    String preTaskName;


    /**
     * Fills the start, end, repeat and switch views from one server plan and records its week
     * list.
     */
    private void updatePlanInfo(heaterScheduleInfoBean.Data.PreTask data) {

        tvstarttime.setText(TextUtils.isEmpty(data.startTime) ? "" : data.startTime);
        tvendtime.setText(data.endTime);

        String repeat = "";
        // Codes 0, 1 and 2 are the inverse of changeRepeatStr; any other code leaves the repeat
        // label empty.
        if (data.repeat == 0) {
            repeat = "仅一次";
        } else if (data.repeat == 1) {
            repeat = "每天";
        } else if (data.repeat == 2) {
            repeat = "自定义";
        }


        preTaskWeek = TextUtils.isEmpty(data.week) ? "" : data.week;

        // A custom plan shows a weekday summary instead of its label, and getweekshowStr needs a
        // non-empty list of numbers here.
        if (repeat.equals("自定义")){
            tvtemp.setText(getweekshowStr(preTaskWeek) );
        }else {
            tvtemp.setText(repeat);
        }


        // Status 0 opens the switch and 1 closes it, the same codes changeswitch sends as its
        // first character; other values leave the switch as it was.
        if (data.scheduleStatus == 0) {
            switchview.setOpened(true);
        } else if (data.scheduleStatus == 1) {
            switchview.setOpened(false);

        }

        // Computed after the text views are filled because toPreTaskStr reads them.
        preTask = toPreTaskStr();

        // Each toggle is mirrored into the opened state, which changeswitch reads on save.
        switchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                switchview.setOpened(true);


            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchview.setOpened(false);



            }
        });

    }

    /**
     * Encodes repeat and times as "-R-HHMM-HHMM". For example, daily from 06:30 to 08:00 gives
     * "-1-0630-0800".
     */
    private String toPreTaskStr() {
        //一次都是0，
        String repeat = changeRepeatStr(tvtemp.getText().toString().trim());
        String strStartDate = tvstarttime.getText().toString().trim();
        String strEndDate = tvendtime.getText().toString().trim();
        Log.i(TAG, "toPreTaskStr ,repeat=" + repeat);
        // Assumes both texts use HH:MM with at least five characters; shorter text makes substring
        // throw.
        String fixTime = strStartDate.substring(0, 2) + strStartDate.substring(3, 5);
        String fixEndTime = strEndDate.substring(0, 2) + strEndDate.substring(3, 5);

        String tempPreTask = "-" + repeat + "-" + fixTime + "-" + fixEndTime;

        return tempPreTask;
    }

    /**
     * Anything other than the two fixed labels maps to "2", including summaries such as "周一、周三".
     * Choosing all seven custom days shows "每天" via getweekshowStr, so that case yields "1".
     */
    private String changeRepeatStr(String data) {
        String tempRepeat = "";

        if (data.equals("仅一次")) {
            tempRepeat = "0";
        } else if (data.equals("每天")) {
            tempRepeat = "1";
        } else {
            tempRepeat = "2";
        }
        return tempRepeat;
    }

    /**
     * Sends the plan with the switch state as a leading "0" or "1", e.g. "0-1-0630-0800", under
     * the chosen slot key.
     */
    private void changeswitch() {
        String sendPretask;
        //0打开 1关闭
        if (switchview.isOpened()){
            sendPretask="0"+toPreTaskStr();
        }else {
            sendPretask="1"+toPreTaskStr();

        }

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
        params.put("preTaskName", preTaskName);
        params.put("preTask", sendPretask);
        // An empty week list is sent as all seven days.
        if (!TextUtils.isEmpty(preTaskWeek)){
            params.put("preTaskWeek", preTaskWeek);
        }else {
            params.put("preTaskWeek", "1,2,3,4,5,6,7");
        }


        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/setPreTask"), params, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
            @Override
            public void onFailure(Exception ex) {
                ToastUtil.showToast(ex.getMessage(), R.drawable.toast_error);
            }

            @Override
            public void onResponse(wkqkzDeviceBean response) {
                // On code "0", leaves the screen; any other code shows the server message and
                // stays on the form.
                if ("0".equals(response.code)) {
                    if (getView() == null) {
                        return;
                    }
                    // Passes a 500L delay and the view's lifecycle owner along with the back-press
                    // action; the getView check above skips this once the view is destroyed.
                    CountDownTimeTask.startCountDownTimeTask(getViewLifecycleOwner(),500L,()-> {
                        getActivity().onBackPressed();
                    });
                } else {
                    ToastUtil.showToast(response.msg, R.drawable.toast_error);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Empty; onCreateView calls it right after binding.
     */
    private void initView() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; bound fields must not be used after this.
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.cl_start_time, R.id.cl_endtime,R.id.system_model})
    public void onClick(View view) {

        // The ids match those bound in the @OnClick annotation above.
        switch (view.getId()) {
            case R.id.cl_start_time:
                //选择开始时间
                createStartDialog();
                break;
            case R.id.cl_endtime:
                createEndDialog();
                break;
            case R.id.system_model:
                selectrepeatDialog();
                break;


        }
    }

    /**
     * Opens the start-time picker with its wheels set to the time currently shown.
     */
    private void createStartDialog() {
        int hour =0;
        int min = 0 ;

        //02 ,05
        String time = tvstarttime.getText().toString().trim();
        // Expects HH:MM text; a parse failure is caught and leaves 00:00, but text shorter than
        // five characters makes substring throw, and that is not caught.
        String time_hour = time.substring(0,2);
        String time_min = time.substring(3,5);
        Log.i(TAG, "SX time_hour="+time_hour+",time_min="+time_min);


        try {
            hour = Integer.parseInt(time_hour);
            min  = Integer.parseInt(time_min);
        } catch (NumberFormatException e) {
            Log.i(TAG, "SX error="+e);
        }

        // The dialog is built once and reused; later openings only move the wheels.
        if (createStartTimeDialog == null) {
            createStartTimeDialog = new Dialog(getActivity());
            createStartTimeDialog.setContentView(R.layout.dialog_startime_plan);
            title = createStartTimeDialog.findViewById(R.id.title);
            title.setText("开始时间");
            whellStart2 = createStartTimeDialog.findViewById(R.id.wheel_start2);
            whellStart3 = createStartTimeDialog.findViewById(R.id.wheel_start3);

            hours = new ArrayList<>();//小时
            for (int j = 0; j < 24; j++) {
                // "%02d" keeps the index equal to the value, so "07:45" selects hour index 7 and
                // minute index 45.
                hours.add(String.format("%02d", j));
            }

            minutes = new ArrayList<>();
            for (int j = 0; j < 60; j++) {
                minutes.add(String.format("%02d", j));
            }

            whellStart2.setDataWithSelectedItemIndex(hours, hour);
            whellStart3.setDataWithSelectedItemIndex(minutes, min);

            createStartTimeDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createStartTimeDialog.dismiss();
                }
            });
            createStartTimeDialog.findViewById(R.id.tv_conform).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createStartTimeDialog.dismiss();
                    // Builds HH:MM from the selected items, the form that toPreTaskStr and the
                    // parsing above expect.
                    String strDate = hours.get(whellStart2.getSelectedItemIndex())+":"+minutes.get(whellStart3.getSelectedItemIndex());
                    tvstarttime.setText(strDate);
                }
            });
            createStartTimeDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            createStartTimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            createStartTimeDialog.getWindow().setGravity(Gravity.BOTTOM);
            createStartTimeDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }else {
            // Resets the wheels to the shown text so a cancelled choice does not carry over.
            whellStart2.setDataWithSelectedItemIndex(hours, hour);
            whellStart3.setDataWithSelectedItemIndex(minutes, min);
        }
        createStartTimeDialog.show();
    }

    /**
     * Mirrors the start picker for the end time, using its own lists and wheels from the same
     * layout.
     */
    private void createEndDialog() {
        int hour =0;
        int min = 0 ;

        //02 ,05
        String time = tvendtime.getText().toString().trim();
        String time_hour = time.substring(0,2);
        String time_min = time.substring(3,5);
        Log.i(TAG, "SX time_hour="+time_hour+",time_min="+time_min);


        try {
            hour = Integer.parseInt(time_hour);
            min  = Integer.parseInt(time_min);
        } catch (NumberFormatException e) {
            Log.i(TAG, "SX error="+e);
        }
        if (createEndTimeDialog == null) {
            createEndTimeDialog = new Dialog(getActivity());
            createEndTimeDialog.setContentView(R.layout.dialog_startime_plan);
            titleEnd = createEndTimeDialog.findViewById(R.id.title);
            titleEnd.setText("结束时间");
            whellEnd2 = createEndTimeDialog.findViewById(R.id.wheel_start2);
            whellEnd3 = createEndTimeDialog.findViewById(R.id.wheel_start3);

            endhours = new ArrayList<>();//小时
            for (int j = 0; j < 24; j++) {
                endhours.add(String.format("%02d", j));
            }

            endminutes = new ArrayList<>();
            for (int j = 0; j < 60; j++) {
                endminutes.add(String.format("%02d", j));
            }

            whellEnd2.setDataWithSelectedItemIndex(endhours, hour);
            whellEnd3.setDataWithSelectedItemIndex(endminutes, min);

            createEndTimeDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createEndTimeDialog.dismiss();
                }
            });
            createEndTimeDialog.findViewById(R.id.tv_conform).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createEndTimeDialog.dismiss();
                    String strDate =  endhours.get(whellEnd2.getSelectedItemIndex())+":"+endminutes.get(whellEnd3.getSelectedItemIndex());
                    tvendtime.setText(strDate);

                }
            });
            createEndTimeDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            createEndTimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            createEndTimeDialog.getWindow().setGravity(Gravity.BOTTOM);
            createEndTimeDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);


        }else {
            whellEnd2.setDataWithSelectedItemIndex(endhours, hour);
            whellEnd3.setDataWithSelectedItemIndex(endminutes, min);
        }
        createEndTimeDialog.show();

    }

    /**
     * With flag 0, returns true when the start text is at or after the given time; otherwise
     * returns true when the end text is at or before it.
     */
    private boolean company(int flag, String time) {
        //0是开始
        if (flag == 0) {
            if (GetTimeUtil.compareTime(tvstarttime.getText().toString().trim(), time) >= 0) {
                return true;
            }
        } else {//结束的判断
            if (GetTimeUtil.compareTime(tvendtime.getText().toString().trim(), time) <= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Opens the repeat picker offering once, daily or custom.
     */
    private void selectrepeatDialog() {
        String preTime = tvtemp.getText().toString().trim();
        if (selectDialog == null) {
            selectDialog = new Dialog(getActivity());
            selectDialog.setContentView(R.layout.dialog_select_pretime);
            whelltem = selectDialog.findViewById(R.id.wheel_time);
            TextView title = selectDialog.findViewById(R.id.tv_title);
            title.setText("重复");
            // The initial index is set only when the dialog is first built; later openings keep
            // the last wheel position, and a weekday summary leaves index 0.
            int index = 0 ;

            tems = new ArrayList<>();
            if (preTime.equals("仅一次")){
                index = 0 ;
            }else if(preTime.equals("每天")){
                index = 1 ;
            }else if (preTime.equals("自定义")){
                index = 2 ;
            }
            tems.add("仅一次");
            tems.add("每天");
            tems.add("自定义");

            whelltem.setDataWithSelectedItemIndex(tems,index);

            selectDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDialog.dismiss();
                }
            });
            selectDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = whelltem.getSelectedItemIndex();
                    String preTime = tems.get(index);

                    Log.i(TAG, "preTime = " + preTime);

                    selectDialog.dismiss();
                    // Custom does not change tvtemp here; the week dialog sets it on confirm, so
                    // cancelling there keeps the previous repeat text.
                    if (index == 2) {
                        selectweekDialog();
                    } else {

                        tvtemp.setText(preTime);
                    }

                }
            });

            selectDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            selectDialog.getWindow().setGravity(Gravity.BOTTOM);
            selectDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);


        }
        selectDialog.show();

    }


    /**
     * Opens the weekday list, built once and cleared through the adapter on each reopening.
     */
    private void selectweekDialog() {
        if (selectweekDialog == null) {
            selectweekDialog = new Dialog(getActivity());
            selectweekDialog.setContentView(R.layout.dialog_select_week);
            listweek = selectweekDialog.findViewById(R.id.list_week);
            datas = new ArrayList<>();
            adapter = new RegularSelectweekAdapter(datas);
            String[] weeklist = {"星期日","星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};

            for (int i = 0; i < weeklist.length; i++) {
                datas.add(weeklist[i]);
            }
            layoutManager = new LinearLayoutManager(getActivity());
            final int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.x20);
            listweek.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

            listweek.setLayoutManager(layoutManager);
            listweek.setAdapter(adapter);

            selectweekDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectweekDialog.dismiss();
                }
            });
            selectweekDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's comma list uses 1 for Sunday, matching the Sunday-first order
                    // of the weeklist array.
                    String devices = adapter.getDevices();//1,2,3  1为周日
                    // An empty selection shows a toast and keeps the dialog open.
                    if (TextUtils.isEmpty(devices)) {
                        ToastUtil.showToast("请选择日期", R.drawable.toast);
                        return;
                    }
                    // Updating preTaskWeek here makes both changeswitch and the overlap check use
                    // the new days.
                    preTaskWeek = devices;
                    tvtemp.setText(getweekshowStr(devices));


                    selectweekDialog.dismiss();
                }
            });
            selectweekDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            selectweekDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            selectweekDialog.getWindow().setGravity(Gravity.BOTTOM);
            selectweekDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        } else {
            // Clears the previous selection through the adapter before the dialog is shown again.
            adapter.cleanDevices();
        }

        selectweekDialog.show();
    }


    /**
     * @param args 以逗号分隔的日期间隔，1为周日，2为周一，7为周六
     */
    private String getweekshowStr(String args) {
        // Shifts the day numbers so Monday is 1 and Sunday is 7, sorts them and joins their names.
        // For example, "1,2,7" becomes [7,1,6], sorts to [1,6,7] and gives "周一、周六、周日". An empty or
        // non-numeric entry makes parseInt throw.
        String[] strs = args.replaceAll(","," ").split(" ");
        int[] days = new int[strs.length];
        for (int i = 0; i < strs.length; i++) {
            days[i] = Integer.parseInt(strs[i]) - 1;
            if (days[i] == 0) {
                days[i] = 7;
            }
        }
        Arrays.sort(days);
        // Decides by count alone: any seven entries give "每天".
        if (days.length == 7) {
            return "每天";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int d : days) {
                String result = "";
                if (d == 1) {
                    result += "周一";
                } else if (d == 2) {
                    result += "周二";
                } else if (d == 3) {
                    result += "周三";
                } else if (d == 4) {
                    result += "周四";
                } else if (d == 5) {
                    result += "周五";
                } else if (d == 6) {
                    result += "周六";
                } else if (d == 7) {
                    result += "周日";
                }
                stringBuilder.append(result).append("、");
            }
            String tempStr = stringBuilder.toString().trim();
            if (TextUtils.isEmpty(tempStr)) {
                return "";
            }
            // Removes the trailing "、" added after the last day.
            return tempStr.substring(0, tempStr.length() - 1);
        }
    }
}
