/*
 * Lets a signed-in user change their password by entering the old and new one. A text watcher
 * enables submit only when both fields are long enough. The submit click shows a loading overlay
 * and posts the phone number and both passwords to the server. On success the overlay shows a
 * result icon for two seconds, then LoginActivity starts and activityManager closes all
 * activities. chang_pwd is a second path that goes through the AccountManager callback API instead
 * of HTTP and also logs out. onDestroyView disposes the pending timer and releases the view
 * bindings.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.AccountManager;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.model.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.model.ChangePwdBean;
import com.galbetia.utils.ActivityManager;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.LoginActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;
import com.galbetia.widget.ReactLoadView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tool.L;

public class ChangePwdFragment extends Fragment {
    public static final String TAG = "ChangePwdFragment";

    @BindView(R.id.et_old_pwd)
    ClearEditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    ClearEditText et_new_pwd;
    @BindView(R.id.change_pwd_submit)
    Button change_sumbit;
    @BindView(R.id.select_hide_pwd)
    ImageView select_hid_pwd;

    private AccountManager mAccountManager;
    private ActivityManager mActivityManager;

    Unbinder mUnbinder;
    /**
     * Created in onViewCreated from the root view, so it exists before any click can reach the
     * submit handler.
     */
    private ReactLoadView mReactLoadView;
    /**
     * Holds the two-second success timer so onDestroyView can cancel it. If the view goes away
     * within those two seconds, the jump to the login screen never happens.
     */
    private Disposable mTimerDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_pwd, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // The watcher field is set by its initializer when the fragment is constructed, so it is
        // already non-null when added to both fields here.
        et_new_pwd.setFlag(false);
        et_old_pwd.setFlag(false);
        et_new_pwd.addTextChangedListener(textWatcher);
        et_old_pwd.addTextChangedListener(textWatcher);
        mAccountManager = Matrix.accountManager();
        mActivityManager = new ActivityManager();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.change_pwd);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @OnClick({R.id.select_hide_pwd, R.id.change_pwd_submit})
    public void onClik(View view) {
        switch (view.getId()) {
            case R.id.select_hide_pwd:
                revealPassword();
                break;
            case R.id.change_pwd_submit:
                // The label changes before the request starts. Every failure branch sets it back
                // to the confirm text.
                change_sumbit.setText(getString(R.string.changing));
                chang_pwd_for_local_and_cloud();
                break;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mReactLoadView = new ReactLoadView(getActivity(), view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads the account phone number from the cached local user info, posts it with both
     * passwords, and drives the overlay through loading, result or dismissal depending on the
     * reply.
     */
    private void chang_pwd_for_local_and_cloud(){
        mReactLoadView.setDisPlayContent(getString(R.string.changing));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        String account = MyApplication.getLocalUserInfoBean().data.phonenumber;
        final String oldPassword = et_old_pwd.getText().toString();
        final String newPassword = et_new_pwd.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("phonenumber", account);    //用户账号
        map.put("oldPassword", oldPassword);    //旧密码
        map.put("newPassword", newPassword);    //新密码
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/user/updatePwd"), map, new MyOkHttpUtils.CallBack<ChangePwdBean>() {
            @Override
            public void onFailure(Exception e) {
                change_sumbit.setText(R.string.confim);
                mReactLoadView.dismiss();
                ToastUtil.showToast(getActivity(), getString(R.string.change_pwd_fail));
            }

            @Override
            public void onResponse(ChangePwdBean response) {
                // Only the code "0" counts as success. Any other code dismisses the overlay and
                // shows the server's msg text as the reason.
                if("0".equals(response.code)){
                    mReactLoadView.setDisPlayContent(getString(R.string.change_cuccess_toast));
                    mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.RESULT);
                    mReactLoadView.setDisPlayICON(getResources().getDrawable(R.drawable.ic_login_success));
                    // Waits two seconds on the main thread so the success icon can be seen before
                    // every activity is closed and the login screen opens.
                    mTimerDisposable = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    mReactLoadView.dismiss();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    // Starting LoginActivity before finishAllActivity keeps a live
                                    // task on screen while the older activities close.
                                    mActivityManager.finishAllActivity();
                                }
                            });
                }else{
                    change_sumbit.setText(R.string.confim);
                    mReactLoadView.dismiss();
                    ToastUtil.showToast(getActivity(), response.msg);
                }
            }
        });

    }


    /**
     * Wraps the callback-style changePassword in a Single: the emitter turns success into
     * onSuccess and error into onError, so both end in the consumers below.
     */
    private void chang_pwd(){
        mReactLoadView.setDisPlayContent(getString(R.string.changing));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        final String oldPassword = et_old_pwd.getText().toString();
        final String newPassword = et_new_pwd.getText().toString();

        Single.create(new SingleOnSubscribe<User>() {
            @Override
            public void subscribe(final SingleEmitter<User> emitter) throws Exception {
                mAccountManager.changePassword(oldPassword, newPassword, new MatrixCallback<User>() {
                    @Override
                    public void success(User user) {
                        emitter.onSuccess(user);
                    }

                    @Override
                    public void error(MatrixError error) {
                        L.e("code:" + error.getErrorCode());
                        emitter.onError(error);
                    }
                });
            }
        }).observeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        mReactLoadView.setDisPlayContent(getString(R.string.change_cuccess_toast));
                        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.RESULT);
                        mReactLoadView.setDisPlayICON(getResources().getDrawable(R.drawable.ic_login_success));
                        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        mReactLoadView.dismiss();
                                        // This path logs out of the account before showing the
                                        // login screen, so the old session is not reused.
                                        mAccountManager.logout();
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        mActivityManager.finishAllActivity();
                                    }
                                });
                    }
                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable e) throws Exception {
                        change_sumbit.setText(R.string.confim);
                        mReactLoadView.dismiss();
                        // Error code 3504 gets the dedicated old_wrong_toast message. Every other
                        // code gets the generic failure message.
                        if (((MatrixError) e).getErrorCode() == 3504) {
                            ToastUtil.showToast(getActivity(), getString(R.string.old_wrong_toast));
                        } else {
                            ToastUtil.showToast(getActivity(), getString(R.string.change_pwd_fail));
                        }
                    }
        });
    }
    //控制密码是否可见
    private void revealPassword() {
        // Toggling activated is the visibility state itself: activated shows both passwords as
        // plain text, not activated masks them again.
        select_hid_pwd.setActivated(!select_hid_pwd.isActivated());
        et_old_pwd.setTransformationMethod(select_hid_pwd.isActivated() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing the transformation method moves the cursor, so it is put back at the trimmed
        // text length. With trailing spaces it lands before them.
        et_old_pwd.setSelection(et_old_pwd.getText().toString().trim().length());
        et_new_pwd.setTransformationMethod(select_hid_pwd.isActivated() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        et_new_pwd.setSelection(et_new_pwd.getText().toString().trim().length());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Submit is enabled only when both trimmed values are at least 6 characters long. For
            // example, old "abc123" with new "  12345 " trims to "12345", which is 5 characters,
            // so the button stays disabled.
            change_sumbit.setEnabled(!TextUtils.isEmpty(et_old_pwd.getText().toString().trim())&& et_old_pwd.getText().toString().trim().length()>=6 && !TextUtils.isEmpty(et_new_pwd.getText().toString().trim()) && et_new_pwd.getText().toString().trim().length()>=6);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer exists only after a successful reply, so it is null-checked before being
        // disposed.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        // Unbinding after the dispose means no timer callback can run against fields that have
        // already been cleared.
        mUnbinder.unbind();
    }
}
