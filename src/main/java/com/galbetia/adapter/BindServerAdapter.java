/*
 * Feeds a ListView with server entries from a list owned by the caller, showing each entry's
 * deptName. The list is held by reference, so the caller's changes appear once it notifies the
 * adapter. getView reuses convertView and keeps a ViewHolder in its tag, so the text view is
 * looked up once per row view rather than on every bind.
 */
package com.galbetia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.model.ServerBean;
import com.galbetia.viessmanndemo.DeviceBindServerActivity;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;

public class BindServerAdapter extends BaseAdapter {

    private DeviceBindServerActivity deviceBindServerActivity;
    private ArrayList<ServerBean.DataBean> data;

    public BindServerAdapter(DeviceBindServerActivity deviceBindServerActivity, ArrayList<ServerBean.DataBean> data) {
        this.deviceBindServerActivity = deviceBindServerActivity;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(deviceBindServerActivity, R.layout.item_bind_server, null);
        }
        // A recycled view already carries its holder; only a view without a tag gets a new one.
        if (convertView.getTag() == null) {
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ServerBean.DataBean dataBean = data.get(position);
        viewHolder.tvBindServer.setText(dataBean.deptName);
        return convertView;
    }

    class ViewHolder {
        private TextView tvBindServer;

        public ViewHolder(View view) {
            tvBindServer = ((TextView) view.findViewById(R.id.tv_bind_server));
        }
    }
}
