/*
 * Lists devices as simple rows showing an id and an alias for a SensorToDeviceActivity, and
 * reports which device was tapped. getView binds each row's Data to its clickable layout through a
 * view tag. onClick reads that tag back and hands the device to the optional item listener.
 */
package com.galbetia.fragment.device.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.activity.SensorToDeviceActivity;
import com.galbetia.model.LocalDeviceBean.Data;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;

public class SimpleDeviceAdapter extends BaseAdapter implements View.OnClickListener {
    private SensorToDeviceActivity sensorToDeviceActivity;
    private ArrayList<Data> devices;

    /**
     * The list is kept by reference, so the caller must call notifyDataSetChanged after changing
     * it.
     */
    public SimpleDeviceAdapter(SensorToDeviceActivity sensorToDeviceActivity, ArrayList<Data> devices) {
        this.sensorToDeviceActivity = sensorToDeviceActivity;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the item's root layout parameters from the list are
            // not applied.
            convertView = LayoutInflater.from(sensorToDeviceActivity).inflate(R.layout
                .simple_device_list_item, null);
        }
        // A holder is made only once for each row view; recycled rows reuse the holder stored in
        // their tag.
        if (convertView.getTag() == null) {
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        Data device = devices.get(position);
        viewHolder.tvId.setText("设备ID：" + device.physicsId);
        // An empty or null alias shows the default heating-circuit label inside the parentheses.
        viewHolder.tvName.setText("别名（" + (TextUtils.isEmpty(device.boilerAlias) ? "供暖回路" : device.boilerAlias) + "）");
        // Rows are recycled, so the tag is replaced on every bind to keep taps tied to the device
        // now in this position.
        viewHolder.llItem.setTag(device);
        viewHolder.llItem.setOnClickListener(this);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        Data device = (Data) v.getTag();
        // Taps are ignored until a listener has been set.
        if (null != onItemClickListener) {
            onItemClickListener.onClick(device);
        }
    }

    class ViewHolder {
        private TextView tvId;
        private TextView tvName;
        private LinearLayout llItem;

        ViewHolder(View convertView) {
            tvId = convertView.findViewById(R.id.tv_id);
            llItem = convertView.findViewById(R.id.ll_simple_device_item);
            tvName = convertView.findViewById(R.id.tv_name);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(Data device);
    }
}
