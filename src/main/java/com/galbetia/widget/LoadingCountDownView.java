/*
 * A frame layout that shows a seconds countdown in an inflated text view. setCount_down_time
 * stores the length in seconds. startCountDown stops any earlier timer and starts a
 * LifecycleCountDownTimer for the given owner with one-second ticks. Each tick writes the
 * remaining value such as 5s and forwards it to the tick listener; at the end the view shows 0s
 * and calls the finish listener.
 */
package com.galbetia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galbetia.constant.OnCountDownTimeListener;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.countdown.LifecycleCountDownTimer;

public class LoadingCountDownView extends FrameLayout implements DefaultLifecycleObserver {

    private TextView mCount_down_time;
    /**
     * Countdown length in seconds; it stays 0 until setCount_down_time is called before
     * startCountDown.
     */
    private int mTime;
    private LifecycleCountDownTimer countDownTimer;
    private  OnCountDownTimeListener mOnCountDownTimerListener;
    private Consumer<Long> onTickListener;

    public LoadingCountDownView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setContentView(context);
    }

    private void setContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_count_view, this, true);
        mCount_down_time = view.findViewById((R.id.count_down_time));
    }

    public void setCount_down_time(int time) {
        mTime = time;
    }

    /**
     * 在需要倒计时时调用
     * 需要添加监听的组件(通常为Activity或fragement)
     */
    public void startCountDown(@NonNull LifecycleOwner lifecycleOwner) {
        // The long literal keeps the product in long arithmetic, so large second counts do not
        // overflow int.
        long time=mTime*1000l;
        // Stopping the earlier timer first keeps two timers from writing the same text view.
        cancel();
        countDownTimer = new LifecycleCountDownTimer(lifecycleOwner,time,1000l);
        countDownTimer.setOnTickListener(millisUntilFinished->{
            // Integer division truncates, so 4999 ms left shows as 4s and is passed to the
            // listener as 4.
            millisUntilFinished=millisUntilFinished/1000;
            mCount_down_time.setText(String.format("%ss", millisUntilFinished));
            if (onTickListener != null) {
                onTickListener.accept(millisUntilFinished);
            }
            return null;
        }).setOnCountdownEndListener(() -> {
            mCount_down_time.setText(String.format("%ss", 0));
            if (mOnCountDownTimerListener!=null){
                mOnCountDownTimerListener.finish();
            }
            return null;
        }).start();
    }
    /**
     * 主动取消计时
     */
    public void cancel() {
    if(countDownTimer!=null){
        countDownTimer.stop();
    }
    }

    public void setOnTickListener(@NonNull Consumer<Long> onTickListener) {
        this.onTickListener = onTickListener;
    }

    public void setOnCountDownTimerListener(OnCountDownTimeListener onCountDownTimerListener){
        mOnCountDownTimerListener=onCountDownTimerListener;
    }
}
