/*
 * Collects a feedback type and a free-text description and posts them to the feedback endpoint.
 * The chosen type is not held here: it lives on the host PersonalExtendActivity, which a separate
 * choice screen sets, and onResume reads it back into the type label each time the fragment
 * becomes visible. Submission checks both inputs, builds a form map and wraps the callback-based
 * HTTP post in an RxJava Completable, so success and failure are both handled on the main thread.
 * On success the fragment pops itself off the back stack. The host must be both a
 * PersonalExtendActivity and a BaseBaseActivity, because it is cast to each.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.model.SaveInfoBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FeedBackFragment extends Fragment {
    public static final String TAG="FeedBackFragment";
    @BindView(R.id.chioce_type)
    ConstraintLayout chioce_type;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.btn_feedback_submit)
    TextView btnFeedBackSubmit;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which nulls
     * the bound view fields.
     */
    Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is refreshed on every resume rather than once at view creation, so a type
        // picked on the choice screen appears after the user comes back.
        initView();
    }

    /*刷新反馈类型*/
    private void initView() {
        // A null type shows the placeholder string, while an empty but non-null type is set as it
        // is and leaves the label blank.
        if(((PersonalExtendActivity)getActivity()).getChoice_type() == null){
            tv_type.setText(R.string.feed_type);
        }else{
            tv_type.setText(((PersonalExtendActivity)getActivity()).getChoice_type());
        }
    }

    @OnClick({R.id.chioce_type, R.id.btn_feedback_submit})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.chioce_type:
                // Navigation only happens while FragmentUtil reports the activity usable; the
                // choice screen replaces the content of fl_app_constrainer under its tag.
                if (FragmentUtil.judgeGetActivityCanUse(this)){
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.fl_app_constrainer, choiceTypeFragment.class,
                            "choiceTypeFragment", true, true);
                }
                break;
            case R.id.btn_feedback_submit:
                submitFeedBack();
                break;
        }
    }

    /*提交反馈*/
    private void submitFeedBack() {
        // TextUtils.isEmpty treats null and "" alike, so a missing type stops submission with a
        // toast; the description is checked the same way, so text of only spaces still passes.
        if(TextUtils.isEmpty(((PersonalExtendActivity)getActivity()).getChoice_type())){
            ToastUtil.showToast(getActivity(),"请选择反馈类型");
            return;
        }
        if(TextUtils.isEmpty(et_feedback.getText().toString())){
            ToastUtil.showToast(getActivity(),"请描述问题");
            return;
        }
        // The request body is a flat string map: userId from shared preferences under localUserId,
        // plus the description and the type text.
        final Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getShareData(getActivity(),"localUserId"));
        map.put("description",et_feedback.getText().toString());
        map.put("feedbackType",((PersonalExtendActivity)getActivity()).getChoice_type());
        // physicsId, taken from the device chosen on the host activity, is added only for this one
        // type string; every other type sends no device id.
        if("壁挂炉使用".equals(((PersonalExtendActivity)getActivity()).getChoice_type())){
            map.put("physicsId",((PersonalExtendActivity)getActivity()).getChoiceDevicePhysicsId());
        }
        // The emitter is completed or errored from inside the HTTP callback, so the Completable
        // ends only when the request finishes; onResponse completes without looking at the
        // response code and only logs msg.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter e) throws Exception {
                MyOkHttpUtils.get()
                        .post(MyUrlUtils.getFullURL("api/feedback/addUserFeedback"), map,
                                new MyOkHttpUtils.CallBack<SaveInfoBean>() {
                                    @Override
                                    public void onFailure(Exception exception) {
                                        Log.i("feedback","sss2");
                                        e.onError(exception);
                                    }

                                    @Override
                                    public void onResponse(SaveInfoBean saveInfoBean) {
                                        Log.i("feedback","msg = "+saveInfoBean.msg);
                                        e.onComplete();
                                    }
                                });
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        //完成
                        if (FragmentUtil.judgeGetActivityCanUse(FeedBackFragment.this)) {
                            ToastUtil.showToast(getActivity(),getString(R.string.submit_success));
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure keeps the user on this screen with the form intact, so they can
                        // submit again.
                        if (FragmentUtil.judgeGetActivityCanUse(FeedBackFragment.this)) {
                            ToastUtil.showToast(getActivity(),getString(R.string.submit_fail));
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the title and enables the up arrow on the host; setRight3 is called with -1 and
        // null.
        getActivity().setTitle(R.string.feedback);
        ((BaseBaseActivity)(getActivity())).setDisplayHomeAsUpEnabled(true);
        ((BaseBaseActivity)(getActivity())).setRight3(-1,null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here nulls the bound views, so nothing may touch them after the view is
        // destroyed.
        mUnbinder.unbind();
    }

}
