/*
 * Shows one instruction screen of the device-linking flow. onCreateView inflates the layout, binds
 * views with ButterKnife and draws icons over chosen characters of the instruction text.
 * onActivityCreated sets up the title and up button of the host BaseBaseActivity. The next button
 * swaps this fragment for WifiOpTwoFragment in the container view, and bound views stay usable
 * only until onDestroyView releases the unbinder.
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

public class OperationFragment extends Fragment {

    public final static String TAG = "OperationFragment";

    @BindView(R.id.next)
    Button next;

    /**
     * Holds the binding returned by ButterKnife.bind; after onDestroyView calls unbind, the bound
     * fields are null again.
     */
    Unbinder mUnbinder;
    @BindView(R.id.tv_toast)
    TextView mToast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_operation,container,false);

        // Binding has to happen before initView, because initView writes to mToast.
        mUnbinder = ButterKnife.bind(this,view);

        initView();

        return view;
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

    @OnClick(R.id.next)
    public void onClick() {

        // Navigation happens only when FragmentUtil.judgeGetActivityCanUse returns true for this
        // fragment.
        if(FragmentUtil.judgeGetActivityCanUse(this)){
            FragmentUtil.replaceSupportFragment((AppCompatActivity)getActivity(), R.id.container, WifiOpTwoFragment.class, "WifiOpTwoFragment",true,true);
        }
    }

    private void initView(){

        // The quoted ON is appended to the localized text, and the span indices below count over
        // the combined string. The combined text therefore needs at least 9 characters, or setSpan
        // throws IndexOutOfBoundsException.
        String mString = getString(R.string.no_toast)+ "\"ON\"";

        SpannableString spannableString = new SpannableString(mString);

        // Each span covers exactly one character: 4 to 5 draws ic_mode at index 4, 6 to 7 draws
        // ic_up at index 6, and 8 to 9 draws pic_ok at index 8.
        text_drawable(R.drawable.ic_mode, spannableString, 4, 5);
        text_drawable(R.drawable.ic_up, spannableString, 6, 7);

        text_drawable(R.drawable.pic_ok, spannableString, 8, 9);

        mToast.setText(spannableString);

    }

    /**
     * Draws the given drawable in place of characters start through end minus one. Bounds are set
     * to the drawable's minimum size because a fresh drawable has empty bounds.
     */
    private void text_drawable(int drawableId, SpannableString spannableString, int start, int end){

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableId, null);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(imageSpan, start, end, 1);
    }

}
