/*
 * Shows an error log held as a JSONArray in a RecyclerView, one row per element. Each row is
 * labelled by its 1-based position with the entry's time and message, read from a "data" object
 * holding a millisecond "createTime" and a "msg". Row clicks go through one listener:
 * onCreateViewHolder makes the adapter each row's click listener, and onBindViewHolder stores the
 * row's position in its tag. onClick then hands that position to the registered
 * OnItemClickListener.
 */
package com.galbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbetia.viessmanndemo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceErrlogAdapter extends RecyclerView.Adapter<DeviceErrlogAdapter.MyHolder> implements View.OnClickListener {

    private JSONArray mList;
    private Context ctx;
    private OnItemClickListener onItemClickListener;

    interface OnItemClickListener{
        void onItemClick(View v,int position);
    }
    public DeviceErrlogAdapter(Context ctx, JSONArray mList) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_errlog_list, parent, false);
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Refreshed on every bind, so a recycled row reports its current position when clicked.
        holder.itemView.setTag(position);
        JSONObject obj=mList.optJSONObject(position);
        // Position 0 shows the label followed by 1, position 4 by 5.
        holder.tvErr.setText("错误"+(position+1));
        holder.tvErrTime.setText(getTimeString(obj.optJSONObject("data").optLong("createTime")));
        holder.tvErrDetail.setText(obj.optJSONObject("data").optString("msg"));

    }

    /**
     * createTime is epoch milliseconds, formatted in the device's default time zone. A missing
     * value reads as 0 through optLong and prints the epoch start.
     */
    private String getTimeString(Long createTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(createTime));
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return mList == null ? 0 : mList.length();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    @Override
    public void onClick(View v) {
        if(onItemClickListener!=null){
            onItemClickListener.onItemClick(v,(Integer)v.getTag());
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_err)
        TextView tvErr;
        @BindView(R.id.tv_err_time)
        TextView tvErrTime;
        @BindView(R.id.tv_err_detail)
        TextView tvErrDetail;

        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
