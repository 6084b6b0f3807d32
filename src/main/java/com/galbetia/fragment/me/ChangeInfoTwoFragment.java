/*
 * Helps the user join the device's Wi-Fi network through the system settings, then moves on once
 * that is done. The set button opens the system Wi-Fi settings screen. onStop records that the
 * user has left the screen. The next onResume reads the current SSID: if it contains the expected
 * marker, ChangWiFiFragment is swapped in, otherwise a toast is shown. return_flag is the only
 * state shared between onStop and onResume.
 */
package com.galbetia.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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

public class ChangeInfoTwoFragment extends Fragment {

    public static final String TAG = "ChangeInfoTwoFragment";
    @BindView(R.id.set_btn)
    Button set_btn;
    @BindView(R.id.op_toast)
    TextView op_toast;
    /**
     * Set to 1 when the view is built and to 2 once the fragment stops, and only 2 makes onResume
     * check the network. It stays 2 for every later resume until onCreateView runs again and
     * resets it.
     */
    private int return_flag;

    Unbinder mUnbinder;

    //wifiengine
    private WifiEngine mWifiEngine;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wifi_opthree,container,false);
        mUnbinder = ButterKnife.bind(this, rootView);
        iniview(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity)getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity)getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    private void iniview(View rootView){
        View reactIocnView = rootView.findViewById(R.id.layout);
        reactIocnView.setVisibility(View.GONE);
        return_flag = 1;
        op_toast.getPaint().setFakeBoldText(true);
        // Built against the host activity and used only by onResume to read the SSID of the
        // current connection.
        mWifiEngine = new WifiEngine(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after the view is built has return_flag 1 and is skipped, so the check
        // runs only after the user has left the screen, for example to the Wi-Fi settings, and
        // come back.
        if(return_flag == 2){
            String wifi_name = mWifiEngine.getWIFISSID(getActivity());
            if(isWifi(wifi_name)){
                // The fragment is replaced only when FragmentUtil reports that the host activity
                // can still be used, so a resume on a dying activity does nothing here.
                if(FragmentUtil.judgeGetActivityCanUse(this)){
                    FragmentUtil.replaceSupportFragment((AppCompatActivity)getActivity(),
                            R.id.fl_app_constrainer, ChangWiFiFragment.class,"ChangWiFiFragment",true,true);
                }
            }else{
                Toast.makeText(getActivity(), getString(R.string.no_wifi_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.set_btn)
    public void Onclick() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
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
     * find() matches the literal anywhere in the SSID and is case-sensitive: "Home_ZENBETOR_2"
     * gives true, "zenbetor" gives false, and a null SSID gives false without touching the
     * pattern.
     */
    private boolean isWifi(String SSID) {
        if (SSID != null) {
            Pattern pattern = Pattern.compile("ZENBETOR"); //匹配的格式
            Matcher matcher = pattern.matcher(SSID);
            if (matcher.find()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
