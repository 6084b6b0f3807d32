/*
 * Displays and edits a device's hot-water setpoint (dhwSet) with a 0–100 SeekBar mapped linearly
 * onto a temperature range. The current value arrives in three ways: from api/device/detail when
 * the fragment is created, shown again or refreshed, and from DeviceSocketHelper callbacks. Each
 * path stores it in mLiftHotWaterset and redraws the bar and the label. Dragging only previews a
 * value through changeOFF. On release the value is rejected if the device is not running, guarded
 * by a four-digit code if it is 50 or more, and otherwise sent to setDhwTemp; mLiftHotWaterset
 * changes only after the server answers code "0".
 */
package com.galbetia.fragment.temperature;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.SetDhwTempBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.galbetia.widget.VerifyAlertDialog;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.helper.BigDecimalHelper;
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData;
import com.zenbetor.app.repository.data.model.DeviceType;
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody;
import com.zenbetor.app.socket.DeviceSocketHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Registers itself with DeviceSocketHelper from onViewCreated until onDestroyView, so device
 * updates reach the views only while they are bound.
 */
public class SummerFragment extends Fragment implements DeviceSocketHelper.OnDeviceSocketResultListener {


    public static final String TAG = "SummerFragment";
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * mUnbinder.unbind() in onDestroyView, which is why late callbacks check seekbar or
     * tvContentTemperature for null.
     */
    @BindView(R.id.iv_heating)
    ImageView ivHeating;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.tv_content_temperature)
    TextView tvContentTemperature;
    @BindView(R.id.iv_water_temperature)
    ImageView ivWaterTemperature;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.switchview)
    SwitchView switchview;
    private Unbinder mUnbinder;
    /**
     * Read once in onCreateView; switchSummerWinter uses it to choose which stored device key is
     * sent.
     */
    private String sysMode;
    private VerifyAlertDialog mVerifyAlertDialog;
    /**
     * Range bounds set by disposeSummerMode: 30 to 60, or 30 to 57 for some devices. Both stay 0
     * until the first detail response has been applied.
     */
    private int mLifeHotWaterMin;
    private int mLifeHotWaterMax;
    /**
     * Last setpoint confirmed by the server or the device. Drag previews never change it, so every
     * cancel, rejection or failure reverts the UI to this value.
     */
    private int mLiftHotWaterset;
    /**
     * Start of the current burst window for sefestateDialog; it is static, so all instances of
     * this fragment share it.
     */
    private static long lastClickTime = 0;
    /**
     * Length of that window in milliseconds.
     */
    private static int MIN_SLOP = 3000;
    /**
     * Number of releases counted inside the current window after the one that opened it.
     */
    private int mSwitchnum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summer, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        ivHeating.setImageDrawable(getResources().getDrawable(R.drawable.life_water));
        tvTitleName.setText(R.string.life_hot_water);
        sysMode = SPUtils.getShareData(getActivity(), "sysMode");
        tvContentName.setText(R.string.outlet_water_temperature);
        ivWaterTemperature.setImageDrawable(getResources().getDrawable(R.drawable.system_water_temperature));
        // One dialog instance is reused; onStopTrackingTouch checks isShowing so that repeated
        // releases do not stack prompts.
        mVerifyAlertDialog = new VerifyAlertDialog(getActivity());
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Paired with the removal in onDestroyView.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment switched by show and hide keeps its view, so the setpoint is reloaded each
        // time this one becomes visible again.
        if (!hidden) {
            fetchPropertyData();
        }
    }

    private void initListener() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Temperature (not bar position) chosen by the current drag. It is reset to the
            // confirmed setpoint when a drag starts, so a release with no user change carries the
            // existing value.
            int progress;
            private Disposable mSubscribe;

            @Override
            public void onProgressChanged(SeekBar seekBar, int process, boolean fromUser) {
                if (fromUser) {
                    // Maps bar position to temperature. With range 30–60, position 50 gives 0.5 ×
                    // 30 + 30 = 45; with 30–57, position 50 gives 43.5, which is truncated to 43.
                    progress = (int) ((process * 1.0f / 100.0f * (mLifeHotWaterMax - mLifeHotWaterMin)) + mLifeHotWaterMin);
                    // Only the label changes here; nothing is sent until the drag ends.
                    changeOFF(progress);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress = mLiftHotWaterset;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("skyable", "mProgress:" + progress);
                // Equal bounds mean no range has been loaded yet, and the reverse mapping below
                // would divide by zero.
                if (mLifeHotWaterMax == mLifeHotWaterMin) {
                    return;
                }
                // If the device is not reported running, the drag is discarded and the bar snaps
                // back: a setpoint of 45 in 30–60 gives (45−30)/30 = 0.5, so position 50.
                if (checkStatus()) {
                    changeOFF(mLiftHotWaterset);
                    float sprogress = (mLiftHotWaterset - mLifeHotWaterMin) * 1.0f / (mLifeHotWaterMax - mLifeHotWaterMin);
                    seekbar.setProgress((int) (sprogress * 100));
                    return;
                }
                // The threshold applies to the temperature, not the bar position: a target of 50
                // or more needs the confirmation code, while lower targets are sent at once.
                if (progress >= 50) {
                    // No prompt appears without a live activity, or while one is already open, so
                    // overlapping releases cannot start two verifications.
                    if (getActivity() == null || getActivity().isFinishing() || mVerifyAlertDialog.isShowing()) {
                        return;
                    }
                    Random random = new Random();
                    // nextInt(8999) yields 0–8998, so the code is always a four-digit number from
                    // 1000 to 9998.
                    String codenum = Integer.toString(random.nextInt(8999) + 1000);
                    mVerifyAlertDialog.show();
                    mVerifyAlertDialog.setContent("" + codenum);
                    mVerifyAlertDialog.setTitle(getString(R.string.child_locks_title));
                    // The listener is replaced on every prompt, so each one compares the input
                    // against its own codenum.
                    mVerifyAlertDialog.setOnDefineAlertDialogClinkListener(new VerifyAlertDialog.OnVerifyAlertDialogClinkListener() {
                        @Override
                        public void onCancel() {
                            // Cancel reverts the preview to the confirmed setpoint without sending
                            // anything.
                            mVerifyAlertDialog.dismiss();
                            ToastUtil.showToast("验证取消");
                            changeOFF(mLiftHotWaterset);
                            float sprogress = (mLiftHotWaterset - mLifeHotWaterMin) * 1.0f / (mLifeHotWaterMax - mLifeHotWaterMin);
                            seekbar.setProgress((int) (sprogress * 100));
                        }

                        @Override
                        public void onCOnfirm() {
                            mVerifyAlertDialog.dismiss();
                            String edittext = mVerifyAlertDialog.getEditText();
                            String code = codenum;
                            // The input must match the digits shown exactly as a string; only a
                            // match sends the new temperature.
                            if (edittext.equals(code)) {
                                ToastUtil.showToast("验证通过", R.drawable.toast_right);

                                switchSummerWinter();
                            } else {
                                ToastUtil.showToast("验证失败");
                                changeOFF(mLiftHotWaterset);
                                float sprogress = (mLiftHotWaterset - mLifeHotWaterMin) * 1.0f / (mLifeHotWaterMax - mLifeHotWaterMin);
                                seekbar.setProgress((int) (sprogress * 100));
                            }
                        }
                    });
                } else {
                    // Below 50 the request is sent at once, after the burst check, which may warn
                    // about rapid repeated changes.
                    sefestateDialog();
                    switchSummerWinter();
                }
            }

            private void switchSummerWinter() {
                // The fixed sysMode literal or an empty mode addresses a single device by
                // device_num; any other mode sends the stored device_physics_ids value instead.
                // Both reach the server as physicsIds.
                if (
                        "独立运行".equals(sysMode) ||
                                sysMode.isEmpty()) {
                    final String device_num = SPUtils.getShareData(requireContext(), "device_num");
                    switchWinterForOne(progress, device_num);
                } else {
                    final String device_nums = SPUtils.getShareData(requireContext(), "device_physics_ids");
                    switchWinterForOne(progress, device_nums);
                }
            }

            private void switchWinterForOne(final int pgs, final String deviceNum) {
                // The one-element array lets the doFinally action reach the Disposable returned by
                // subscribe, which a plain local could not, since that same expression assigns it.
                final Disposable[] own = new Disposable[1];
                own[0] = mSubscribe = Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                        // The temperature is sent as a decimal string, so 45 becomes "45".
                        Map params = new HashMap();
                        params.put("physicsIds", deviceNum);
                        params.put("temp", "" + pgs);
                        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/setDhwTemp"), params, new MyOkHttpUtils.CallBack<SetDhwTempBean>() {
                            @Override
                            public void onFailure(Exception ex) {
                                // The isDisposed checks keep a late HTTP callback from signalling
                                // a subscription that is already gone.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }
                            }

                            @Override
                            public void onResponse(SetDhwTempBean setDhwTempBean) {
                                if (!emitter.isDisposed()) {
                                    // Only response code "0" counts as success; any other code
                                    // takes the error path.
                                    if ("0".equals(setDhwTempBean.code)) {
                                        emitter.onSuccess("Success");
                                    } else {
                                        emitter.onError(null);
                                    }
                                }
                            }
                        });
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Disposes the subscription once it has succeeded or failed.
                                own[0].dispose();
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // Success only records the sent value as confirmed; the label
                                // already shows it from the drag preview.
                                mLiftHotWaterset = pgs;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The toast is shown only while the fragment still has a usable
                                // activity.
                                if (FragmentUtil.judgeGetActivityCanUse(SummerFragment.this)) {
                                    ToastUtil.showToast(getString(R.string.xiafa_err));
                                }
                                // Resets the drag value to the confirmed setpoint. The views may
                                // already be unbound, in which case the redraw is skipped.
                                progress = mLiftHotWaterset;
                                if (tvContentTemperature == null || seekbar == null) {
                                    return;
                                }
                                changeOFF(progress);
                                float sprogress = (progress - mLifeHotWaterMin) * 1.0f / (mLifeHotWaterMax - mLifeHotWaterMin);
                                seekbar.setProgress((int) (sprogress * 100));
                            }
                        });
            }

        });
        // The switch view is bound but kept invisible on this screen.
        switchview.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true when the stored device_running_status is anything other than 1, and
     * onStopTrackingTouch then rejects the change.
     */
    private boolean checkStatus() {
        Context context = requireContext();
        int ret = SPUtils.getIntShareData(context, "device_running_status");
        if (ret != 1) {
            return true;
        }
        return false;
    }

    /**
     * Counts releases that fall within MIN_SLOP of the window start; the window restarts only when
     * a release comes 3000 ms or more after that start. Releases at 0, 1000 and 2000 ms give
     * counts 0, 1 and 2, so the third one shows the tip, and so does every further release until
     * the window lapses. The request is still sent in every case.
     */
    private void sefestateDialog() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_SLOP) {
            lastClickTime = currentTime;
            mSwitchnum = 0;
        } else {
            mSwitchnum++;
            if (mSwitchnum >= 2) {
                new MsgAlertDialog.Builder(getChildFragmentManager())
                        .setMessage(getString(R.string.change_tip))
                        .setOnNeutralListener("确定", dialog -> {
                            dialog.dismissAllowingStateLoss();
                            return null;
                        })
                        .show();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loads the setpoint once at creation, before the super call.
        fetchPropertyData();
        super.onActivityCreated(savedInstanceState);
    }

    public void onRefresh() {
        // Refreshes only while the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            fetchPropertyData();
        }
    }

    /**
     * Requests the device detail for the stored device_num and applies its first entry. Failures
     * are ignored, so the values already shown remain.
     */
    private void fetchPropertyData() {
        Map<String, String> params = new HashMap<>();
        final String device_num = SPUtils.getShareData(requireContext(), "device_num");
        params.put("physicsId", device_num);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/detail"),
                params, new MyOkHttpUtils.CallBack<LocalDeviceBean>() {
                    @Override
                    public void onResponse(LocalDeviceBean response) {
                        // seekbar is null after onDestroyView, so a late response leaves unbound
                        // views alone; an empty data list is skipped.
                        if (seekbar != null && "0".equals(response.code) && response.data.size() > 0) {
                            disposeSummerMode(response.data.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
    }

    private void disposeSummerMode(LocalDeviceBean.Data data) {
        if (data != null && data.boilerRequestData != null) {
            LocalDeviceBean.Data.BoilerRequestData boilerRequestData = data.boilerRequestData;
            // The cast drops any fractional part of dhwSet.
            mLiftHotWaterset = (int) boilerRequestData.dhwSet;
            mLifeHotWaterMax = 60;
            mLifeHotWaterMin = 30;
            // haveCylinder is compared as a string. When isNewDevice is 0 and haveCylinder is not
            // "1", the upper bound drops to 57.
            if ((data.isNewDevice == 0) && !data.haveCylinder.equals("1")) {
                mLifeHotWaterMax = 57;
            }
            // The bar always runs from 0 to 100, so its position is a percentage of the
            // temperature range.
            seekbar.setMax(100);
            float sprogress = (mLiftHotWaterset - mLifeHotWaterMin) * 1.0f / (mLifeHotWaterMax - mLifeHotWaterMin);
            seekbar.setProgress((int) (sprogress * 100));
            tvContentTemperature.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
        }
    }

    /**
     * Preview only: it shows the given temperature with the unit string in black, and it never
     * changes mLiftHotWaterset or sends anything.
     */
    private void changeOFF(int mLifeHotWaterTem) {
        tvContentTemperature.setText(String.format("%d%s", mLifeHotWaterTem, getString(R.string.unit_temp)));
        tvContentTemperature.setTextColor(Color.BLACK);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no socket callback arrives after the views are cleared.
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this);
        mUnbinder.unbind();
    }

    @Override
    public void onDeviceStateChanged(int familyId, @NonNull DeviceType deviceType, @NonNull String deviceId, @NonNull OnDeviceSocketBody result) {
        // Only boiler data for the device stored as device_num is applied, and a missing or empty
        // dhwSet keeps the previous setpoint. In 30–60, a setpoint of 52 gives (52−30)/30 × 100 ≈
        // 73.3, so the bar goes to position 73.
        if (result instanceof BoilerDeviceSocketData) {
            BoilerDeviceSocketData data = (BoilerDeviceSocketData) result;
            final String currentDeviceId = SPUtils.getShareData(requireContext(), "device_num");
            if (deviceId.equals(currentDeviceId)) {
                mLiftHotWaterset = data.getDhwSet() != null && !data.getDhwSet().isEmpty() ? BigDecimalHelper.format(data.getDhwSet()).intValue() : mLiftHotWaterset;
                float sprogress = (mLiftHotWaterset - mLifeHotWaterMin) * 1.0f / (mLifeHotWaterMax - mLifeHotWaterMin);
                seekbar.setProgress((int) (sprogress * 100));
                tvContentTemperature.setText(String.format("%d%s", mLiftHotWaterset, getString(R.string.unit_temp)));
            }
        }
    }

    /**
     * Nickname and badge changes do not affect this screen.
     */
    @Override
    public void onDeviceNicknameChanged(@NonNull DeviceType deviceType, @NonNull String deviceId, @NonNull String nickname) {

    }

    @Override
    public void onMessageBadgeChanged(boolean showBadge) {

    }
}
