/*
 * Shows a menu of five tutorial rows, and tapping any of them opens VideoViessFragment with a
 * title and a video URL in its arguments. ButterKnife binds the views in onCreateView and routes
 * clicks on all five row ids to OnClick. OnClick fills a Bundle according to the tapped id and
 * swaps the player fragment into fl_app_constrainer through FragmentUtil.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

public class VideotutorialFragment extends Fragment {
    public final static String TAG = "VideotutorialFragment";

    Unbinder mUnbinder;
    /**
     * These rows serve only as click targets; the system_model row receives clicks but has no
     * field.
     */
    @BindView(R.id.about_developer) ConstraintLayout about_developer;
    @BindView(R.id.change_device_network) ConstraintLayout change_device_network;
    @BindView(R.id.change_pwd) ConstraintLayout change_pwd;
    @BindView(R.id.unbind) ConstraintLayout device_unbind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each of these five ids has its own case below, so the switch never leaves the Bundle empty.
     */
    @OnClick({R.id.about_developer,
            R.id.change_device_network,
            R.id.change_pwd,
            R.id.system_model,
            R.id.unbind})
    public void OnClick(View view) {
        // A fresh player fragment and Bundle are made for every tap, so no arguments carry over
        // from an earlier selection.
        VideoViessFragment videoviessFragment = new VideoViessFragment();
        Bundle bundle = new Bundle();
        // Each case sets both "video_title" and "video_content", the two keys VideoViessFragment
        // reads from its arguments.
        switch (view.getId()){
            case R.id.about_developer:
                bundle.putString("video_title","售后服务商授权及更换流程");
                bundle.putString("video_content","https://media.example/video/05_V6.mp4");
                break;
            case R.id.change_device_network:
                bundle.putString("video_title","触屏壁挂炉远程操作流程");
                bundle.putString("video_content","https://media.example/video/04_V6.mp4");
                break;
            case R.id.change_pwd:
                bundle.putString("video_title","非触屏壁挂炉配网流程");
                bundle.putString("video_content","https://media.example/video/01_V6.mp4");
                break;
            case R.id.system_model:
                bundle.putString("video_title","非触屏壁挂炉远程操作流程");
                bundle.putString("video_content","https://media.example/video/02_V6.mp4");
                break;
            case R.id.unbind:
                bundle.putString("video_title","触屏壁挂炉配网流程");
                bundle.putString("video_content","https://media.example/video/03_V6.mp4");
                break;
        }
        videoviessFragment.setArguments(bundle);
        // The player replaces this fragment in fl_app_constrainer under the tag
        // "VideoViessFragment".
        FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, videoviessFragment, "VideoViessFragment", true, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set in onActivityCreated, when getActivity() is attached.
        getActivity().setTitle(R.string.videotitle);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        mUnbinder.unbind();
    }
}
