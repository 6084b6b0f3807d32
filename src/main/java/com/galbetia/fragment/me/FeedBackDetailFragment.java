/*
 * Shows the answer thread for one feedback entry, chosen by the int "feedbackId" argument, and
 * lets the user post a new answer. onCreateView binds the views, wires an adapter over a shared
 * data list, then requests the answer list from the server. A response replaces the list contents
 * and scrolls to the last item. Sending an answer posts it and, when the reply carries data,
 * reloads the whole list through initData before clearing the input. Touching the list hides the
 * keyboard, and a large upward shift of the input row's bottom scrolls back to the last answer.
 */
package com.galbetia.fragment.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.adapter.FeedBackAnswerListAdapter;
import com.galbetia.model.FeedBackAnswerBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment serves as both the list's touch listener and the input row's layout listener,
 * registered in initView.
 */
public class FeedBackDetailFragment extends Fragment implements View.OnLayoutChangeListener, View.OnTouchListener {
	public static final String TAG = "FeedBackDetailFragment";

	@BindView(R.id.answerlist)
	ListView answerlist;
	@BindView(R.id.send)
	TextView send;
	@BindView(R.id.sendcontent)
	EditText sendcontent;
	@BindView(R.id.rl_input)
	RelativeLayout rlInput;

	Unbinder mUnbinder;
	int feedbackId;
	/**
	 * Shared with the adapter and changed in place, so the adapter always reads the same list
	 * object.
	 */
	private List<FeedBackAnswerBean.Data> data;
	private FeedBackAnswerListAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_feedbackdetail, container, false);
		// Binding must come before initView, which uses answerlist and rlInput; the Unbinder is
		// kept for onDestroyView.
		mUnbinder = ButterKnife.bind(this, root);
		//前面界面传递的数据
		feedbackId = getArguments().getInt("feedbackId");
		Log.i("FeedBackDetail", "feedbackId = " + feedbackId);
		// initView runs first so data and adapter exist before any response from initData arrives.
		initView();
		initData();
		return root;
	}

	private void initView() {
		data = new ArrayList<>();
		adapter = new FeedBackAnswerListAdapter(this, data);
		answerlist.setAdapter(adapter);
		answerlist.setOnTouchListener(this);
		rlInput.addOnLayoutChangeListener(this);
	}

	private void initData() {
		Map<String, String> params = new HashMap<>();
		// Sent as a string, e.g. 42 becomes "42".
		params.put("feedbackId", feedbackId + "");
		MyOkHttpUtils.get()
				.post(MyUrlUtils.getFullURL("api/feedback/feedbackAnswerList"), params, new MyOkHttpUtils.CallBack<FeedBackAnswerBean>() {
					@Override
					public void onFailure(Exception e) {
						Log.i("feedback", "sss2");
					}

					@Override
					public void onResponse(FeedBackAnswerBean s) {
						Log.i("feedback", "size = " + s.data.size());
						// The response can arrive after onDestroyView has unbound the views, which
						// leaves answerlist null.
						if (answerlist == null) {
							return;
						}
						// An empty reply leaves the list already shown unchanged.
						if (s.data.size() != 0) {
							getAnswerList(s);
						}
					}
				});
	}

	private void getAnswerList(FeedBackAnswerBean answerbear) {
		if (answerbear == null) {
			return;
		}

		// Clears and refills rather than assigning a new list, so the adapter keeps seeing the
		// same object.
		data.clear();
		int size = answerbear.data.size();
		for (int i = 0; i < size; i++) {
			data.add(answerbear.data.get(i));
		}
		adapter.notifyDataSetChanged();
		//设置刷新后,ListView滚动到的位置
		answerlist.setSelection(data.size() - 1);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The casts below require the host activity to be a BaseActivity.
		getActivity().setTitle("服务商");
		((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
		((BaseActivity) getActivity()).setRight3(-1, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields, which the null checks in the network callbacks rely on.
		mUnbinder.unbind();
	}

	@OnClick(R.id.send)
	public void OnClick() {
		String content = sendcontent.getText().toString().trim();
		// Trimming means input of only spaces sends nothing.
		if (!TextUtils.isEmpty(content)) {
			Map<String, String> params = new HashMap<>();
			params.put("feedbackId", feedbackId + "");
			params.put("answer", content);
			MyOkHttpUtils.get()
					.post(MyUrlUtils.getFullURL("api/feedback/addFeedbackAnswer"), params, new MyOkHttpUtils.CallBack<FeedBackAnswerBean>() {
						@Override
						public void onFailure(Exception e) {
							Log.i("feedback", "sss2");
						}

						@Override
						public void onResponse(FeedBackAnswerBean s) {
							Log.i("feedback", "size = " + s.data.size());
							// A non-empty reply triggers a full reload of the thread rather than
							// appending the new answer.
							if (s.data.size() != 0) {
								initData();
							}
							// Guards against the reply landing after the view was unbound.
							if (sendcontent != null) {
								sendcontent.setText("");
							}
						}
					});
		} else {
			Log.i(TAG, "无内容");
		}

	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Fires when the bottom moves up by over a quarter of the window height: with height 1920
		// the limit is 480, so 1800 to 1100 (700) scrolls; zero values from an unlaid-out row are
		// skipped.
		if (oldBottom != 0 && bottom != 0 &&
				(oldBottom - bottom > (getActivity().getWindow().getDecorView().getRootView().getHeight() / 4))) {
			answerlist.setSelection(data.size() - 1);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideInput();
		}
		// Returning false lets the ListView still scroll on the same touch.
		return false;
	}

	/**
	 * 隐藏键盘
	 */
	protected void hideInput() {
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// peekDecorView may return null, in which case nothing is hidden.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
