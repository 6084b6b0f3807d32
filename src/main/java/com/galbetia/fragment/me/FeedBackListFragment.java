/*
 * Hosts the feedback list screen: it inflates its layout, binds it with ButterKnife, and sets the
 * title and up arrow on the host activity. gotoFeedBackDetail opens a detail fragment for one
 * entry, passing the entry's id in the fragment arguments and adding the transaction to the back
 * stack so that back returns to this list.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.model.FeedBackBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

public class FeedBackListFragment extends Fragment {
    public static final String TAG="FeedBackListFragment";
    Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedbacklist, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set from a fixed string here rather than from a resource.
        getActivity().setTitle("反馈及热线");
        ((BaseBaseActivity)(getActivity())).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * The id is stored under the key feedbackId in the arguments bundle; replace swaps the whole
     * content of fl_app_constrainer, and addToBackStack(null) lets back restore this list.
     */
    public void gotoFeedBackDetail(FeedBackBean.Data data) {
        if (FragmentUtil.judgeGetActivityCanUse(this)){
            FeedBackDetailFragment fragment=new FeedBackDetailFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("feedbackId",data.feedbackId);
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_app_constrainer,fragment).addToBackStack(null).commit();
        }
    }

}
