/*
 * Shows a list of heating plans in a RecyclerView, one row per PlanBean, and lets a row be
 * deleted. The adapter keeps the caller's list by reference, so removeData changes that list
 * itself. After each removal the remaining beans get their position field renumbered, and the rows
 * after the gap are rebound so their 1-based labels stay in order.
 */
package com.galbetia.fragment.temperature.heatTimeSetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.model.HeatTimerSetResultBean;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.Myholder> {
    private FragmentActivity activity;
    /**
     * 计划列表
     */
    private ArrayList<HeatTimerSetResultBean.PlanBean> plans;

    public PlanAdapter(FragmentActivity activity, ArrayList<HeatTimerSetResultBean.PlanBean> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.plans_item, parent, false);
        return new Myholder(itemView);
    }

    @Override
    public void onBindViewHolder(Myholder myholder, int position) {
        HeatTimerSetResultBean.PlanBean planBean = plans.get(position);
        // Labels come from the adapter position, not from PlanBean.position, so index 0 shows as
        // plan 1.
        myholder.planNum.setText("计划" + (position + 1));
        // Only the exact mode string "normal" shows as comfort; every other value shows as
        // economy.
        myholder.planType.setText(planBean.mode.equals("normal") ? "舒适" : "节能");
        myholder.planTime.setText(planBean.start + "-" + planBean.end);
    }

    /**
     * 删除一条计划并刷新其后的条目
     *
     * @param position 要删除的计划位置
     */
    public void removeData(int position) {
        plans.remove(position);
        alignItemPosition();
        notifyItemRemoved(position);
        // Removing the last row leaves position equal to the new size, so there is nothing after
        // it to rebind; e.g. with four plans, removing index 1 leaves three and rebinds the range
        // starting at 1 with count 2.
        if (position != plans.size()) {
            notifyItemRangeChanged(position, plans.size() - position);
        }
    }

    /**
     * 删除后重新对齐计划的位置
     */
    public void alignItemPosition() {
        for (int i = 0; i < plans.size(); i++) {
            HeatTimerSetResultBean.PlanBean planBean = plans.get(i);
            planBean.position = i;
        }
    }


    class Myholder extends RecyclerView.ViewHolder {
        TextView planNum;
        TextView planType;
        TextView planTime;

        public Myholder(View itemView) {
            super(itemView);
            planNum = (TextView) itemView.findViewById(R.id.tv_plan_num);
            planType = (TextView) itemView.findViewById(R.id.tv_plan_type);
            planTime = (TextView) itemView.findViewById(R.id.tv_plan_time);
        }
    }

}
