/*
 * Shows the fragment_wifi_error layout with two buttons. Each button replaces the content of
 * fl_app_constrainer with a follow-up screen: link_again opens ChangeInfoOneFragment and fail_next
 * opens ChangeLinkFailFragment. Views are bound in onCreateView and released in onDestroyView
 * through mUnbinder. Once the activity exists, the fragment calls show on the host, sets the
 * link_stove title and hides the up arrow, so the host must be a BaseBaseActivity. While the
 * fragment is resumed, its root view holds focus and consumes the back key.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.KeyEvent;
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
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

public class ChangeWiFiErrorFragment extends Fragment {

    public final static String TAG = "ChangeWiFiErrorFragment";
    @BindView(R.id.fail_next)
    Button btn_fail_next;
    @BindView(R.id.link_again)
    Button btn_link_again;
    /**
     * Set in onCreateView and used in onDestroyView, so a view destroy must always follow a view
     * create.
     */
    Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_error, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.link_again, R.id.fail_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.link_again:
                // When FragmentUtil reports that the activity cannot be used, the click does
                // nothing, and the cast to AppCompatActivity below is never reached.
                if (!FragmentUtil.judgeGetActivityCanUse(this)) {
                    return;
                }
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, ChangeInfoOneFragment.class,
                        "ChangeInfoOneFragment", true, true);
                break;
            case R.id.fail_next:
                if (!FragmentUtil.judgeGetActivityCanUse(this)) {
                    return;
                }
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, ChangeLinkFailFragment.class,
                        "ChangeLinkFailFragment", true, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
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
        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming only the back key's down event keeps the user on this screen. The up
                // event and every other key return false and are passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }
}
