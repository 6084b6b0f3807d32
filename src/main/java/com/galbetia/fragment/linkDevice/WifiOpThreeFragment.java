/*
 * Shows the step that sends the user to the system Wi-Fi settings and, on coming back, checks
 * whether the phone is now on the device's hotspot. The fragment enters this step with return_flag
 * set to 1 by initView, and onStop raises it to 2. onResume therefore runs the SSID check only
 * after the fragment has been stopped at least once, for example by the settings screen covering
 * it. If the SSID read through WifiEngine contains the expected pattern, the fragment is replaced
 * in R.id.container by WiFiLinkFragment. Otherwise a toast tells the user they are not connected.
 */
package com.galbetia.fragment.linkDevice;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.galbetia.utils.WifiEngine;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WifiOpThreeFragment extends Fragment {
    public static final String TAG = "WifiOpThreeFragment";
    @BindView(R.id.twostep)
    TextView twoStep;
    @BindView(R.id.tv_two)
    TextView tv_two;
    Unbinder mUnbinder;
    @BindView(R.id.set_btn)
    Button set_btn;
    @BindView(R.id.op_toast)
    TextView op_toast;
    /**
     * Holds 1 while the fragment has not yet been stopped and 2 once it has. onResume acts only on
     * 2.
     */
    private int return_flag;
    private WifiEngine mWifiEngine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_wifi_opthree, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        // Marks step two as the current step by giving its indicator the red circle and white
        // text.
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));
        // Reset on every view creation, so a view rebuilt from the back stack again skips the
        // check on its first resume.
        return_flag = 1;
        op_toast.getPaint().setFakeBoldText(true);
        mWifiEngine = new WifiEngine(getActivity());
    }

    /**
     * Leaving for the settings screen stops this fragment, which arms the SSID check for the next
     * onResume.
     */
    @OnClick(R.id.set_btn)
    public void Onclick() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display the flag is 1, so nothing happens. After returning from settings it is
        // 2, so the SSID is tested. The flag stays 2, so the check repeats on every later resume
        // until the fragment is replaced.
        if (return_flag == 2) {
            if (isWifi(mWifiEngine.getWIFISSID(getActivity()))) {
                // The replace runs only when FragmentUtil reports the activity usable, so a
                // detached or finishing host gets no transaction.
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container,WiFiLinkFragment.class, "WiFiLinkFragment", true, true);

                }
            } else {
                Toast.makeText(getActivity(), "未连接到设备wifi", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        return_flag = 2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }


    /**
     * 判断检测手机wifi的ssid,是否为热点ssid
     */
    private boolean isWifi(String ssid) {
        if (ssid != null) {
            String string1 = "ZENBETOR";
            // find() matches the pattern anywhere in the SSID, case-sensitively. "ZENBETOR_01" or
            // a quoted "\"ZENBETOR_01\"" returns true; "zenbetor_01" returns false.
            Pattern pattern = Pattern.compile(string1);
            Matcher matcher = pattern.matcher(ssid);
            // Shows the raw SSID on every check, whether or not it matches.
            Toast.makeText(getActivity(), "wifi_ssid is " + ssid, Toast.LENGTH_SHORT).show();
            return matcher.find();
        } else {

            // A null SSID counts as not connected and falls through to return false.
            Toast.makeText(getActivity(), "未获取到ssid", Toast.LENGTH_SHORT).show();

        }
        return false;
    }


}
