/*
 * Collects a display name and sex after phone registration, or edits them when opened from the
 * person center, and posts them to the server's user edit endpoint. onViewCreated reads the phone,
 * password, name, sex and avatar URL from the arguments and fills in the form. The
 * isFromPersonCenter flag, also from the arguments, picks the path throughout: in registration
 * mode it starts a login to the local server. On a 200 code that login requests the local user
 * info and logs in through the account manager side by side, storing credentials and ids in shared
 * preferences and binding a push alias. The next button, enabled only while the trimmed name is
 * non-empty, sends the form. Success opens the registration success screen, or in person-center
 * mode pops back.
 */
package com.galbetia.fragment.account;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.AccountManager;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.model.User;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalUserInfo;
import com.galbetia.model.LoginInfo;
import com.galbetia.model.SaveInfoBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterInfoFragment extends Fragment {
    public static final String TAG = "RegisterInfoFragment";
    @BindView(R.id.user_name)
    EditText name;
    @BindView(R.id.sex)
    RadioGroup sex;
    @BindView(R.id.info_next)
    Button next;
    @BindView(R.id.register_agreement)
    TextView agreement;

    /**
     * Set from the "modify_person_info" argument in onViewCreated; false means the registration
     * path, true means editing an existing profile.
     */
    private boolean isFromPersonCenter = false;
    private String area_name;
    private String user_location;
    /**
     * 1 for the male radio button, 0 for female; saveInfo sends it as the string "1" or "0", so a
     * user who never touches the group is saved as 1.
     */
    private int sex_flag = 1;//默认性别为男
    /**
     * Phone number and password from the arguments; in registration mode they drive both logins
     * and are stored in shared preferences after the account-manager login succeeds.
     */
    private String mphone, mpwd;
    private String nameStr;
    private String sexStr;
    /**
     * May be null when the argument is missing; saveInfo sends an empty string in that case.
     */
    private String img_url;
    private AccountManager mAccountManager;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_registerinfo, container, false);
        // Binding must come first: the @BindView fields stay null until it fills them, so the
        // listener added on the next line needs it.
        unbinder = ButterKnife.bind(this, rootView);
        // Keeps the next button's enabled state in step with the name field from the first edit
        // onward.
        name.addTextChangedListener(textWatcher);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {

        // Any id other than the two radio buttons leaves sex_flag unchanged.
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.male:
                        sex_flag = 1;
                        break;
                    case R.id.female:
                        sex_flag = 0;
                        break;
                    default:
                        break;
                }
            }
        });

        // 用户协议文本
        agreement.setText(R.string.register_agreement);
        // The agreement line is built in order: the base text, a clickable protocol link, the
        // plain "and" text, then a clickable clause link; each link opens its own fragment in
        // R.id.container.
        SpannableString useProtocol = new SpannableString(getString(R.string.useprotocol));
        useProtocol.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn red with no underline instead of the default link style.
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(@NonNull View widget) {
                // Both links check that the fragment still has a usable activity before casting it
                // and replacing the fragment.
                if (FragmentUtil.judgeGetActivityCanUse(RegisterInfoFragment.this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, AgreementFragment.class, "AgreementFragment", true, true);
                }
            }
        }, 0, useProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.append(useProtocol);

        SpannableString and = new SpannableString(getString(R.string.and));
        agreement.append(and);

        SpannableString clause = new SpannableString(getString(R.string.clause));
        clause.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (FragmentUtil.judgeGetActivityCanUse(RegisterInfoFragment.this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, PrivacyPolicyFragment.class, "PrivacyPolicyFragment", true, true);
                }
            }
        }, 0, clause.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreement.append(clause);
        // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpan, so
        // the links would not respond.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());

        // The root view must be focusable, including in touch mode, to receive the key events that
        // backListener handles.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(backListener);
    }

    //监听返回键
    private View.OnKeyListener backListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Returns true for a back key press (ACTION_DOWN), consuming it so the back key does
            // not leave this screen while the root view has focus; other keys and the ACTION_UP of
            // back are passed on.
            return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN);
        }
    };


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming means a name of only spaces, for example "   ", still disables the button.
            boolean hasEdnable = !TextUtils.isEmpty(name.getText().toString().trim());
            next.setEnabled(hasEdnable);
        }
    };


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes arguments are set; getBoolean gives false and getString gives null when a key is
        // missing.
        isFromPersonCenter = getArguments().getBoolean("modify_person_info");
        mphone = getArguments().getString("phoneNumber");
        mpwd = getArguments().getString("password");

        nameStr = getArguments().getString("name");
        sexStr = getArguments().getString("sex");
        img_url = getArguments().getString("avatorUrl");
        if (!TextUtils.isEmpty(nameStr)) {
            name.setText(nameStr);
        }
        if (!TextUtils.isEmpty(sexStr)) {
            // "0" checks the group's first child and "1" its second; any other value leaves the
            // layout default. Checking fires the listener above, which sets sex_flag from the
            // checked child's id.
            if ("0".equals(sexStr)) {
                sex.check(sex.getChildAt(0).getId());
            } else if ("1".equals(sexStr)) {
                sex.check(sex.getChildAt(1).getId());
            }
        }
        mAccountManager = Matrix.accountManager();
        // Registration title by default; refreshUI replaces it in person-center mode.
        getActivity().setTitle(R.string.register);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);

        refreshUI(isFromPersonCenter);
        // Only a newly registered user is logged in here; in person-center mode the phone comes
        // from stored local user info instead.
        if (!isFromPersonCenter) {
            loginLocal();
        }
    }

    private void refreshUI(boolean isFromPersonCenter) {
        // Person-center mode hides the right action, labels the button as confirm, hides the
        // agreement links, sets the modification title and shows the up arrow.
        if (isFromPersonCenter) {
            ((BaseActivity) getActivity()).setRightVisiable(View.GONE);
            next.setText(getResources().getString(R.string.confim));
            agreement.setVisibility(View.GONE);
            getActivity().setTitle(R.string.person_info_modification);
            ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Called through the generated binding's debouncing click listener.
     */
    @OnClick(R.id.info_next)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.info_next:
                saveInfo();
                break;
            default:
                break;
        }
    }

    private void saveInfoToCloud() {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                if (FragmentUtil.judgeGetActivityCanUse(RegisterInfoFragment.this)) {
                    HashMap<String, Object> attrsMap = new HashMap<>();
                    attrsMap.put("nick_name", name.getText().toString().trim());
                    sex_flag = 0;
                    attrsMap.put("sex", String.valueOf(sex_flag));
                    attrsMap.put("_avatar", img_url);
                    mAccountManager.setUserProfile(attrsMap, new MatrixCallback<Void>() {
                        @Override
                        public void success(Void value) {
                            e.onComplete();
                        }

                        @Override
                        public void error(MatrixError error) {
                            if (!e.isDisposed()) {
                                e.onError(error);
                            }
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    private void saveInfo() {

        // Phone comes from the stored local user info in person-center mode, otherwise from the
        // arguments.
        Map<String, String> map = new HashMap();
        if (isFromPersonCenter) {
            map.put("phonenumber", MyApplication.getLocalUserInfoBean().data.phonenumber);
        } else {
            map.put("phonenumber", mphone);
        }
        map.put("avatar", img_url == null ? "" : img_url);
        map.put("userName", name.getText().toString().trim());
        map.put("sex", String.valueOf(sex_flag));

        // Posts the form map; the callback decides what happens next based on the mode and the
        // response code.
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/user/edit"), map, new MyOkHttpUtils.CallBack<SaveInfoBean>() {
            @Override
            public void onFailure(Exception e) {
                // Failure only shows a toast, and only while the fragment is still attached.
                if (FragmentUtil.judgeGetActivityCanUse(RegisterInfoFragment.this)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.person_info_modify_fail));
                }
            }

            @Override
            public void onResponse(SaveInfoBean data) {
                // In person-center mode success needs code "0", otherwise the server's message is
                // shown; in registration mode any response counts as success.
                if (isFromPersonCenter) {
                    if ("0".equals(data.code)) {
                        toSuccess();
                    } else {
                        Toast.makeText(getActivity(), data.msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    toSuccess();
                }

            }
        });
    }

    private void toSuccess() {
        // Registration mode opens the success fragment only while attached; person-center mode
        // shows a toast and pops the back stack to return to the previous screen.
        if (FragmentUtil.judgeGetActivityCanUse(RegisterInfoFragment.this) && !isFromPersonCenter) {
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, RegisterSuccFragment.class, "RegisterSuccFragment", true, true);
        } else if (isFromPersonCenter) {
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.person_info_modify_succ));
            getFragmentManager().popBackStack();
        }
    }

    private void loginLocal() {
        Map paramsMap = new HashMap();
        // Whitespace is removed from the phone before sending, for example "12 34" becomes "1234";
        // the map is serialized to a JSON body with Gson.
        paramsMap.put("phonenumber", (replaceBlank(mphone)));
        paramsMap.put("password", mpwd);

        String params = new Gson().toJson(paramsMap);
        MyOkHttpUtils.get().loginPost(MyUrlUtils.getFullURL("user/login"), params, new MyOkHttpUtils.CallBack<LoginInfo>() {
            @Override
            public void onResponse(LoginInfo data) {
                // This endpoint signals success with code "200", unlike the edit endpoint's "0".
                if ("200".equals(data.code)) {
                    // Both requests start at once; neither waits for the other to finish.
                    getLocalUserId(replaceBlank(mphone), mpwd);
                    loginCloud();

                } else {
                    showError("登录失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                showError("登录失败");
            }
        });
    }

    private void getLocalUserId(String mphone, String mpwd) {
        Map<String, String> map = new HashMap();
        map.put("phonenumber", mphone);
        map.put("password", mpwd);
        MyOkHttpUtils.get().get(MyUrlUtils.getFullURL("user/info"), new MyOkHttpUtils.CallBack<LocalUserInfo>() {
            @Override
            public void onResponse(LocalUserInfo data) {
                // Stores the local user id as a string under "localUserId".
                SPUtils.setShareData(getActivity(), "localUserId", String.valueOf(data.data.userId));

            }

            @Override
            public void onFailure(Exception e) {
                showError("登录失败");
            }
        });
    }

    /**
     * Runs the account-manager login on a new thread and handles its result on the main thread,
     * which the toasts and preference writes rely on.
     */
    private void loginCloud() {
        if (FragmentUtil.judgeGetActivityCanUse(RegisterInfoFragment.this)) {
            Single.create(new SingleOnSubscribe<User>() {
                @Override
                public void subscribe(final SingleEmitter<User> emitter) throws Exception {
                    mAccountManager.login(replaceBlank(mphone), mpwd, new MatrixCallback<User>() {
                        @Override
                        public void success(User value) {
                            emitter.onSuccess(value);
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
                        public void accept(User user) throws Exception {
                            // Saves phone, password and user id in shared preferences, then
                            // registers the push alias with that id.
                            SPUtils.setShareData(getActivity(), "userName", mphone);
                            SPUtils.setShareData(getActivity(), "passWord", mpwd);
                            Thread thread = Thread.currentThread();
                            SPUtils.setShareData(getActivity(), "user_id", String.valueOf(user.userId));

                            PushStart(String.valueOf(user.userId));
                            Log.e("ffff", "发射数据:" + thread.getName());

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // Any login error ends in the same toast.
                            showError("登录失败");
                        }
                    });
        }
    }

    /**
     * Shows the toast only while the fragment has a usable activity, so late callbacks after
     * leaving the screen do nothing.
     */
    private void showError(String msg) {
        if (FragmentUtil.judgeGetActivityCanUse(RegisterInfoFragment.this)) {
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    /**
     * Binds the user id as a push alias of type "galbetia"; the callback only logs when binding
     * succeeds.
     */
    private void PushStart(String UID) {
        PushAgent mPushAgent = PushAgent.getInstance(getActivity());
        mPushAgent.addAlias(UID, "galbetia", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                if (b) {
                    Log.i("wcvip", "有梦推送绑定用户成功");
                }

            }
        });
    }

    /**
     * 去除空格,回车,换行符等
     */
    private String replaceBlank(String str) {
        // Null input yields an empty string.
        String dest = "";
        if (str != null) {
            // Removes every whitespace character; the empty matches of \s* are replaced by nothing
            // and leave the text intact. For example "1 2\n3" becomes "123".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

}
