/*
 * Fills a ListView with one platform two-line row per boiler in the given list. It reads that list
 * directly on every call, so each row shows the list's current contents.
 */
package com.galbetia.fragment.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.model.LocalDeviceBean;

import java.util.List;

/**
 * The boilers of a parallel system, one row each: alias and serial, then its running state.
 */
public class DeviceInfoListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<LocalDeviceBean.Data> data;

    public DeviceInfoListAdapter(Activity activity, List<LocalDeviceBean.Data> data) {
        this.activity = activity;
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
        // Ids are just positions, so they stay stable only while the list order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is passed in; only a null convertView causes a new row
        // to be inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Only a null running state becomes "--", while an empty one is shown as is. The alias is
        // different: empty text there already selects the fallback label.
        LocalDeviceBean.Data device = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                (TextUtils.isEmpty(device.boilerAlias) ? "供暖回路" : device.boilerAlias) + "  " + device.boilerSerial);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                "运行状态：" + (device.runningStatus == null ? "--" : device.runningStatus));
        return convertView;
    }
}
