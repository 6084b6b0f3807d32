/*
 * Shown after the Wi-Fi connection fails, this screen offers two buttons. Each one replaces the
 * content of R.id.container with another step of the flow: LinkFailFragment for "next" and
 * OperationTwoFragment for "link again". The host setup and back handling match the success
 * screen: the host must be a BaseBaseActivity, the Up arrow is hidden and the back key is
 * swallowed.
 */
package com.galbetia.fragment.linkDevice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

/**
 * 连接wifi失败后显示的界面
 */

public class WiFiErrorFragment extends Fragment {
    public static final String TAG = WiFiErrorFragment.class.getSimpleName();
    @BindView(R.id.fail_next)
    Button btn_fail_next;
    @BindView(R.id.link_again)
    Button btn_link_again;
    Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_error, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves both buttons, and the view id decides which fragment replaces this one;
     * ids not listed do nothing.
     */
    @OnClick({R.id.fail_next, R.id.link_again})
    public void onClick(View v) {
        switch (v.getId()) {
            // 下一步
            case R.id.fail_next:
                // The replacement is skipped when the activity can no longer be used, such as a
                // click that arrives after the fragment has detached.
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.container, LinkFailFragment.class,
                            "LinkFailFragment", true, true);
                }
                break;
            // 重新连接
            case R.id.link_again:
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.container, OperationTwoFragment.class,
                            "OperationTwoFragment", true, true);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus on every resume so that its listener sees BACK; consuming
        // ACTION_DOWN keeps the user on this screen.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }
}
