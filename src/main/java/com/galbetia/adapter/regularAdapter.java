/*
 * Lists a water heater's scheduled tasks (PreTask), each row showing a repeat label, a start–end
 * time and an on/off switch, and sends switch changes to the server. On a toggle, the row position
 * stored in the switch's tag is used to fetch the task. The task is turned into a dash-separated
 * preTask string prefixed with "0" for on or "1" for off. changeswitch posts it to the setPreTask
 * endpoint, together with the device id from shared preferences and the week list. A "0" response
 * code sets the switch to the requested state, while any other code or a failed request shows an
 * error toast. removeData, getpaskname and getpaskweek let callers delete a row or read a task's
 * name and week by position.
 */
package com.galbetia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.model.HeaterRegularBean;
import com.galbetia.model.wkqkzDeviceBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class regularAdapter extends RecyclerView.Adapter<regularAdapter.Myholder> {
    private static final String TAG = "regularAdapter";
    private Context context;
    private ArrayList<HeaterRegularBean.Data.PreTask> plans;

    public int getItemCount() {
        return plans.size();
    }

    public regularAdapter(Context context, ArrayList<HeaterRegularBean.Data.PreTask> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regularlist_item, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder holder, int position) {
        HeaterRegularBean.Data.PreTask plan = plans.get(position);
        Log.i(TAG, "plans position = " + position + "," + plan);
        // A repeat of 0 shows a once-only label and 1 a daily label. A repeat of 2 shows the
        // formatted week list, or a generic custom label when week is empty, and any other value
        // shows an unknown label.
        if (plan.repeat == 0) {
            holder.tv_scheduleStatus.setText("仅一次");
        } else if (plan.repeat == 1) {
            holder.tv_scheduleStatus.setText("每天");
        } else if (plan.repeat == 2) {
            if (TextUtils.isEmpty(plan.week)) {
                holder.tv_scheduleStatus.setText("自定义");
            } else {
                holder.tv_scheduleStatus.setText(getweekshowStr(plan.week));
            }
        } else {
            holder.tv_scheduleStatus.setText("未知");
        }
        // A scheduleStatus of 0 is shown as on and 1 as off, matching the "0"/"1" prefix sent when
        // toggling; other values leave the switch as the recycled view had it.
        if (plan.scheduleStatus == 0) {
            holder.switchview.setOpened(true);
        } else if (plan.scheduleStatus == 1) {
            holder.switchview.setOpened(false);
        }
        // startTime and endTime are split after two characters, so "0730" and "1800" become
        // "07:30-18:00"; a value shorter than two characters throws
        // StringIndexOutOfBoundsException.
        String plantime = plan.startTime.substring(0, 2) + ":" + plan.startTime.substring(2) + "-";
        plantime = plantime + plan.endTime.substring(0, 2) + ":" + plan.endTime.substring(2);
        holder.tv_plan_time.setText(plantime);
        // The position goes into the tag so the listener looks the task up in plans when the
        // toggle happens.
        holder.switchview.setTag(position);
        holder.switchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                Log.i(TAG, "toggle position = " + view.getTag());
                String position = view.getTag().toString();
                HeaterRegularBean.Data.PreTask plan = plans.get(Integer.parseInt(position));
                String preTask = toPreTaskStr(plan);
                // When switching on with no stored week, all seven days are sent; when switching
                // off with none, "0" is sent instead.
                String week = "1,2,3,4,5,6,7";
                if (!TextUtils.isEmpty(plan.week)) {
                    week = plan.week;
                }
                // The switch is moved to the target state before the request is sent, and set
                // again in onResponse if the request succeeds.
                holder.switchview.toggleSwitch(true);
                // For example, repeat 2 from "0730" to "1800" sends "0-2-0730-1800" when switching
                // on.
                changeswitch(holder.switchview, plan.preTaskName, "0" + preTask, week);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                Log.i(TAG, "toggle position = " + view.getTag());
                String position = view.getTag().toString();
                HeaterRegularBean.Data.PreTask plan = plans.get(Integer.parseInt(position));
                String preTask = toPreTaskStr(plan);
                String week = "0";
                if (!TextUtils.isEmpty(plan.week)) {
                    week = plan.week;
                }
                holder.switchview.toggleSwitch(false);
                changeswitch(holder.switchview, plan.preTaskName, "1" + preTask, week);
            }
        });
    }

    private String getweekshowStr(String week) {
        // Commas become spaces before splitting, so "1,3" gives ["1","3"]; an empty or non-numeric
        // token makes parseInt throw.
        String weeks[] = week.replaceAll(","," ").split(" ");
        int weekinnt[] = new int[weeks.length];
        for (int i = 0; i < weeks.length; i++) {
            // week取值1-7（1为周日），减1后把0换成7，使周日排在最后
            weekinnt[i] = Integer.parseInt(weeks[i]) - 1;
            if (weekinnt[i] == 0) {
                weekinnt[i] = 7;
            }
        }
        // Sorting after the shift puts Sunday (7) last: "1,2" becomes [1,7] and reads Monday,
        // Sunday.
        Arrays.sort(weekinnt);

        //如果七天全都满足条件就返回
        if (weekinnt.length == 7)
            return "每天";
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 0; j < weekinnt.length; j++) {
            //当天满足条件，拼接字符串
            String weekchinese = "";
            if (weekinnt[j] == 1) weekchinese = "周一";
            if (weekinnt[j] == 2) weekchinese = "周二";
            if (weekinnt[j] == 3) weekchinese = "周三";
            if (weekinnt[j] == 4) weekchinese = "周四";
            if (weekinnt[j] == 5) weekchinese = "周五";
            if (weekinnt[j] == 6) weekchinese = "周六";
            if (weekinnt[j] == 7) weekchinese = "周日";
            // Each day is followed by the list separator, and a value outside 1–7 adds only a
            // separator.
            stringBuilder.append(weekchinese).append("、");
        }
        String result = stringBuilder.toString().trim();
        if (TextUtils.isEmpty(result)) return "";
        // Cuts the trailing separator, so [1,7] ends as "周一、周日".
        return result.substring(0, result.length() - 1);
    }

    private String toPreTaskStr(HeaterRegularBean.Data.PreTask plan) {
        String preTask = "-" + plan.repeat + "-" + plan.startTime + "-" + plan.endTime;
        return preTask;
    }

    private void changeswitch(SwitchView switchview, String preTaskName, String preTask, String preTaskWeek) {
        HashMap<String, String> map = new HashMap<>();
        // The device id is read from shared preferences under "device_id_heater", so it has to be
        // stored there before any toggle.
        map.put("deviceId", SPUtils.getShareData(context, "device_id_heater"));
        map.put("preTaskName", preTaskName);
        map.put("preTask", preTask);
        // The toggle handlers always pass a non-empty week, because they fill in a default.
        if (!TextUtils.isEmpty(preTaskWeek)) {
            map.put("preTaskWeek", preTaskWeek);
        }
        Log.i(TAG, "toggle on deviceId " + SPUtils.getShareData(context, "device_id_heater") + ",preTaskName=" + preTaskName +
                ",preTask=" + preTask + ",preTaskWeek=" + preTaskWeek);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/setPreTask"),
                map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        // 失败时调用
                        ToastUtil.showToast("设置失败", R.drawable.toast_error);
                    }

                    @Override
                    public void onResponse(final wkqkzDeviceBean info) {
                        // A code of "0" means success, and the first character of preTask, the
                        // on/off prefix, decides the switch state.
                        if ("0".equals(info.code)) {
                            if (preTask.substring(0, 1).equals("0")) {
                                switchview.toggleSwitch(true);
                            } else {
                                switchview.toggleSwitch(false);
                            }
                        } else {
                            ToastUtil.showToast("设置失败", R.drawable.toast_error);
                        }
                    }
                });
    }

    class Myholder extends RecyclerView.ViewHolder {
        RelativeLayout rl_regular_item;
        TextView tv_scheduleStatus;
        TextView tv_plan_time;
        SwitchView switchview;

        public Myholder(View view) {
            super(view);
            rl_regular_item = view.findViewById(R.id.rl_regular_item);
            switchview = view.findViewById(R.id.switchview);
            tv_scheduleStatus = view.findViewById(R.id.tv_scheduleStatus);
            tv_plan_time = view.findViewById(R.id.tv_plan_time);
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int positon);
    }


    /**
     * After a removal, the rows that follow are rebound so their tag positions shift down by one.
     * Removing position 1 from four items refreshes the range (1, 2), and removing the last row
     * leaves nothing after it to refresh.
     */
    public void removeData(int position) {
        plans.remove(position);
        notifyItemRemoved(position);
        if (position != plans.size()) {
            notifyItemRangeChanged(position, plans.size() - position);
        }
    }

    public String getpaskname(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        HeaterRegularBean.Data.PreTask plan = plans.get(position);
        return plan.preTaskName;
    }

    public String getpaskweek(int position) {
        HeaterRegularBean.Data.PreTask plan = plans.get(position);
        return plan.week;
    }
}
