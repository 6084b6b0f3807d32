/*
 * Lists plan names as text rows and reports which row was tapped as an integer position. The
 * adapter itself is the click handler for every row. onBindViewHolder stores the row's position in
 * the rl_item view's tag and attaches the adapter as its listener. onClick reads the tag back and
 * forwards it to the OnClickListener given to setOnClickListener.
 */
package com.galbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.Myholder> implements View.OnClickListener {
    private static final String TAG = "PlanAdapter";
    private List<String> plans;

    private OnClickListener onClickListener;

    public PlanAdapter(List<String> plans) {
        // The strings are copied into a new list, so later edits to the caller's list don't reach
        // the adapter.
        this.plans = new ArrayList<>();
        this.plans.clear();
        this.plans.addAll(plans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_item, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder holder, int position) {
        String plan = plans.get(position);
        holder.tv_item_name.setText(plan);
        // The plans list never changes after construction, so the position stored at bind time
        // stays valid when the row is clicked.
        holder.rl_item.setTag(position);
        holder.rl_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on rl_item are forwarded, and the cast relies on onBindViewHolder having
        // stored an Integer tag.
        if (v.getId() == R.id.rl_item) {
            if (onClickListener != null) {
                onClickListener.onClick((Integer) v.getTag());
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class Myholder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        TextView tv_item_name;
        ImageView ivFamilyMore;

        public Myholder(View view) {
            super(view);
            rl_item = view.findViewById(R.id.rl_item);
            tv_item_name = view.findViewById(R.id.tv_item_name);
            ivFamilyMore=view.findViewById(R.id.iv_more);
        }
    }

    public interface OnClickListener {
        void onClick(int positon);
    }
}
