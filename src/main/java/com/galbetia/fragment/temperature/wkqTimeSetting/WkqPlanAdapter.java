/*
 * Shows a list of schedule plans in a RecyclerView, one row per plan, with a numbered label, a
 * mode badge and a start-end time. The adapter keeps a reference to the caller's list, so
 * removeData changes that same list. removeData drops the entry, renumbers each remaining plan's
 * position field, then tells the RecyclerView which row left and which rows must rebind.
 */
package com.galbetia.fragment.temperature.wkqTimeSetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.model.WkqTimerSetResultBean;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;

public class WkqPlanAdapter extends RecyclerView.Adapter<WkqPlanAdapter.Myholder> {

    private FragmentActivity activity;
    private ArrayList<WkqTimerSetResultBean.PlanBean> plans;

    public WkqPlanAdapter(FragmentActivity activity, ArrayList<WkqTimerSetResultBean.PlanBean> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plans_item, parent, false);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {
        WkqTimerSetResultBean.PlanBean bean = plans.get(position);
        // Numbers come from the adapter position, not from PlanBean.position, and are 1-based:
        // position 0 shows 计划1.
        holder.planNum.setText("计划" + (position + 1));

        // Any mode other than "normal" or "sleep" falls through to the third style.
        if (bean.mode.equals("normal")) {
            holder.planType.setText("舒适");
            holder.planType.setTextColor(activity.getResources().getColor(R.color.wkq_orgin));
            holder.planType.setBackgroundResource(R.drawable.rect_round_bg_planorange);
        } else if (bean.mode.equals("sleep")) {
            holder.planType.setText("睡眠");
            holder.planType.setTextColor(activity.getResources().getColor(R.color.wkq_green));
            holder.planType.setBackgroundResource(R.drawable.rect_round_bg_plangreen);
        } else {
            holder.planType.setText("节能");
            holder.planType.setTextColor(activity.getResources().getColor(R.color.wkq_blue));
            holder.planType.setBackgroundResource(R.drawable.rect_round_bg_planblue);
        }

        holder.planTime.setText(bean.start + "-" + bean.end);


    }

    class Myholder extends RecyclerView.ViewHolder {

        TextView planNum;
        TextView planTime;
        TextView planType;

        public Myholder(View itemView) {
            super(itemView);
            planNum = itemView.findViewById(R.id.tv_plan_num);
            planType = itemView.findViewById(R.id.tv_plan_type);
            planTime = itemView.findViewById(R.id.tv_plan_time);
        }
    }

    /**
     * 删除计划
     */
    public void removeData(int position) {
        // position must lie in 0..size-1, or ArrayList.remove throws IndexOutOfBoundsException.
        plans.remove(position);
        // Lowers each later plan's position field by one so that it again equals its list index.
        alignItemPosition();
        //删除动画
        notifyItemRemoved(position);
        //重新刷新列表，组装名字
        if (position != plans.size()) {
            // Runs only when rows follow the removed one; they move up and need new 计划 numbers.
            // Removing index 1 of 4 leaves size 3, so rows 1 and 2 (3 - 1 = 2 items) rebind.
            // Removing the last row skips this step.
            notifyItemRangeChanged(position, plans.size() - position);
        }
    }

    /**
     * 重新刷新position
     */
    public void alignItemPosition() {
        for (int i = 0; i < plans.size(); i++) {
            plans.get(i).position = i;
        }
    }


}
