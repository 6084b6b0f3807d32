/*
 * Shows step two of device setup: the step-two marker is highlighted in red, an access-point
 * picture and signal hint are shown, and the second hint is hidden. The yes button replaces the
 * container with AutoWkqLinkDeviceFragment and the no button with OperationTwoFragment. Both go
 * through FragmentUtil.replaceSupportFragment, and only while the activity is usable.
 */
package com.galbetia.constant.linkDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

@Deprecated(since = "未使用")
public class WkqWifiOpTwoFragment extends Fragment {
    public static final String TAG = "WkqWifiOpTwoFragment";

    @BindView(R.id.pic_link)
    ImageView pic_link;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_toast_one)
    TextView tv_toast;
    @BindView(R.id.tv_toast_two)
    TextView tv_toast_two;
    @BindView(R.id.twostep)
    TextView twoStep;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.yes_btn)
    Button yes_btn;
    @BindView(R.id.no_btn)
    Button no_btn;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder mUnbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wkqwifi_operation, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        initView();

        return view;

    }

    private void initView() {

        // Styles the step-two marker as a red circle with white text and its label in error red.
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));


        pic_link.setImageResource(R.drawable.pic_ap);
        img.setImageResource(R.drawable.ic_signal);
        tv_toast.setText(R.string.singal_toast);

        // GONE also removes the second hint's space from the layout, not just its content.
        tv_toast_two.setVisibility(View.GONE);


    }


    @OnClick({R.id.yes_btn, R.id.no_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes_btn:
                //自动配网
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, AutoWkqLinkDeviceFragment.class, "AutoLinkDeviceFragment", true, true);
                }
                break;

            case R.id.no_btn:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, OperationTwoFragment.class, "OperationTwoFragment", true, true);
                }
                break;
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.device_content);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; calling unbind a second time would throw.
        mUnbinder.unbind();
    }


}
