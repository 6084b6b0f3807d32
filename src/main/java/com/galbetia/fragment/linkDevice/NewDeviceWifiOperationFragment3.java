/*
 * Third instruction screen of the device Wi-Fi steps. It follows the same pattern as the second:
 * onCreateView inflates its layout, binds the views and marks step two in red, and
 * onActivityCreated calls the host's show(), sets the device_content title and enables the up
 * arrow. The yes button replaces this fragment with NewDeviceWifiOpThreeFragment, the screen that
 * checks the Wi-Fi connection. The host must be a BaseBaseActivity for the casts in
 * onActivityCreated.
 */
package com.galbetia.fragment.linkDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

public class NewDeviceWifiOperationFragment3 extends Fragment {
    public static final String TAG = "NewDeviceWifiOperationFragment3";
    Unbinder mUnbinder;
    @BindView(R.id.yes_btn)
    Button yes_btn;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.twostep)
    TextView twoStep;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView because initView styles twoStep and tv_two.
        View rootView = inflater.inflate(R.layout.new_device_fragment_wifi_operation3, container, false);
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
        // Releases the bindings from onCreateView; a repeated unbind throws.
        mUnbinder.unbind();
    }

    /**
     * Restyles the step indicator only: a red circle with white text, and red text on tv_two.
     */
    private void initView() {
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));
    }


    @OnClick({R.id.yes_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes_btn:
                // Only when FragmentUtil.judgeGetActivityCanUse(this) returns true does the flow
                // advance to the SSID-checking screen.
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, NewDeviceWifiOpThreeFragment.class, "NewDeviceWifiOpThreeFragment", true, true);
                }
                break;
            default:
                break;
        }
    }
}
