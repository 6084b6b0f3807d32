/*
 * Drives the phone-and-password login screen. A first-run consent dialog gates the start of push,
 * crash reporting, location and map services, and a checked agreement box gates the login button.
 * Logging in is a chain. A JSON POST goes to the app server, and a "200" code starts a user-info
 * fetch that stores the local user id, plus a sign-in through the Matrix account manager on a
 * background thread. Cloud success stores credentials and the user id, binds a push alias, and two
 * seconds later opens MainActivity and finishes the host. ButterKnife supplies every view but the
 * phone field, and onDestroyView undoes the listeners and the bindings.
 */
package com.galbetia.fragment.account;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.AccountManager;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.model.User;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.helper.PushHelper;
import com.galbetia.model.LocalUserInfo;
import com.galbetia.model.LoginInfo;
import com.galbetia.service.LocService;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.ErrorCodeUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.LoginActivity;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;
import com.galbetia.widget.ReactLoadView;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description:登录fragment
 */
public class LoginFragment extends Fragment {
    public static final String TAG = "LoginFragment";
    @BindView(R.id.password)
    EditText mpwd;
    @BindView(R.id.logIn)
    Button mloginBtn;
    @BindView(R.id.signUp)
    TextView mSignUp;
    @BindView(R.id.forget_pwd)
    TextView mforget;
    @BindView(R.id.revealPassword)
    ImageView revealPassword;
    @BindView(R.id.agreement)
    CheckBox mAgree;
    @BindView(R.id.error_hint_pwd)
    LinearLayout error_pwd;
    @BindView(R.id.error_hint_phone)
    LinearLayout error_phone;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. Its unbind nulls
     * the annotated view fields, so they must not be touched after that point.
     */
    Unbinder mUnbinder;
    /**
     * Built in onViewCreated, which runs after onCreateView, so it exists only once the view does.
     * The login click and the login callbacks show and dismiss this overlay.
     */
    private ReactLoadView mReactLoadView;

    //账户管理类
    private AccountManager mAccountManager;
    /**
     * Looked up with findViewById rather than through ButterKnife, so unbind does not clear it.
     * onDestroyView still removes its focus listener by hand.
     */
    private ClearEditText mphone;
    /**
     * Holds the two-second delay before the main screen opens. It is disposed in onDestroyView so
     * the delayed navigation cannot run once the view is gone.
     */
    private Disposable mTimerDisposable;
    /**
     * 记录首次点击返回键的时间
     */
    private long exitTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        //移除存储的deviceNum和deviceKey
        SPUtils.removeShareData(getContext(), "device_num");
        SPUtils.removeShareData(getContext(), "device_key");
        // The phone field must be resolved here, before the text watcher and focus listener are
        // attached to it below, because it is not one of the ButterKnife fields.
        mphone = view.findViewById(R.id.phone);
        mphone.setFlag(true);
        //Butterknife绑定
        mUnbinder = ButterKnife.bind(this, view);

        //设置账户和密码监听
        mphone.addTextChangedListener(textWatcher);
        // mpwd is a ButterKnife field, so this call must follow ButterKnife.bind or it would hit a
        // null field. Both fields share one watcher, which recomputes whether the login button is
        // enabled.
        mpwd.addTextChangedListener(textWatcher);
        mpwd.setTypeface(Typeface.DEFAULT);
        //获取账户管理类
        mAccountManager = Matrix.accountManager();
        // initView uses mphone, mpwd, mAgree and the two error layouts, so it runs only after
        // binding has filled them.
        initView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loading overlay is created against the fragment's root view. onClick assumes it
        // exists by the time the login button can be pressed.
        mReactLoadView = new ReactLoadView(getActivity(), view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the host activity exists. The cast below needs the host to be a
        // BaseBaseActivity, and the consent dialog further needs it to be a LoginActivity.
        getActivity().setTitle(R.string.log_in);
        //将创建的actionbar隐藏左键
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
        //弹出用户协议弹框
        shouAgreeDialog();
    }

