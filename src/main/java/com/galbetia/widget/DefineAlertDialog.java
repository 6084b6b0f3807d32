/*
 * Shows a centred dialog with a title, content text, and cancel and confirm buttons whose clicks
 * go to one listener. onCreate sets the layout, sizes the window from the screen width and looks
 * up the text views. The setters use those views, so onCreate must have run first, which Dialog
 * does on the first show or create.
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

public class DefineAlertDialog extends Dialog implements View.OnClickListener {
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private TextView mTvContent;
    private OnDefineAlertDialogClinkListener mAlertDialogClinkListener;
    private boolean isAlreadyShow=false;
    /**
     * Receives the cancel and confirm button clicks routed by onClick.
     */
    public interface OnDefineAlertDialogClinkListener {
        void onCancel();

        void onCOnfirm();

    }

    public DefineAlertDialog(Context context) {
        this(context, -1);
    }

    public DefineAlertDialog(Context context, int defStyleAttr) {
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
        // Width is 70% of the screen width and height is 60% of that width, so a 1080 px wide
        // screen gives 756 by 453.
        params.width = (int) (dm.widthPixels * 0.7);
        params.height = (int) (dm.widthPixels * 0.7 * 0.6);
        window.setAttributes(params);

        // These lookups give the setters their views; before this, the fields are null.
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

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setTitieVisibility(int visibility){
        mTvTitle.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing when no listener is set, and the dialog is not dismissed here, so the
        // listener decides whether to close it.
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
