/*
 * Lists device fault codes from a JSONArray of strings in a RecyclerView. For each code,
 * ErrorCodeUtils supplies a title, a solution and a cause. The title and solution get localized
 * label prefixes from string resources, while the cause is shown alone.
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

import com.galbetia.utils.ErrorCodeUtils;
import com.galbetia.viessmanndemo.R;

import org.json.JSONArray;

public class DeviceTroubleAdapter extends RecyclerView.Adapter<DeviceTroubleAdapter.MyHolder> {

    private JSONArray mList;
    private Context ctx;

    public DeviceTroubleAdapter(Context ctx, JSONArray mList) {
        this.mList = mList;
        this.ctx = ctx;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_trouble_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // optString returns a default string instead of throwing, and that string still goes to
        // all three lookups.
        String err = mList.optString(position);
        holder.tvErrCode.setText(ctx.getResources().getString(R.string.device_info_err_code)+ErrorCodeUtils.gettitleByCode(err));
        holder.tvErrSolve.setText(ctx.getResources().getString(R.string.device_info_err_solve)+ErrorCodeUtils.getContentByCode(err));
        holder.tvErrDetail.setText(ErrorCodeUtils.getCauseByCode(err));
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return mList == null ? 0 : mList.length();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_err_code)
        TextView tvErrCode;
        @BindView(R.id.tv_err_solve)
        TextView tvErrSolve;
        @BindView(R.id.tv_err_detail)
        TextView tvErrDetail;

        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
