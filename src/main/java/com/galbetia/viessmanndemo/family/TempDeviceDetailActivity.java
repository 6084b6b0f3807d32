/*
 * Shows details for the sensor whose id MyApplication.getSensorIdForTempLine returns, and lets the
 * user rename it. getData posts that id to api/device/sensorDetail and writes four fields into
 * text views, so initView must bind those views before getData runs. Tapping the edit icon opens
 * an input dialog; a non-empty name is posted to api/device/appUpdateDeviceAlias, and a success
 * code reloads the details. Both endpoints treat code "0" as success.
 */
package com.galbetia.viessmanndemo.family;

import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.application.MyApplication;
import com.galbetia.model.ModifyNameBean;
import com.galbetia.model.TempDetailBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.HashMap;
import java.util.Map;

public class TempDeviceDetailActivity extends BaseActivity implements View.OnClickListener {
    private BindManager mBindManager;
    /**
     * Filled in order with deviceName, modVersion, devVersion and macAddress.
     */
    private TextView d1, d2, d3, d4;
    private ImageView ivModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoImg.setVisibility(View.GONE);
        setDisplayHomeAsUpEnabled(true);
        setTitle("设备详情");
        // Views are bound before the request so the response callback has targets to write to.
        initView();
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("sensorId", MyApplication.getSensorIdForTempLine());
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/sensorDetail"), params, new MyOkHttpUtils.CallBack<TempDetailBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(TempDeviceDetailActivity.this, "数据获取失败");
            }

            @Override
            public void onResponse(TempDetailBean response) {
                // Success needs both code "0" and non-null data; either failure shows the same
                // toast and leaves the fields as they were.
                if ("0".equals(response.code)) {
                    if (response.data != null) {
                        d1.setText(response.data.deviceName);
                        d2.setText(response.data.modVersion);
                        d3.setText(response.data.devVersion);
                        d4.setText(response.data.macAddress);
                    } else {
                        ToastUtil.showToast(TempDeviceDetailActivity.this, "数据获取失败");
                    }
                } else {
                    ToastUtil.showToast(TempDeviceDetailActivity.this, "数据获取失败");
                }
            }
        });
    }

    private void initView() {
        mBindManager = Matrix.bindManager();
        d1 = findViewById(R.id.tv_d1);
        d2 = findViewById(R.id.tv_d2);
        d3 = findViewById(R.id.tv_d3);
        d4 = findViewById(R.id.tv_d4);
        ivModify = findViewById(R.id.iv_modify);
        // The activity itself is the listener, and onClick does not check which view was tapped,
        // so any click routed here opens the rename dialog.
        ivModify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showInputDialog(TempDeviceDetailActivity.this, "修改名称", "输入名称", new DialogUtils.OnInputDialogClick() {
            @Override
            public void onConfirm(Dialog dialog, View view, String content) {
                // TextUtils.isEmpty also treats null as empty; empty input keeps the dialog open
                // with a prompt, and only a non-empty name dismisses it and is submitted.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(TempDeviceDetailActivity.this, "请输入新名称");
                } else {
                    dialog.dismiss();
                    modifySensorName(content);
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 修改设备名称
     *
     * @param name 名称
     */
    private void modifySensorName(String name) {
        Map<String, String> params = new HashMap<>();
        // The same sensor id is sent as physicsId, and the user id comes from the "user_id"
        // preference key.
        params.put("physicsId", MyApplication.getSensorIdForTempLine());
        params.put("alias", name);
        params.put("acUserId", SPUtils.getShareData(TempDeviceDetailActivity.this, "user_id"));
        // The type field is "2" when ADD_DEVICE_TYPE is 3 and "1" for any other value, e.g. 1
        // gives "1".
        params.put("deviceTpye", MyApplication.ADD_DEVICE_TYPE == 3 ? "2" : "1");
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/appUpdateDeviceAlias"), params, new MyOkHttpUtils.CallBack<ModifyNameBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(TempDeviceDetailActivity.this, "操作失败");
            }

            @Override
            public void onResponse(ModifyNameBean response) {
                if ("0".equals(response.code)) {
                    ToastUtil.showToast(TempDeviceDetailActivity.this, "操作成功");
                    // A successful rename re-runs getData, so the shown fields are refreshed from
                    // the server.
                    getData();
                } else {
                    ToastUtil.showToast(TempDeviceDetailActivity.this, "操作失败");
                }
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_tempdevicedetail;
    }
}
