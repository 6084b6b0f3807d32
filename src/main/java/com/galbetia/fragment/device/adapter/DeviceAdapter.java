/*
 * Fills the device grid with one cell per Data entry, using one of three layouts. A null entry
 * shows the add cell. A sensor entry shows its first sensor's alias, target and actual
 * temperature, and humidity. Any other entry is a boiler and shows its alias, mode, heating and
 * hot-water setpoints, or an antifreeze notice. Each cell carries its Data as a view tag, and
 * onClick routes a tap to whichever of three optional listeners matches the cell type.
 */
package com.galbetia.fragment.device.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.model.LocalDeviceBean.Data;
import com.galbetia.viessmanndemo.R;

import java.util.List;

public class DeviceAdapter extends BaseAdapter implements View.OnClickListener {
    private FragmentActivity activity;
    private List<Data> devices;
    /**
     * Text colours resolved once from resources: gran marks offline devices and green marks online
     * ones.
     */
    private int gran, green, yellow;

    public DeviceAdapter(FragmentActivity activity, List<Data> devices) {
        this.activity = activity;
        this.devices = devices;
        gran = activity.getResources().getColor(R.color.Grau);
        green = activity.getResources().getColor(R.color.fault_level_low);
        yellow = activity.getResources().getColor(R.color.warn);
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
        // Inflated without a parent, so the row's root layout parameters are not applied from the
        // grid.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.device_list_item, null);
        }
        // Recycled rows already carry their holder, so findViewById runs only once for each row
        // view.
        if (convertView.getTag() == null) {
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        Data device = devices.get(position);
        if (device == null) {
            // Views are recycled, so every branch sets the visibility of both cell layouts itself;
            // otherwise a reused boiler cell could still show its details.
            viewHolder.deviceListDetail2.setVisibility(View.VISIBLE);
            viewHolder.deviceListDetail.setVisibility(View.GONE);
            // The tag is null here, and the add branch of onClick never reads it.
            viewHolder.deviceListDetail2.setTag(device);
            viewHolder.deviceListDetail2.setOnClickListener(this);
        } else {
            viewHolder.deviceListDetail2.setVisibility(View.GONE);
            viewHolder.deviceListDetail.setVisibility(View.VISIBLE);
            if (device.isSensoir) {
                viewHolder.tvTable2.setVisibility(View.VISIBLE);
                // The size is set again on every bind because the antifreeze branch shrinks this
                // same view to 10sp.
                viewHolder.tvTable2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                viewHolder.deviceRSQStatus.setVisibility(View.GONE);

                viewHolder.ivDevice.setImageResource(R.drawable.deviceicon2);
                // Only the first sensor entry is shown; the list must not be empty, or get(0)
                // throws.
                Data.SensorBasicInfo sensorBasicInfo = device.sensorBasicInfo.get(0);
                // An empty or null alias falls back to the default living-room label.
                viewHolder.deviceName.setText(TextUtils.isEmpty(sensorBasicInfo.sensorAlias) ? "客厅温度" : sensorBasicInfo.sensorAlias);

                //开关(0关/1开)
                if (sensorBasicInfo.controSwitch == 0) {
                    viewHolder.deviceModel.setVisibility(View.GONE);
                } else {
                    viewHolder.deviceModel.setVisibility(View.VISIBLE);
                    // For example, hopeRoomTem "21.5" is truncated by toIntStr to "21", giving a
                    // target of 21℃.
                    viewHolder.deviceModel.setText("目标  " + toIntStr(sensorBasicInfo.hopeRoomTem) + "℃");
                }
                viewHolder.tvTable2.setText("实际  " + toIntStr(sensorBasicInfo.tmp) + "℃");
                viewHolder.deviceWarm.setText(sensorBasicInfo.hum + "%RH");

                //状态(0=离线/1=在线)
                viewHolder.deviceStatus.setText("0".equals(sensorBasicInfo.status) ? "离线" : "在线");
                // Any status other than the string "0", including null, counts as online and is
                // shown in green.
                viewHolder.deviceStatus.setTextColor("0".equals(sensorBasicInfo.status)?gran:green);
            } else {
                viewHolder.tvTable2.setVisibility(View.GONE);
                // Made visible here and hidden again further down for single-heating boilers and
                // antifreeze mode, so its final state depends on the mode.
                viewHolder.deviceRSQStatus.setVisibility(View.VISIBLE);

                //是否是新设备（0老设备1新设备）
                if (device.isNewDevice == 0) {
                    viewHolder.ivDevice.setImageResource(R.drawable.deviceicon1);
                } else if (device.isNewDevice == 1) {
                    viewHolder.ivDevice.setImageResource(R.drawable.deviceicon12);
                } else {
                    viewHolder.ivDevice.setImageResource(R.drawable.deviceicon1);
                }
                viewHolder.deviceName.setText(TextUtils.isEmpty(device.boilerAlias) ? "供暖回路" : device.boilerAlias);

                viewHolder.deviceStatus.setText("0".equals(device.runningStatus) ? "离线" : "在线");
                viewHolder.deviceStatus.setTextColor("0".equals(device.runningStatus)?gran:green);
                viewHolder.deviceModel.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(device.boilerMode)) {
                    String mode;
                    // Mode codes compare as strings: "20" is winter and "15" is summer, and any
                    // other non-empty code gets the travel-mode label.
                    if ("20".equals(device.boilerMode)) {
                        mode = "冬季模式";
                    } else {
                        if ("15".equals(device.boilerMode)) {
                            mode = "夏季模式";
                        } else {
                            mode = "出行模式";
                        }
                    }
                    viewHolder.deviceModel.setText(mode);
                } else {
                    viewHolder.deviceModel.setText("");
                }
                // An empty mode, winter or summer shows the heating setpoint; every other mode
                // takes the antifreeze branch below.
                if (TextUtils.isEmpty(device.boilerMode)|| "20".equals(device.boilerMode) || "15".equals(device.boilerMode)) {
                    // An empty chSet shows a default of 40℃; otherwise the value is truncated, for
                    // example "45.8" becomes 45.
                    viewHolder.deviceWarm.setText("供暖  " + (TextUtils.isEmpty(device.chSet) ? "40" : toIntStr(device.chSet)) + "℃");
                    if (device.isSingleHeating) {
                        // Single-heating boilers have no hot-water circuit, so that line is
                        // hidden.
                        viewHolder.deviceRSQStatus.setVisibility(View.GONE);
                    } else {
                        // A truncated setpoint of "25" is shown as OFF: "25.0" becomes "25" and
                        // reads "OFF", while "50.0" reads "50℃".
                        String waterHeating = "热水  " + ("25".equals(toIntStr(device.dhwSet))?"OFF":(toIntStr(device.dhwSet) + "℃"));
                        viewHolder.deviceRSQStatus.setText(waterHeating);
                    }
                } else {
                    viewHolder.tvTable2.setVisibility(View.VISIBLE);
                    viewHolder.tvTable2.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    viewHolder.deviceRSQStatus.setVisibility(View.GONE);
                    viewHolder.tvTable2.setText("防冻保护中…");
                    // Here an empty chSet defaults to 20℃ rather than the 40℃ used in the heating
                    // branch.
                    String deviceWarm = "系统水温  " + (TextUtils.isEmpty(device.chSet)?"20":toIntStr(device.chSet)) + "℃";
                    viewHolder.deviceWarm.setText(deviceWarm);
                }
            }


            // onClick reads this tag back to find out which device was tapped.
            viewHolder.deviceListDetail.setTag(device);
            viewHolder.deviceListDetail.setOnClickListener(this);
        }
        return convertView;
    }

    /**
     * Truncates toward zero rather than rounding by cutting at the first dot: "21.9" gives "21"
     * and "-3.7" gives "-3". A string without a dot comes back unchanged, and f must be non-null.
     */
    private String toIntStr(String f) {
        int i = f.indexOf(".");
        if (i == -1) {
            return f;
        } else {
            return f.substring(0, i);
        }
    }

    @Override
    public void onClick(View v) {
        Data device = (Data) v.getTag();
        // Dispatch is by the clicked view's id, which tells a device cell from the add cell.
        switch (v.getId()) {
            case R.id.device_list_add:
                // Sensor cells go to the temperature listener and boiler cells to the item
                // listener; a listener that has not been set makes the tap do nothing.
                if (device.isSensoir) {
                    if (null != onItemTempClickListener) {
                        onItemTempClickListener.onTempClick(device);
                    }
                } else {
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(device);
                    }
                }
                break;
            case R.id.device_list_add2:
                if (null != onAddClickListener) {
                    onAddClickListener.onAddClick();
                }
                break;
        }
    }

    /**
     * Caches a cell's child views for both layouts, since one row view can switch between the add
     * cell and a device cell.
     */
    class ViewHolder {
        private TextView deviceStatus, deviceModel, deviceWarm, deviceRSQStatus, deviceName, tvTable2;
        private RelativeLayout deviceListDetail2;
        private LinearLayout deviceListDetail;
        private ImageView ivDevice;

        ViewHolder(View convertView) {
            deviceStatus = convertView.findViewById(R.id.tv_device_status);
            deviceModel = convertView.findViewById(R.id.tv_device_model);
            deviceWarm = convertView.findViewById(R.id.tv_device_warm);
            deviceRSQStatus = convertView.findViewById(R.id.tv_device_rsq_status);
            ivDevice = convertView.findViewById(R.id.iv_device);
            deviceName = convertView.findViewById(R.id.tv_device_name);
            tvTable2 = convertView.findViewById(R.id.tv_table2);
            deviceListDetail = convertView.findViewById(R.id.device_list_add);
            deviceListDetail2 = convertView.findViewById(R.id.device_list_add2);
        }
    }

    private OnAddClickListener onAddClickListener;

    public void setOnAddClickListener(OnAddClickListener onItemClickListener) {
        this.onAddClickListener = onItemClickListener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(Data device);
    }
    private OnItemTempClickListener onItemTempClickListener;

    public void setOnItemTempClickListener(OnItemTempClickListener onItemTempClickListener) {
        this.onItemTempClickListener = onItemTempClickListener;
    }

    public interface OnItemTempClickListener {
        void onTempClick(Data device);
    }
}
