/*
 * Shows a list of families in a RecyclerView, one row per family with its name and a trailing icon
 * whose visibility depends on a flag read from MyApplication when the adapter is built. The
 * adapter keeps the caller's list by reference, so removeData changes that same list and then
 * tells the RecyclerView which rows moved.
 */
package com.galbetia.viessmanndemo.family.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.application.MyApplication;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.family.bean.FamilyBean;

import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.Myholder> {

    private List<FamilyBean.Family> familys;
    private final int isSelectFamily;
    private FragmentActivity activity;

    public FamilyAdapter(FragmentActivity activity, List<FamilyBean.Family> familys) {
        this.activity = activity;
        this.familys = familys;
        // Read once here, so a later change to the application flag has no effect on this adapter
        // until a new one is built.
        isSelectFamily = MyApplication.getIsSelectFamily();
    }

    @Override
    public int getItemCount() {
        return familys.size();
    }

    @Override
    public FamilyAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_item, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(FamilyAdapter.Myholder holder, int position) {
        FamilyBean.Family family = familys.get(position);
        holder.tv_item_family_name.setText(family.familyName);
        // Only the value 1 shows the icon; any other value hides it and frees its space.
        if (isSelectFamily == 1) {
            holder.ivFamilyMore.setVisibility(View.VISIBLE);
        } else {
            holder.ivFamilyMore.setVisibility(View.GONE);
        }
    }

    class Myholder extends RecyclerView.ViewHolder {
        TextView tv_item_family_name;
        ImageView ivFamilyMore;

        public Myholder(View view) {
            super(view);
            tv_item_family_name = (TextView) view.findViewById(R.id.tv_item_family_name);
            ivFamilyMore = (ImageView) view.findViewById(R.id.iv_family_more);
        }
    }

    /**
     * The position must be in range, or List.remove throws IndexOutOfBoundsException before any
     * notification is sent.
     */
    public void removeData(int position) {
        familys.remove(position);
        notifyItemRemoved(position);
        if (position != familys.size()) { // 如果移除的是最后一个，忽略 注意：这里的familys已经是移除后的数据源
            // Example: removing position 1 from 4 items leaves 3, so rows 1 and 2 are rebound and
            // pick up their new positions.
            notifyItemRangeChanged(position, familys.size() - position);
        }
    }
}
