/*
 * Shows a device firmware upgrade screen and moves it through prompt, upgrading, success and
 * failure states. onCreateView reads the current version, target version and device id from the
 * arguments, and initView then draws the prompt state. Tapping the confirm button switches to the
 * upgrading state and sends the upgrade through the OTA manager inside an RxJava Single. That
 * Single is subscribed on the io scheduler, and its result is observed on the main thread and
 * mapped to the success or failure state. setUpdateUI changes the widgets for each state, and the
 * animation field carries the spinner from one state to the next so that a later state can cancel
 * it.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.app.OTAManager;
import galbetia.matrix.model.UpgradeRequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 设备固件的版本更新
 *
 */

public class DeviceFirmwareUpdateFragment extends Fragment {

    public static final String TAG = DeviceFirmwareUpdateFragment.class.getSimpleName();
    /**
     * Outer state icon; in the upgrading state this image spins.
     */
    @BindView(R.id.iv_update_outer)
    ImageView ivUpdateOuter;
    /**
     * Inner image; it shows the arrow drawable only while upgrading and is hidden in the other
     * states.
     */
    @BindView(R.id.iv_update_inner)
    ImageView ivUpdateInner;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Shows the current-version line in the prompt and upgrading states, and the result message
     * after success or failure.
     */
    @BindView(R.id.tv_update_fail)
    TextView tvUpdateFail;

