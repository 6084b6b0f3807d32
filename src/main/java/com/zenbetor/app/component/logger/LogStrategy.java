/*
 * Single hook that takes a priority, tag and message and writes a log entry.
 */
package com.zenbetor.app.component.logger;

/**
 * Log 本地化策略
 */
public interface LogStrategy {

    void log(int priority, String tag, String message);
}
