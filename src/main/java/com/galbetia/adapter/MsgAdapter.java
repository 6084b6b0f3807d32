/*
 * Binds message entries to a RecyclerView, one Myholder per row inflated from item_msg_list.
 * onBindViewHolder shows the send time, title and content and toggles a read-state marker.
 * removeData deletes an entry from the shared list and tells the RecyclerView which rows moved.
 * The list passed to the constructor is used directly, so callers that edit it must also notify
 * the adapter.
 */
package com.galbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.model.MsgListBean;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * MsgList Adapter
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Myholder> {

    private List<MsgListBean.Data> mList = new ArrayList<>();
    private Context ctx;

    public MsgAdapter(Context ctx, List<MsgListBean.Data> mList) {
        this.mList = mList;
        this.ctx = ctx;
    }


    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params while
        // letting RecyclerView attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false);
        Myholder holder = new Myholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Myholder myholder, final int position) {

        MsgListBean.Data datas = mList.get(position);
        // A null send time is cleared explicitly so a recycled row does not keep the previous
        // item's time.
        if (datas.sendTime == null) {
            myholder.tv_time.setText("");
        } else {
            myholder.tv_time.setText(datas.sendTime);
        }
        // Only a haveRead value of "0" shows the marker; any other value, including null, hides
        // it.
        if("0".equals(datas.haveRead)){
            myholder.hasRed.setVisibility(View.VISIBLE);
        }else{
            myholder.hasRed.setVisibility(View.GONE);
        }
        myholder.tv_title.setText(datas.headline);
        myholder.tv_content.setText(datas.getContent());
        myholder.ic_more.setImageResource(R.drawable.ic_more);
        myholder.ic_read.setImageResource(R.drawable.ic_read);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    class Myholder extends RecyclerView.ViewHolder {
        ImageView ic_read;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView ic_more;
        View hasRed;

        public Myholder(View view) {
            super(view);
            ic_read = (ImageView) view.findViewById(R.id.ic_unread);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            ic_more = (ImageView) view.findViewById(R.id.ic_more);
            hasRed = view.findViewById(R.id.view_has_read);
        }
    }

    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up and need rebinding. For example, removing position 1
        // from five items leaves four, so positions 1 to 3 are refreshed. Removing position 4
        // leaves a size of 4, equal to the position, so nothing follows and the range call is
        // skipped.
        if (position != mList.size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

}
