/*
 * Handles uncaught exceptions. It prints the throwable, queues a text report to WriteLogger on a
 * single background thread, waits one second, and then passes the exception to the default handler
 * that was installed when this object was constructed.
 */
package com.zenbetor.app.component.crash;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final WriteLogger writeLogger = new WriteLogger();
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {

        e.printStackTrace();
        handleException(t.getName(), e);

        try {
            // The report is written asynchronously and nothing else waits for it, so this sleep
            // gives the background write a second to run before the default handler is called.
            Thread.sleep(1000);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        } finally {
            // Runs in finally, so delegation also happens when the sleep is interrupted.
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void handleException(final String threadName, final Throwable ex) {
        if (ex == null) return;

        executorService.execute(() -> writeLogger.write(threadName, getExceptionString(ex)));
    }

    private void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    public String getExceptionString(Throwable ex) {
        if (ex == null) return "";

        // The report holds a header line, the throwable's toString, and each stack frame on its
        // own line. It then gives one level of cause with its frames, leaves out deeper causes,
        // and ends with a rule line.
        StringBuilder info = new StringBuilder("\n====================异常信息====================\n");
        info.append(ex).append("\n");

        StackTraceElement[] trace = ex.getStackTrace();
        for (StackTraceElement traceElement : trace)
            info.append(traceElement.toString()).append("\n");

        Throwable cause = ex.getCause();
        if (cause != null) {
            info.append("\n【Caused by】: ");
            info.append(cause).append("\n");

            StackTraceElement[] trace1 = cause.getStackTrace();
            for (StackTraceElement traceElement : trace1)
                info.append(traceElement.toString()).append("\n");
        }

        info.append("==============================================");
        return info.toString();
    }
}
