/*
 * Lets the user pick which kind of device to add and routes the choice. Two tiles store type 1 or
 * 2 in the shared MyApplication.ADD_DEVICE_TYPE and open PersonalExtendActivity in family mode.
 * The third tile stores type 3 and opens a Wi-Fi check dialog. The activity listens to both the
 * tiles and the dialog's buttons, so onClick dispatches on view id across both. The dialog view
 * fields are filled each time the third tile is tapped, and refreshDialogStatus reads them, so it
 * must not run before that first inflation.
 */
package com.galbetia.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetia.application.MyApplication;
import com.galbetia.utils.ActivityManager;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.WifiEngine;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import lib_zxing.activity.TempCaptureActivity;

public class SelectAddDeviceTypeActivity extends BaseActivity implements View.OnClickListener {

    private ActivityManager mActivityManager;

    /**
     * Assigned only when the dialog is actually shown, meaning the permission was granted or no
     * request was needed.
     */
    private Dialog addTempDialog;
    /**
     * These views belong to the dialog layout, not the activity layout. They are reassigned from a
     * freshly inflated view on every tap of the third tile.
     */
    private LinearLayout llWifiEnable;
    private TextView tvEnable;
    private Button btnEnableLeft;
    private Button btnEnableRight;
    private LinearLayout llWifiDisable;
    private Button btnDisable;
    private TextView tvClose;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_select_add_device_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDisplayHomeAsUpEnabled(true);
        logoImg.setVisibility(View.GONE);
        setTitle("选择设备类型");

        mActivityManager = new ActivityManager();
        mActivityManager.addActivity(this);

        initView();
    }

    private void initView() {
        findViewById(R.id.ll_select_bgl).setOnClickListener(this);
        findViewById(R.id.ll_select_bgl2).setOnClickListener(this);
        findViewById(R.id.ll_select_wdj).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_bgl:
            // Both tiles share the navigation below and differ only in the type number stored.
            case R.id.ll_select_bgl2:

                if (v.getId() == R.id.ll_select_bgl) {
                    MyApplication.ADD_DEVICE_TYPE = 1;

                } else if (v.getId() == R.id.ll_select_bgl2) {
                    MyApplication.ADD_DEVICE_TYPE = 2;

                }
                // Marks this flow with 2 for the family screen; SensorToDeviceActivity uses 5 on
                // the same setter.
                MyApplication.setIsSelectFamily(2);
                Intent intent = new Intent(this, PersonalExtendActivity.class);
                intent.putExtra("jump_person_extend", "family");
                startActivity(intent);

                break;
            case R.id.ll_select_wdj:
                MyApplication.ADD_DEVICE_TYPE = 3;

                View view = LayoutInflater.from(this).inflate(R.layout.dialog_content_add_temp, null);
                llWifiEnable = (LinearLayout) view.findViewById(R.id.ll_wifi_enable);
                tvEnable = (TextView) view.findViewById(R.id.tv_enable);
                btnEnableLeft = (Button) view.findViewById(R.id.btn_enable_left);
                btnEnableRight = (Button) view.findViewById(R.id.btn_enable_right);
                llWifiDisable = (LinearLayout) view.findViewById(R.id.ll_wifi_disable);
                btnDisable = (Button) view.findViewById(R.id.btn_disable);
                tvClose = (TextView) view.findViewById(R.id.tv_add_temp_close);

                // Dialog buttons report to this activity's onClick, which is why their ids appear
                // as cases in this same switch.
                btnEnableLeft.setOnClickListener(this);
                btnEnableRight.setOnClickListener(this);
                btnDisable.setOnClickListener(this);
                tvClose.setOnClickListener(this);

                initDialogView(view);
                break;
            // The dialog is closed before the scan screen starts, so it is not left over the
            // activity on return.
            case R.id.btn_enable_left:
                addTempDialog.dismiss();
                startActivity(new Intent(this, TempCaptureActivity.class));
                break;
            // Both the recheck button on the connected panel and the button on the disconnected
            // panel re-read the Wi-Fi state and swap panels. The dialog stays open.
            case R.id.btn_enable_right:
                refreshDialogStatus();
                break;
            case R.id.btn_disable:
                refreshDialogStatus();
                break;
            case R.id.tv_add_temp_close:
                addTempDialog.dismiss();

                break;
        }
    }

    private void initDialogView(final View viewContent) {
        // From API 28 on, location and Wi-Fi permissions are requested first. RxPermissions emits
        // true only when all three are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        refreshDialogStatus();
                        addTempDialog = DialogUtils.showContent2(SelectAddDeviceTypeActivity.this, null, viewContent);
                    } else {
                        // On refusal no dialog appears, although ADD_DEVICE_TYPE is already 3.
                        Toast.makeText(SelectAddDeviceTypeActivity.this, "拒绝权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Below API 28 no runtime request is made and the dialog opens at once.
            refreshDialogStatus();
            addTempDialog = DialogUtils.showContent2(SelectAddDeviceTypeActivity.this, null, viewContent);
        }
    }

    private void refreshDialogStatus() {
        String wifiSsid = getWifiSsid();
        // TextUtils.isEmpty treats null and empty alike, so any null from getWifiSsid shows the
        // disconnected panel.
        if (TextUtils.isEmpty(wifiSsid)) {
            llWifiEnable.setVisibility(View.INVISIBLE);
            llWifiDisable.setVisibility(View.VISIBLE);
        } else {
            llWifiEnable.setVisibility(View.VISIBLE);
            llWifiDisable.setVisibility(View.INVISIBLE);
            tvEnable.setText("您的手机当前连接的Wi-Fi网络为：" + wifiSsid);
        }
    }

    /**
     * Returns WifiEngine's SSID only when Wi-Fi is switched on and that SSID is not the literal
     * "unknown id"; otherwise it returns null. For example, Wi-Fi off gives null whatever the
     * SSID.
     */
    private String getWifiSsid() {
        WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiEngine wifiEngine = new WifiEngine(this);
        String ssid = wifiEngine.getWIFISSID(this);
        if (mWifiManager.isWifiEnabled() && !"unknown id".equals(ssid)) {
            return ssid;
        }
        return null;
    }

}
