/*
 * Pairs a priority-and-tag check with the call that writes a message.
 */
package com.zenbetor.app.component.logger;

/**
 * Log adapter.
 */
public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
