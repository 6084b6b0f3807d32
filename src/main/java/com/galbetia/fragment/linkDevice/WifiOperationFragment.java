/*
 * Shows the first Wi-Fi step, with the link picture, the Wi-Fi icon and the Wi-Fi hint. While
 * building the view it works out the hotspot password from the stored device_num and device_key
 * values and copies it to the clipboard with a toast. The "no" button goes back to
 * OperationFragment and the "yes" button moves on to WifiOpTwoFragment, both replacing the content
 * of R.id.container.
 */
package com.galbetia.fragment.linkDevice;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

public class WifiOperationFragment extends Fragment{
    public static final String TAG="WifiOperationFragment";
    Unbinder mUnbinder;
    @BindView(R.id.pic_link)
    ImageView pic_link;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_toast_one)
    TextView tv_toast;
    @BindView(R.id.yes_btn)
    Button yes_btn;
    @BindView(R.id.no_btn)
    Button no_btn;
    @BindView(R.id.twostep)
    TextView twoStep;
    @BindView(R.id.tv_two)
    TextView tv_two;
    /**
     * Recomputed and copied every time the view is created, so the clipboard always holds the
     * value for the currently stored device.
     */
    private String ssid_pwd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_wifi_operation, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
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
        pic_link.setImageResource(R.drawable.pic_link);
        img.setImageResource(R.drawable.ic_wifi);
        tv_toast.setText(R.string.wifi_toast);
        // Both values must be non-null here, because deviceNumber is split and deviceKey is
        // searched below.
        String deviceNumber = SPUtils.getShareData(getActivity(), "device_num");
        String deviceKey = SPUtils.getShareData(getActivity(), "device_key");
        // Hotspot password: last 8 chars of the device number, or last 12 of the matching device key
        String[] s = deviceNumber.split("#");
        // Only the part before the first '#' is used. For device_num "ABCD12345678#x", s[0] is
        // "ABCD12345678" and the password is "12345678". s[0] must be at least 8 characters, or
        // substring throws.
        ssid_pwd = s[0].toString().substring(s[0].length() - 8);
        // The key overrides only when it contains the whole stored device number, '#' part
        // included. A 20-character key then yields substring(8), its last 12 characters, and the
        // key must be at least 12 long.
        if (deviceKey!=""&&deviceKey.contains(deviceNumber)){
            ssid_pwd=deviceKey.substring(deviceKey.length() - 12);
        }
        // Runs on every onCreateView, so returning to this step copies the password again and
        // repeats the toast.
        copy(ssid_pwd);
    }


    @OnClick({R.id.no_btn, R.id.yes_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_btn://上一步
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    // Back goes to OperationFragment, and only when FragmentUtil reports the host
                    // activity usable.
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, OperationFragment.class, "OperationFragment", true, true);
                }
                break;
            case R.id.yes_btn:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    // Uses WifiOpTwoFragment.TAG as the transaction tag, the same string
                    // "WifiOpTwoFragment" the class declares.
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, WifiOpTwoFragment.class, WifiOpTwoFragment.TAG, true, true);

                }
                break;
            default:
                break;
        }
    }

    private void copy(String s) {
        // getContext() is only non-null while the fragment is attached, which holds during
        // onCreateView where this is called.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // trim() drops surrounding whitespace so the pasted password matches exactly.
        cm.setText(s.trim());
        Toast.makeText(getActivity(), "密码已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

}
