/*
 * Shows the third Wi-Fi setup screen. It applies the same step-two highlight as the earlier
 * screens with its own layout. The host must be a BaseActivity. Tapping yes_btn replaces the
 * container with NewDeviceWifiOpThreeFragment, carries the arguments Bundle over unchanged and
 * adds a back-stack entry, so Back returns to this screen.
 */
package com.galbetia.constant.linkDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

public class NewDeviceWifiOperationFragment3 extends Fragment {
    public static final String TAG = "NewDeviceWifiOperationFragment3";
    Unbinder mUnbinder;

    @BindView(R.id.twostep)
    TextView twoStep;

    @BindView(R.id.tv_two)
    TextView tv_two;

    @BindView(R.id.yes_btn)
    Button yes_btn;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_device_fragment_wifi_operation3, container, false);
        // Bind has to run before initView, or twoStep and tv_two would still be null.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The BaseActivity casts below throw ClassCastException for any other host activity.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity)getActivity()).show();
        getActivity().setTitle(R.string.device_content);
        ((BaseActivity)getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views and the click listener when the view is destroyed; calling unbind
        // twice on one binder throws.
        mUnbinder.unbind();
    }
    private void initView(){
        // Marks step two with a red circle background and white text on twoStep, and with
        // error_red text on tv_two.
        this.twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        this.twoStep.setTextColor(getResources().getColor(R.color.white));
        this.tv_two.setTextColor(getResources().getColor(R.color.error_red));
    }

    @OnClick(R.id.yes_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes_btn:
                // The tap is ignored when FragmentUtil reports the activity unusable or
                // getActivity() is null.
                if (!FragmentUtil.judgeGetActivityCanUse(this) || getActivity() == null) {
                    break;
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Passing getArguments() again hands the device data on to the final screen.
                transaction.replace(R.id.container, NewDeviceWifiOpThreeFragment.class,
                        getArguments());
                transaction.setCustomAnimations(R.anim.backstack_push_enter,
                        R.anim.backstack_push_exit,
                        R.anim.backstack_pop_enter,
                        R.anim.backstack_pop_exit);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss commits even after the activity has saved its state, and
                // the transaction may then be lost on restore.
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;

        }
    }
}
