/*
 * Shows the detail page for one Wi-Fi link failure type, picking the message and icon from the
 * global AppContext.ERR_TYPE_OF_NEW_DEVICE that NewDeviceWiFiErrorListFragment sets just before
 * pushing this page. onCreateView binds the views through ButterKnife and fills them at once, so
 * the value must be set before the fragment is created. The fail_next view replaces the container
 * with NewDeviceWiFiErrorFragment2 on the back stack, passing this fragment's arguments along. The
 * link_again button starts a fresh LinkNewDeviceActivity from the same device arguments and
 * finishes the current activity. The host activity must be a BaseActivity, because
 * onActivityCreated casts to it.
 */
package com.galbetia.constant.linkDevice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

@kotlin.Deprecated(message = "\u672a\u4f7f\u7528")
public class NewDeviceWiFiErrorFragment extends Fragment {
    public static final String TAG = "NewDeviceWiFiErrorFragment";
    @BindView(R.id.fail_next)
    TextView btn_fail_next;
    @BindView(R.id.link_again)
    Button btn_link_again;
    @BindView(R.id.ic_add_fail)
    ImageView icAddFail;
    @BindView(R.id.tv_add_fail)
    TextView tvAddFail;
    /**
     * Binding made in onCreateView and released in onDestroyView; it sets the four view fields
     * above and routes the two clicks to onClick.
     */
    Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_device_wifi_error, container, false);
        // Must run before initView, since initView writes to tvAddFail and icAddFail, which stay
        // null until bound.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        String errSopString;
        // Default icon, kept for "10" and for any unknown code; only "11" to "13" replace it.
        int errIconRes = R.drawable.ic_add_fail10;
        // String switch, so a null code would throw NullPointerException here instead of reaching
        // default.
        switch (AppContext.ERR_TYPE_OF_NEW_DEVICE) {
            case "10":
                errSopString = getString(R.string.msg_new_device_err10);
                break;
            case "11":
                errSopString = getString(R.string.msg_new_device_err11);
                errIconRes = R.drawable.ic_add_fail11;
                break;
            case "12":
                errSopString = getString(R.string.msg_new_device_err12);
                errIconRes = R.drawable.ic_add_fail12;
                break;
            case "13":
                errSopString = getString(R.string.msg_new_device_err13);
                errIconRes = R.drawable.ic_add_fail13;
                break;
            // Any other code, for example "14" or "", shows the same text and icon as "10".
            default:
                errSopString = getString(R.string.msg_new_device_err10);
                break;
        }
        SpannableString ss = new SpannableString(errSopString);
        ForegroundColorSpan ss1 = new ForegroundColorSpan(Color.RED);//设置字体颜色
        // setSpan throws IndexOutOfBoundsException if the message is shorter than 4 characters;
        // INCLUSIVE_EXCLUSIVE means text inserted at index 0 would turn red too, but text inserted
        // at index 4 would not.
        ss.setSpan(ss1, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //前4个字符显示为红色

        tvAddFail.setText(ss);
        icAddFail.setImageResource(errIconRes);
    }


    @OnClick({R.id.fail_next, R.id.link_again})
    public void onClick(View view) {
        // Both views share this handler; the view id picks the action.
        switch (view.getId()) {
            case R.id.fail_next:
                // Skips the click when the fragment is no longer attached, so getActivity() below
                // is not null.
                if (!FragmentUtil.judgeGetActivityCanUse(this) || getActivity() == null) {
                    return;
                }
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Passes the same arguments on, so the next page keeps the device password, id,
                // type and room.
                transaction.replace(R.id.container, NewDeviceWiFiErrorFragment2.class, getArguments());
                transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                // Back from the next page returns to this one.
                transaction.addToBackStack(null);
                // Still commits if the activity state is already saved; the change can then be
                // lost if the activity is recreated.
                transaction.commitAllowingStateLoss();
                break;
            case R.id.link_again:
                if (!FragmentUtil.judgeGetActivityCanUse(this) || getActivity() == null) {
                    return;
                }
                // Starts a new linking activity and finishes this one, so back does not return to
                // the failed attempt.
                startActivity(getIntent());
                getActivity().finish();
                break;
        }

    }

    /**
     * Copies the device data from the arguments into an Intent for LinkNewDeviceActivity;
     * Bundle.EMPTY stands in for missing arguments, so each read falls back to "",
     * DeviceType.DEFAULT's name or 0.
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
        // Fixed value, set whatever the arguments hold.
        intent.putExtra("jump_person_extend", "link_first");
        intent.putExtra("device_wifi_password", wifiPwd);
        intent.putExtra("device_type", deviceType);
        intent.putExtra("device_id", mac);
        intent.putExtra("room_id", roomId);
        return intent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The casts below throw ClassCastException if the host activity is not a BaseActivity.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();//显示actionbar
        getActivity().setTitle(R.string.link_stove);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);//显示返回箭头
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, so this must run once
        // per onCreateView.
        mUnbinder.unbind();
    }

}
