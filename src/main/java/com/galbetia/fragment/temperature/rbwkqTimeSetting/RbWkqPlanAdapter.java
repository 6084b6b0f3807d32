/*
 * Lists plans in a RecyclerView, each row showing an ordinal label, a target temperature and a
 * start time from one PlanBean. The adapter keeps the caller's list reference rather than a copy,
 * so removeData also changes the caller's list. Each holder finds its three TextViews once, and
 * every bind refills them from the plan at that position.
 */
package com.galbetia.fragment.temperature.rbwkqTimeSetting;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.model.RbWkqModeTimeBean;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;

public class RbWkqPlanAdapter extends RecyclerView.Adapter<RbWkqPlanAdapter.Myholder> {
    private static final String TAG = "RbWkqPlanAdapter";
    private ArrayList<RbWkqModeTimeBean.PlanBean> plans;
    private FragmentActivity activity;

    public RbWkqPlanAdapter(FragmentActivity activity, ArrayList<RbWkqModeTimeBean.PlanBean> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rbplans_item, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myholder holder, final int position) {
        RbWkqModeTimeBean.PlanBean item = plans.get(position);
        // Positions 0 to 3 get fixed labels; later positions use the prefix plus position + 1, so
        // index 4 shows 计划5.
        if (position == 0) {
            holder.planNum.setText("计划一");
        } else if (position == 1) {
            holder.planNum.setText("计划二");
        } else if (position == 2) {
            holder.planNum.setText("计划三");
        } else if (position == 3) {
            holder.planNum.setText("计划四");
        } else {
            holder.planNum.setText("计划"+ (position + 1));
        }
        Log.i(TAG, "sx list adapter temp "+item.temp);

        // The stored temperature string is shown as is, so an off plan stored as "0.0" shows 0.0℃.
        holder.planType.setText("目标温度 "+item.temp+"℃");

        holder.planTime.setText("开始时间 "+item.startTime);
    }



    /**
     * Removes the plan at position, so an index outside the list throws from ArrayList.remove. If
     * the removed row was not the last, the rows after it are rebound so their ordinal labels
     * shift down. For example, removing index 1 from four plans leaves three and rebinds positions
     * 1 and 2.
     */
    public void removeData(int position) {
        plans.remove(position);
        alignItemPosition();
        notifyItemRemoved(position);
        if (position != plans.size()) {
            notifyItemRangeChanged(position, plans.size() - position);
        }
    }

    public void alignItemPosition() {
        for (int i = 0; i < plans.size(); i++) {
            RbWkqModeTimeBean.PlanBean bindBean = plans.get(i);

        }
    }

    /**
     * Holds the row's three TextViews so that binding does not search the view tree again.
     */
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
