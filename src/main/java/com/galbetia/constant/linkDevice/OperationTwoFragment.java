/*
 * Shows a device-linking instruction screen with four text views, whose strings have icons drawn
 * over single characters, and a next button that swaps in AutoLinkDeviceFragment. onCreateView
 * inflates and binds the views, then initView builds one SpannableString per view and passes it to
 * text_drawable once per icon before setting it. The fragment's arguments Bundle goes unchanged to
 * the next screen, and the bindings made in onCreateView are released in onDestroyView.
 */
package com.galbetia.constant.linkDevice;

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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CenterAlignImageSpan;

public class OperationTwoFragment extends Fragment {


    public static final String TAG = "OperationTwoFragment";

    Unbinder mUnbinder;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_two, container, false);
        // Binding must come before initView, because initView writes to the bound text views; the
        // returned Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Each index pair is a half-open range [start, end) in the string resource, so 4, 5 puts
        // ic_mode over exactly the fifth character; if the string text changes, these indices must
        // move with it, or the icon lands on the wrong character or setSpan throws for a range
        // past the end.
        SpannableString spannableString = new SpannableString(getString(R.string.toast_one));
        text_drawable(R.drawable.ic_mode, spannableString,4, 5);
        text_drawable(R.drawable.ic_up, spannableString,7, 8);
        tv_toast_one.setText(spannableString);

        SpannableString spannableString1 = new SpannableString(getString(R.string.toast_two));
        text_drawable(R.drawable.ic_mode, spannableString1,6, 7);
        text_drawable(R.drawable.ic_up, spannableString1,10, 11);
        tv_toast_two.setText(spannableString1);

        SpannableString spannableString2 = new SpannableString(getString(R.string.toast_three));
        // pic_ok at 1, 2 covers the second character; three icons in one string work because each
        // span covers a different single character.
        text_drawable(R.drawable.pic_ok, spannableString2,1, 2);
        text_drawable(R.drawable.ic_up, spannableString2,5, 6);
        text_drawable(R.drawable.ic_down, spannableString2,7, 8);
        tv_toast_three.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString(getString(R.string.toast_four));
        text_drawable(R.drawable.pic_ok, spannableString3,1, 2);
        text_drawable(R.drawable.ic_mode, spannableString3,7, 8);
        tv_toast_four.setText(spannableString3);
    }

    @OnClick({R.id.next})
    public void onClick() {
        // Returns without navigating when FragmentUtil reports that the activity cannot be used.
        if (!FragmentUtil.judgeGetActivityCanUse(this))
        {
            return;
        }
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The transaction below targets R.id.container and is added to the back stack.
            transaction.addToBackStack(null);
            transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit,
                    R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
            // The same arguments Bundle is passed on, so keys such as room_id and device_type,
            // which WiFiErrorFragment reads, reach AutoLinkDeviceFragment.
            transaction.replace(R.id.container, AutoLinkDeviceFragment.class, getArguments());
            // Commits even if the activity has already saved its state, in which case the change
            // can be lost when the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a BaseActivity or the casts below throw ClassCastException; the up
        // arrow is enabled here, while WiFiErrorFragment turns it off.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and the next button's listener; a second unbind throws
        // IllegalStateException, so it is paired with the single bind in onCreateView.
        mUnbinder.unbind();
    }

    // 显示Drawable
    private void text_drawable(int drawable_id, SpannableString spannableString,int start, int end) {
        // Loads the icon with no theme, sizes it to its minimum width and height below, and
        // attaches it as a CenterAlignImageSpan over the characters from start up to but not
        // including end.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawable_id, null);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(imageSpan, start, end, 1);
    }

}
