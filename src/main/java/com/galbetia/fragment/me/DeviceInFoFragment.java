/*
 * Loads one boiler's details with a POST to api/device/detail and fills the view binding with
 * them. The request is keyed by the physical id kept in shared preferences under "device_num". The
 * load runs once the view exists and again after every successful rename, with a loading view
 * covering each request. The pencil icon opens the nickname dialog, whose result goes through
 * DeviceRepository, and the error-log row opens DeviceErrorLogFragment with the same stored id.
 * The binding is nulled in onDestroyView, and late responses check it before touching views.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galbetia.model.LocalDeviceBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.databinding.FragmentDeviceInfoBinding;
import com.galbetia.widget.CommonLoadingView;
import com.zenbetor.app.common.ModifyDeviceNicknameDialog;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.DeviceRepository;
import com.zenbetor.app.repository.LiveEventTask;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;

import java.util.HashMap;
import java.util.Map;

/**
 * Device information of the boiler stored as "device_num" (api/device/detail): name, model, physical id,
 * firmware, probe temperatures, water pressure and the running states; the name can be changed.
 */
public class DeviceInFoFragment extends Fragment {

    public static final String TAG = "DeviceInFoFragment";

    /**
     * Set in onCreateView and nulled in onDestroyView; null means there is no view to write into.
     */
    private FragmentDeviceInfoBinding binding;
    private CommonLoadingView mCommonLoadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDeviceInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Created here because it needs the inflated view. fetchDeviceProperty relies on it being
        // set before the first request.
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.data_loading));
        // The dialog is seeded with the name currently shown, trimmed.
        binding.ivModify.setOnClickListener(v -> showDialog(binding.tvFurnaceName.getText().toString().trim()));
        binding.rlErrLog.setOnClickListener(v -> showErrorLog());
        fetchDeviceProperty();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("设备信息");
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    private void fetchDeviceProperty() {
        Map<String, String> param = new HashMap<>();
        param.put("physicsId", SPUtils.getShareData(getActivity(), "device_num"));
        mCommonLoadingView.show();
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/detail"), param, new MyOkHttpUtils.CallBack<LocalDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                mCommonLoadingView.dismiss();
                ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
            }

            @Override
            public void onResponse(LocalDeviceBean bean) {
                mCommonLoadingView.dismiss();
                // The view may have been destroyed while the request ran; without this check the
                // binding calls below would hit null.
                if (binding == null) {
                    return;
                }
                // Only code "0" with a non-empty list counts, and just the first entry is shown.
                // Any other answer shows the server's message instead.
                if ("0".equals(bean.code) && bean.data != null && bean.data.size() > 0) {
                    disposeDeviceProperty(bean.data.get(0));
                } else {
                    ToastUtil.showToast(bean.msg, R.drawable.toast_error);
                }
            }
        });
    }

    private void disposeDeviceProperty(LocalDeviceBean.Data data) {
        // Online means runningStatus "1". The power line shows on only when the boiler is online
        // and power is "1", so an offline boiler reporting power "1" still shows off.
        boolean online = "1".equals(data.runningStatus);
        // An empty or "0" faultStatus reads as normal and anything else as fault. The fan, gas and
        // smoke rows all show this one value.
        String fault = "0".equals(data.faultStatus) || TextUtils.isEmpty(data.faultStatus) ? "正常" : "故障";
        binding.tvFurnaceName.setText(TextUtils.isEmpty(data.boilerAlias) ? "壁挂炉" : data.boilerAlias);
        binding.tvFurnaceModel.setText(orBlank(data.boilerSerial));
        binding.tvPhysicalId.setText(orBlank(data.physicsId));
        binding.tvFirmwareVersio.setText(orBlank(data.firmwareVersion));
        binding.tvMcuAndModel.setText(orBlank(data.firmwareVersion));
        // Probe readings get the ℃ unit appended, e.g. "45" becomes "45℃". An empty reading shows
        // a single space, the same as orBlank.
        binding.tvChProbeNum.setText(TextUtils.isEmpty(data.chProbe) ? " " : data.chProbe + "℃");
        binding.tvDhwProbeNum.setText(TextUtils.isEmpty(data.dhwProbe) ? " " : data.dhwProbe + "℃");
        binding.ivNetStatus.setSelected(online);
        binding.ivPowerStatus.setText(online && "1".equals(data.power) ? "开机" : "关机");
        binding.ivBurnerStatus.setText("1".equals(data.burner) ? "运行" : "停止");
        binding.ivFireStatus.setText("1".equals(data.fire) ? "有火焰" : "无火焰");
        binding.ivFanStatus.setText(fault);
        binding.ivGasStatus.setText(fault);
        binding.ivSmokeStatus.setText(fault);
        binding.ivWaterStatus.setText(TextUtils.isEmpty(data.sysWaterPressure) ? " " : data.sysWaterPressure + "bar");
        // A boiler without a hot-water tank and running heating only shows no hot-water probe.
        binding.rlHotwaterLayout.setVisibility(data.isSingleHeating && !"1".equals(data.haveCylinder) ? View.GONE : View.VISIBLE);
    }

    /** The error-log row opens the boiler's fault log, which reads the serial as "versionDeviceNum". */
    private void showErrorLog() {
        Bundle args = new Bundle();
        args.putString("versionDeviceNum", SPUtils.getShareData(getActivity(), "device_num"));
        DeviceErrorLogFragment log = new DeviceErrorLogFragment();
        log.setArguments(args);
        FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, log, DeviceErrorLogFragment.TAG, true, true);
    }

    /**
     * Returns a single space for null or empty text, otherwise the text itself.
     */
    private static String orBlank(String s) {
        return TextUtils.isEmpty(s) ? " " : s;
    }

    private void showDialog(String nickname) {
        Bundle bundle = new Bundle();
        bundle.putString("device_nickname", nickname);
        ModifyDeviceNicknameDialog dialog = new ModifyDeviceNicknameDialog();
        dialog.showDialog(getChildFragmentManager(), "ModifyDeviceNicknameDialog", bundle);
        dialog.setOnEditorResultCallback(name -> {
            // The id is read again when the result arrives, not captured when the dialog opened.
            String deviceNum = SPUtils.getShareData(getActivity(), "device_num");
            new DeviceRepository(this).modifyDeviceName(1, deviceNum, name, new OnRequestCallbacks<ResultBody<String>>() {
                @Override
                public void onSuccess(ResultBody<String> body) {
                    // On success the new name is also stored under "boilerAlias" and other screens
                    // are asked to reload the device list. The details are then fetched again, so
                    // the shown name comes from the server.
                    SPUtils.setShareData(getActivity(), "boilerAlias", name);
                    LiveEventTask.setRefreshAction("refresh_device_list");
                    ToastUtil.showSuccessToast("修改成功");
                    fetchDeviceProperty();
                }

                @Override
                public void onFailure(ResponseException e) {
                    ToastUtil.showErrorToast("修改失败");
                }
            });
            return null;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks in the response handler depend on the binding being cleared here.
        binding = null;
    }
}
