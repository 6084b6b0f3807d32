/*
 * Account cancellation screen. del_cancle goes back, and del_done opens a yes/no dialog whose
 * confirm posts the current userId to api/user/cancelAccount. A response code of "0" logs out
 * through the Matrix account manager, starts LoginActivity and finishes activities through
 * ActivityManager. Any other code shows the server's msg, and a transport failure shows a fixed
 * error toast. Views are bound in onCreateView and released in onDestroyView.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.app.AccountManager;
import galbetia.matrix.app.Matrix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.model.RegistBean;
import com.galbetia.utils.ActivityManager;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.LoginActivity;
import com.galbetia.viessmanndemo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class DelFragment extends Fragment {

    public final static String TAG = "DelFragment";
    Unbinder mUnbinder;
    @BindView(R.id.del_cancle)
    Button mCancle;
    @BindView(R.id.del_done)
    Button mDone;
    /**
     * Both managers are created in onCreateView and used only in the success branch of the
     * cancellation request.
     */
    private AccountManager mAccountManager;
    private ActivityManager mActivityManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_del, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mAccountManager = Matrix.accountManager();
        mActivityManager = new ActivityManager();
        return view;
    }

    @OnClick({R.id.del_cancle, R.id.del_done})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.del_cancle:
                // Cancel hands off to the activity's normal back handling instead of managing the
                // back stack itself.
                getActivity().onBackPressed();
                break;
            case R.id.del_done:
                ShowDialog();
                break;
            default:
                break;
        }
    }

    private void ShowDialog() {
        // The arguments are title, message, negative label, positive label and callback. On
        // confirm the request is only started, because it is asynchronous, so the dialog closes
        // before the server answers.
        DialogUtils.showHelpDialog(getActivity(), getString(R.string.cancellation_id),
                getString(R.string.cancellation_tip), getString(R.string.no),
                getString(R.string.yes), new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        DelAccount();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 注销账号接口
     */
    private void DelAccount() {
        LocalUserInfoBean userBean = MyApplication.getLocalUserInfoBean();
        // When there is no user data or the userId is empty, no request is sent and the user sees
        // no message.
        if (null != userBean.data && !TextUtils.isEmpty(userBean.data.userId)) {
            Map<String, String> mParams = new HashMap<>();
            mParams.put("userId", userBean.data.userId);
            String url = MyUrlUtils.getFullURL("api/user/cancelAccount");
            MyOkHttpUtils.get().post(url, mParams, new MyOkHttpUtils.CallBack<RegistBean>() {

                @Override
                public void onFailure(Exception e) {
                    Toast.makeText(getActivity(), "注销账号失败！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(RegistBean response) {
                    // Putting the literal first means a null code falls to the else branch instead
                    // of throwing. For example, code "0" logs out, while code "1" toasts msg.
                    if ("0".equals(response.code)) {
                        mAccountManager.logout();
                        // 页面跳转
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        // LoginActivity is started before the other activities are finished, so
                        // the app still has a screen to show after they close.
                        mActivityManager.finishAllActivity();
                    } else {
                        Toast.makeText(getActivity(), response.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Sets the del_id title and shows the up arrow. The cast assumes a BaseBaseActivity host.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.del_id);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * On API 23 and above, this asks for CALL_PHONE through RxPermissions. The granted flag goes
     * to an empty consumer, so nothing depends on the answer.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(getActivity());
            rxPermission
                    .request("android.permission.CALL_PHONE")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
