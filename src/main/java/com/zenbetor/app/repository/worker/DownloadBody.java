/*
 * Mutable record of one download: its state code, byte counts, target file and URL. The update
 * worker serializes it into the download task's extend field and rebuilds it on each task
 * callback, so every public field round-trips through JSON. getDownloadProgressScale turns the
 * byte counts into a 0–100 percentage for notifications.
 */
package com.zenbetor.app.repository.worker;

import androidx.annotation.NonNull;

import com.zenbetor.app.component.helper.BigDecimalHelper;

import java.math.RoundingMode;

// POJO
public class DownloadBody {
    /**
     * State codes run from -1 to 6; DOWNLOADS_UNKNOWN is what the worker assigns to task states it
     * does not map.
     */
    public static final int DOWNLOADS_UNKNOWN = -1;
    public static final int DOWNLOADS_IDLE = 0;
    public static final int DOWNLOADS_START = 1;
    public static final int DOWNLOADS_PROGRESS = 2;
    public static final int DOWNLOADS_ERROR = 3;
    public static final int DOWNLOADS_CANCEL = 4;
    public static final int DOWNLOADS_WARNING = 5;
    public static final int DOWNLOADS_COMPLETED = 6;
    /**
     * Download state
     */
    public int state;
    /**
     * Download the offset of bytes
     */
    public long currentOffset;
    /**
     * Download the total length of bytes
     */
    public long totalLength;
    /**
     * Version
     */
    public String versionName;
    /**
     * File name
     */
    public String fileName;
    /**
     * File path
     */
    public String filePath;
    /**
     * Download link
     */
    public String downloadUrl;
    /**
     * 速度
     */
    public String speed;

    public DownloadBody(String fileName, String versionName, String downloadUrl) {
        this.fileName = fileName;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        // A new body always starts as DOWNLOADS_START; filePath is left null and must be set by
        // the caller before the task is created.
        this.state = DOWNLOADS_START;
    }

    /**
     * Get the scale of downloaded files  (0~100)
     */
    public int getDownloadProgressScale() {
        // Before the file size is known the total is 0, so this returns 0 rather than dividing by
        // zero.
        if (totalLength == 0) return 0;
        // offset / total × 100, rounded with RoundingMode.UP at scale 0; for example, 250 of 1000
        // bytes gives 25, and 1 of 3 bytes gives 33.3…, which rounds up to 34.
        return BigDecimalHelper.format(Double.valueOf(
                BigDecimalHelper.multiply(BigDecimalHelper.divideOperation(Long.valueOf(currentOffset), Long.valueOf(totalLength)), Integer.valueOf(100))
        ), 0, RoundingMode.UP).intValue();
    }

    @NonNull
    @Override
    public String toString() {
        // Used by the worker's log line; speed is not included.
        return "{" +
                "state=" + state +
                ", currentOffset=" + currentOffset +
                ", totalLength=" + totalLength +
                ", versionName='" + versionName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
