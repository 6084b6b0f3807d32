/*
 * Counts down on a main-looper Handler. start fixes an absolute end time on elapsedRealtime and
 * posts a message. Each message either calls onTick with the time left and reposts itself on the
 * interval grid, or calls onFinish once the end time has passed. pause saves the remaining time
 * and drops queued messages, restart starts again from that remainder, and stop drops messages and
 * blocks ticks until the next start. Public calls and the handler share the flags under the
 * instance monitor.
 */
package com.zenbetor.app.component.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {

    private static final int MSG = 1;

    private final long millisInFuture;
    private final long countdownInterval;

    private long stopTimeInFuture;
    private long pauseTimeInFuture;

    private boolean isStop = false;
    private boolean isPause = false;
    private boolean isFinishing = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        // Intervals above 1000 ms add 15 ms to the duration: 60000 with an interval of 2000
        // becomes 60015; the default interval of 1000 leaves it unchanged.
        this.millisInFuture = countDownInterval > 1000 ? millisInFuture + 15 : millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public CountDownTimer(long millisInFuture) {
        this(millisInFuture, 1000);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer.this) {
                // A message that arrives after stop or pause ends here without a tick.
                if (isStop || isPause) {
                    return;
                }

                // elapsedRealtime does not move with wall-clock changes, so the time left holds
                // even if the user changes the device clock.
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    isFinishing = true;
                    onFinish();
                } else {
                    isFinishing = false;
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    //指定的时间间隔内无法倒计时，丢弃这部分时间更新UI
                    while (delay < 0) delay += countdownInterval;

                    // If onTick overran, the loop adds whole intervals to the delay. With an
                    // interval of 1000 and an onTick taking 2300 ms, the delay is -1300, then
                    // -300, then 700, so missed ticks are skipped rather than fired in a burst.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public synchronized void start(long millisInFuture) {
        this.isStop = false;

        // A zero or negative duration calls onFinish at once on the caller's thread with no tick,
        // and isFinishing is left as it was.
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }

        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    public final synchronized void start() {
        this.start(millisInFuture);
    }

    public final synchronized void stop() {
        this.isStop = true;
        mHandler.removeMessages(MSG);
    }

    public final synchronized void pause() {
        if (isStop) return;

        this.isPause = true;
        // Keeps the remaining milliseconds, not an end time. With the end at 100000 and now 95000,
        // 5000 is kept, and restart runs a fresh 5000 ms countdown from its own call.
        this.pauseTimeInFuture = stopTimeInFuture - SystemClock.elapsedRealtime();
        mHandler.removeMessages(MSG);
    }

    public final synchronized void restart() {
        if (isStop) return;

        // restart does nothing unless pause ran first, and it does nothing after stop.
        if (isPause) {
            this.isPause = false;
            this.start(pauseTimeInFuture);
        }
    }

    public final synchronized boolean isFinishing() {
        return this.isFinishing;
    }

    public static String formatNum(int time) {
        // Pads one digit with a leading zero: 7 gives "07" and 12 gives "12".
        return (time < 10) ? ("0" + time) : String.valueOf(time);
    }

    public abstract void onFinish();

    /**
     * 倒计时每一步回调，onTick耗时过长时会跳过错过的间隔
     * @param millisUntilFinished 距离倒计时结束的剩余毫秒数，持续减小
     */
    public abstract void onTick(long millisUntilFinished);
}
