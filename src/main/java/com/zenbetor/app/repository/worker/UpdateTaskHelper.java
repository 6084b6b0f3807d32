/*
 * Process-wide singleton that holds the notification managers and turns download requests into
 * local broadcasts for the worker's receiver. It also maps DownloadBody state codes to status text
 * and fans DownloadBody updates out to registered observers. register(Context) must run before
 * either notification getter or cancelDownloadNotification is used, because both managers stay
 * null until then. Observers are kept by strong reference in a HashSet, so each add needs a
 * matching remove.
 */
package com.zenbetor.app.repository.worker;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenbetor.app.component.ApplicationWrapper;

import java.util.HashSet;
import java.util.Set;

/**
 * 更新任务助手
 */
public class UpdateTaskHelper {
    /**
     * Used for the worker's foreground notice, separate from DOWNLOAD_TASK_NOTIFICATION_ID, so the
     * progress notice never replaces it.
     */
    public static final int DOWNLOAD_WORKER_NOTIFY_ID = 100;

    public static final int DOWNLOAD_TASK_NOTIFICATION_ID = 101;

    /**
     * The same channel ID is used to create the channel on Android O and above and for every
     * notification builder.
     */
    public static final String DOWNLOAD_WORKER_CHANNEL_ID = "default_worker";

    public static final String DOWNLOAD_WORKER_NOTIFY_CHANNEL_NAME = "下载任务";

    /**
     * Holder idiom: the nested class is initialised on the first call, so the one instance is
     * created lazily and only once.
     */
    public static UpdateTaskHelper with() {
        return INSTANCE.INSTANCE;
    }

    private static class INSTANCE {
        private static final UpdateTaskHelper INSTANCE = new UpdateTaskHelper();
    }

    private NotificationManagerCompat notificationManagerCompat;

    private NotificationManager notificationManager;

    private final Set<OnDownloadChangedObserver> downloadChangedObservers = new HashSet<>();

    /**
     * 注册
     */
    public void register(Context context) {
        notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public NotificationManagerCompat getNotificationManagerCompat() {
        return notificationManagerCompat;
    }

    /**
     * The receiver filters on this action alone and reads both extras by these keys.
     */
    public static final String EXTRA_DOWNLOAD_TASK_DOWNLOAD_VERSION = "com.android.DOWNLOAD_TASK_DOWNLOAD_VERSION";
    public static final String EXTRA_DOWNLOAD_TASK_DOWNLOAD_URL = "com.android.DOWNLOAD_TASK_DOWNLOAD_URL";
    public static final String DOWNLOAD_TASK_ACTION = "com.android.DOWNLOAD_TASK_ACTION";

    /**
     * 下载
     */
    public void download(String version, String url) {
        // LocalBroadcastManager delivers only to receivers already registered in this process and
        // does not queue. The worker's doWork must therefore have registered its receiver first,
        // or the request is lost.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DOWNLOAD_TASK_DOWNLOAD_VERSION, version);
        bundle.putString(EXTRA_DOWNLOAD_TASK_DOWNLOAD_URL, url);
        Intent intent = new Intent(DOWNLOAD_TASK_ACTION).putExtras(bundle);
        LocalBroadcastManager.getInstance(ApplicationWrapper.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 构建下载状态文本
     */
    public String buildDownloadStateText(int downloadState, int progress) {
        // progress is used only for DOWNLOADS_PROGRESS; for example, state 2 with progress 42
        // gives "下载中：42%", where %% prints a literal percent. DOWNLOADS_UNKNOWN and any other code
        // fall through to the failure text.
        switch (downloadState) {
            case DownloadBody.DOWNLOADS_ERROR:
                return "下载失败";
            case DownloadBody.DOWNLOADS_IDLE:
                return "准备下载";
            case DownloadBody.DOWNLOADS_START:
                return "开始下载";
            case DownloadBody.DOWNLOADS_PROGRESS:
                return String.format("下载中：%s%%", progress);
            case DownloadBody.DOWNLOADS_CANCEL:
                return "下载被取消";
            case DownloadBody.DOWNLOADS_WARNING:
                return "请等待";
            case DownloadBody.DOWNLOADS_COMPLETED:
                return "下载完成";
        }
        return "下载失败";
    }

    /**
     * 关闭下载进度通知
     */
    public void cancelDownloadNotification() {
        // Either branch needs register to have run, since both managers are set there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManagerCompat().cancel(DOWNLOAD_TASK_NOTIFICATION_ID);
        } else {
            getNotificationManager().cancel(DOWNLOAD_TASK_NOTIFICATION_ID);
        }
    }

    /**
     * Because a HashSet is used, adding the same observer twice has no extra effect.
     */
    public void addOnDownloadChangedObservers(OnDownloadChangedObserver observers) {
        downloadChangedObservers.add(observers);
    }

    public void removeOnDownloadChangedObservers(OnDownloadChangedObserver observers) {
        downloadChangedObservers.remove(observers);
    }

    /**
     * 通知需要更新的下载状态
     */
    public void notifyDownloadChanged(DownloadBody body) {
        // Activities get the update only while not destroyed, and Views only while attached.
        // Fragments and every other type always get it. Skipped observers stay in the set. The set
        // is iterated directly, so an observer must not add or remove observers from inside its
        // callback.
        for (OnDownloadChangedObserver observers : downloadChangedObservers) {
            if (observers instanceof Activity && !((Activity) observers).isDestroyed()) {
                observers.onDownloadChanged(body);
                continue;
            }
            if (observers instanceof Fragment) {
                observers.onDownloadChanged(body);
                continue;
            }
            if (observers instanceof View && ((View) observers).isAttachedToWindow()) {
                observers.onDownloadChanged(body);
                continue;
            }
            if (!(observers instanceof Activity) && !(observers instanceof View)) {
                observers.onDownloadChanged(body);
            }
        }
    }
}
