/*
 * Shows why adding a new device failed: it reads the error code stored in
 * MyApplication.ERR_TYPE_OF_NEW_DEVICE, picks a matching message and icon, and offers two buttons.
 * One button moves on to a further error page, and the other restarts linking from a new
 * LinkNewDeviceActivity.
 */
package com.galbetia.fragment.linkDevice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.LinkNewDeviceActivity;
import com.galbetia.viessmanndemo.R;

public class NewDeviceWiFiErrorFragment extends Fragment {
    public static final String TAG = "NewDeviceWiFiErrorFragment";

    Unbinder mUnbinder;

    @BindView(R.id.ic_add_fail)
    ImageView icAddFail;

    @BindView(R.id.tv_add_fail)
    TextView tvAddFail;

    @BindView(R.id.fail_next)
    TextView btn_fail_next;

    @BindView(R.id.link_again)
    Button btn_link_again;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_device_wifi_error, container, false);
        this.mUnbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    // 0-10  1-11 2-12 3-13
    private void initView() {
        String errType = MyApplication.ERR_TYPE_OF_NEW_DEVICE;
        int errTypeInt = -1;
        // Codes "10" to "13" map to indexes 0 to 3; any other code keeps -1 and gets the default
        // message below.
        switch (errType){
            case "10":
                errTypeInt = 0;
                break;
            case "11":
                errTypeInt = 1;
                break;
            case "12":
                errTypeInt = 2;
                break;
            case "13":
                errTypeInt = 3;
                break;
        }
        String showStr = "";
        // The icon for code "10" is the default; only indexes 1 to 3 replace it.
        int icAddFailRes = R.drawable.ic_add_fail10;
        switch (errTypeInt){
            case 0:
                showStr = getString(R.string.msg_new_device_err10);
                break;
            case 1:
                showStr = getString(R.string.msg_new_device_err11);
                icAddFailRes = R.drawable.ic_add_fail11;
                break;
            case 2:
                showStr = getString(R.string.msg_new_device_err12);
                icAddFailRes = R.drawable.ic_add_fail12;
                break;
            case 3:
                showStr = getString(R.string.msg_new_device_err13);
                icAddFailRes = R.drawable.ic_add_fail13;
                break;
            default:
                showStr = getString(R.string.msg_new_device_err10);
                break;
        }

        SpannableString spannableString = new SpannableString(showStr);
        // Colours the first four characters red, so every message string used here needs at least
        // four characters or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAddFail.setText(spannableString);
        icAddFail.setImageResource(icAddFailRes);
    }

    @OnClick({R.id.fail_next,R.id.link_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_next:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    // Replaces this page with the second error page in the same container.
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.container, NewDeviceWiFiErrorFragment2.class, "NewDeviceWiFiErrorFragment2", true, true);
                }
                break;
            case R.id.link_again:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    // The extra tells LinkNewDeviceActivity to start from its first linking step.
                    Intent intent = new Intent(getActivity(), LinkNewDeviceActivity.class);
                    intent.putExtra("jump_person_extend", "link_first");
                    startActivity(intent);
                    // Finishing the current activity keeps this failure page from showing again
                    // when the user goes back.
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mUnbinder.unbind();

    }


}