    @BindView(R.id.ll_update_msg)
    LinearLayout llUpdateMsg;
    /**
     * Shows the target-version line; success and failure make it invisible.
     */
    @BindView(R.id.tv_is_new)
    TextView tvIsNew;
    @BindView(R.id.ll_device_update_desc)
    LinearLayout llDeviceUpdateDesc;
    @BindView(R.id.tv_device_updating_desc)
    TextView tvDeviceUpdatingDesc;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Both versions default to "" when their argument is absent, so setUpdateUI never appends the
     * text "null".
     */
    private String currentVersion;
    private String targetVersion;
    /**
     * Stays 0 when the id argument is missing or is not a valid long.
     */
    private long deviceId;
    /**
     * Non-null from entering FIRMWARE_UPDATING until a success, failure or prompt state cancels
     * it.
     */
    protected Animation animation;
    private OTAManager mOtaManager;
    /**
     * Subscription from the latest confirm tap; onDestroyView disposes it.
     */
    private Disposable mUpgradeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_muc_update, container, false);
        // Binding must come before initView, because setUpdateUI dereferences the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The argument key is read exactly as "targtVersion", so callers must use that same key.
        targetVersion = getArguments().getString("targtVersion") == null ? "" : getArguments().getString("targtVersion");
        currentVersion = getArguments().getString("currentVersion") == null ? "" : getArguments().getString("currentVersion");
        try {
            // Example: a missing id becomes "", parseLong throws NumberFormatException, and
            // deviceId ends up 0; "12a" goes the same way.
            deviceId = Long.parseLong(getArguments().getString("versionDeviceId") == null ? "" : getArguments().getString("versionDeviceId"));
        } catch (NumberFormatException e) {
            deviceId = 0;
        }

        // Fetched once per view and reused for every confirm tap.
        mOtaManager = Matrix.otaManager();
        initView();
        return view;
    }

    private void initView() {
        setUpdateUI(FIRMWARE_UPDATE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be a BaseBaseActivity; any other host throws
        // ClassCastException.
        getActivity().setTitle(R.string.mcu_mode_update);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops the consumers, so setUpdateUI is not called on views that unbind
        // clears.
        if (mUpgradeDisposable != null) {
            mUpgradeDisposable.dispose();
        }
        unbinder.unbind();
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        // The UI switches before the request starts, so the confirm button is GONE and cannot be
        // tapped again while the request runs.
        setUpdateUI(FIRMWARE_UPDATING);
        // Wraps the callback API: success emits the request object, and error emits the
        // MatrixError.
        mUpgradeDisposable = Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(final SingleEmitter<Object> e) {
                // Built inside subscribe, so it runs on the io thread; it uses deviceId (0 if the
                // argument was invalid) and targetVersion, with a fixed first argument and a
                // trailing 1.
                UpgradeRequest request = new UpgradeRequest("vitogate001", deviceId, targetVersion, 1);
                mOtaManager.confirmUpgrade(request, new MatrixCallback<Void>() {
                    @Override
                    public void success(Void aVoid) {
                        e.onSuccess(request);
                    }

                    @Override
                    public void error(MatrixError matrixError) {
                        // Errors are forwarded only while the emitter is still live; in RxJava an
                        // error on a disposed emitter would go to the global RxJavaPlugins
                        // handler.
                        if (!e.isDisposed()) {
                            e.onError(matrixError);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Runs on the main thread because of observeOn; the emitted request value
                        // is ignored.
                        setUpdateUI(FIRMWARE_UPDATE_SUCC);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error, including the MatrixError, shows the failure state.
                        setUpdateUI(FIRMWARE_UPDATE_FAIL);
                    }
                });

    }

    /**
     * Distinct state codes for setUpdateUI; a value not listed here leaves the views unchanged.
     */
    public static final int FIRMWARE_UPDATE = 111;
    public static final int FIRMWARE_UPDATING = 222;
    public static final int FIRMWARE_UPDATE_SUCC = 333;
    public static final int FIRMWARE_UPDATE_FAIL = 444;
    public static final int FIRMWARE_IS_NOW = 555;


    /**
     * Sets the icons, texts, colours and visibilities for one state code through a single switch,
     * and changes only the widgets each case names.
     */
    public void setUpdateUI(int type) {
        switch (type) {
            case FIRMWARE_UPDATE:
                // Stops the spinner when the screen returns to the prompt.
                if (animation != null) {
                    animation.cancel();
                    animation = null;
                }
                ivUpdateOuter.setImageResource(R.drawable.device_update_can);
                ivUpdateInner.setVisibility(View.GONE);
                tvDeviceUpdatingDesc.setVisibility(View.GONE);
                // Example: with currentVersion "1.0.2" the text is the for-now prefix string
                // followed by "1.0.2".
                tvUpdateFail.setText(getResources().getString(R.string.mcu_mode_update_for_now) + (currentVersion == null ? "" : currentVersion));
                tvUpdateFail.setTextColor(getResources().getColor(R.color.black));
                tvIsNew.setText(getResources().getString(R.string.mcu_mode_update_for_first) + (targetVersion == null ? "" : targetVersion));
                tvIsNew.setTextColor(getResources().getColor(R.color.black));
                // llUpdateMsg is set INVISIBLE in every case.
                llUpdateMsg.setVisibility(View.INVISIBLE);
                llDeviceUpdateDesc.setVisibility(View.VISIBLE);
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText(getResources().getString(R.string.device_info_update));
                break;
            case FIRMWARE_UPDATING:
                //旋转动画, 每 3000 毫秒一圈, 无限重复
                animation = null;
                // Rotates 0 to 359 degrees about the view's own centre, at half of its width and
                // half of its height.
                animation = new RotateAnimation(0, 359,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // Each turn takes 3000 ms, and a repeat count of -1 is Animation.INFINITE; with
                // the linear interpolator the speed stays constant across each repeat.
                animation.setDuration(3000);
                animation.setRepeatCount(-1);
                // fillAfter keeps the last transform applied after the animation ends.
                animation.setFillAfter(true);
                animation.setStartOffset(0);
                animation.setInterpolator(new LinearInterpolator());
                ivUpdateOuter.setAnimation(animation);
                ivUpdateOuter.setVisibility(View.VISIBLE);
                ivUpdateOuter.setImageResource(R.drawable.device_updating);
                ivUpdateInner.setVisibility(View.VISIBLE);
                ivUpdateInner.setImageResource(R.drawable.device_update_arrow);
                tvDeviceUpdatingDesc.setVisibility(View.VISIBLE);
                tvUpdateFail.setText(getResources().getString(R.string.mcu_mode_update_for_now) + (currentVersion == null ? "" : currentVersion));
                tvUpdateFail.setTextColor(getResources().getColor(R.color.black));
                tvIsNew.setText(getResources().getString(R.string.mcu_mode_update_for_first) + (targetVersion == null ? "" : targetVersion));
                tvIsNew.setTextColor(getResources().getColor(R.color.black));
                llUpdateMsg.setVisibility(View.INVISIBLE);
                llDeviceUpdateDesc.setVisibility(View.INVISIBLE);
                // Hidden while the request runs.
                btConfirm.setVisibility(View.GONE);
                break;
            case FIRMWARE_UPDATE_SUCC:
                // Stops the spinner before the result icon replaces the upgrading image.
                if (animation != null) {
                    animation.cancel();
                    animation = null;
                }
                tvDeviceUpdatingDesc.setVisibility(View.GONE);
                ivUpdateOuter.setImageResource(R.drawable.device_update_succ);
                ivUpdateInner.setVisibility(View.INVISIBLE);
                tvUpdateFail.setText(getResources().getString(R.string.mcu_mode_update_succ));
                tvUpdateFail.setTextColor(getResources().getColor(R.color.black));
                tvIsNew.setVisibility(View.INVISIBLE);
                llUpdateMsg.setVisibility(View.INVISIBLE);
                llDeviceUpdateDesc.setVisibility(View.INVISIBLE);
                // The button comes back labelled confirm, and a tap on it calls onViewClicked
                // again, which starts another upgrade.
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText(getResources().getString(R.string.confim));
                break;
            case FIRMWARE_UPDATE_FAIL:
                // Same spinner cancel as on success.
                if (animation != null) {
                    animation.cancel();
                    animation = null;
                }
                tvDeviceUpdatingDesc.setVisibility(View.GONE);
                ivUpdateOuter.setImageResource(R.drawable.device_update_fail);
                ivUpdateInner.setVisibility(View.INVISIBLE);
                tvUpdateFail.setText(getResources().getString(R.string.mcu_mode_update_falie));
                tvUpdateFail.setTextColor(getResources().getColor(R.color.black));
                tvIsNew.setVisibility(View.INVISIBLE);
                llUpdateMsg.setVisibility(View.INVISIBLE);
                llDeviceUpdateDesc.setVisibility(View.INVISIBLE);
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText(getResources().getString(R.string.confim));
                break;
            // Puts the target version in tvUpdateFail and grey text in tvIsNew, and shows no
            // button; unlike the other non-upgrading states, it does not cancel the animation.
            case FIRMWARE_IS_NOW://已经为最新版本
                ivUpdateOuter.setImageResource(R.drawable.device_update_can);
                ivUpdateInner.setVisibility(View.INVISIBLE);
                tvUpdateFail.setText(getResources().getString(R.string.mcu_mode_update_for_first) + (targetVersion == null ? "" : targetVersion));
                tvUpdateFail.setTextColor(getResources().getColor(R.color.black));
                tvIsNew.setText(getResources().getString(R.string.mcu_mode_update_first));
                tvIsNew.setTextColor(getResources().getColor(R.color.textcolor_999999));
                llUpdateMsg.setVisibility(View.INVISIBLE);
                llDeviceUpdateDesc.setVisibility(View.INVISIBLE);
                btConfirm.setVisibility(View.GONE);
                break;
        }
    }
}
