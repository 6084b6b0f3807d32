/*
 * Lets the user choose a boiler from the current family's devices and binds the sensor from the
 * "sensorId" extra to it. onCreate builds the list and calls getData. getData either fills the
 * adapter from MyApplication.getCurrentFamilyDevice or, when that list is empty, forwards the
 * sensor id to PersonalExtendActivity in family mode and finishes. Tapping a row posts both ids to
 * the bind endpoint, and success returns to MainActivity.
 */
package com.galbetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galbetia.application.MyApplication;
import com.galbetia.fragment.device.adapter.SimpleDeviceAdapter;
import com.galbetia.model.BindSensorBean;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensorToDeviceActivity extends BaseActivity implements SimpleDeviceAdapter.OnItemClickListener {

    private ListView lvDevice;
    /**
     * Shared by reference with the adapter; getData clears and refills it, then notifies the
     * adapter.
     */
    private ArrayList<LocalDeviceBean.Data> devices;
    private SimpleDeviceAdapter adapter;
    /**
     * Read from the launching intent in getData before any row can be tapped. It is null if the
     * extra is absent and is sent as-is.
     */
    private String stringExtra;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sensor_to_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoImg.setVisibility(View.GONE);
        setTitle("请选择壁挂炉");
        initView();
    }

    private void initView() {
        lvDevice = (ListView) findViewById(R.id.lv_device);
        devices = new ArrayList<>();
        adapter = new SimpleDeviceAdapter(this, devices);
        adapter.setOnItemClickListener(this);
        lvDevice.setAdapter(adapter);
        getData();
    }

    /**
     * Consumes the back press without calling super, so the screen does not close on back.
     */
    @Override
    public void onBackPressed() {
        //返回键不做处理
    }

    private void getData() {
        stringExtra = this.getIntent().getStringExtra("sensorId");
        List<LocalDeviceBean.Data> currentFamilyDevice = MyApplication.getCurrentFamilyDevice();
        if (currentFamilyDevice.size() == 0) {//当前家庭没有设备，进入家庭页面
            // Flag 5 marks this flow for the family screen, and the sensor id travels along.
            // finish drops this empty screen from the stack.
            MyApplication.setIsSelectFamily(5);
            Intent intent1 = new Intent(SensorToDeviceActivity.this, PersonalExtendActivity.class);
            intent1.putExtra("jump_person_extend", "family");
            intent1.putExtra("sensorId", stringExtra);
            startActivity(intent1);
            finish();
        } else {
            devices.clear();
            devices.addAll(currentFamilyDevice);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(final LocalDeviceBean.Data deviceBean) {//感应器绑定壁挂炉
        final String physicsId = deviceBean.physicsId;
        Map<String, String> map = new HashMap<>();
        map.put("physicsId", physicsId);//物理ID
        map.put("sensorId", stringExtra);//感应器Id
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/sensorBindBoiler"), map, new MyOkHttpUtils.CallBack<BindSensorBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(SensorToDeviceActivity.this, "绑定失败");
            }

            @Override
            public void onResponse(BindSensorBean bean) {
                // Code "0" means success; any other code shows the server's msg.
                if ("0".equals(bean.code)) {
                    ToastUtil.showToast(SensorToDeviceActivity.this, "绑定成功");
                    Intent intent = new Intent(SensorToDeviceActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, closing
                    // the screens above it and delivering this intent to that instance instead of
                    // creating a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtil.showToast(SensorToDeviceActivity.this, bean.msg);
                }
            }
        });
    }
}
