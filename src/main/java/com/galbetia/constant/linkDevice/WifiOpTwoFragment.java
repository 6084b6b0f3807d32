/*
 * Shows a signal-strength prompt on the shared Wi-Fi link layout and moves the user to one of two
 * next screens. onCreateView inflates and binds the views, and onViewCreated sets up the host
 * activity's bar and calls initView to restyle the step marker and texts. onClick then replaces
 * this fragment in R.id.container with AutoLinkDeviceFragment on yes or OperationTwoFragment on
 * no, passing the same arguments along. The host must be a BaseActivity, and the binding made in
 * onCreateView is released in onDestroyView.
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

@Deprecated(since = "已重构，见BoilerConfigNetworkActivity")
public class WifiOpTwoFragment extends Fragment {

    public static final String TAG = "WifiOpTwoFragment";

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
    @BindView(R.id.pic_link)
    ImageView pic_link;
    @BindView(R.id.yes_btn)
    Button yes_btn;
    @BindView(R.id.no_btn)
    Button no_btn;
    Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same layout is used by WifiOperationFragment; initView retargets its images and
        // texts for this screen.
        View v = inflater.inflate(R.layout.fragment_wifi_operation, container, false);
        // Binding has to happen here, before onViewCreated, because initView reads the bound
        // fields; the Unbinder is kept so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * The host is cast to BaseActivity, so hosting this fragment in any other activity throws
     * ClassCastException before initView runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.device_content);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        initView();
    }


    private void initView() {
        // Fills the step-two circle red with white text and turns its label red to mark the
        // current step.
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));
        pic_link.setImageResource(R.drawable.pic_ap);
        img.setImageResource(R.drawable.ic_signal);
        tv_toast.setText(R.string.singal_toast);
        // GONE rather than INVISIBLE, so the unused second hint takes no layout space.
        tv_toast_two.setVisibility(View.GONE);
    }

    @OnClick({R.id.yes_btn, R.id.no_btn})
    public void onClick(View v) {
        // Both buttons share this handler; the clicked view's id picks the destination, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.no_btn:
                // Navigation runs only while the FragmentUtil check passes and an activity is
                // attached, so a click that arrives after detach is dropped instead of failing.
                if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction tx = fm.beginTransaction();
                    // The manager creates the next fragment from its class and gives it this
                    // fragment's argument bundle unchanged, null included.
                    tx.replace(R.id.container, OperationTwoFragment.class, getArguments());
                    tx.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                    // The back-stack entry lets the back key pop this transaction and bring this
                    // fragment back.
                    tx.addToBackStack(null);
                    // Commits even after the activity has saved its state; in that case the
                    // transaction can be lost if the activity is later restored.
                    tx.commitAllowingStateLoss();
                }
                break;
            case R.id.yes_btn:
                if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction tx = fm.beginTransaction();
                    tx.replace(R.id.container, AutoLinkDeviceFragment.class, getArguments());
                    tx.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                    tx.addToBackStack(null);
                    tx.commitAllowingStateLoss();
                }
                break;
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and button listeners; unbinding twice throws, and each new view
        // gets a fresh Unbinder from onCreateView.
        mUnbinder.unbind();
    }
}
