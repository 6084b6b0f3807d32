/*
 * Shows the device-add failure screen and lets the user retry or leave. onViewCreated reads the
 * room id and device type from the fragment arguments. The retry button replaces the container
 * with LinkingFragment and passes the same two values on, while the other button finishes the
 * hosting activity. While the fragment is resumed, the hardware back key press is swallowed, so
 * the user has to pick one of the two buttons.
 */
package com.galbetia.constant.linkDevice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

public class LinkNewFailFragment extends Fragment {

    public static final String TAG = "LinkNewFailFragment";


    @BindView(R.id.bt_again_add)
    Button mBtAgainAdd;

    @BindView(R.id.bt_back_first_page)
    Button mBtBackFirstPage;

    /**
     * Set in onCreateView and used in onDestroyView; the binding's unbind throws if run twice, so
     * each bind must be paired with exactly one unbind.
     */
    Unbinder mUnbinder;

    /**
     * These defaults stand when the fragment was created without arguments or without these keys.
     */
    private int roomId = 0;

    private DeviceType deviceType = DeviceType.DEFAULT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_fail_new, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.add_fail);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bundle.EMPTY lets the reads below fall back to their defaults when no arguments were
        // set.
        Bundle arguments = getArguments() != null ? getArguments() : Bundle.EMPTY;
        roomId = arguments.getInt("room_id", 0);
        String deviceTypeName = arguments.getString("device_type", DeviceType.DEFAULT.name());
        LoggerKt.logE(TAG + "选择的房间ID：" + roomId + "\t设备类型：" + deviceTypeName);
        // valueOf throws IllegalArgumentException if the passed name is not a DeviceType constant,
        // so callers must store the enum's name() under device_type.
        deviceType = DeviceType.valueOf(deviceTypeName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @OnClick({R.id.bt_again_add, R.id.bt_back_first_page})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_again_add:
                // The transaction is built only while the fragment is still attached to a usable
                // activity.
                if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("room_id", roomId);
                    bundle.putString("device_type", deviceType.name());
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, LinkingFragment.class, bundle);
                    transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit,
                            R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                    // Putting the replace on the back stack means popping the stack returns to
                    // this failure screen.
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss still commits after the activity state has been
                    // saved, at the cost that this change may be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.bt_back_first_page:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 下面这段代码是在Fragment而不是在Activity下做的，是为了监听手机实体按键中的返回键
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of the back key is consumed; the up event and every other
                // key return false and pass on. The listener fires only while this root view has
                // focus, which is why focus is requested above.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }
}
