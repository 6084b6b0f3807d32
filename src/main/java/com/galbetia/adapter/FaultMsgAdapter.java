/*
 * Shows fault messages in a ListView and leaves the response to a tap to subclasses through
 * onFaultClick. Each row shows the fault's creation time, name and title, and tints a circle by
 * whether the fault is handled. A bottom view appears only on the last row. getView tags each
 * row's content area with its FaultMsgBean.Data and makes the adapter its click listener, and
 * onClick reads that tag back to call onFaultClick.
 */
package com.galbetia.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.model.FaultMsgBean;
import com.galbetia.viessmanndemo.R;

import java.util.List;

public abstract class FaultMsgAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;

    private List<FaultMsgBean.Data> faultData;

    public FaultMsgAdapter(Activity activity, List<FaultMsgBean.Data> faultData) {
        this.activity = activity;
        this.faultData = faultData;
    }

    @Override
    public int getCount() {
        return faultData.size();
    }

    @Override
    public Object getItem(int position) {
        return faultData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_fault_msg, null);
        }

        if (convertView.getTag() == null) {
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        FaultMsgBean.Data data = faultData.get(position);
        viewHolder.time.setText(data.faultCreateTime);
        viewHolder.title.setText(data.faultName);
        viewHolder.content.setText(data.faultTitle);
        // Both branches set visibility because a recycled row may have been the last one before.
        // With 3 items, only position 2 shows the bottom view.
        if (position == faultData.size() - 1) {
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewBottom.setVisibility(View.GONE);
        }

        // The circle's background must be a GradientDrawable or the cast fails. isDeal "1" gets
        // color_line2, while any other value, including null, gets error_red.
        GradientDrawable drawable = (GradientDrawable) viewHolder.circle.getBackground();
        String isDeal = data.isDeal;
        if ("1".equals(isDeal)) {
            drawable.setColor(activity.getResources().getColor(R.color.color_line2));
        } else {
            drawable.setColor(activity.getResources().getColor(R.color.error_red));
        }

        // Tag and listener are set on every bind, so a recycled row always hands back the data of
        // its current position.
        viewHolder.llContent.setTag(data);
        viewHolder.llContent.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        FaultMsgBean.Data dataBean = (FaultMsgBean.Data) v.getTag();
        onFaultClick(dataBean);
    }

    public abstract void onFaultClick(FaultMsgBean.Data dataBean);

    class ViewHolder {
        private View viewBottom;
        private TextView time;
        private TextView title;
        private TextView content;
        private View circle;
        private LinearLayout llContent;

        public ViewHolder(View view) {
            time = ((TextView) view.findViewById(R.id.tv_time));
            circle = view.findViewById(R.id.view_circle);
            title = ((TextView) view.findViewById(R.id.tv_title));
            content = ((TextView) view.findViewById(R.id.tv_content));
            viewBottom = view.findViewById(R.id.view_bottom);
            llContent = ((LinearLayout) view.findViewById(R.id.ll_content));
        }

    }
}
