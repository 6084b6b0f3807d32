/*
 * Finishes the given activity once five minutes pass with no call to onActivity. A single-thread
 * scheduler runs the deadline task. The constructor starts the first deadline, and each onActivity
 * cancels the pending one before scheduling a fresh one. shutdown cancels the deadline and stops
 * the scheduler, after which onActivity schedules nothing.
 */
package lib_zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scan screen after five minutes without a scan, so the camera is not left running.
 */
public final class InactivityTimer {

    /**
     * 300 seconds; the L suffix makes the product a long.
     */
    private static final long INACTIVITY_DELAY_SECONDS = 5 * 60L;

    /**
     * A single thread runs the deadline tasks, and only shutdown stops it.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Activity activity;
    /**
     * Null while no deadline is pending, and again after cancel.
     */
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /** Something was scanned: the five minutes start again. */
    public void onActivity() {
        // Cancelling first keeps repeated scans from stacking timers, so only the newest deadline
        // can fire.
        cancel();
        // A shut-down executor rejects new tasks with an exception, so this check lets a late
        // onActivity do nothing instead.
        if (!executor.isShutdown()) {
            inactivityFuture = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    // The task runs on the scheduler's thread, and finish is posted to the UI
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
            }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    public void shutdown() {
        cancel();
        executor.shutdown();
    }

    private void cancel() {
        if (inactivityFuture != null) {
            // true also interrupts the task if it is already running; clearing the field makes a
            // second cancel do nothing.
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }
}
