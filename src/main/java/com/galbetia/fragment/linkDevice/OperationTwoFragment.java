/*
 * Shows the second instruction screen of the device-linking flow, with four text lines. Each line
 * is a string resource with icons drawn over fixed character positions. Views are bound in
 * onCreateView and filled by initView before the view is returned. onActivityCreated sets up the
 * title and up button of the host BaseBaseActivity, and next replaces this fragment with
 * AutoLinkDeviceFragment. onDestroyView releases the bindings.
 */
package com.galbetia.fragment.linkDevice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CenterAlignImageSpan;

public class OperationTwoFragment extends Fragment {

    public final static String TAG = "OperationTwoFragment";

    @BindView(R.id.next)
    Button next;

    Unbinder mUnbinder;
    /**
     * tv_toast_one through tv_toast_four each receive their own SpannableString in initView.
     */
    @BindView(R.id.tv_toast_one)
    TextView tv_toast_one;
    @BindView(R.id.tv_toast_three)
    TextView tv_toast_three;
    @BindView(R.id.tv_toast_two)
    TextView tv_toast_two;
    @BindView(R.id.tv_toast_four)
    TextView tv_toast_four;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_two,container,false);

        // Binding has to precede initView, because initView writes to all four text views.
        mUnbinder = ButterKnife.bind(this,view);

        initView();

        return view;
    }

    /**
     * Each string resource gets its own SpannableString with one-character icon spans at fixed
     * indices. For example, in toast_two index 6 becomes ic_mode and index 10 becomes ic_up. Each
     * text must be long enough for its largest end index, which is 8, 11, 8 and 8 respectively, or
     * setSpan throws.
     */
    private void initView(){

        String mString = getString(R.string.toast_one);

        SpannableString spannableString = new SpannableString(mString);

        text_drawable(R.drawable.ic_mode, spannableString, 4, 5);
        text_drawable(R.drawable.ic_up, spannableString, 7, 8);

        tv_toast_one.setText(spannableString);


        String toast2 = getString(R.string.toast_two);

        SpannableString spannableString2 = new SpannableString(toast2);

        text_drawable(R.drawable.ic_mode, spannableString2, 6, 7);
        text_drawable(R.drawable.ic_up, spannableString2, 10, 11);

        tv_toast_two.setText(spannableString2);

        String toast3 = getString(R.string.toast_three);

        SpannableString spannableString3 = new SpannableString(toast3);

        // In toast_three and toast_four the first icon sits at index 1, so the character at index
        // 0 stays visible as text.
        text_drawable(R.drawable.pic_ok, spannableString3, 1, 2);
        text_drawable(R.drawable.ic_up, spannableString3, 5,6);
        text_drawable(R.drawable.ic_down, spannableString3, 7,8);


        tv_toast_three.setText(spannableString3);

        String toast4 = getString(R.string.toast_four);

        SpannableString spannableString4 = new SpannableString(toast4);

        text_drawable(R.drawable.pic_ok, spannableString4, 1, 2);
        text_drawable(R.drawable.ic_mode, spannableString4, 7,8);

        tv_toast_four.setText(spannableString4);
    }

    @OnClick(R.id.next)
    public void onClick() {
        // Navigation happens only when FragmentUtil.judgeGetActivityCanUse returns true for this
        // fragment.
        if(FragmentUtil.judgeGetActivityCanUse(this)){
            FragmentUtil.replaceSupportFragment((AppCompatActivity)getActivity(), R.id.container, AutoLinkDeviceFragment.class, "AutoLinkDeviceFragment",true,true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity)getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity)getActivity()).setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Draws the drawable over characters start through end minus one. Bounds are set to the
     * drawable's minimum size because a fresh drawable has empty bounds.
     */
    private void text_drawable(int drawableId, SpannableString spannableString, int start, int end){

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableId, null);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(imageSpan, start, end, 1);
    }
}
