/*
 * Logcat-side LogAdapter: it accepts every priority and tag and passes each entry unchanged to the
 * FormatStrategy given at construction, which does all formatting and output.
 */
package com.zenbetor.app.component.logger;

/**
 * Logcat 输出适配器
 */
public class AndroidLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Always true, so this adapter filters nothing.
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
