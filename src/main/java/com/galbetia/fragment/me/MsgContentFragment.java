/*
 * Shows the detail of one fault or notice message. The arguments pick which endpoint to query, and
 * the matching callback copies the first returned record's time and content into fields. initView
 * then writes those values into two bound text views. For notices a second request marks the
 * message as read, and its result is ignored. Requests start in onCreateView after binding, and
 * the bound views are nulled in onDestroyView, so a response that arrives after that leaves the
 * screen untouched.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.model.FaultMsgBean;
import com.galbetia.model.MsgListBean;
import com.galbetia.model.UpdateBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 故障/通知消息详情
 */
public class MsgContentFragment extends Fragment {
    public static final String TAG = "MsgContentFragment";
    Unbinder mUnbinder;
    @BindView(R.id.msg_time)
    TextView tv_msg_time;
    @BindView(R.id.msg_content)
    TextView tv_msg_content;

    /**
     * time and content are filled by whichever detail callback succeeds and are read only by
     * initView.
     */
    private String content, title, time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_content, container, false);
        // Views are bound before the request starts, so initView can find them set when a callback
        // runs before onDestroyView unbinds them.
        mUnbinder = ButterKnife.bind(MsgContentFragment.this, view);
        getDetail();
        return view;
    }

    /**
     * Type "1" selects the fault endpoint; any other value, including a missing one, falls through
     * to the notice endpoint. The same msgId is sent under a different parameter name for each
     * endpoint.
     */
    private void getDetail() {
        String type = getArguments().getString("msgType");
        String msgId = getArguments().getString("msgId");
        if ("1".equals(type)) {
            getFaultDetail(msgId);
        } else {
            getNoticeDetail(msgId);
        }
    }

    private void getFaultDetail(String msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("faultMainId", msgId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/message/faultMessageDetail"), params, new MyOkHttpUtils.CallBack<FaultMsgBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(getActivity(), "请求失败");
            }

            @Override
            public void onResponse(FaultMsgBean faultMsgBean) {
                // The fault response carries its code as a string compared with "0", while the
                // notice response below compares an int with 0.
                if ("0".equals(faultMsgBean.code)) {
                    // Only the first record is shown; an empty or missing list leaves the screen
                    // blank with no toast.
                    if (faultMsgBean.data != null && faultMsgBean.data.size() > 0) {
                        FaultMsgBean.Data data = faultMsgBean.data.get(0);
                        content = data.faultContext;
                        time = data.faultCreateTime;
                        initView();
                    }
                } else {
                    // On a non-zero code the server's msg text is shown instead.
                    ToastUtil.showToast(getActivity(), faultMsgBean.msg);
                }
            }
        });
    }

    /**
     * One params map feeds two requests: the detail query and the read-flag update below. The
     * second is started without waiting for the first, so the update is sent even if the detail
     * request fails.
     */
    private void getNoticeDetail(String msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("informId", msgId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/message/noticeMessageDetail"), params, new MyOkHttpUtils.CallBack<MsgListBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(getActivity(), "请求失败");
            }

            @Override
            public void onResponse(MsgListBean body) {
                if (body.getCode() == 0) {
                    if (body.getData() != null && body.getData().size() > 0) {
                        MsgListBean.Data data = body.getData().get(0);
                        content = data.getContent();
                        time = data.sendTime;
                        initView();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), body.msg);
                }
            }
        });

        //设置为已读
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/message/updateNoticeMessage"), params, new MyOkHttpUtils.CallBack<UpdateBean>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(UpdateBean result) {

            }
        });
    }

    private void initView() {
        // tv_msg_time is null before binding and after onDestroyView has unbound, so a late
        // response stops here without touching a discarded view. tv_msg_content is bound and
        // cleared together with it, so one check covers both.
        if (tv_msg_time == null) {
            return;
        }
        // A missing time shows as empty text.
        if (time == null) {
            tv_msg_time.setText("");
        } else {
            tv_msg_time.setText(time);
        }
        tv_msg_content.setText(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting to null keeps a second onDestroyView from calling unbind again, which the
        // binding rejects with an exception.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title comes from the msg_title argument, not from the loaded message. The casts that
        // follow require the host activity to be both a BaseBaseActivity and a BaseActivity.
        String msg_title = getArguments().getString("msg_title");
        getActivity().setTitle(msg_title);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).setRight(null);
    }
}
