/*
 * Inflates the link-failure layout, binds its two buttons and routes their clicks. One button
 * restarts the change flow at ChangeInfoOneFragment inside the host's container; the other
 * finishes the host activity. The binding made in onCreateView is released in onDestroyView.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.R;

/**
 * The device could not be moved to the new Wi-Fi: try again from the first step, or leave.
 */
public class ChangeLinkFailFragment extends Fragment {

    @BindView(R.id.bt_again_add)
    Button mBtAgainAdd;
    @BindView(R.id.bt_back_first_page)
    Button mBtBackFirstPage;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_fail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.bt_again_add, R.id.bt_back_first_page})
    public void OnClick(View view) {
        if (view.getId() == R.id.bt_again_add) {
            // The restart is skipped unless FragmentUtil.judgeGetActivityCanUse approves this
            // fragment.
            if (FragmentUtil.judgeGetActivityCanUse(this)) {
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer,
                        ChangeInfoOneFragment.class, "ChangeInfoOneFragment", true, true);
            }
        } else if (view.getId() == R.id.bt_back_first_page) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound button fields so they do not outlive the destroyed view; unbinding a
        // second time throws.
        mUnbinder.unbind();
    }
}
