/*
 * Final screen of linking. When its activity is created, it opens EmpowerText2Activity with the
 * device ID saved in "device_num". The user can then enter a nickname, and the button posts it as
 * the boiler alias together with the saved device ID and user ID. After the alias request,
 * MainActivity is brought to the front and the host is finished, whatever the outcome, unless the
 * activity is no longer usable. The back key is swallowed while this view has focus. showText2,
 * showEmpower and setEmpower form a dialog chain that ends in an authorization update.
 */
package com.galbetia.fragment.linkDevice;

import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.model.ModifyNameBean;
import com.galbetia.model.SetEmpowerBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.EmpowerText2Activity;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;

import java.util.HashMap;
import java.util.Map;

public class LinkSuccessFragment extends Fragment {
    public static final String TAG = "LinkSuccessFragment";
    Unbinder mUnbinder;
    @BindView(R.id.bt_immediately_use)
    Button mBtImmediatelyUse;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    private BindManager mBindManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_success, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mBindManager = Matrix.bindManager();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.add_success);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);

        // Starts EmpowerText2Activity on every onActivityCreated call, passing the ID that
        // DeviceNumFragment stored under "device_num".
        Intent intent = new Intent(getActivity(),EmpowerText2Activity.class);
        intent.putExtra("physicsIdToServer",SPUtils.getShareData(getActivity(),"device_num"));
        startActivity(intent);
    }
    private void showText2(){
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.empower_text2), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Shows the authorization dialog only when local user info exists and its empower
                // value is not "1"; a null bean skips it.
                if (MyApplication.getLocalUserInfoBean() != null && !"1".equals(MyApplication.getLocalUserInfoBean().data.empower)){
                    showEmpower();
                }
            }
            @Override
            public void onCancel(Dialog dialog) {
            }
        });
    }
    private void showEmpower(){
        DialogUtils.showEmpowerDialog(getActivity(), getString(R.string.empower_dialog_notice), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Sends fixed values, type "1" and status "2", for the saved device.
                setEmpower("1","2");
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }
    private void setEmpower(String type, String status){
        Map<String,String> params = new HashMap<>();
        params.put("physicsId",SPUtils.getShareData(getActivity(),"device_num"));
        params.put("status",status);
        params.put("type",type);
        // Both callbacks are empty, so the outcome of the authorization update is never shown or
        // acted on.
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/updateAuthorize"), params, new MyOkHttpUtils.CallBack<SetEmpowerBean>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(SetEmpowerBean response) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs when both the request code and the result code match these values; every other
        // result is ignored.
        if (requestCode == 0xF3 && resultCode == 0xC8B5){
            Log.i("wcvip", "服务商绑定成功");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @OnClick(R.id.bt_immediately_use)
    public void OnClick() {
        // Tests the untrimmed text, so a nickname of only spaces counts as non-empty and is sent
        // as the alias.
        if (!mEtNickName.getText().toString().isEmpty()) {
            changeNickName(mEtNickName.getText().toString());

        } else {

            // A fixed default alias is sent when the nickname field is empty.
            changeNickName("供暖回路");

        }

    }

    /**
     * 设备自定义昵称更改
     * @param nickName
     */
    private void changeNickName(String nickName) {

        Map<String, String> params = new HashMap<>();
        params.put("physicsId", SPUtils.getShareData(getActivity(),"device_num"));
        params.put("alias", nickName);
        params.put("acUserId", SPUtils.getShareData(getContext(),"user_id"));
        // The device type is always sent as "1".
        params.put("deviceType", "1");

        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/device/updateBoilerAlias"), params, new MyOkHttpUtils.CallBack<ModifyNameBean>() {
            @Override
            public void onFailure(Exception e) {
                // Returns early when FragmentUtil reports the activity unusable, so the Toast and
                // navigation below do not run on a detached fragment.
                if (!FragmentUtil.judgeGetActivityCanUse(LinkSuccessFragment.this)) return;

                Log.i("wcvip", "改名失败");
                Toast.makeText(getActivity(),getString(R.string.save_fail),Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(),MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                if(!getActivity().isFinishing()){
                    getActivity().finish();
                }
            }

            @Override
            public void onResponse(ModifyNameBean response) {
                if (!FragmentUtil.judgeGetActivityCanUse(LinkSuccessFragment.this)) return;
                // The response code is compared as the string "0"; a null code takes the failure
                // branch without throwing.
                if ("0".equals(response.code)) {

                    Log.i("wcvip", "改名成功");
                    Toast.makeText(getActivity(),getString(R.string.save_success),Toast.LENGTH_SHORT).show();
                    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
                    // removes the activities above it, instead of stacking a new instance.
                    Intent intent = new Intent(getActivity(),MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    if(!getActivity().isFinishing()){
                        getActivity().finish();
                    }
                }else{
                    Toast.makeText(getActivity(),getString(R.string.save_fail),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(),MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    if(!getActivity().isFinishing()){
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus to receive key events; otherwise the key
        // listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true for the back key's down event consumes it, so the system back
                // action does not run; all other keys and events return false and pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
