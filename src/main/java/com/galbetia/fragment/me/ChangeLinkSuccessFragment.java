/*
 * Collects an alias for the newly added device and sends it to the alias endpoint together with
 * the stored device number and user id. The button handler takes the typed text or a fixed
 * default, and changeNickName posts the form. Each callback shows a toast and finishes the host
 * activity. onResume makes the root view take focus and consume back-key presses, and the title
 * bar hides the up arrow.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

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

import com.galbetia.model.ModifyNameBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shown after a device is added. It saves an alias for the device, then closes the activity
 * whatever the outcome; a reply that arrives after the screen left is dropped.
 */
public class ChangeLinkSuccessFragment extends Fragment {

    public static final String TAG = "ChangeLinkSuccessFragment";
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.bt_immediately_use)
    Button mBtImmediatelyUse;

    private BindManager mBindManager;

    Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_link_success, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        mBindManager = Matrix.bindManager();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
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
        // The check does not trim, so an alias of only spaces is sent as typed. Only a truly empty
        // field falls back to the fixed default alias.
        if (!mEtNickName.getText().toString().isEmpty()) {
            changeNickName(mEtNickName.getText().toString());
        } else {
            changeNickName("供暖回路");
        }
    }

    private void changeNickName(String nickName) {
        Map<String, String> map = new HashMap<>();
        // Both ids are read from shared preferences under device_num and user_id, which must have
        // been saved earlier in the add-device flow.
        map.put("physicsId", SPUtils.getShareData(getActivity(), "device_num"));
        map.put("alias", nickName);
        map.put("acUserId", SPUtils.getShareData(getActivity(), "user_id"));
        // The device type is always sent as "1" from this screen.
        map.put("deviceType", "1");

        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/device/updateBoilerAlias"), map, new MyOkHttpUtils.CallBack<ModifyNameBean>() {
            @Override
            public void onFailure(Exception e) {
                // The reply can arrive after the fragment has left its activity. The guard returns
                // before getActivity() or getString() is used.
                if (!FragmentUtil.judgeGetActivityCanUse(ChangeLinkSuccessFragment.this)) return;
                Log.i("wcvip", "改名失败");
                Toast.makeText(getActivity(), getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                // Checking isFinishing avoids calling finish again when the activity is already
                // closing.
                if(!getActivity().isFinishing()){
                    getActivity().finish();
                }
            }

            @Override
            public void onResponse(ModifyNameBean response) {
                if (!FragmentUtil.judgeGetActivityCanUse(ChangeLinkSuccessFragment.this)) return;
                // Putting the literal first means a null code counts as a failure instead of
                // throwing.
                if ("0".equals(response.code)) {
                    Log.i("wcvip", "改名成功");
                    Toast.makeText(getActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                    if(!getActivity().isFinishing()){
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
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
        // The root view must be focusable and hold focus, or the key listener below would not
        // receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event){
                // Only the back key's down event is consumed (true). Its up event and every other
                // key return false and go on to normal handling.
                if( keyCode == KeyEvent.KEYCODE_BACK ){
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                }

                return false;
            }
        });
    }
}
