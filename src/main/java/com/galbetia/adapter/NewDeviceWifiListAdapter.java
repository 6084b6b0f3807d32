/*
 * Shows a list of WiFiBean entries in a RecyclerView, one row per entry with its SSID, a signal
 * icon chosen by strength and a lock icon for certain cipher codes. onCreateViewHolder hands the
 * adapter's current click listener to each new MyViewHolder, which keeps its own copy. Call
 * setItemClickListener before rows are created, because holders made earlier keep whatever
 * listener (possibly null) was set when they were built. A click reports the row view and the
 * holder's adapter position.
 */
package com.galbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.model.WiFiBean;
import com.galbetia.viessmanndemo.R;

import java.util.List;

public class NewDeviceWifiListAdapter extends RecyclerView.Adapter<NewDeviceWifiListAdapter.MyViewHolder> {
    /**
     * The caller's list is kept by reference, so changes the caller makes only show after the
     * caller notifies the adapter.
     */
    private List<WiFiBean> mList;
    private MyItemClickListener mItemClickListener;

    public NewDeviceWifiListAdapter(List<WiFiBean> data) {
        this.mList = data;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {// 此方法在ViewHolder创建时调用
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view,mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {        //此方法中对ViewHolder进行绑定
        // A recycled holder is passed in, so every icon must be set or cleared here to avoid
        // showing a previous row's state.
        WiFiBean wifi = mList.get(position);
        holder.ssid_name.setText(wifi.getSsid());
        // Signal is parsed from a string and sorted into bands: "31" shows full, "20" half, "15"
        // low; a non-numeric value throws NumberFormatException.
        if(Integer.valueOf(wifi.getSignal())>30){
            holder.signal.setImageResource(R.drawable.ic_signal_full);
        }else if(Integer.valueOf(wifi.getSignal())>15){
            holder.signal.setImageResource(R.drawable.ic_signal_half);
        }else{
            holder.signal.setImageResource(R.drawable.ic_signal_low);
        }
        // Only cipher codes 4 and 2 show the lock; any other code clears the image so a recycled
        // row drops an earlier lock.
        if(Integer.valueOf(wifi.getCipher())==4||Integer.valueOf(wifi.getCipher())==2){
            holder.mlock.setImageResource(R.drawable.ic_wifi_lock);
        }else{
            holder.mlock.setImageDrawable(null);
        }
    }
    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    @Override
    public int getItemCount() { //返回RecyclerView要展示的Item个数
        return mList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        TextView ssid_name;
        ImageView mlock;
        ImageView signal;
        public MyViewHolder(View view,MyItemClickListener listener) {
            super(view);
            this.mListener = listener;
            // The whole row view is the click target, and the holder itself handles the click.
            view.setOnClickListener(this);
            ssid_name=view.findViewById(R.id.ssid_name);
            mlock=view.findViewById(R.id.lock);
            signal=view.findViewById(R.id.signal);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a removal is
                // pending, and that value is passed on unchanged.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
    //设置的监听
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
