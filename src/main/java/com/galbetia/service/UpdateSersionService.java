/*
 * downApk posts onPrepare to the main thread and then starts a thread named UpdateDownload, which
 * streams the url into update.apk in the cache directory and posts progress, then either
 * onComplete or onFail. Screens reach the service through the DownloadBinder returned by onBind.
 * Every callback goes through the single main-thread Handler, so callbacks arrive in the order
 * they were posted.
 */
package com.galbetia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app's update package (the packageUrl of system/app/checkUpdate) into the app's cache,
 * telling the bound screen how far it got; callbacks run on the main thread.
 */
public class UpdateSersionService extends Service {

    public interface DownloadCallback {
        void onPrepare();

        void onProgress(int progress);

        void onComplete(File file);

        void onFail(String errorMsg);
    }

    public class DownloadBinder extends Binder {
        public UpdateSersionService getService() {
            return UpdateSersionService.this;
        }
    }

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * onPrepare is posted before the thread starts, and the handler runs posts in order, so
     * onPrepare reaches the callback before any progress does. Each call starts its own thread,
     * and every thread writes the same file.
     */
    public void downApk(final String url, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPrepare();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, callback);
            }
        }, "UpdateDownload").start();
    }

    private void download(String url, final DownloadCallback callback) {
        // The file name is fixed, so each download overwrites the file left by the previous one.
        final File file = new File(getCacheDir(), "update.apk");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException such as "HTTP 404", which
            // the catch below turns into onFail.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // The length is -1 when the server sends none. Progress is then never reported, but
            // the download still completes.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // For example, 1,250,000 of 5,000,000 bytes gives 25. A post is made only
                        // when the whole percent changes, so there are at most 101 progress posts.
                        final int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            }
            // This is posted after the inner try has closed the output stream, so the file is
            // complete when onComplete sees it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(file);
                }
            });
        } catch (final Exception e) {
            // The partial file is removed. onFail gets the exception's message, or the text "null"
            // when the exception has none.
            file.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(String.valueOf(e.getMessage()));
                }
            });
        }
    }
}