    /**
     * 同意用户协议弹框
     */
    private void shouAgreeDialog() {
        // The stored userAgree flag decides whether the consent dialog appears. The confirm button
        // sets it to true and nothing here sets it back, so after the first acceptance the dialog
        // is skipped.
        if (SPUtils.getBooleanShareData(getActivity(), "userAgree", false)) {

        } else {
            // The callbacks run after the user taps. Confirming records consent and starts the
            // services that wait on it. Cancelling finishes the activity and ends the process.
            DialogUtils.showAgreeDialog((LoginActivity) getActivity(), new DialogUtils.OnDialogClick() {
                @Override
                public void onConfirm(Dialog dialog) {
                    //标记已经被用户同意
                    SPUtils.setBooleanShareData(getActivity(), "userAgree", true);
                    dialog.dismiss();
                    //初始化push
                    PushHelper.init(getActivity());
                    CrashReport.initCrashReport(getActivity(), "YOUR_BUGLY_APP_ID", false);
                    //用户已同意隐私政策，初始化定位和地图
                    LocationClient.setAgreePrivacy(true);
                    // Consent is passed to the location and map SDKs here, ahead of creating
                    // LocService and calling the map SDK's initialize below. Every step uses the
                    // application context.
                    SDKInitializer.setAgreePrivacy(MyApplication.mApplicationContext, true);

                    // LocService is kept in a static field on MyApplication, so other screens
                    // reach it there rather than through this fragment.
                    MyApplication.locService = new LocService(MyApplication.mApplicationContext);

                    try {
                        SDKInitializer.initialize(MyApplication.mApplicationContext);
                    } catch (BaiduMapSDKException throwable) {

                    }
                    // Map coordinates are set to BD09LL, the map SDK's latitude/longitude system.
                    SDKInitializer.setCoordType(CoordType.BD09LL);
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    //强退程序
                    getActivity().finish();
                    // System.exit ends the whole process right after the activity finishes, so no
                    // screen is left when consent is refused.
                    System.exit(0);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both focus listeners capture this fragment's fields. They are cleared, and the pending
        // timer disposed, before unbind nulls the bound views.
        mphone.setOnFocusChangeListener(null);
        mpwd.setOnFocusChangeListener(null);
        // Stays null until a cloud login succeeds. Disposing it cancels the pending jump to
        // MainActivity.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        //Butterknife解绑
        mUnbinder.unbind();
    }


    /**
     * description:初始化视图
     */
    private void initView(View view) {
        // Validation runs only when the phone field loses focus. Whitespace is stripped, and fewer
        // than 11 characters shows the phone error. For example, "138 0013" becomes "1380013",
        // which is 7 characters, so the hint appears. Eleven or more characters hide it again.
        mphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String mphoneNumber = mphone.getText().toString().trim();
                    mphoneNumber = replaceBlank(mphoneNumber);
                    if (mphoneNumber.length() < 11) {
                        error_phone.setVisibility(View.VISIBLE);
                    } else {
                        error_phone.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The password is trimmed before its length is checked, so "  abc12 " counts as 5
        // characters and shows the password hint, while "abc123" hides it.
        mpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mpwd.getText().toString().trim().length() < 6) {
                        error_pwd.setVisibility(View.VISIBLE);
                    } else {
                        error_pwd.setVisibility(View.GONE);
                    }
                }
            }
        });
        //捕获返回键
        view.setFocusable(true);
        // The root view must be focusable in touch mode to receive key events through
        // backListener.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(backListener);
        //设置用户协议
        mAgree.setText(R.string.agreement);
        // The agreement label is the base text followed by three appended pieces: a clickable red
        // agreement link, a plain connector, and a clickable red privacy link.
        SpannableString string = new SpannableString(getString(R.string.useprotocol));
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Tapping the link flips the checkbox state. It then replaces the container with
                // AgreementFragment, but only if FragmentUtil reports that the activity can still
                // be used.
                if (mAgree.isChecked()) {
                    mAgree.setChecked(false);
                } else {
                    mAgree.setChecked(true);
                }
                //跳转到用户协议界面
                if (FragmentUtil.judgeGetActivityCanUse(LoginFragment.this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.container, AgreementFragment.class, "AgreementFragment", true, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling, then forces red text and removes the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.RED); // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgree.append(string);
        mAgree.append(new SpannableString(getString(R.string.and)));
        SpannableString spannableString = new SpannableString(getString(R.string.clause));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Same flip-then-navigate step as the agreement link, but it opens
                // PrivacyPolicyFragment.
                if (mAgree.isChecked()) {
                    mAgree.setChecked(false);
                } else {
                    mAgree.setChecked(true);
                }
                //跳转到隐私政策界面
                if (FragmentUtil.judgeGetActivityCanUse(LoginFragment.this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.container, PrivacyPolicyFragment.class, "PrivacyPolicyFragment", true, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED); // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mAgree.append(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans inside the checkbox text receive
        // taps.
        mAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * description:注册
     */
    private void signUp() {
        // Navigation is skipped when FragmentUtil reports the activity unusable, so a late tap
        // after detaching does nothing.
        if (FragmentUtil.judgeGetActivityCanUse(this)) {
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                    R.id.container, RegisterFragment.class, "RegisterFragment",
                    true, true
            );
        }

    }

    @OnClick({R.id.logIn, R.id.signUp, R.id.forget_pwd, R.id.revealPassword})
    public void onClick(View view) {
        // One handler serves the four views that the binding class wires up, choosing the action
        // by view id.
        switch (view.getId()) {
            case R.id.logIn:
                // Login runs only when the agreement box is checked. loginLocal sends its request
                // asynchronously, and the overlay is shown right after. It is dismissed on the
                // failure paths or once the success delay ends.
                if (mAgree.isChecked()) {
                    loginLocal();
                    mReactLoadView.setDisPlayContent("正在登录中");
                    mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
                    mReactLoadView.show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.register_tip), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.signUp:
                signUp();
                break;
            case R.id.forget_pwd:
                resetPassword();
                break;
            case R.id.revealPassword:
                revealPassword();
                break;
        }
    }

    /**
     * 本地登录
     */
    private void loginLocal() {

        // closeInput reads the fragment's view and activity, which are both present while the
        // login button can be tapped.
        closeInput();
        //更改登录按钮上的文字内容
        mloginBtn.setText(R.string.logining);
        // The phone number is trimmed and then stripped of inner whitespace, while the password is
        // only trimmed. getLocalUserId reuses both values, and loginCloud recomputes them the same
        // way.
        final String phone = mphone.getText().toString().trim();
        final String phoneNumber = replaceBlank(phone);
        final String pwd = mpwd.getText().toString().trim();
        Map<String, Object> data = new HashMap<>();
        data.put("phonenumber", phoneNumber);
        data.put("password", pwd);
        Gson mgson = new Gson();
        // Produces a body such as {"phonenumber":"13800138000","password":"abc123"}. Because the
        // map is a HashMap, the key order in the output is not fixed.
        String dataStr = mgson.toJson(data);
        // The callback decides the rest. A transport failure restores the button text and closes
        // the overlay. Code "200" continues to the user-info and cloud logins, and any other code
        // shows the server's msg.
        MyOkHttpUtils.get().loginPost(MyUrlUtils.getFullURL("user/login"), dataStr, new MyOkHttpUtils.CallBack<LoginInfo>() {
            @Override
            public void onFailure(Exception call) {
                ToastUtil.showToast(getActivity(), call.getMessage());
                mloginBtn.setText(R.string.sign_in);
                mReactLoadView.dismiss();
            }

            @Override
            public void onResponse(LoginInfo localUserInfo) {
                //获取信息，保存localUserId,便于绑定列表显示
                if ("200".equals(localUserInfo.code)) {
                    // The user-info request and the cloud login start back to back rather than one
                    // after the other, so either may finish first.
                    getLocalUserId(phoneNumber, pwd);
                    loginCloud();
                } else {
                    ToastUtil.showToast(getActivity(), localUserInfo.msg);
                    mloginBtn.setText(R.string.sign_in);
                    mReactLoadView.dismiss();
                }

            }
        });
    }

    /**
     * 关闭输入法
     */
    private void closeInput() {
        // The keyboard is hidden through the root view's window token. getView() is non-null only
        // between onCreateView and onDestroyView.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Fetches the user's info with a GET. A 401 code shows the login-failure toast. Any other code
     * stores data.userId, as a string, under the localUserId preference.
     */
    private void getLocalUserId(String phone, String pwd) {
        Map<String, Object> data = new HashMap<>();
        data.put("phonenumber", phone);
        data.put("password", pwd);
        MyOkHttpUtils.get().get(MyUrlUtils.getFullURL("user/info"), new MyOkHttpUtils.CallBack<LocalUserInfo>() {
            @Override
            public void onResponse(LocalUserInfo localUserInfo) {
                if (localUserInfo.code == 401) {
                    ToastUtil.showToast(getActivity(), getString(R.string.login_fail));
                } else {
                    SPUtils.setShareData(getActivity(), "localUserId", String.valueOf(localUserInfo.data.userId));
                }
            }

            @Override
            public void onFailure(Exception call) {
                // The toast is skipped when the fragment can no longer use its activity.
                if (FragmentUtil.judgeGetActivityCanUse(LoginFragment.this)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.login_fail));
                }
            }
        });
    }

    /**
     * 登录云端
     */
    private void loginCloud() {
        // Re-reads both fields with the same cleanup as loginLocal. The values match what was
        // posted unless the user edited the fields in between.
        final String account = replaceBlank(mphone.getText().toString().trim());
        final String pwd = mpwd.getText().toString().trim();
        if (FragmentUtil.judgeGetActivityCanUse(this)) {
            // Wraps the callback-style AccountManager.login in a Single, so the callback's success
            // or error becomes onSuccess or onError. subscribeOn(newThread) starts the login call
            // on a fresh thread, and observeOn(mainThread) brings the result back to the UI thread
            // for the view updates.
            Single.create(new SingleOnSubscribe<User>() {
                @Override
                public void subscribe(final SingleEmitter<User> emitter) throws Exception {
                    //登录
                    mAccountManager.login(account, pwd, new MatrixCallback<User>() {
                        @Override
                        public void success(User o) {
                            emitter.onSuccess(o);
                        }

                        @Override
                        public void error(MatrixError error) {
                            emitter.onError(error);
                        }
                    });
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<User>() {
                        @Override
                        public void accept(User u) throws Exception {
                            // The result can arrive after the fragment has lost its activity, so
                            // every UI step sits inside this check.
                            if (FragmentUtil.judgeGetActivityCanUse(LoginFragment.this)) {
                                mloginBtn.setText(R.string.log_in);
                                mReactLoadView.setDisPlayContent(getString(R.string.success_login));
                                mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.RESULT);
                                mReactLoadView.setDisPlayICON(getResources().getDrawable(R.drawable.ic_login_success));
                                //存储用户名和密码。键值对存储
                                SPUtils.setShareData(getActivity(), "userName", account);
                                SPUtils.setShareData(getActivity(), "passWord", pwd);
                                //登录成功提示保持两秒后进入主界面
                                Observable timerObservable = Observable.timer(2, TimeUnit.SECONDS);
                                // After two seconds on the success view, the overlay closes,
                                // MainActivity starts, and the host activity finishes unless it is
                                // already finishing. The disposable is kept so onDestroyView can
                                // cancel this step.
                                mTimerDisposable = timerObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long tick) throws Exception {
                                        mReactLoadView.dismiss();
                                        startActivity(new Intent(getActivity(), MainActivity.class));
                                        if (!getActivity().isFinishing()) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                                // The user id is saved and bound as the push alias at once,
                                // without waiting for the two-second timer.
                                SPUtils.setShareData(getActivity(), "user_id", String.valueOf(u.userId));
                                //以用户Id作为推送设备的别名
                                PushStart(String.valueOf(u.userId));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (FragmentUtil.judgeGetActivityCanUse(LoginFragment.this)) {
                                // Only a MatrixError updates the UI. The button text and overlay
                                // are reset, then ErrorCodeUtils' message for the code is shown.
                                // If that message is empty, the generic login-failure text is
                                // shown instead.
                                if (throwable instanceof MatrixError) {
                                    MatrixError error = (MatrixError) throwable;
                                    String errorContent = ErrorCodeUtils.getErrorContent(error.getErrorCode());
                                    mloginBtn.setText(R.string.sign_in);
                                    mReactLoadView.dismiss();
                                    if (TextUtils.isEmpty(errorContent)) {
                                        ToastUtil.showToast(getActivity(), getString(R.string.login_fail));
                                    } else {
                                        ToastUtil.showToast(getActivity(), errorContent + "");
                                    }
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Registers userId as a push alias of type "galbetia". The result callback only logs a
     * success, and a failure produces no output.
     */
    private void PushStart(String userId) {
        PushAgent.getInstance(getActivity()).addAlias(userId, "galbetia", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                if (success) {
                    Log.i("wcvip", "有梦推送绑定用户成功");
                }
            }
        });
    }

    /**
     * description:忘记密码
     */
    private void resetPassword() {
        // Opens InputFragment in the container, with the same activity check as the other
        // navigation calls.
        if (FragmentUtil.judgeGetActivityCanUse(this)) {
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                    R.id.container, InputFragment.class, "InputFragment",
                    true, true
            );
        }
    }

    /**
     * description:Open or close password
     */
    private void revealPassword() {
        // The icon's activated state doubles as the visibility flag: activated shows the password
        // as plain text, and not activated masks it. The cursor is then placed at the trimmed text
        // length, so after "abc123" it sits at 6.
        revealPassword.setActivated(!revealPassword.isActivated());
        mpwd.setTransformationMethod(revealPassword.isActivated() ? HideReturnsTransformationMethod
                .getInstance() : PasswordTransformationMethod.getInstance());
        mpwd.setSelection(mpwd.getText().toString().trim().length());
    }

    /**
     * Shared by both fields, but only afterTextChanged does any work. The button is enabled when
     * the raw phone text is exactly 13 characters and the raw password has at least 6, with each
     * also non-blank after trimming. For example, "138 0013 8000" (13 characters including two
     * spaces) with "abc123" enables it, while "13800138000" (11 characters) does not.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("testwatcher ", "beforetext");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("testwatcher ", "beforetext");
        }

        @Override
        public void afterTextChanged(Editable s) {
            mloginBtn.setEnabled(!TextUtils.isEmpty(mphone.getText().toString().trim())
                    && mphone.getText().toString().length() == 13 && !TextUtils.isEmpty(mpwd.getText().toString().trim())
                    && mpwd.getText().toString().length() >= 6);
        }
    };


    /**
     * Removes all whitespace, since \s* already covers tabs, carriage returns and newlines, and
     * its empty matches replace nothing. For example, " 138 0013\t8000 " becomes "13800138000".
     * Null input gives the empty-string result.
     */
    private String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    /**
     * Handles back presses as a double-press exit. A back key-down more than 2000 ms after the
     * last recorded one shows a toast and records the time, while one within 2000 ms finishes the
     * activity and ends the process. exitTime starts at 0, so the first press always shows the
     * toast. Both branches consume the event by returning true, while other keys and key-up events
     * return false.
     */
    private View.OnKeyListener backListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getActivity(),
                            getString(R.string.exit_toast), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    //在登录界面按下返回键，杀死进程，退出程序。
                    getActivity().finish();
                    System.exit(0);
                }
                return true;
            }
            return false;
        }
    };
}
