/*
 * Shows the screen after a sensor has been added, where the user names it. The name goes to the
 * server, and then SensorToDeviceActivity opens whether or not the rename worked. The physical id
 * from the arguments is sent as "physicsId" and passed on as the "sensorId" extra. The back key is
 * swallowed both on the name field and on the root view, so the only way forward is the button.
 */
package com.galbetia.fragment.linkDevice;

import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.activity.SensorToDeviceActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.model.ModifyNameBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.HashMap;
import java.util.Map;

public class TempLinkSuccessFragment extends Fragment {

    public static final String TAG = TempLinkSuccessFragment.class.getSimpleName();
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.bt_immediately_use)
    Button mBtImmediatelyUse;
    /**
     * Set in onCreateView and released in onDestroyView, which clears the bound view fields; the
     * views must not be used after that.
     */
    Unbinder mUnbinder;
    private long deviceId;
    private String physicalDeviceId;
    private BindManager mBindManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_success2, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mBindManager = Matrix.bindManager();
        // getArguments() is dereferenced directly, so the caller must supply a Bundle holding the
        // "sensorPhysicsId" string and the "sensorId" long.
        physicalDeviceId = getArguments().getString("sensorPhysicsId");
        deviceId = getArguments().getLong("sensorId");
        // 拦截返回键
        mEtNickName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.add_success);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @OnClick(R.id.bt_immediately_use)
    public void OnClick() {

        // Only a zero-length text falls back to the fixed default alias; whitespace such as "  "
        // is not empty and is sent unchanged.
        if (!mEtNickName.getText().toString().isEmpty()) {
            changeNickName(mEtNickName.getText().toString());
        } else {
            changeNickName("客厅温度");
        }

    }

    /**
     * 修改设备别名
     *
     * @param trim 新的别名
     */
    private void changeNickName(String trim) {

        // The request body carries the physical id, the chosen alias and the user id read from
        // shared preferences under "user_id".
        Map<String, String> map = new HashMap<>();
        map.put("physicsId", physicalDeviceId);
        map.put("alias", trim);
        map.put("acUserId", SPUtils.getShareData(getActivity(), "user_id"));
        // An ADD_DEVICE_TYPE of 3 is sent as device type "2", and any other value as "1".
        if (MyApplication.ADD_DEVICE_TYPE == 3) {
            map.put("deviceTpye", 2 + "");
        } else {
            map.put("deviceTpye", 1 + "");
        }
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/appUpdateDeviceAlias"), map, new MyOkHttpUtils.CallBack<ModifyNameBean>() {
            @Override
            public void onFailure(Exception error) {
                // If FragmentUtil reports the activity is no longer usable (for example, the
                // fragment left before the reply came), the result is dropped and no navigation
                // happens.
                if (!FragmentUtil.judgeGetActivityCanUse(TempLinkSuccessFragment.this)) return;
                Log.i("wcvip", "改名失败");

                // 跳转到 SensorToDeviceActivity
                Intent stoveIntent = new Intent(getActivity(), SensorToDeviceActivity.class);
                // The "sensorId" extra carries the physical id string, not the long deviceId read
                // from the arguments.
                stoveIntent.putExtra("sensorId", physicalDeviceId);
                startActivity(stoveIntent);
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onResponse(ModifyNameBean response) {
                if (!FragmentUtil.judgeGetActivityCanUse(TempLinkSuccessFragment.this)) return;
                // A response code of "0" means success, but the outcome is only logged; navigation
                // is the same either way.
                if ("0".equals(response.code)) {
                    Log.i("wcvip", "改名成功");
                } else {
                    Log.i("wcvip", "改名失败");
                }
                // 跳转到 SensorToDeviceActivity
                Intent stoveIntent = new Intent(getActivity(), SensorToDeviceActivity.class);
                stoveIntent.putExtra("sensorId", physicalDeviceId);
                startActivity(stoveIntent);
                // 结束当前页面
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable and focused on every resume so that its key listener
        // gets BACK presses; returning true on ACTION_DOWN consumes them.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }
}
