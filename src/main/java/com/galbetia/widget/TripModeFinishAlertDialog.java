/*
 * Shows a centred dialog with a message and a single confirm button, and reports the tap through
 * OnDefineAlertDialogClinkListener. onCreate sizes the window from the screen width and looks up
 * the text views. Until onCreate has run, those view fields are null, so setTextConfirm and
 * setContent can only be used after the dialog has been created.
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

public class TripModeFinishAlertDialog extends Dialog implements View.OnClickListener{
    private TextView mTvConfirm;
    private TextView mTvContent;
    private OnDefineAlertDialogClinkListener mAlertDialogClinkListener;

    public TripModeFinishAlertDialog(Context context) {
        this(context, -1);
    }

    public TripModeFinishAlertDialog(Context context, int themeResId) {
        super(context, R.style.DialogAlertStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finish_trip_mode);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the screen width, with a height of half that; a 1000 px wide screen gives 800 x
        // 400.
        params.width = (int) (metrics.widthPixels * 0.8);
        params.height = (int) (metrics.widthPixels * 0.8 * 0.5);
        window.setAttributes(params);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvConfirm.setOnClickListener(this);
    }

    public void setTextConfirm(String text) {
        this.mTvConfirm.setText(text);
    }

    public void setContent(String text) {
        this.mTvContent.setText(text);
    }

    /**
     * Calls onCOnfirm only for the confirm view and only when a listener is set. Nothing here
     * dismisses the dialog, so it stays open unless the listener closes it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mAlertDialogClinkListener != null) {
            if (id == R.id.tv_confirm) {
                mAlertDialogClinkListener.onCOnfirm();
            }
        }
    }

    public void setOnDefineAlertDialogClinkListener(TripModeFinishAlertDialog.OnDefineAlertDialogClinkListener listener) {
        this.mAlertDialogClinkListener = listener;
    }

    public interface OnDefineAlertDialogClinkListener {
        void onCOnfirm();
    }
}
