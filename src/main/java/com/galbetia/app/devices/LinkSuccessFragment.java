/*
 * Shows the screen after a device is linked, where the user names the device and the name is saved
 * to the server. The argument bundle supplies the device type and id, and the type picks a default
 * product name that also serves as the input hint. The first time data is set up, a separate
 * activity is started with the device number read from shared preferences. Pressing the button
 * checks the name and sends it with a numeric type code through DeviceRepository. After any
 * response, the activity stack is trimmed back to MainActivity and the host activity is finished.
 */
package com.galbetia.app.devices;

import static com.galbetia.constant.Constants.DEVICE_ID;
import static com.galbetia.constant.Constants.DEVICE_NUM;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galbetia.utils.SPUtils;
import com.galbetia.utils.StringUtil;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.EmpowerText2Activity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.databinding.FragmentDeviceLinkSuccessBinding;
import com.galbetia.widget.CommonLoadingView;
import com.zenbetor.app.component.base.BaseFragment;
import com.zenbetor.app.component.helper.ActivityStackHelper;
import com.zenbetor.app.component.helper.TextHelper;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.main.MainActivity;
import com.zenbetor.app.repository.DeviceRepository;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.data.model.DeviceType;

public class LinkSuccessFragment extends BaseFragment<FragmentDeviceLinkSuccessBinding> {

    public static final String TAG = "LinkSuccessFragment";
    private CommonLoadingView loadView;
    private DeviceRepository repository;

    /**
     * Cleared on the first data setup, so EmpowerText2Activity starts once per fragment instance
     * even if onInitData runs again on the same instance.
     */
    private boolean activityflag = true;
    private String deviceId = "";
    private DeviceType deviceType = DeviceType.DEFAULT;

    @Override
    public FragmentDeviceLinkSuccessBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceLinkSuccessBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInitView() {
        loadView = new CommonLoadingView(requireContext(), binding.getRoot());
    }

    @Override
    public void onInitData() {
        repository = new DeviceRepository(getViewLifecycleOwner());
        // Missing arguments fall back to an empty bundle, so the type becomes DEFAULT and the id
        // an empty string; a type string that matches no constant makes valueOf throw
        // IllegalArgumentException.
        Bundle bundle = getArguments() != null ? getArguments() : Bundle.EMPTY;
        deviceType = DeviceType.valueOf(bundle.getString("device_type", DeviceType.DEFAULT.name()));
        deviceId = bundle.getString(DEVICE_ID, "");

        binding.etNickName.setHint(getProductName(deviceType));
        if (activityflag) {
            activityflag = false;
            Intent intent = new Intent(getActivity(), EmpowerText2Activity.class);
            // The extra key is the same literal as Constants.PHYSICSID_TO_SERVER, and its value is
            // the device number stored under DEVICE_NUM.
            intent.putExtra("physicsIdToServer", SPUtils.getShareData(getActivity(), DEVICE_NUM));
            startActivity(intent);
        }

        binding.btImmediatelyUse.setOnClickListener(v -> onButtonClick(deviceType));
    }

    private void onButtonClick(DeviceType deviceType) {
        String nickName = TextHelper.getEditText(binding.etNickName);
        // The emoji check runs on the trimmed text, and only when something was typed; a rejected
        // name shows a toast and sends no request.
        if (!nickName.isEmpty() && StringUtil.containsEmoji(nickName.trim())) {
            ToastUtil.showToast(getString(R.string.input_emoji), R.drawable.toast);
            return;
        }
        //如果设备名为空或没填写则根据设备类型自定义设备名
        nickName = nickName.isEmpty() ? getProductName(deviceType) : nickName;
        // Example: an empty field with GATEWAYS sends the nickname "4G网关" with type code 11, while
        // DEFAULT sends an empty nickname with code 0.
        repository.modifyDeviceName(getDeviceTypeValue(deviceType), deviceId, nickName, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onLoading() {
                loadView.show();
            }

            @Override
            public void onSuccess(ResultBody<String> body) {
                loadView.dismiss();
                // Code 0 counts as saved; any other code shows the server's message, but the
                // screen still closes below.
                if (body.code == 0) {
                    ToastUtil.showToast("保存成功", R.drawable.toast_right);
                } else {
                    ToastUtil.showToast(body.getMessage(), R.drawable.toast_error);
                }
                // Asks the stack helper to finish every activity except MainActivity; the
                // isFinishing check skips a second finish call if the host activity is already
                // finishing.
                ActivityStackHelper.getDefault().finishOtherActivity(MainActivity.class);
                if (!requireActivity().isFinishing()) {
                    requireActivity().finish();
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                loadView.dismiss();
                ToastUtil.showToast(e.getMessage(), R.drawable.toast_error);
                ActivityStackHelper.getDefault().finishOtherActivity(MainActivity.class);
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Returns an empty string for DEFAULT and any type not listed, and that empty string then
     * becomes both the hint and the fallback nickname.
     */
    private String getProductName(DeviceType deviceType) {
        String productName = "";
        switch (deviceType) {
            case BOILER_1:
            case BOILER_2:
                productName = "壁挂炉";
                break;
            case JD_SMART_SOCKET:
                productName = "智能插座";
                break;
            case HEATER_TEMP:
                productName = "Vitocal CN温控器";
                break;
            case OT_TEMPERATURE:
                productName = "智能OT温控器";
                break;
            case GATEWAYS:
                productName = "4G网关";
                break;
            case GAS_WATER_HEATER:
                productName = "燃气热水器";
                break;
            case IN_MACHINE:
                productName = "内机";
                break;
        }
        return productName;
    }

    /**
     * Gives the numeric type code sent with the rename request; both boiler types share code 1,
     * and unlisted types get 0.
     */
    private int getDeviceTypeValue(DeviceType deviceType) {
        switch (deviceType) {
            case BOILER_1:
            case BOILER_2:
                return 1;
            case OT_TEMPERATURE:
                return 3;
            case HEATER_TEMP:
                return 4;
            case JD_SMART_SOCKET:
                return 5;
            case GAS_WATER_HEATER:
                return 7;
            case GATEWAYS:
                return 11;
            case IN_MACHINE:
                return 13;
            default:
                return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. The listener returns
        // true only for the back key's down event, consuming it so that back does not leave this
        // screen. The up event and all other keys pass through.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
    }
}
