/*
 * Personal-center screen showing the user's nickname, address, heating device name and avatar from
 * the account profile. It refreshes on every onResume and whenever the fragment is shown again
 * after being hidden. Each row opens PersonalExtendActivity with a key saying which page to show,
 * and rows that need a device are enabled only when the host's getMeflag is true. Signing out logs
 * out, removes the push alias and returns to LoginActivity. A profile error with a session code
 * also goes back to login.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.AccountManager;
import galbetia.matrix.app.Matrix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.fragment.device.SwitchFragment;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.LoginActivity;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ReactLoadView;
import com.galbetia.widget.RoundImageview;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import tool.L;

public class MeFragment extends Fragment {
    public static final String TAG = "MeFragment";

    Unbinder mUnbinder;

    /**
     * Host cast in onCreateView, so this fragment must be placed in a MainActivity; the title bar
     * and getMeflag are read through it.
     */
    private MainActivity mMainActivity;

    private SwitchFragment mSwitchFragment;
    /**
     * From Matrix.accountManager(); used to load the profile and to log out.
     */
    private AccountManager mAccountManager;

    /**
     * Found with findViewById in initView instead of ButterKnife; it only opens the sign-out
     * dialog.
     */
    private TextView sign_out;

    /**
     * Loading overlay shown in onViewCreated and dismissed by either branch of the profile
     * request.
     */
    private ReactLoadView mReactLoadView;

    /**
     * Collects every profile subscription; onResume and onHiddenChanged each add one. clear() in
     * onDestroyView disposes them all and leaves the container usable if the view is created
     * again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @BindView(R.id.user_info)
    RelativeLayout user_info;
    @BindView(R.id.home_info)
    RelativeLayout home_info;
    @BindView(R.id.stove_info)
    RelativeLayout stove_info;
    @BindView(R.id.msg_info)
    RelativeLayout msg_info;
    @BindView(R.id.instructions)
    RelativeLayout instructions;
    @BindView(R.id.service)
    RelativeLayout service;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.device_name)
    TextView device_name;
    @BindView(R.id.iv_headview)
    RoundImageview iv_headview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mMainActivity = (MainActivity) getActivity();
        // Swaps the host's title bar from the logo to this screen's title text; onHiddenChanged
        // repeats this when the fragment comes back.
        mMainActivity.logoImg.setVisibility(View.GONE);
        mMainActivity.title.setVisibility(View.VISIBLE);
        mMainActivity.setTitle(getString(R.string.person_center));
        mSwitchFragment = new SwitchFragment();
        mAccountManager = Matrix.accountManager();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mReactLoadView = new ReactLoadView(getActivity(), view);
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fragments switched by show/hide get no onResume, so the title and profile are refreshed here
     * when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mMainActivity.logoImg.setVisibility(View.GONE);
            mMainActivity.title.setVisibility(View.VISIBLE);
            mMainActivity.setTitle(getString(R.string.person_center));
            getUserInfo();
        }
    }


    private void initView(View view) {
        sign_out = (TextView) view.findViewById(R.id.sign_out);
        sign_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    public void onResume() {
        // Every resume starts a fresh profile request, which is added to mDisposables.
        getUserInfo();
        super.onResume();
    }

    /**
     * Enables or disables the stove, message and instructions rows; disabled rows get no clicks.
     * The other rows stay enabled whatever the flag.
     */
    public void setNoDeviceShow(boolean isOk) {
        stove_info.setEnabled(isOk);
        msg_info.setEnabled(isOk);
        instructions.setEnabled(isOk);

    }

    /**
     * 显示退出登陆对话框
     */
    private void showDialog() {
        // On confirm, the steps run in this order: close the dialog, log out, remove the push
        // alias, open LoginActivity and finish the host, so the user cannot go back to this
        // screen.
        DialogUtils.showHelpDialog(getActivity(), null, getString(R.string.sign_out_toast), getString(R.string.cancel), getString(R.string.confim), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                mAccountManager.logout();
                pushCancle();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                //关闭当前窗口
                getActivity().finish();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    private void pushCancle() {
        // The alias is removed for the user_id saved in shared preferences.
        String user_id = SPUtils.getShareData(getActivity(), "user_id");
        // Removes the push alias for the saved user_id under type "galbetia". A failure is only
        // toasted if the fragment is still attached.
        PushAgent.getInstance(getActivity()).deleteAlias(user_id, "galbetia", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                if (!b) {
                    if (getActivity() != null) {
                        ToastUtil.showToast(getActivity(), getString(R.string.del_alias));
                        L.e("fail" + s);
                    }
                }

            }
        });
    }

    @OnClick({R.id.user_info, R.id.home_info, R.id.stove_info, R.id.msg_info, R.id.instructions, R.id.setting, R.id.service, R.id.iv_headview})
    public void OnClick(View view) {
        Log.i("wcvip", getContext().getResources().getResourceName(view.getId()));
        Intent intent = new Intent(getActivity(), PersonalExtendActivity.class);
        // The avatar view has no case below, so tapping it opens PersonalExtendActivity with an
        // empty key.
        String data = "";
        switch (view.getId()) {
            case R.id.user_info:
                data = "person_info";
                break;
            case R.id.home_info:
                data = "house_address";
                break;
            case R.id.stove_info:
                data = "device_info";
                break;
            case R.id.msg_info:
                data = "msg";
                break;
            case R.id.instructions:
                data = "instructions";
                break;
            case R.id.service:
                data = "service_help";
                break;
            case R.id.setting:
                data = "heep_setting";
                break;
        }

        // PersonalExtendActivity reads this extra to choose its page.
        intent.putExtra("jump_person_extend", data);
        startActivity(intent);
    }

    private void getUserInfo() {
        // Row enabling is applied at once from getMeflag, before the profile arrives.
        setNoDeviceShow(mMainActivity.getMeflag());
        mDisposables.add(Single.create(new SingleOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(final SingleEmitter<Map<String, Object>> e) throws Exception {
                mAccountManager.getUserProfile(new MatrixCallback<Map<String, Object>>() {

                    @Override
                    public void success(Map<String, Object> obj) {
                        e.onSuccess(obj);
                    }

                    @Override
                    public void error(MatrixError error) {
                        Log.e("bug", error.getMessage());
                        if (!e.isDisposed()) {
                            e.onError(error);
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> obj) throws Exception {
                        L.e("user:" + obj.toString());
                        mReactLoadView.dismiss();
                        updateView(obj);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mReactLoadView.dismiss();
                        // Each error is cast to MatrixError. Codes 3015, 3514 and 3014 open
                        // LoginActivity; the toast and finish follow only if the host is not
                        // already finishing, and in that case the stack trace is not printed
                        // either. Any other code only dismisses the loading view and prints the
                        // stack trace.
                        int code = ((MatrixError) throwable).getErrorCode();
                        if (code != 3015 && code != 3514 && code != 3014) {

                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            Toast.makeText(getActivity(), getString(R.string.error_lose), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }

                        throwable.printStackTrace();

                    }
                }));
    }

    /**
     * Returns early when the activity can't be used or the profile is null. Each text is set only
     * when its value is non-empty, so an empty field keeps the text already shown.
     */
    private void updateView(Map<String, Object> obj) {
        if (!FragmentUtil.judgeGetActivityCanUse(MeFragment.this)) {
            return;
        }

        if (obj == null) {
            return;
        }

        String name = (String) obj.get("nick_name");
        L.e("name" + name);
        if (!TextUtils.isEmpty(name) && user_name != null) {
            user_name.setText(name);
        }

        String address = (String) obj.get("user_location");
        L.e("adddres:" + address);
        if (!TextUtils.isEmpty(address) && user_address != null) {
            user_address.setText(address);
        }

        // The device name comes from shared preferences, not from the profile. When getMeflag is
        // false, the uncontent string is shown instead.
        String device = SPUtils.getShareData(getActivity(), "供暖回路");
        L.e("adddres:" + device);
        if (!mMainActivity.getMeflag()) {
            device_name.setText(getString(R.string.uncontent));
        } else {
            if (!TextUtils.isEmpty(device) && device_name != null) {
                device_name.setText(device);
            }
        }


        String avatar = (String) obj.get("_avatar");
        if (!TextUtils.isEmpty(avatar)) {
            // Both memory and disk caches are skipped, so a new avatar at the same URL is fetched
            // again. The URL is also saved under "_avatar".
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(this).load(avatar).apply(requestOptions).into(iv_headview);
            SPUtils.setShareData(getActivity(), "_avatar", avatar);
        }

        // The nickname is saved under "nickname" on every update, even when it was not shown.
        SPUtils.setShareData(getActivity(), "nickname", (String) obj.get("nick_name"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbind stops late profile results from reaching the views.
        mDisposables.clear();
        mUnbinder.unbind();
    }
}
