package com.galbetia.feedback;

import android.os.Bundle;
import android.text.TextUtils;

import com.galbetia.fragment.me.FeedBackDetailFragment;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

/**
 * Opened from the "消息提醒" push: shows the conversation of the feedback named by the "feedbackId"
 * extra, where the user can answer.
 */
public class FeedBackNotificationActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_feedbacknotification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoImg.setVisibility(android.view.View.GONE);
        if (savedInstanceState == null) {
            String feedbackId = getIntent().getStringExtra("feedbackId");
            Bundle args = new Bundle();
            args.putInt("feedbackId", !TextUtils.isEmpty(feedbackId) && TextUtils.isDigitsOnly(feedbackId)
                    ? Integer.parseInt(feedbackId) : 0);
            FeedBackDetailFragment fragment = new FeedBackDetailFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_feedback, fragment, "FeedBackDetailFragment").commit();
        }
    }
}
