/*
 * Shows the Wi-Fi step of the device link flow, reads device details from the fragment arguments
 * and copies the device Wi-Fi password to the clipboard each time its view is created.
 * onViewCreated sets up the host activity's bar, reads the arguments into fields, logs them and
 * calls initView, which restyles the shared layout and then calls copy. onClick replaces this
 * fragment with WifiOpTwoFragment on yes or OperationFragment on no, passing the same arguments
 * along. The host must be a BaseActivity, and the view binding lives from onCreateView to
 * onDestroyView.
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
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.helper.TextHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.repository.data.model.DeviceType;

@Deprecated(since = "已重构，见BoilerConfigNetworkActivity")
public class WifiOperationFragment extends Fragment {

    public static final String TAG = "WifiOperationFragment";

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_toast_one)
    TextView tv_toast;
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
    /**
     * These defaults hold until onViewCreated; there each field is read again, and any absent key
     * falls back to the same default.
     */
    private int roomId = 0;
    private String deviceId = "";
    private String devicePassword = "";
    /**
     * DEFAULT's name is also the fallback string used when the arguments carry no device_type.
     */
    private DeviceType deviceType = DeviceType.DEFAULT;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wifi_operation, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.device_content);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        // Bundle.EMPTY stands in when no arguments were set, so every read below returns its
        // default instead of failing on null.
        Bundle args = (getArguments() != null) ? (getArguments()) : (Bundle.EMPTY);
        roomId = args.getInt("room_id", 0);
        deviceId = args.getString("device_id", "");
        // valueOf needs an exact constant name: with no key the fallback "DEFAULT" gives
        // DeviceType.DEFAULT, but a name that matches no constant throws IllegalArgumentException
        // out of onViewCreated.
        deviceType = DeviceType.valueOf(args.getString("device_type", DeviceType.DEFAULT.name()));
        devicePassword = args.getString("device_wifi_password", "");
        // Logged after all four reads, so the line shows the fallback values whenever keys were
        // missing.
        LoggerKt.logD("配网-设备类型：" + deviceType.name() + "\t设备ID：" + deviceId + "\t房价ID：" + roomId);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void initView() {
        twoStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        twoStep.setTextColor(getResources().getColor(R.color.white));
        tv_two.setTextColor(getResources().getColor(R.color.error_red));
        pic_link.setImageResource(R.drawable.pic_link);
        img.setImageResource(R.drawable.ic_wifi);
        tv_toast.setText(R.string.wifi_toast);
        // Runs on each view creation, so coming back to this screen from the back stack copies the
        // password again.
        copy(devicePassword);
    }

    @OnClick({R.id.yes_btn, R.id.no_btn})
    public void onClick(View v) {
        // Both buttons share this handler; the clicked view's id picks the destination, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.no_btn:
                // Navigation runs only while the FragmentUtil check passes and an activity is
                // attached; otherwise the click is dropped.
                if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction tx = fm.beginTransaction();
                    // The next fragment is created from its class and gets this fragment's
                    // argument bundle, so it reads the same room and device keys.
                    tx.replace(R.id.container, OperationFragment.class, getArguments());
                    tx.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                    // The back-stack entry lets the back key return to this screen, which then
                    // runs onViewCreated and initView again.
                    tx.addToBackStack(null);
                    // Commits even after the activity has saved its state; in that case the
                    // transaction can be lost on restore.
                    tx.commitAllowingStateLoss();
                }
                break;
            case R.id.yes_btn:
                if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction tx = fm.beginTransaction();
                    tx.replace(R.id.container, WifiOpTwoFragment.class, getArguments());
                    tx.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                    tx.addToBackStack(null);
                    tx.commitAllowingStateLoss();
                }
                break;
        }

    }


    /**
     * Copies only while an activity is attached; TextHelper.plainText receives the text together
     * with a callback that shows the confirmation toast.
     */
    private void copy(String pwd) {
        if (getActivity() != null) {
            TextHelper.plainText(getActivity(), pwd, () -> ToastUtil.showToast("密码已复制到剪切板"));
        }
    }
}
