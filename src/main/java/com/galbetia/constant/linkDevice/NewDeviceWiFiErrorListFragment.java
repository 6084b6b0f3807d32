/*
 * Lists the Wi-Fi link failure types after a failed device link and opens the detail page for the
 * one tapped. Tapping ll_err10 to ll_err13 stores "10" to "13" in the global
 * AppContext.ERR_TYPE_OF_NEW_DEVICE, then pushes NewDeviceWiFiErrorFragment, which reads that
 * value when it builds its view. fail_next and link_again behave as on the detail page: one pushes
 * NewDeviceWiFiErrorFragment2 and the other restarts LinkNewDeviceActivity with the same
 * arguments. While this page has focus, the hardware back key and the action bar up arrow are both
 * disabled.
 */
package com.galbetia.constant.linkDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.LinkNewDeviceActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.application.AppContext;
import com.zenbetor.app.repository.data.model.DeviceType;

public class NewDeviceWiFiErrorListFragment extends Fragment {
    public static final String TAG = "NewDeviceWiFiErrorListFragment";
    @BindView(R.id.fail_next)
    TextView btn_fail_next;
    @BindView(R.id.link_again)
    Button btn_link_again;
    /**
     * Binding made in onCreateView and released in onDestroyView.
     */
    Unbinder mUnbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_device_wifi_error_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();//显示actionbar
        getActivity().setTitle(R.string.link_stove);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);//不显示返回箭头
    }

    @OnClick({R.id.fail_next, R.id.link_again,
            R.id.ll_err10, R.id.ll_err11, R.id.ll_err12, R.id.ll_err13})
    public void onClick(View view) {
        // fail_next and link_again return instead of break, so they skip the shared detail
        // navigation below.
        switch (view.getId()) {
            case R.id.fail_next:
                if (!FragmentUtil.judgeGetActivityCanUse(this) || getActivity() == null) {
                    return;
                }
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, NewDeviceWiFiErrorFragment2.class, getArguments());
                transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                return;
            case R.id.link_again:
                if (!FragmentUtil.judgeGetActivityCanUse(this) || getActivity() == null) {
                    return;
                }
                startActivity(getIntent());
                getActivity().finish();
                return;
            case R.id.ll_err10:
                // Written before the transaction; the detail page reads it once in onCreateView.
                AppContext.ERR_TYPE_OF_NEW_DEVICE = "10";
                break;
            case R.id.ll_err11:
                AppContext.ERR_TYPE_OF_NEW_DEVICE = "11";
                break;
            case R.id.ll_err12:
                AppContext.ERR_TYPE_OF_NEW_DEVICE = "12";
                break;
            case R.id.ll_err13:
                AppContext.ERR_TYPE_OF_NEW_DEVICE = "13";
                break;
            // Any other id would still open the detail page with the code stored before.
            default:
                break;
        }

        // 显示所选错误类型的详情页
        if (!FragmentUtil.judgeGetActivityCanUse(this) || getActivity() == null) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Same arguments go to the detail page; back from it returns here.
        transaction.replace(R.id.container, NewDeviceWiFiErrorFragment.class, getArguments());
        transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds the same restart Intent as NewDeviceWiFiErrorFragment, with the same keys and the
     * same defaults.
     */
    private Intent getIntent() {
        Bundle bundle;
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = Bundle.EMPTY;
        }

        String wifiPwd = bundle.getString("device_wifi_password", "");
        String mac = bundle.getString("device_id", "");
        String deviceType = bundle.getString("device_type", DeviceType.DEFAULT.name());
        int roomId = bundle.getInt("room_id", 0);

        Intent intent = new Intent(getActivity(), LinkNewDeviceActivity.class);
        intent.putExtra("jump_person_extend", "link_first");
        intent.putExtra("device_wifi_password", wifiPwd);
        intent.putExtra("device_type", deviceType);
        intent.putExtra("device_id", mac);
        intent.putExtra("room_id", roomId);
        return intent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners; it throws if run twice.
        mUnbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // getView() is the view returned from onCreateView; it must be focusable and focused for
        // its key listener to get key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Set again on each resume, with focus requested again, since focus may have moved while
        // paused.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the back press itself, so the back key never leaves this page;
                // ACTION_UP and other keys return false and go on as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

}
