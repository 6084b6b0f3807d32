package com.galbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.fragment.me.FeedBackDetailFragment;
import com.galbetia.model.FeedBackAnswerBean;

import java.util.List;

/**
 * The conversation of one feedback: who answered and when, then the answer.
 */
public class FeedBackAnswerListAdapter extends BaseAdapter {
    private final FeedBackDetailFragment fragment;
    private final List<FeedBackAnswerBean.Data> data;

    public FeedBackAnswerListAdapter(FeedBackDetailFragment fragment, List<FeedBackAnswerBean.Data> data) {
        this.fragment = fragment;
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
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        FeedBackAnswerBean.Data answer = data.get(position);
        String who = answer.answerUser != null ? answer.answerUser : answer.userName;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                (who == null ? "" : who) + "  " + (answer.answerTime == null ? "" : answer.answerTime));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(answer.answer);
        return convertView;
    }
}
