/*
 * Shows the first step of linking a device. It fills four instruction lines with inline icons and
 * copies a code to the clipboard. On API 27 and above it checks coarse location permission and,
 * when that is missing, shows an explanatory dialog that can lead to the system request. The next
 * button moves on to ChangeInfoAutoLinkDeviceFragment.
 */
package com.galbetia.fragment.me;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CenterAlignImageSpan;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import pub.devrel.easypermissions.EasyPermissions;

public class ChangeInfoOneFragment extends Fragment {
    public final static String TAG = "ChangeInfoOneFragment";
    /**
     * True means the permission is taken as present. Below API 27 no check runs, so it stays true
     * and the dialog never shows.
     */
    private boolean dioflag = true;


    @BindView(R.id.tv_toast_one)
    TextView tv_toast_one;
    @BindView(R.id.tv_toast_two)
    TextView tv_toast_two;
    @BindView(R.id.tv_toast_three)
    TextView tv_toast_three;
    @BindView(R.id.tv_toast_four)
    TextView tv_toast_four;
    @BindView(R.id.next)
    Button next;


    Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_operation_two, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // O_MR1 is API level 27.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            dioflag = checkPermission(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        }

        if (!dioflag) {
            ShowDialog();
        }
        return view;
    }

    private void initView() {
        SpannableString string_one = new SpannableString(getString(R.string.toast_one));
        // Each call puts one icon over the characters in [start, end), for example (4, 5) covers
        // the fifth character. The offsets must fit the string resource's text, or setSpan throws.
        text_drawable(R.drawable.ic_mode, string_one, 4, 5);
        text_drawable(R.drawable.ic_up, string_one, 7, 8);
        tv_toast_one.setText(string_one);
        SpannableString string_two = new SpannableString(getString(R.string.toast_two));
        text_drawable(R.drawable.ic_mode, string_two, 6, 7);
        text_drawable(R.drawable.ic_up, string_two, 10, 11);
        tv_toast_two.setText(string_two);
        SpannableString string_three = new SpannableString(getString(R.string.toast_three));
        text_drawable(R.drawable.pic_ok, string_three, 1, 2);
        text_drawable(R.drawable.ic_up, string_three, 5, 6);
        text_drawable(R.drawable.ic_down, string_three, 7, 8);
        tv_toast_three.setText(string_three);
        SpannableString string_four = new SpannableString(getString(R.string.toast_four));
        text_drawable(R.drawable.pic_ok, string_four, 1, 2);
        text_drawable(R.drawable.ic_mode, string_four, 7, 8);
        tv_toast_four.setText(string_four);
        String shareData = SPUtils.getShareData(getActivity(), "device_num");
        String device_key = SPUtils.getShareData(getActivity(), "device_key");
        // Takes the last eight characters of the device number; a device number shorter than eight
        // characters throws here.
        String substring = shareData.substring(shareData.length() - 8);
        String result;
        // Unless device_key contains the whole device number, the last eight characters of the
        // device number are copied. Otherwise the last 12 characters of device_key are copied.
        // Example: number "AB12345678" with key "KAB12345678ZZ" gives "AB12345678ZZ"; with key
        // "Q1" it gives "12345678".
        if (device_key == "" || !device_key.contains(shareData)) {
            result = substring;
        } else {
            result = device_key.substring(device_key.length() - 12);
        }
        copy(result);
    }

    @OnClick(R.id.next)
    public void onClick() {
        if (FragmentUtil.judgeGetActivityCanUse(this))
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer,
                    ChangeInfoAutoLinkDeviceFragment.class,
                    "ChangeInfoAutoLinkDeviceFragment", true, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onDestroyView() {
        // Bindings are released with each view, because onCreateView inflates and binds a fresh
        // view every time.
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * 字符串 添加图标
     *
     * @param image 图标
     * @param str   字符串
     * @param start 开始
     * @param end   结束
     */
    private void text_drawable(int image, SpannableString str, int start, int end) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), image, null);
        // The drawable has no size until bounds are set; its minimum width and height become the
        // drawn icon size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        str.setSpan(new CenterAlignImageSpan(drawable), start, end, ImageSpan.ALIGN_BASELINE);
    }

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        Toast.makeText(getActivity(), getString(R.string.copy_toast), Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Starts the system permission request; the only result handling is a toast for granted or
        // denied.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {

                        if (granted) {
                            Toast.makeText(getActivity(), "已开启权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "拒绝权限", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Only the cancel callback asks for the permission; confirm just closes the dialog.
     */
    private void ShowDialog() {
        DialogUtils.showHelpDialog(getActivity(), null,
                getString(R.string.Permission_desc2),
                getString(R.string.Permission_no),
                getString(R.string.Permission_ok),
                new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        requestPermission();
                    }
                });

    }

    /**
     * EasyPermissions.hasPermissions returns true only when every listed permission is granted.
     */
    public static boolean checkPermission(Context context, String[] strings) {
        return EasyPermissions.hasPermissions(context, strings);
    }


}
