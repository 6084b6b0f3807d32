/*
 * Drives the boiler's trip mode screen: it loads the return date from api/device/detail each time
 * it is shown, lets the user pick a date through DateChooseDialog and sends date changes and the
 * end of the trip to the cloud. Device number, group ids, system mode and running status come from
 * shared preferences; the last mode and a one-shot isChangetoTrip flag come from the parent
 * TemperatureFragment. Callbacks that touch views first check binding, since the view can be
 * destroyed before an answer arrives. The loading view is shown around each command and dismissed
 * in both callbacks.
 */
package com.galbetia.fragment.temperature;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galbetia.model.EndTripBean;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.utils.GetTimeUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.databinding.FragmentTripBinding;
import com.galbetia.widget.CommonLoadingView;
import com.galbetia.widget.DateChooseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Trip (holiday) mode of the boiler: shows the return date, lets the user pick or change it
 * (api/3/sendToDevice/changeHolidayPlan) and ends the trip (closeHolidayPlan), after which the boiler goes back to
 * the mode it had before and the parent TemperatureFragment reloads.
 */
public class TripFragment extends Fragment {

    public static final String TAG = "TripFragment";

    /**
     * Null between onDestroyView and the next onCreateView; onRefresh and the callbacks test it
     * before touching views.
     */
    private FragmentTripBinding binding;
    /**
     * Built in onViewCreated from the fragment's view, so it exists only once a view has been
     * created.
     */
    private CommonLoadingView mCommonLoadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTripBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.data_loading));
        binding.tvSelectDate.setOnClickListener(v -> showDateChoose());
        binding.tvChange.setOnClickListener(v -> showDateChoose());
        binding.btStopTripMode.setOnClickListener(v -> stopTrip());
        // First load; later loads come from onHiddenChanged each time the fragment becomes visible
        // again.
        onShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload; hiding does nothing.
        if (!hidden) {
            onShown();
        }
    }

    /**
     * Reloads the return date; right after the user switched to trip mode the date picker opens at once.
     */
    private void onShown() {
        onRefresh();
        TemperatureFragment parent = (TemperatureFragment) getParentFragment();
        // The flag is cleared before the picker opens, so it opens once per switch to trip mode,
        // not on every later show.
        if (parent != null && parent.isChangetoTrip) {
            parent.isChangetoTrip = false;
            showDateChoose();
        }
    }

    public void onRefresh() {
        // No view means nothing to fill, so no request is made.
        if (binding == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        // Details are asked for the single device number, even when commands below address the
        // whole group.
        param.put("physicsId", SPUtils.getShareData(getActivity(), "device_num"));
        // A failure is silent and the date keeps whatever was last shown.
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/detail"), param, new MyOkHttpUtils.CallBack<LocalDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onResponse(LocalDeviceBean bean) {
                // Only the first entry's leaveModeEndtime is used.
                if (binding != null && "0".equals(bean.code) && bean.data != null && bean.data.size() > 0) {
                    showBackHomeDate(bean.data.get(0).leaveModeEndtime);
                }
            }
        });
    }

    private void showBackHomeDate(String endTime) {
        // Null or empty means no return date yet, so the select link shows and the change link
        // hides; a date reverses both. The Math.min guard shows a string shorter than 16
        // characters whole instead of throwing.
        boolean hasDate = !TextUtils.isEmpty(endTime);
        // "yyyy-MM-dd HH:mm:ss" is shown without its seconds.
        binding.backHomeDate.setText(hasDate ? endTime.substring(0, Math.min(16, endTime.length())) : "");
        binding.backHomeDateExplain.setText(hasDate ? "出行结束后将恢复出行前的模式" : "请选择返回时间");
        binding.tvSelectDate.setVisibility(hasDate ? View.GONE : View.VISIBLE);
        binding.tvChange.setVisibility(hasDate ? View.VISIBLE : View.GONE);
    }

    private void showDateChoose() {
        // No dialog is built for a missing or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        DateChooseDialog dialog = new DateChooseDialog(getActivity());
        dialog.setOnDateChooseListener(new DateChooseDialog.OnDateChooseListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(long timestamp) {
                // Dismissed before the check, so a rejected time needs another tap to pick again.
                // With the clock at 10:00, 11:00 exactly is rejected (<=), 11:01 is accepted.
                dialog.dismiss();
                // The return must lie at least one hour ahead.
                if (timestamp <= System.currentTimeMillis() + 60 * 60 * 1000) {
                    ToastUtil.showToast("所选时间须大于当前时间一小时及以后");
                    return;
                }
                // Formatted with seconds, the same shape showBackHomeDate trims for display.
                setBackHomeDate(GetTimeUtil.getYMDHMSTime(timestamp));
            }
        });
        dialog.show();
    }

    private void setBackHomeDate(String endTime) {
        // isOffline has already shown its own toast when this returns.
        if (isOffline()) {
            return;
        }
        TemperatureFragment parent = (TemperatureFragment) getParentFragment();
        Map<String, String> param = new HashMap<>();
        param.put("physicsIds", physicsIds());
        // The mode to return to: summer (0x0f) when trip was entered from summer, else winter (0x14).
        param.put("lastMode", String.valueOf(parent != null && "summer".equals(parent.lastSelectedMode) ? 0x0f : 0x14));
        param.put("leaveModeEndtime", endTime);
        mCommonLoadingView.show();
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/changeHolidayPlan"), param, new MyOkHttpUtils.CallBack<EndTripBean>() {
            @Override
            public void onFailure(Exception e) {
                mCommonLoadingView.dismiss();
                ToastUtil.showToast(getString(R.string.xiafa_err));
            }

            @Override
            public void onResponse(EndTripBean bean) {
                mCommonLoadingView.dismiss();
                // Here code is an int, unlike the string "0" of api/device/detail. On success the
                // sent endTime is shown locally, with no reload.
                if (bean.code == 0) {
                    if (binding != null) {
                        showBackHomeDate(endTime);
                    }
                } else {
                    ToastUtil.showToast(bean.msg, R.drawable.toast_error);
                }
            }
        });
    }

    private void stopTrip() {
        if (isOffline()) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("physicsIds", physicsIds());
        mCommonLoadingView.show();
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/sendToDevice/closeHolidayPlan"), param, new MyOkHttpUtils.CallBack<EndTripBean>() {
            @Override
            public void onFailure(Exception e) {
                mCommonLoadingView.dismiss();
                ToastUtil.showToast(getString(R.string.xiafa_err));
            }

            @Override
            public void onResponse(EndTripBean bean) {
                mCommonLoadingView.dismiss();
                TemperatureFragment parent = (TemperatureFragment) getParentFragment();
                if (bean.code == 0) {
                    // The parent reloads the device and selects the mode the boiler returned to.
                    if (parent != null && parent.isAdded()) {
                        // On success the parent reloads and picks the mode; this fragment does not
                        // update its own views.
                        parent.onRefresh(null);
                    }
                } else {
                    ToastUtil.showToast(bean.msg, R.drawable.toast_error);
                }
            }
        });
    }

    /**
     * Same rule as TemperatureFragment: commands go only to a boiler whose stored running status is 1.
     */
    private boolean isOffline() {
        // Any stored value other than 1 counts as offline, including whatever SPUtils returns when
        // the key is unset.
        if (SPUtils.getIntShareData(requireContext(), "device_running_status") != 1) {
            ToastUtil.showToast("设备已离线");
            return true;
        }
        return false;
    }

    /**
     * Same rule as TemperatureFragment: a boiler on its own is addressed by its number, otherwise the whole group.
     */
    private String physicsIds() {
        String sysMode = SPUtils.getShareData(requireContext(), "sysMode");
        // Stand-alone mode or an empty sysMode sends the single device number; any other mode
        // sends the stored group ids.
        if ("独立运行".equals(sysMode) || sysMode.isEmpty()) {
            return SPUtils.getShareData(requireContext(), "device_num");
        }
        return SPUtils.getShareData(requireContext(), "device_physics_ids");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so callbacks that arrive after the view is gone skip their view updates.
        binding = null;
    }
}
