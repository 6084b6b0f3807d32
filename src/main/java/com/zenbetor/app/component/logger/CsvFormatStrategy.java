/*
 * Turns each log entry into one CSV row of time, level name, tag and message, and queues that row
 * to be appended to a file through DiskLogStrategy. Builder.build picks the directory, falling
 * back from external to internal app storage, and names the file once, at build time, from the tag
 * and the builder's date as yyyyMMdd. log() reuses one Date and one SimpleDateFormat for every
 * row's timestamp, and DiskLogStrategy's single HandlerThread writes rows in the order they were
 * posted.
 */
package com.zenbetor.app.component.logger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * CSV 格式（时间,级别,tag,消息），在后台线程追加写入 files/logger/&lt;tag&gt;_&lt;date&gt;.csv
 */
public class CsvFormatStrategy implements FormatStrategy {

    private static final String SEPARATOR = ",";
    /**
     * The same Date instance the builder held, including one passed to Builder.date; log()
     * overwrites its time on every call, so after build it serves only as the timestamp holder.
     */
    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final String tag;
    private final LogStrategy logStrategy;

    private CsvFormatStrategy(Builder builder, LogStrategy logStrategy) {
        date = builder.date;
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.getDefault());
        tag = builder.tag;
        this.logStrategy = logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        date.setTime(System.currentTimeMillis());
        // A non-empty per-call tag is appended to the base tag: base "Logger" with "Net" gives
        // "Logger-Net", while null or empty gives "Logger".
        String logTag = onceOnlyTag != null && !onceOnlyTag.isEmpty() ? tag + "-" + onceOnlyTag : tag;
        // Newlines become " <br> " so a multi-line message stays on one CSV row; a null message is
        // written as an empty field.
        String text = message == null ? "" : message.replace("\n", " <br> ");
        // Only the tag and the message go through csvField. The trailing \n ends the row, because
        // DiskLogStrategy writes the text exactly as given.
        String line = dateFormat.format(date) + SEPARATOR + levelName(priority) + SEPARATOR + csvField(logTag)
                + SEPARATOR + csvField(text) + "\n";
        logStrategy.log(priority, logTag, line);
    }

    private static String csvField(String value) {
        // Values with no comma or quote pass through; otherwise quotes are doubled and the whole
        // value is wrapped in quotes, so a,"b becomes "a,""b".
        if (!value.contains(SEPARATOR) && !value.contains("\"")) return value;
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }

    /**
     * Maps the android.util.Log priority constants to names; any other int is written as UNKNOWN.
     */
    private static String levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE: return "VERBOSE";
            case Log.DEBUG: return "DEBUG";
            case Log.INFO: return "INFO";
            case Log.WARN: return "WARN";
            case Log.ERROR: return "ERROR";
            case Log.ASSERT: return "ASSERT";
            default: return "UNKNOWN";
        }
    }

    public static class Builder {
        private Date date = new Date();
        private String tag = "Logger";

        private Builder() {
        }

        public Builder date(Date date) {
            // A null argument keeps the current value, which is a new Date made when the builder
            // was created.
            if (date != null) this.date = date;
            return this;
        }

        public Builder tag(String tag) {
            if (tag != null) this.tag = tag;
            return this;
        }

        /**
         * The day in the file name is taken from the builder's date at this moment, so rows logged
         * on later days still go to this same file.
         */
        public CsvFormatStrategy build(Context context) {
            // getExternalFilesDir returns null when shared storage is not available; the internal
            // files dir is used in that case.
            File dir = context.getExternalFilesDir(null);
            if (dir == null) dir = context.getFilesDir();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
            // Gives <dir>/logger/<tag>_<yyyyMMdd>.csv; the logger folder is created by the first
            // write, not here.
            File file = new File(new File(dir, "logger"), tag + "_" + day + ".csv");
            return new CsvFormatStrategy(this, new DiskLogStrategy(file));
        }
    }

    /** Appends lines to one file on its own thread. */
    static class DiskLogStrategy implements LogStrategy {
        private final Handler handler;
        private final File file;

        DiskLogStrategy(File file) {
            this.file = file;
            // One background thread per strategy. Posted tasks run one at a time in order, so rows
            // keep the order of log() calls and the caller never waits on disk.
            HandlerThread thread = new HandlerThread("DiskLogger");
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        @Override
        public void log(int priority, String tag, String message) {
            // Each post opens the file in append mode, writes one row and closes it again.
            handler.post(() -> {
                File parent = file.getParentFile();
                // Creates the logger folder before writing, because FileWriter fails when the
                // parent directory does not exist.
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(message);
                } catch (IOException e) {
                    // Nothing to report to: the disk log is the report.
                }
            });
        }
    }
}
