/*
 * Shows a centred dialog with a title, a message, a code input field and cancel and confirm
 * buttons, and forwards the user's choice to OnVerifyAlertDialogClinkListener. onCreate sizes the
 * window and looks up the views, so the setters and getEditText need the dialog to have been
 * created first. The window is made non-modal for touches outside it. Such an outside touch is
 * reported as a cancel, in the same way as the cancel button.
 */
package com.galbetia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galbetia.viessmanndemo.R;

public class VerifyAlertDialog extends Dialog implements View.OnClickListener {
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private TextView mTvContent;
    private EditText mTvEdit;
    private OnVerifyAlertDialogClinkListener mAlertDialogClinkListener;

    public VerifyAlertDialog(Context context) {
        this(context, -1);
    }

    public VerifyAlertDialog(Context context, int themeResId) {
        super(context, R.style.DialogAlertStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_dit);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // 70% of the screen width, with a height of 80% of that; a 1000 px wide screen gives 700 x
        // 560.
        params.width = (int) (metrics.widthPixels * 0.7);

        params.height = (int) (metrics.widthPixels * 0.7 * 0.8);
        window.setAttributes(params);

        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvEdit = (EditText) findViewById(R.id.code_edit);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        //窗口外的触摸事件传给后面的窗口
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        //接收窗口外的触摸事件(ACTION_OUTSIDE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    /**
     * ACTION_OUTSIDE arrives here because of the window flags set in onCreate. The listener's
     * onCancel is called, but the dialog is not dismissed here, and the event is consumed even
     * when no listener is set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("VerifyAlert Dialog", "event = " + event.getAction());
        if (event.getAction() == 4) {//4 为 ACTION_OUTSIDE，点击窗口外部时视为取消
            if (mAlertDialogClinkListener != null) {
                mAlertDialogClinkListener.onCancel();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setTextConfirm(String text) {
        this.mTvConfirm.setText(text);
    }

    public void setTextCancel(String text) {
        this.mTvCancel.setText(text);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments, so a String title goes to the
     * layout's tv_title view rather than to the window title.
     */
    public void setTitle(String text) {
        this.mTvTitle.setText(text);
    }

    public void setContent(String text) {
        this.mTvContent.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTitieVisibility(int visible) {
        this.mTvTitle.setVisibility(visible);
    }

    /**
     * Returns the entered code and clears the field, so a second call without new input returns an
     * empty string.
     */
    public String getEditText(){
        String text =  mTvEdit.getText().toString();
        mTvEdit.setText("");
        return text;
    }

    /**
     * Routes cancel and confirm taps to the listener; with no listener set, taps do nothing and
     * the dialog stays open.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mAlertDialogClinkListener != null) {
            if (id == R.id.tv_cancel) {
                mAlertDialogClinkListener.onCancel();
            } else if (id == R.id.tv_confirm) {
                mAlertDialogClinkListener.onCOnfirm();
            }
        }
    }

    public void setOnDefineAlertDialogClinkListener(OnVerifyAlertDialogClinkListener listener) {
        this.mAlertDialogClinkListener = listener;
    }

    public interface OnVerifyAlertDialogClinkListener {
        void onCancel();

        void onCOnfirm();
    }
}
