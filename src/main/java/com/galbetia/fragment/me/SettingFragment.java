/*
 * Settings screen fragment whose rows each open another fragment into the host activity's
 * R.id.fl_app_constrainer container when tapped. The ButterKnife binding made in onCreateView
 * wires the rows to OnClick, and onDestroyView releases it. On Android 8.1 and later, the
 * device-network row first checks coarse-location permission. If that permission is missing,
 * ShowDialog asks the user, requestPermission requests it through RxPermissions, and a grant
 * continues to the same screen. device_unBind sends an unbind request for the stored device id off
 * the main thread, then clears the cached device keys and restarts MainActivity.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import pub.devrel.easypermissions.EasyPermissions;

import tool.L;

public class SettingFragment extends Fragment {
    public static final String TAG = "SettingFragment";
    /**
     * Row views filled by SettingFragment_ViewBinding when onCreateView binds, and set back to
     * null by unbind in onDestroyView; the system_model row has no field and is only wired to
     * OnClick.
     */
    @BindView(R.id.unbind)
    ConstraintLayout device_unbind;
    @BindView(R.id.about_developer)
    ConstraintLayout about_developer;
    @BindView(R.id.del_id)
    ConstraintLayout del_id;
    @BindView(R.id.change_pwd)
    ConstraintLayout change_pwd;
    @BindView(R.id.change_device_network)
    ConstraintLayout change_device_network;
    /**
     * Fetched from Matrix in each onCreateView; device_unBind uses it to send the unbind request.
     */
    private BindManager mBindManager;
    /**
     * Binding returned by ButterKnife.bind; onDestroyView must unbind it exactly once, because a
     * second unbind throws IllegalStateException.
     */
    Unbinder mUnbinder;
    /**
     * Whether the network-change row may proceed; it starts true and is only recomputed on Android
     * 8.1 (O_MR1) and later, so on older versions the permission dialog is never shown.
     */
    private boolean dioflag=true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must happen before initView-style code or any handler touches the annotated
        // fields, which are null until then.
        mUnbinder = ButterKnife.bind(this, view);
        mBindManager = Matrix.bindManager();
        noDevice();
        return view;
    }

    /**
     * One handler for all six rows; each case checks judgeGetActivityCanUse before casting
     * getActivity() to AppCompatActivity and replacing the container content.
     */
    @OnClick({R.id.unbind, R.id.about_developer, R.id.del_id, R.id.system_model, R.id.change_pwd, R.id.change_device_network})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.unbind:
                // Type 1 is set here, while the network-change case opens the same unBindFragment
                // with type 2, so this global value is the only difference between the two
                // navigations.
                MyApplication.setSelectDeviceType(1);
                if (FragmentUtil.judgeGetActivityCanUse(SettingFragment.this)){
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) SettingFragment.this.getActivity(),R.id.fl_app_constrainer,unBindFragment.class,"unBindFragment",true,true);
                }
                break;
            case R.id.about_developer:
                if (FragmentUtil.judgeGetActivityCanUse(SettingFragment.this))
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) SettingFragment.this.getActivity(), R.id.fl_app_constrainer, AboutViessFragment.class, "AboutViessFragment", true, true);
                break;
            case R.id.change_device_network:
                // Example: on API 27 without ACCESS_COARSE_LOCATION, dioflag becomes false and the
                // permission dialog is shown instead of navigating; on API 26 the check is skipped
                // and dioflag stays true.
                if ( Build.VERSION.SDK_INT>=Build.VERSION_CODES.O_MR1){
                    dioflag= checkPermission(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
                }
                if (!dioflag){
                    ShowDialog();
                    Log.i("wcvip222","show le");
                    // Returning skips the navigation below; if the user later grants the
                    // permission, requestPermission performs that navigation itself.
                    return;
                }
                Log.i("wcvip222","guo le");
                MyApplication.setSelectDeviceType(2);
                if (FragmentUtil.judgeGetActivityCanUse(SettingFragment.this)){
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) SettingFragment.this.getActivity(),R.id.fl_app_constrainer,unBindFragment.class,"unBindFragment",true,true);
                }
                break;
            case R.id.del_id:
                if (FragmentUtil.judgeGetActivityCanUse(SettingFragment.this))
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) SettingFragment.this.getActivity(), R.id.fl_app_constrainer, DelFragment.class, "DelFragment", true, true);
                break;
            case R.id.change_pwd:
                if (FragmentUtil.judgeGetActivityCanUse(SettingFragment.this))
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) SettingFragment.this.getActivity(), R.id.fl_app_constrainer, ChangePwdFragment.class, "ChangePwdFragment", true, true);
                break;
            case R.id.system_model:
                // Global flag in MyApplication, reset to false each time the mode screen is opened
                // from this row.
                MyApplication.SYS_MODE_FROM_TEMP = false;
                if (FragmentUtil.judgeGetActivityCanUse(SettingFragment.this))
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) SettingFragment.this.getActivity(), R.id.fl_app_constrainer, SystemModelFragment.class, "SystemModelFragment", true, true);
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation dialog for unbinding: cancel only dismisses it, while confirm dismisses it and
     * calls device_unBind.
     */
    private void showDialog() {
        DialogUtils.showHelpDialog(getActivity(),
                null,
                getString(R.string.device_toast),
                getString(R.string.cancel),
                getString(R.string.unbind),
                new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        device_unBind();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });

    }



    /**
     * Wraps the callback-based unbindDevice in a Completable, so success maps to onComplete and a
     * MatrixError maps to onError. The call starts on a new thread, and both outcomes are
     * delivered on the main thread, where the toasts and activity changes run.
     */
    private void device_unBind() {

        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter e) throws Exception {
                // The device id is read from shared preferences under device_id; the emitter
                // completes or fails only from the Matrix callback, so the Completable stays
                // pending until that callback answers.
                mBindManager.unbindDevice(SPUtils.getLongShareData(getActivity(), "device_id"), new MatrixCallback<Void>() {
                    @Override
                    public void success(Void object) {
                        e.onComplete();
                    }

                    @Override
                    public void error(MatrixError error) {
                        L.e(error.getMessage());
                        e.onError(error);
                    }
                });

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                // On success the four stored device entries are removed before MainActivity is
                // restarted, so none of them remain afterwards.
                ToastUtil.showToast(getActivity(), getString(R.string.submit_success));
                SPUtils.removeShareData(getContext(), "device_id");
                SPUtils.removeShareData(getContext(), "device_num");
                SPUtils.removeShareData(getContext(), "device_key");
                SPUtils.removeShareData(getContext(), "供暖回路");
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                // Starting MainActivity and then finishing the current activity leaves the new one
                // in its place; the check skips finish when the activity is already closing.
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failure only shows a toast and prints the stack trace; the stored device data is
                // left as it was.
                ToastUtil.showToast(getActivity(), getString(R.string.unbind_fail));
                throwable.printStackTrace();
            }
        });

    }

    private void noDevice() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host activity must be a BaseBaseActivity, or the cast below throws
        // ClassCastException.
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.setting);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the row fields and the click listeners set by SettingFragment_ViewBinding.
        mUnbinder.unbind();
    }
    /**
     * Returns true only if every listed permission is granted, since
     * EasyPermissions.hasPermissions checks each one.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }



    /**
     * Permission explanation dialog shown when the network-change row lacks location permission;
     * confirm leads to requestPermission, and cancel leaves the user on this screen.
     */
    private void ShowDialog() {
        DialogUtils.showHelpDialog(getActivity(),
                null,
                getString(R.string.Permission_tip),
                getString(R.string.Permission_no),
                getString(R.string.Permission_ok),
                new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        requestPermission();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });

    }

    private void requestPermission() {
        // Below Android 6.0 nothing happens here, so confirming the dialog there neither requests
        // permissions nor navigates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            RxPermissions rxPermissions = new RxPermissions(getActivity()); // where this is an Activity instance
            // RxPermissions emits a single Boolean for this combined request, true only when all
            // three permissions are granted.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.CHANGE_WIFI_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {//申请成功
                                Toast.makeText(getActivity(), "授权成功", Toast.LENGTH_SHORT).show();
                                // Same navigation as the direct network-change path, so a grant
                                // continues where the tap left off.
                                MyApplication.setSelectDeviceType(2);
                                if (FragmentUtil.judgeGetActivityCanUse(SettingFragment.this)) {
                                    FragmentUtil.replaceSupportFragment((AppCompatActivity) SettingFragment.this.getActivity(), R.id.fl_app_constrainer, unBindFragment.class, "unBindFragment", true, true);
                                }

                            } else {
                                Toast.makeText(getActivity(), "拒绝权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

}
