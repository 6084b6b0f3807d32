/*
 * Shows the Bluetooth step of the device link flow and makes sure the phone's Bluetooth is on
 * before the user goes on. onCreateView inflates and binds its own layout and restyles it at once,
 * and onActivityCreated sets the host activity's title and home-as-up button. Each onResume asks
 * getBleStatus for the adapter state, and the first time it finds Bluetooth off it launches the
 * system enable prompt. The yes button replaces the container content with
 * AutoWkqLinkDeviceFragment through FragmentUtil.
 */
package com.galbetia.constant.linkDevice;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

/**
 * 蓝牙配网，已重构，见 BluetoothConfigNetworkActivity
 */
@Deprecated(since = "已重构，见BluetoothConfigNetworkActivity")
public class WkqApWifiOperationFragment extends Fragment {

    public static final String TAG = "WkqApWifiOperationFragment";
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_toast_one)
    TextView tv_toast;
    @BindView(R.id.twostep)
    TextView twoStep;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.pic_link)
    ImageView pic_link;
    @BindView(R.id.yes_btn)
    Button yes_btn;
    @BindView(R.id.no_btn)
    Button no_btn;
    Unbinder mUnbinder;
    private String ssid_pwd;
    /**
     * Set once the enable prompt has been launched; as an instance field it starts false again in
     * each new fragment instance, so a recreated fragment can prompt once more.
     */
    private boolean mEnableRequested;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates a layout of its own, unlike the two Wi-Fi screens.
        View v = inflater.inflate(R.layout.fragment_wkqwifi_operation, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        // initView writes to the bound views, so it must come after bind; called earlier, it would
        // hit null fields.
        initView();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The title and bar are set once the host activity exists; the host must be a BaseActivity
        // or the cast throws ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove_ble);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The enable request is made at most once per fragment instance.
        checkBluetoothEnable();
    }

    private void initView() {
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));
        // Swaps in the Bluetooth icon and hint; pic_link is left unchanged here.
        img.setImageResource(R.drawable.ble_icon);
        tv_toast.setText(R.string.ble_toast);
    }


    @OnClick({R.id.yes_btn, R.id.no_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes_btn:
                // The replace call casts the host to AppCompatActivity and runs only while the
                // FragmentUtil check passes.
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, AutoWkqLinkDeviceFragment.class, "AutoLinkDeviceFragment", true, true);
                }
                break;
        }

    }

    /**
     * 检查蓝牙设备是否打开，没有则打开
     */
    private void checkBluetoothEnable() {
        // An activity is attached during onResume, so the context passed in is non-null.
        int status = getBleStatus(getActivity());
        // Only a disabled adapter leads to the enable request, and only once.
        if (status == STATUS_BLUETOOTH_DISABLED && !mEnableRequested) {
            // Set before launching, so that, e.g., if the user declines and onResume runs again
            // with status still STATUS_BLUETOOTH_DISABLED, the flag blocks a second prompt.
            mEnableRequested = true;
            enableBluetooth();
        }
    }
    /**
     * Request code handed to startActivityForResult; any result comes back to onActivityResult
     * tagged with this value.
     */
    private final static int REQUEST_ENABLE_BT = 0x1;

    /**
     * Codes returned by getBleStatus; only STATUS_BLUETOOTH_DISABLED leads to the enable prompt.
     */
    private static final int STATUS_BLE_ENABLED = 0x0;
    private static final int STATUS_BLUETOOTH_NOT_AVAILABLE = 0x1;
    private static final int STATUS_BLE_NOT_AVAILABLE = 0x2;
    private static final int STATUS_BLUETOOTH_DISABLED = 0x3;

    /**
     * Checks run from broadest to narrowest: BLE feature, then adapter presence, then enabled
     * state. A phone with BLE and Bluetooth switched off passes the first two and returns
     * STATUS_BLUETOOTH_DISABLED; a phone without the BLE feature returns STATUS_BLE_NOT_AVAILABLE
     * even if its adapter is off, so it is never prompted.
     */
    public int getBleStatus(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return STATUS_BLE_NOT_AVAILABLE;
        }
        // getDefaultAdapter returns null on hardware without Bluetooth, which the next check turns
        // into its own status.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return STATUS_BLUETOOTH_NOT_AVAILABLE;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            return STATUS_BLUETOOTH_DISABLED;
        }
        return STATUS_BLE_ENABLED;
    }

    private void enableBluetooth() {
        Intent enableBt = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Opens the system dialog asking the user to turn Bluetooth on; the user may refuse, and
        // the dialog's result comes back through the fragment.
        startActivityForResult(enableBt, REQUEST_ENABLE_BT);
    }
}
