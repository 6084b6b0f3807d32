package com.galbetia.fragment.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

/**
 * Shows one tutorial video given by the "video_title" and "video_content" arguments. The URL is
 * handed to an external player in onCreateView; if none is installed, the VideoView below plays it
 * instead. initvideoview is not called from this class.
 */
public class VideoViessFragment extends Fragment {
    public final static String TAG = "VideoViessFragment";

    @BindView(R.id.videoview) VideoView videoview;
    Unbinder mUnbinder;
    private MediaController ctlr;
    /**
     * These defaults are overwritten in onCreateView; getString returns null there if a key is
     * absent.
     */
    private String videotitle = "";
    private String videocontent = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videoviess, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // getArguments() must be non-null, since it is dereferenced without a check.
        videotitle = getArguments().getString("video_title");
        videocontent = getArguments().getString("video_content");
        // Launched while the view is still being created; the bound VideoView is used only if no
        // app can handle the intent.
        initthirdvideo(videocontent);
        return view;
    }

    private void initView() {
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                //播放结束后执行方法
            }
        });
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                //播放错误后执行的方法
                return false;
            }
        });
        // setVideoURI prepares asynchronously, so playback begins here rather than right after the
        // URI is set.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer arg0) {
                videoview.start();
            }
        });
        videoview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so VideoView still handles it and
                // can show the MediaController.
                return false;
            }
        });
        Uri uri = Uri.parse(videocontent);//设置视频影音,如: mVideoView.setVideoURI(uri);
        ctlr = new MediaController(getActivity());//MediaController类及时你不设置它，你在运行该应用时，触摸屏幕，屏幕下方也会出现进度条。
        ctlr.setMediaPlayer(videoview);//MediaController与mVideoView之间建立链接。
        // Any failure while setting the source or controller is only logged; the view stays empty.
        try {
            videoview.setVideoURI(uri);//获取链接上的视频源。
            videoview.setMediaController(ctlr);//在屏幕下方显示控制条。
            videoview.requestFocus();//取得焦点。
        } catch (Exception e) {
            Log.e(TAG, "initview error" + e);
        }
    }

    private void initthirdvideo(String url) {
        try {
            // Only ActivityNotFoundException is caught; it switches playback to the in-app
            // VideoView.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            initView();
        }
    }

    private void initvideoview(String url) {
        //设置视频影音,如: mVideoView.setVideoURI(uri);
        videoview.setVideoURI(Uri.parse(url));

        //开始播放。
        videoview.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // videotitle was read in onCreateView, which runs before this callback.
        getActivity().setTitle(videotitle);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        mUnbinder.unbind();
    }
    //获取当前版本号
    public static String getLocalVersion(Context ctx) {
        String localVersion = null;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            Log.d("TAG", "当前版本号：" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
