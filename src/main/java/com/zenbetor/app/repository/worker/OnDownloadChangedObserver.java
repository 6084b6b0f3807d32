/*
 * Callback that receives each updated DownloadBody fanned out by
 * UpdateTaskHelper.notifyDownloadChanged.
 */
package com.zenbetor.app.repository.worker;

/**
 * 下载进度变化监听者
 */
public interface OnDownloadChangedObserver {
    void onDownloadChanged(DownloadBody body);
}
