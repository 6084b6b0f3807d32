package com.galbetia.constant.linkDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

/**
 * Linking failed: "again" goes back to the first step of the linking screen, "back" leaves it.
 */
public class LinkFailFragment extends Fragment {

    public static final String TAG = "LinkFailFragment";

    @BindView(R.id.bt_again_add)
    Button mBtAgainAdd;

    @BindView(R.id.bt_back_first_page)
    Button mBtBackFirstPage;

    Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_fail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.add_fail);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @OnClick({R.id.bt_again_add, R.id.bt_back_first_page})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_again_add:
                // The first step is the page the activity started with, below every back-stack entry.
                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                break;
            case R.id.bt_back_first_page:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
