/*
 * First screen of the device Wi-Fi steps. During onCreateView, initView derives the device network
 * password from the device_num and device_key values saved in SPUtils, copies it to the clipboard
 * and confirms with a toast. The yes button then replaces this fragment with
 * NewDeviceWifiOperationFragment2 in R.id.container. Because the copy runs in initView, it repeats
 * each time the view is created.
 */
package com.galbetia.fragment.linkDevice;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

public class NewDeviceWifiOperationFragment extends Fragment {

    public static final String TAG = "NewDeviceWifiOperationFragment";
    Unbinder mUnbinder;
    @BindView(R.id.yes_btn)
    Button yes_btn;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.twostep)
    TextView twoStep;
    /**
     * The password put on the clipboard: either the last 8 characters of device_num or the last 12
     * of device_key.
     */
    private String ssid_pwd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_device_fragment_wifi_operation, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.device_content);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void initView() {
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));

        // device_num must hold at least 8 characters; a shorter value makes substring throw
        // StringIndexOutOfBoundsException.
        String ssid = (String) SPUtils.getShareData(getActivity(),"device_num");
        String devkey = (String) SPUtils.getShareData(getActivity(),"device_key");
        // Example: device_num "ABCD12345678" gives "12345678".
        ssid_pwd = ssid.substring(ssid.length()-8);
        // When the key contains the device number, the last 12 characters of the key replace the
        // default. Example: a 20-character key that contains "ABCD12345678" yields its final 12
        // characters.
        if (devkey !="" && devkey.contains(ssid)){
            ssid_pwd = devkey.substring(devkey.length()-12);
        }
        // The clipboard receives the trimmed password, and a toast follows.
        copy(ssid_pwd);
        Log.i("wcvip","device_num2 = "+ (String) SPUtils.getShareData(getActivity(),"device_num"));
        // This dereferences getSelectFamily(), so initView expects a selected family to exist.
        Log.i("familyId","familyId = "+ MyApplication.getSelectFamily().familyId);
    }


    @OnClick({R.id.yes_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes_btn:
                // Navigation happens only when FragmentUtil.judgeGetActivityCanUse(this) returns
                // true.
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, NewDeviceWifiOperationFragment2.class, "NewDeviceWifiOperationFragment2", true, true);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Trims the content, places it on the system clipboard through ClipboardManager.setText and
     * shows a confirmation toast; it needs getContext() to be non-null.
     */
    private void copy(String content)
    {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        Toast.makeText(getActivity(),"密码已复制到剪切板",Toast.LENGTH_SHORT).show();
    }
}
