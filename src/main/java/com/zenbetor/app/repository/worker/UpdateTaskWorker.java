/*
 * WorkManager worker that brings itself to the foreground, prepares the notification channel and
 * download folder, registers with Aria and then listens for local download broadcasts. Each
 * broadcast builds a DownloadBody, deletes the other files in the folder and queues an Aria task
 * carrying the body as JSON. Every Aria callback decodes that JSON, adds the live state, speed and
 * sizes, and pushes the result to UpdateTaskHelper's observers and the progress notification. On
 * completion it cancels that notification and starts the APK install 500 ms later.
 * UpdateTaskHelper.register must run before doWork.
 */
package com.zenbetor.app.repository.worker;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galbetia.viessmanndemo.R;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.zenbetor.app.component.ApplicationWrapper;
import com.zenbetor.app.component.helper.DeviceHelper;
import com.zenbetor.app.component.helper.FileHelper;
import com.zenbetor.app.component.helper.JSONHelper;
import com.zenbetor.app.component.logger.LoggerKt;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 更新任务工作者
 */
public class UpdateTaskWorker extends Worker implements DownloadTaskListener {
    /**
     * Set in doWork and recreated lazily by getDownloadFolderDir if it is still null.
     */
    private File downloadFolderDir = null;
    /**
     * Main-looper handler, so the completion step runs on the UI thread.
     */
    private final Handler downloadChangedUiThread = new Handler(Looper.getMainLooper());
    /**
     * Ensures the receiver is registered only once even if setDownloadTaskReceiver runs again.
     */
    private final AtomicBoolean isDownloadTaskReceiver = new AtomicBoolean(false);
    private final UpdateDownloadTaskReceiver downloadTaskReceiver = new UpdateDownloadTaskReceiver();
    /**
     * Null until createTaskNotification runs; notifyDownloadTaskNotification skips updates while
     * it is null.
     */
    private NotificationCompat.Builder downloadTaskNotificationBuilder;

    public UpdateTaskWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The order matters: the channel must exist before anything is posted on it, and Aria must
        // be registered before tasks are created so callbacks reach this listener. An exception at
        // any step is printed and skips the remaining steps.
        try {
            createNotificationChannel(getApplicationContext());
            setForegroundAsync(createForegroundInfo(getApplicationContext()));
            downloadFolderDir = createDownloadFolder(getApplicationContext());
            Aria.download(this).register();
            setDownloadTaskReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success is reported at once; the Aria registration and the local receiver both stay
        // active after doWork returns.
        return Result.success();
    }

