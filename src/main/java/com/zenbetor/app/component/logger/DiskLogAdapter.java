/*
 * Disk-side LogAdapter with the same code as AndroidLogAdapter: every entry is accepted and passed
 * unchanged to its FormatStrategy, so where it ends up depends only on the strategy supplied.
 */
package com.zenbetor.app.component.logger;

/**
 * 磁盘（CSV）输出适配器
 */
public class DiskLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;

    public DiskLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
