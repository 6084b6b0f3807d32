/*
 * Shows scanned Wi-Fi networks in a RecyclerView with the SSID, a signal-strength icon and a lock
 * icon. onBindViewHolder parses the signal text into an integer and picks one of three icons by
 * threshold. It also picks the lock icon from the numeric cipher code. Row taps go from
 * MyViewHolder to the MyItemClickListener given to setItemClickListener.
 */
package com.galbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.model.WiFiBean;
import com.galbetia.viessmanndemo.R;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.MyViewHolder> {

    private List<WiFiBean> mList;


    private Context ctx;

    private MyItemClickListener mItemClickListener;

    public WifiListAdapter(Context ctx, List<WiFiBean> mList) {
        this.mList = mList;
        this.ctx = ctx;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_list, parent, false);
        // Each holder captures the listener when it is created, so setItemClickListener must run
        // before rows are created. Holders made earlier keep null and ignore taps.
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        WiFiBean mWifi = mList.get(position);
        holder.ssid_name.setText(mWifi.getSsid());


        String singal = mWifi.getSignal();

        // Takes the text from the first '-' up to the first '.'; for example, "-60.0" gives -60.
        // The signal must contain a '-' before a '.', otherwise substring throws.
        int sing = Integer.valueOf(singal.substring(singal.indexOf("-"), singal.indexOf(".")));

        System.out.println("singal:" + sing);

        // Below -66 shows low, -66 to -56 shows half, and -55 or above shows full; for example,
        // -60 falls in the middle band.
        if (sing < -66) {
            holder.signal.setImageResource(R.drawable.ic_signal_low);
        }else if (sing < -55 && sing >= -66){
            holder.signal.setImageResource(R.drawable.ic_signal_half);
        }else {
            holder.signal.setImageResource(R.drawable.ic_signal_full);

        }

        // The cipher must be numeric text, since Integer.valueOf throws otherwise.
        int ciper = Integer.valueOf(mWifi.getCipher());

        switch (ciper){

            // Codes 2 and 4 show the lock. Every other code clears it so a recycled row does not
            // keep the icon.
            case 2:
            case 4:
                holder.mlock.setImageResource(R.drawable.ic_wifi_lock);
                break;
            default:
                holder.mlock.setImageDrawable(null);
                break;

        }

    }


    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * 重写ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView ssid_name;
        ImageView mlock;
        ImageView signal;

        private MyItemClickListener mListener;

        public MyViewHolder(View view,MyItemClickListener listener) {
            super(view);
            this.mListener = listener;

            view.setOnClickListener(this);

            ssid_name = (TextView) view.findViewById(R.id.ssid_name);
            mlock = (ImageView) view.findViewById(R.id.lock);
            signal = (ImageView) view.findViewById(R.id.signal);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null){
                // Passes the holder's current position at tap time, not the position it was bound
                // with.
                mListener.onItemClick(v, getPosition());
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
