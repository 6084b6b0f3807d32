/*
 * Shows an error screen in the device-linking flow with two buttons: link_again brings back
 * OperationTwoFragment and fail_next moves on to LinkFailFragment, and each passes the fragment's
 * arguments Bundle forward. onViewCreated reads the room id and device type from those arguments
 * and logs them. While the fragment is resumed, its root view holds focus and consumes the back
 * key press, and onActivityCreated hides the up arrow.
 */
package com.galbetia.constant.linkDevice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.repository.data.model.DeviceType;

public class WiFiErrorFragment extends Fragment {
    public static final String TAG = "WiFiErrorFragment";

    Unbinder mUnbinder;
    @BindView(R.id.fail_next)
    Button btn_fail_next;
    @BindView(R.id.link_again)
    Button btn_link_again;

    /**
     * Starts at 0 and is overwritten in onViewCreated from the room_id argument, which also falls
     * back to 0 when absent.
     */
    private int roomId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_error, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bundle.EMPTY stands in for missing arguments, so the getInt and getString calls below
        // need no null check and return their defaults.
        Bundle arguments = Bundle.EMPTY;
        if (getArguments() != null) {
            arguments = getArguments();
        }
        roomId = arguments.getInt("room_id", 0);
        // Without a device_type entry the default enum constant's name is used, so deviceType is
        // never null here.
        String deviceType = arguments.getString("device_type", DeviceType.DEFAULT.name());
        LoggerKt.logE(TAG + "选择的房间ID：" + roomId + "\t" + "设备类型：" + deviceType);
    }

    @OnClick({R.id.fail_next, R.id.link_again})
    public void onClick(View view) {
        // Both buttons share this handler, which branches on the clicked view's id; the two
        // branches differ only in the fragment they place in R.id.container.
        switch (view.getId()) {
            case R.id.link_again:
                if (!FragmentUtil.judgeGetActivityCanUse(this))
                {
                    return;
                }
                if (getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit,
                            R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                    // Passing the same arguments back to OperationTwoFragment shows the
                    // instructions again for the same room and device type.
                    transaction.replace(R.id.container, OperationTwoFragment.class, getArguments());
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.fail_next:
                if (!FragmentUtil.judgeGetActivityCanUse(this))
                {
                    return;
                }
                if (getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit,
                            R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                    transaction.replace(R.id.container, LinkFailFragment.class, getArguments());
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Unlike in OperationTwoFragment, the up arrow is turned off here; the casts require the
        // host to be a BaseActivity.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * 点击手机返回键无效
     */
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or its key listener gets
        // no key events; getView is non-null here because onCreateView returned a view.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes only the back key's press; other keys and the back key's
                // release go on to normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
    }
}
