/*
 * Shows a centred dialog built from the same alert layout, with a title, content and cancel and
 * confirm buttons whose clicks go to one listener, in a shorter window. onCreate sets the layout,
 * sizes the window and looks up the views. Every setter uses those views, so the dialog must be
 * created first, for example by show.
 */
package com.galbetia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbetia.viessmanndemo.R;

public class SmallDefineAlertDialog extends Dialog implements View.OnClickListener {
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private TextView mTvContent;
    private OnDefineAlertDialogClinkListener mAlertDialogClinkListener;
    /**
     * Receives the cancel and confirm button clicks routed by onClick.
     */
    public interface OnDefineAlertDialogClinkListener {
        void onCancel();

        void onCOnfirm();

    }

    public SmallDefineAlertDialog(Context context) {
        this(context, -1);
    }

    public SmallDefineAlertDialog(Context context, int defStyleAttr) {
        super(context, R.style.DialogAlertStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = window.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.7);
        // Height is 45% of 70% of the screen width, so a 1080 px wide screen gives 756 by 340.
        params.height = (int) (dm.widthPixels * 0.7 * 0.45);
        window.setAttributes(params);

        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);

        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    public void setTextConfirm(String str) {
        mTvConfirm.setText(str);
    }

    public void setTextCancel(String str) {
        mTvCancel.setText(str);
    }
    /**
     * Takes a View visibility constant, such as View.GONE, to hide the cancel button and leave
     * only confirm.
     */
    public void setTextCancelVisable(int visibility){
        mTvCancel.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setTitieVisibility(int visibility){
        mTvTitle.setVisibility(visibility);
    }

    public void setCancelVisibility(int visibility){
        mTvCancel.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing when no listener is set, and the dialog stays open unless the listener
        // closes it.
        int id = view.getId();
        if (mAlertDialogClinkListener != null) {
            if (id == R.id.tv_cancel) {
                mAlertDialogClinkListener.onCancel();
            } else if (id == R.id.tv_confirm) {
                mAlertDialogClinkListener.onCOnfirm();
            }
        }
    }

    public void setOnDefineAlertDialogClinkListener(OnDefineAlertDialogClinkListener alertDialogClinkListener) {
        this.mAlertDialogClinkListener = alertDialogClinkListener;
    }
}
