/*
 * Feeds a ListView-style widget with one row per family, showing the name with an icon area on
 * every row except the last, which is drawn bold, centred and without that area. Each row's
 * background drawable is chosen from its position, so the first, the last and a lone row each get
 * their own drawable. Row views are reused, and a ViewHolder stored in each view's tag caches its
 * child views.
 */
package com.galbetia.viessmanndemo.family.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.family.bean.FamilyBean;

import java.util.List;

public class FamilySelectorAdapter extends BaseAdapter {

    private MainActivity mainActivity;
    private List<FamilyBean.Family> data;


    public FamilySelectorAdapter(MainActivity mainActivity, List<FamilyBean.Family> data) {
        this.mainActivity = mainActivity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list is reordered or
        // shortened.
        return i;
    }

    @Override
    public View getView(int this_position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mainActivity).inflate(R.layout.family_selector_item, null);
        }
        // A recycled view already carries its holder, so the findViewById lookups happen once per
        // inflated view.
        if (convertView.getTag() == null) {
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        FamilyBean.Family family = data.get(this_position);
        holder.ivFamilySelector.setImageResource(R.drawable.back_home);
        holder.tvFamilySelector.setText(family.familyName);
        // Both branches set visibility, typeface and gravity, since a reused view may still carry
        // the style of the row it showed before.
        if (this_position == data.size() -1) {
            holder.llIvBg.setVisibility(View.GONE);
            holder.tvFamilySelector.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvFamilySelector.setGravity(Gravity.CENTER);
        } else {
            holder.llIvBg.setVisibility(View.VISIBLE);
            holder.tvFamilySelector.setTypeface(Typeface.DEFAULT);
            holder.tvFamilySelector.setGravity(Gravity.NO_GRAVITY);
        }
        // The plain background is the default and each later check overrides it, so the last
        // matching rule wins.
        holder.llBg.setBackgroundResource(R.drawable.selector_white_red);
        if (this_position == 0) {
            holder.llBg.setBackgroundResource(R.drawable.selector_white_red_top);
        }
        if (this_position == data.size() - 1) {
            holder.llBg.setBackgroundResource(R.drawable.selector_white_red_bottom);
        }
        // Example: with one item, position 0 is both first and last, so the top and bottom
        // drawables are each replaced in turn and the top-bottom one stays.
        if (this_position == 0 && this_position == data.size() - 1) {
            holder.llBg.setBackgroundResource(R.drawable.selector_white_red_top_bottom);
        }
        return convertView;
    }

    class ViewHolder {
        private final LinearLayout llBg;
        private final ImageView ivFamilySelector;
        private final TextView tvFamilySelector;
        private final LinearLayout llIvBg;

        ViewHolder(View v) {
            llBg = (LinearLayout) v.findViewById(R.id.ll_family_selector_bg);
            ivFamilySelector = (ImageView) v.findViewById(R.id.iv_family_selector);
            tvFamilySelector = (TextView) v.findViewById(R.id.tv_family_selector);
            llIvBg = (LinearLayout) v.findViewById(R.id.ll_family_selector_iv_bg);
        }
    }
}
