/*
 * Shows the second Wi-Fi step, reusing the fragment_wifi_operation layout with hotspot-specific
 * content. initView swaps in the access-point picture, the signal icon and the signal hint, and
 * hides the second hint line. The "no" button goes back to OperationTwoFragment, and the "yes"
 * button moves on to AutoLinkDeviceFragment. Both go through FragmentUtil.replaceSupportFragment
 * into R.id.container. onActivityCreated sets the title and up arrow on the host, and
 * onDestroyView releases the ButterKnife binding created in onCreateView.
 */
package com.galbetia.fragment.linkDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

public class WifiOpTwoFragment extends Fragment {
    public static final String TAG="WifiOpTwoFragment";
    Unbinder mUnbinder;
    @BindView(R.id.pic_link)
    ImageView pic_link;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_toast_one)
    TextView tv_toast;
    @BindView(R.id.tv_toast_two)
    TextView tv_toast_two;
    @BindView(R.id.yes_btn)
    Button yes_btn;
    @BindView(R.id.no_btn)
    Button no_btn;
    @BindView(R.id.twostep)
    TextView twoStep;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout as WifiOperationFragment, so every visible difference between the two
        // screens comes from initView.
        View inflate = inflater.inflate(R.layout.fragment_wifi_operation, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        // Marks step two as current with the red circle, white text and red label.
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));
        pic_link.setImageResource(R.drawable.pic_ap);
        img.setImageResource(R.drawable.ic_signal);
        tv_toast.setText(R.string.singal_toast);
        // GONE rather than INVISIBLE, so the hidden line also takes no space.
        tv_toast_two.setVisibility(View.GONE);
    }


    /**
     * Both buttons share this handler, and the clicked view's id picks the branch.
     */
    @OnClick({R.id.no_btn, R.id.yes_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_btn://上一步
                // Navigation is skipped when FragmentUtil reports the activity unusable, so a late
                // click after detaching does nothing.
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, OperationTwoFragment.class, "OperationTwoFragment", true, true);
                }

                break;
            case R.id.yes_btn:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity)getActivity(), R.id.container, AutoLinkDeviceFragment.class, "AutoLinkDeviceFragment", true, true);
                }
                break;
            default:
                break;
        }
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
        // Nulls the bound view fields and detaches the button listeners; the views must not be
        // used after this.
        mUnbinder.unbind();
    }
}
