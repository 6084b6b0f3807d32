/*
 * Single hook that takes a priority, tag and message and formats them as log output.
 */
package com.zenbetor.app.component.logger;

/**
 * 自定义格式
 */
public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
