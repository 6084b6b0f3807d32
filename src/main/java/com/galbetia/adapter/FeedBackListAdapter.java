/*
 * Fills a list of feedback entries, one row per FeedBackBean.Data, showing its status label,
 * description and report time. getView reuses row views and caches their child views in a
 * ViewHolder stored as the row's tag. Each row's root layout carries its bean as a tag and sends
 * taps through onClick to the owning fragment's gotoFeedBackDetail. The constructor reads the
 * activity from the fragment once, so the fragment must already be attached when the adapter is
 * built.
 */
package com.galbetia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.fragment.me.FeedBackListFragment;
import com.galbetia.model.FeedBackBean;
import com.galbetia.viessmanndemo.R;

import java.util.List;

public class FeedBackListAdapter extends BaseAdapter implements View.OnClickListener {
	private final FeedBackListFragment feedBackListFragment;
	private Activity activity;
	private List<FeedBackBean.Data> data;

	public FeedBackListAdapter(FeedBackListFragment feedBackListFragment, List<FeedBackBean.Data> data) {
		this.feedBackListFragment = feedBackListFragment;
		this.activity = feedBackListFragment.getActivity();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_feedbacklist, null);
		}
		// The holder is created whenever the tag is empty, so a view handed in without a holder is
		// also set up here and not just a freshly inflated one.
		if (convertView.getTag() == null) {
			convertView.setTag(new FeedBackListAdapter.ViewHolder(convertView));
		}
		FeedBackListAdapter.ViewHolder holder = (FeedBackListAdapter.ViewHolder) convertView.getTag();
		FeedBackBean.Data data = this.data.get(position);
		// The bean is kept on the tappable view so onClick can recover which item was tapped
		// without tracking positions.
		holder.ll_feedbacklistitem_root.setTag(data);
		holder.ll_feedbacklistitem_root.setOnClickListener(FeedBackListAdapter.this);
		//问题状态'(0-未解答，1-处理中，2-已处理）',
		String state = data.status;
		if ("".equals(state)) {
			holder.text_state.setText("");
		}
		else if ("0".equals(state)) {
			holder.text_state.setText("未解答");
		}
		else if ("1".equals(state)) {
			holder.text_state.setText("处理中");
		}
		else if ("2".equals(state)) {
			holder.text_state.setText("已处理");
		}
		else {
			holder.text_state.setText("");
		}
		holder.text_dec.setText("问题描述："+data.description);
		holder.text_timme.setText(data.reportTime);
		return convertView;
	}

	class ViewHolder {
		private final TextView text_state;
		private final TextView text_dec;
		private final TextView text_timme;
		private final LinearLayout ll_feedbacklistitem_root;

		ViewHolder(View convertView) {
			ll_feedbacklistitem_root = (LinearLayout) convertView.findViewById(R.id.ll_feedbacklistitem_root);
			text_state = (TextView) convertView.findViewById(R.id.text_state);
			text_dec = (TextView) convertView.findViewById(R.id.text_dec);
			text_timme = (TextView) convertView.findViewById(R.id.text_timme);
		}
	}

	@Override
	public void onClick(View v) {
		//实现item点击监听
		FeedBackBean.Data data = (FeedBackBean.Data)v.getTag();
		feedBackListFragment.gotoFeedBackDetail(data);
	}
}