    private void createNotificationChannel(Context context) {
        // 通知渠道的创建要求 API (Android 8.0 以上版本)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    UpdateTaskHelper.DOWNLOAD_WORKER_CHANNEL_ID,
                    UpdateTaskHelper.DOWNLOAD_WORKER_NOTIFY_CHANNEL_NAME,
                    // 重要性级别
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // 是否显示角标
            channel.setShowBadge(true);
            // 设置绕过免打扰模式
            channel.setBypassDnd(true);
            // 开启指示灯，如果设备有的话。
            channel.enableLights(true);
            // 设置指示灯颜色
            channel.setLightColor(Color.GREEN);
            // 设置振动或震动
            channel.enableVibration(true);
            // 设置震动模式
            channel.setVibrationPattern(new long[]{100, 100, 200});
            // 设置在锁定屏幕上是否可以显示此频道的通知
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // 注册
            UpdateTaskHelper.with().getNotificationManager().createNotificationChannel(channel);
        }
        // Runs on every API level, so the progress builder exists even below O, where no channel
        // is created.
        createTaskNotification(context);
    }

    /**
     * The builder is kept and reused: each update changes only its progress and text, and ongoing
     * keeps the notice from being swiped away.
     */
    private void createTaskNotification(Context context) {
        // 创建通知
        downloadTaskNotificationBuilder = new NotificationCompat.Builder(
                context,
                UpdateTaskHelper.DOWNLOAD_WORKER_CHANNEL_ID
        );
        // 设置通知标题的图标
        downloadTaskNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // 设置自动取消通知
        downloadTaskNotificationBuilder.setAutoCancel(true);
        // 设置不可点击清除按键
        downloadTaskNotificationBuilder.setOngoing(true);
    }

    private ForegroundInfo createForegroundInfo(Context context) {
        Notification notification = createNotification(context);
        // The notification is posted directly as well as returned for the foreground. On O and
        // above with POST_NOTIFICATIONS granted, the compat manager posts it; otherwise the
        // platform manager does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            UpdateTaskHelper.with().getNotificationManagerCompat().notify(UpdateTaskHelper.DOWNLOAD_WORKER_NOTIFY_ID, notification);
        } else UpdateTaskHelper.with().getNotificationManager().notify(UpdateTaskHelper.DOWNLOAD_WORKER_NOTIFY_ID, notification);

        // Android Q and above take a foreground service type, here data sync. Both branches build
        // a fresh notification under the same ID 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new ForegroundInfo(UpdateTaskHelper.DOWNLOAD_WORKER_NOTIFY_ID, createNotification(context), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            return new ForegroundInfo(UpdateTaskHelper.DOWNLOAD_WORKER_NOTIFY_ID, createNotification(context));
        }
    }

    private Notification createNotification(Context context) {
        String title = context.getString(context.getApplicationInfo().labelRes);
        return new NotificationCompat.Builder(context, UpdateTaskHelper.DOWNLOAD_WORKER_CHANNEL_ID)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(title + "正在后台运行中")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build();
    }

    /**
     * Prefers a "downloads" folder under the app's external files directory. If
     * FileHelper.createFile returns null, it falls back to an app-named folder in the public
     * Downloads directory, which is not created here.
     */
    private File createDownloadFolder(Context context) {
        String appName = context.getString(context.getApplicationInfo().labelRes);
        File rootDir = context.getExternalFilesDir(null);
        File dir = FileHelper.createFile(rootDir, "downloads");
        if (dir == null) {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName);
        } else {
            return dir;
        }
    }

    private void setDownloadTaskReceiver() {
        // Registration is guarded, but the listener below is replaced on every call, so only the
        // latest lambda handles requests.
        if (isDownloadTaskReceiver.compareAndSet(false, true)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(UpdateTaskHelper.DOWNLOAD_TASK_ACTION);
            LocalBroadcastManager
                    .getInstance(ApplicationWrapper.getAppContext())
                    .registerReceiver(downloadTaskReceiver, intentFilter);
        }
        downloadTaskReceiver.setOnDownloadEventListener((downloadUrl, version) -> {
            String appName = ApplicationWrapper.getAppContext().getString(ApplicationWrapper.getAppContext().getApplicationInfo().labelRes);
            // For example, a label of "A/B" and version "1.2" give "A_B_1.2.apk"; the slash is
            // replaced because it would act as a path separator. A missing version extra arrives
            // as "", which gives "A_B_.apk".
            String fileName = String.format("%s_%s.apk", appName.replace("/", "_"), version);
            DownloadBody downloadBody = new DownloadBody(fileName, version, downloadUrl);
            File folderDir = getDownloadFolderDir();
            downloadBody.filePath = new File(folderDir, downloadBody.fileName).getAbsolutePath();
            // Older files are removed before the task is queued; a file with the same name as the
            // new one is kept.
            deleteCacheApkFile(folderDir.getAbsolutePath(), fileName, () -> startDownloadTask(downloadBody));
        });
    }

    /**
     * mkdir creates only the last path segment, so the fallback folder works only if its parent
     * already exists.
     */
    private File getDownloadFolderDir() {
        if (downloadFolderDir == null)
            downloadFolderDir = createDownloadFolder(getApplicationContext());
        if (!downloadFolderDir.exists()) downloadFolderDir.mkdir();
        return downloadFolderDir;
    }

    /**
     * The whole body is stored as JSON in the extend field so that every callback can rebuild it,
     * including filePath for the install step.
     */
    private void startDownloadTask(DownloadBody body) {
        Aria.download(this)
                // 设置下载地址
                .load(body.downloadUrl)
                // 设置文件保存的完整路径
                .setFilePath(body.filePath)
                // 设置扩展字段，可以将你需要的数据保存，在DownloadTask中获取
                .setExtendField(JSONHelper.toJson(body))
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                // 添加任务到等待队列中
                .create();
    }

    /**
     * synchronized on the worker. listFiles returns null for a missing folder or one that is not a
     * directory, which is treated as empty. Subdirectories are left alone, and onCompleted runs
     * even when a deletion fails.
     */
    private synchronized void deleteCacheApkFile(String folderPath, String newFileName, Runnable onCompleted) {
        File[] files = new File(folderPath).listFiles();
        if (files == null) files = new File[]{};
        for (File file : files) {
            if (file.isFile() && !file.getName().equals(newFileName)) {
                boolean deleted = FileHelper.delete(file);
                System.out.println("删除历史版本APK安装包，删除状态:" + deleted);
            }
        }
        if (onCompleted != null) {
            onCompleted.run();
        }
    }

    /*************************************************
     * 以下是 DownloadTaskListener 接口实现
     *************************************************/

    @Override
    public void onWait(DownloadTask downloadTask) {
        // Every listener callback takes the same route; the state comes from the task itself, not
        // from which callback fired.
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onPre(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onTaskPre(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onTaskResume(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onTaskStart(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onTaskStop(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onTaskCancel(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception e) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask downloadTask) {
        notifyDownloadTask(downloadTask);
    }

    /**
     * 通知下载任务
     */
    private void notifyDownloadTask(DownloadTask downloadTask) {
        // A missing or unparsable extend field yields null and the event is dropped. Only the
        // fields saved at creation come back from the JSON; live values are refilled below.
        DownloadBody downloadBody = JSONHelper.fromJson(
                downloadTask.getExtendField(), DownloadBody.class
        );
        if (downloadBody == null) return;
        downloadBody.state = getDownloadTaskState(downloadTask);
        downloadBody.speed = downloadTask.getConvertSpeed();
        downloadBody.totalLength = downloadTask.getFileSize();
        downloadBody.currentOffset = downloadTask.getCurrentProgress();
        LoggerKt.logE("下载状态：" + downloadBody);
        notifyDownloadTaskStateChanged(downloadBody);
    }

    // 将 Aria 任务状态转换为 DownloadBody 状态
    private int getDownloadTaskState(DownloadTask downloadTask) {
        // PRE and POST_PRE both map to idle. Any other state becomes DOWNLOADS_UNKNOWN, which the
        // notification shows as a failure.
        switch (downloadTask.getState()) {
            case IEntity.STATE_FAIL:
                return DownloadBody.DOWNLOADS_ERROR;
            case IEntity.STATE_COMPLETE:
                return DownloadBody.DOWNLOADS_COMPLETED;
            case IEntity.STATE_STOP:
                return DownloadBody.DOWNLOADS_CANCEL;
            case IEntity.STATE_WAIT:
                return DownloadBody.DOWNLOADS_WARNING;
            case IEntity.STATE_RUNNING:
                return DownloadBody.DOWNLOADS_PROGRESS;
            case IEntity.STATE_PRE:
            case IEntity.STATE_POST_PRE:
                return DownloadBody.DOWNLOADS_IDLE;
            default:
                return DownloadBody.DOWNLOADS_UNKNOWN;
        }
    }

    private void notifyDownloadTaskStateChanged(DownloadBody body) {
        // Observers are notified first, then the progress notification, then the completion step.
        UpdateTaskHelper.with().notifyDownloadChanged(body);
        notifyDownloadTaskNotification(body.state, body.getDownloadProgressScale());
        // 下载完成自动打开 apk 安装包
        if (body.state == DownloadBody.DOWNLOADS_COMPLETED) {
            // After 500 ms on the main thread, the progress notice is cancelled and the file at
            // filePath is passed to the installer.
            downloadChangedUiThread.postDelayed(() -> {
                UpdateTaskHelper.with().cancelDownloadNotification();
                DeviceHelper.installApk(ApplicationWrapper.getAppContext(), body.filePath);
            }, 500);
        }
    }

    private void notifyDownloadTaskNotification(int state, int downloadProgressScale) {
        // The builder is the 0–100 progress notice; max 100 matches getDownloadProgressScale, and
        // the progress is determinate.
        if (downloadTaskNotificationBuilder == null) return;
        // 设置进度
        downloadTaskNotificationBuilder.setProgress(100, downloadProgressScale, false);
        // 设置通知内容
        String stateText = UpdateTaskHelper.with().buildDownloadStateText(state, downloadProgressScale);
        downloadTaskNotificationBuilder.setContentText(stateText);
        // 发送通知
        UpdateTaskHelper.with().getNotificationManager().notify(
                UpdateTaskHelper.DOWNLOAD_TASK_NOTIFICATION_ID,
                downloadTaskNotificationBuilder.build()
        );
    }

    /**
     * Turns a download broadcast into a listener call with the URL and version; missing extras
     * become empty strings.
     */
    private static class UpdateDownloadTaskReceiver extends BroadcastReceiver {
        public interface OnDownloadEventListener {
            void onDownloadEvent(String downloadUrl, String version);
        }

        private OnDownloadEventListener onDownloadEventListener;

        public void setOnDownloadEventListener(OnDownloadEventListener onDownloadEventListener) {
            this.onDownloadEventListener = onDownloadEventListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!Objects.equals(action, UpdateTaskHelper.DOWNLOAD_TASK_ACTION)) return;
            // Bundle.EMPTY stands in for absent extras, so the reads below never hit null.
            final Bundle bundle = intent.getExtras() != null ? intent.getExtras() : Bundle.EMPTY;
            String downloadUrl = bundle.getString(UpdateTaskHelper.EXTRA_DOWNLOAD_TASK_DOWNLOAD_URL, "");
            String version = bundle.getString(UpdateTaskHelper.EXTRA_DOWNLOAD_TASK_DOWNLOAD_VERSION, "");
            if (onDownloadEventListener != null) {
                onDownloadEventListener.onDownloadEvent(downloadUrl, version);
            }
        }
    }
}
