/*
 * Prepares entries for logcat. It composes the tag, puts the calling thread's name in front of the
 * message, and sends the text in pieces of at most 4000 characters, each as its own call to the
 * LogStrategy. When the Builder gets no strategy, output goes to android.util.Log.println.
 */
package com.zenbetor.app.component.logger;

import android.util.Log;

/**
 * Logcat 格式：tag加线程名，长消息按4000字符分段
 */
public class PrettyFormatStrategy implements FormatStrategy {

    private static final int CHUNK_SIZE = 4000;
    private final String tag;
    private final LogStrategy logStrategy;

    private PrettyFormatStrategy(Builder builder) {
        tag = builder.tag;
        // Log::println matches LogStrategy's (priority, tag, message) shape, so logcat is the
        // default output.
        logStrategy = builder.logStrategy != null ? builder.logStrategy : Log::println;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // The per-call tag is appended unless it is empty or equal to the base tag: base "Logger"
        // with "Net" gives "Logger-Net", and with "Logger" it stays "Logger".
        String logTag = onceOnlyTag != null && !onceOnlyTag.isEmpty() && !onceOnlyTag.equals(tag)
                ? tag + "-" + onceOnlyTag : tag;
        // The thread name is that of the thread calling log(), for example "[main] hello".
        String text = "[" + Thread.currentThread().getName() + "] " + message;
        // Logcat cuts long entries short, so the text is split: 9000 characters go out as 0–4000,
        // 4000–8000 and 8000–9000, three entries with the same tag.
        for (int i = 0; i < text.length(); i += CHUNK_SIZE) {
            logStrategy.log(priority, logTag, text.substring(i, Math.min(text.length(), i + CHUNK_SIZE)));
        }
        if (text.isEmpty()) logStrategy.log(priority, logTag, text);
    }

    public static class Builder {
        private String tag = "Logger";
        private LogStrategy logStrategy;

        private Builder() {
        }

        public Builder tag(String tag) {
            if (tag != null) this.tag = tag;
            return this;
        }

        public Builder logStrategy(LogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
