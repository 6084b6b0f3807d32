/*
 * Screen with a single add-device button that opens CaptureActivity. Each onResume removes the
 * device_num and device_key entries from SPUtils, the same keys NewDeviceWifiOperationFragment
 * reads, so a later add flow does not see earlier values. Whenever the fragment becomes visible
 * through onHiddenChanged, it shows MainActivity's logo and hides its title.
 */
package com.galbetia.fragment.linkDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;

import lib_zxing.activity.CaptureActivity;

public class NodeviceFragment extends Fragment {
    public static final String TAG = "NodeviceFragment";
    @BindView(R.id.add_Device)
    Button addBtn;
    Unbinder unbinder;
    private MainActivity mMainActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nodevice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The host must be a MainActivity or this cast throws. onHiddenChanged relies on this
        // field, which is set only once the view exists.
        mMainActivity = (MainActivity) getActivity();
        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only on show, not on hide; the logo and title are public fields of MainActivity.
        if (!hidden){
        mMainActivity.logoImg.setVisibility(View.VISIBLE);
        mMainActivity.title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Both keys are removed on every resume, before super.onResume.
        SPUtils.removeShareData(getContext(),"device_num");
        SPUtils.removeShareData(getContext(),"device_key");
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.add_Device})
    public void onClick(View view) {
        switch (view.getId()) {
            //Nodevice界面添加设备
            case R.id.add_Device:
                // Starts CaptureActivity from this fragment's activity; no result is requested.
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            default:
                break;
        }
    }
}
