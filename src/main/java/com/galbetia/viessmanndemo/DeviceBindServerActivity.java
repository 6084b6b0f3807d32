/*
 * Lets the user search service providers by name and bind the device given by the
 * physicsIdToServer extra to the chosen one. Tapping search posts the trimmed text to the
 * service-list endpoint and refills the list behind the adapter. Tapping a row posts the user id,
 * device id and the row's deptId to the bind endpoint, and on success the screen returns BIND_OK
 * and finishes. The bindserverCanBack extra decides both the title and whether back navigation is
 * allowed.
 */
package com.galbetia.viessmanndemo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetia.adapter.BindServerAdapter;
import com.galbetia.application.MyApplication;
import com.galbetia.model.BindServerBean;
import com.galbetia.model.ServerBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：设备绑定服务商页面
 */
public class DeviceBindServerActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private EditText etSraech;
    private TextView tvSearch;
    private ListView lvBindServer;
    private BindServerAdapter adapter;
    private ArrayList<ServerBean.DataBean> data;
    private String physicsId;
    /**
     * Result code sent to the launching activity only after a successful bind.
     */
    public static final int BIND_OK = 51381;
    private boolean canBack;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_bind_server;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoImg.setVisibility(View.GONE);
        physicsId = getIntent().getStringExtra("physicsIdToServer");
        // Defaults to false, which hides the toolbar back arrow and ignores back presses until a
        // bind succeeds.
        canBack = getIntent().getBooleanExtra("bindserverCanBack", false);
        if (canBack) {
            setDisplayHomeAsUpEnabled(true);
            setTitle("更换服务商");
        } else {
            setDisplayHomeAsUpEnabled(false);
            setTitle("绑定服务商");
        }
        initView();
    }

    private void initView() {
        etSraech = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        // The adapter holds this same list, so results are applied by mutating it in place and
        // notifying, never by assigning a new list.
        data = new ArrayList<>();
        adapter = new BindServerAdapter(this, data);
        lvBindServer = (ListView) findViewById(R.id.lv_bind_server);
        lvBindServer.setAdapter(adapter);
        lvBindServer.setOnItemClickListener(this);
    }

    private void getData(){
        String deptName = etSraech.getText().toString().trim();
        // An empty or blank query clears the shown rows without sending a request.
        if(TextUtils.isEmpty(deptName)){
            data.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("deptName", deptName);

        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/serviceList"), params, new MyOkHttpUtils.CallBack<ServerBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(DeviceBindServerActivity.this, "获取服务商列表失败");
            }

            @Override
            public void onResponse(ServerBean response) {
                // Code "0" means success; any other code and transport failures show the same
                // failure toast and leave the list unchanged.
                if("0".equals(response.code)){
                    if(response.data != null && !response.data.isEmpty()){
                        data.clear();
                        data.addAll(response.data);
                        adapter.notifyDataSetChanged();
                    }else {
                        data.clear();
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast(DeviceBindServerActivity.this, "未查询到相关服务商");
                    }
                }else {
                    ToastUtil.showToast(DeviceBindServerActivity.this, "获取服务商列表失败");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When back is not allowed, the press is swallowed and the activity stays open.
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes data directly, which relies on data always matching what the
        // adapter shows.
        final ServerBean.DataBean bean = data.get(position);

        Map params = new HashMap<>();
        // Requires locally stored user info with a user id to be present.
        params.put("userId", MyApplication.getLocalUserInfoBean().data.userId);
        params.put("physicsId", physicsId);
        // Concatenation with "" turns deptId into the string form the map needs.
        params.put("provider", "" + bean.deptId);

        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/deviceBindService"), params, new MyOkHttpUtils.CallBack<BindServerBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(DeviceBindServerActivity.this, "绑定服务商失败");
            }

            @Override
            public void onResponse(BindServerBean response) {
                if ("0".equals(response.code)) {
                    ToastUtil.showToast(DeviceBindServerActivity.this, "绑定服务商成功");
                    setResult(BIND_OK);
                    finish();
                } else {
                    ToastUtil.showToast(DeviceBindServerActivity.this, "绑定服务商失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            getData();
        }
    }
}
