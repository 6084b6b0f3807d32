/*
 * Polls the server once a second for one device's firmware upgrade state and reports it through a
 * progress notification and DeviceFirmwareUpgradeWorkerHelper's listeners. A bound caller calls
 * start(), which stores the device, opens the isNextQueryTask gate and sends the first query. Each
 * reply decides whether nextQueryUpgradeTask() schedules another query after one second or whether
 * the chain ends with a result or an error. destroyUpgrade() closes the gate and drops pending
 * delays, while onDestroy() cancels the scope for good.
 */
package com.zenbetor.app.device.firmware.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.galbetia.viessmanndemo.R
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.DeviceFirmwareUpgradeApiService
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult

import io.reactivex.rxjava3.core.Observable

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设备固件升级服务
 *
 */
class DeviceFirmwareUpgradeService : Service() {

    /**
     * destroyUpgrade() cancels its pending re-polls but keeps it usable for a later start(); the scope
     * itself is cancelled in onDestroy().
     */
    private val coroutineScope = CoroutineScope(Job())

    /**
     * Random id for the progress notification, shared by notifyNotification() and
     * cancelNotification(); it is separate from the fixed id 100 used for the foreground
     * notification.
     */
    private var notificationId = 0

    private var deviceId = ""
    private var deviceName = ""
    /**
     * Gates every poll; destroyUpgrade() clears it and start() sets it again.
     */
    private var isNextQueryTask = true

    override fun onCreate() {
        super.onCreate()
        logD("创建固件升级服务")
        // The upper bound of Random.nextInt is exclusive, so the id falls in 10000..99998.
        notificationId = Random.nextInt(10000, 99999)
        val notification = createNotification(this, createNotificationChannelId())
        // Goes foreground at once so the service can keep polling in the background; the channel
        // is created first because on Android O and later the notification needs it.
        startForeground(100, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the system restarts the service, polling does not resume by itself; start() must be
        // called again.
        return START_STICKY
    }

    /**
     * Hands over the instance itself, so DeviceFirmwareUpgradeServiceConnection can call start()
     * and destroyUpgrade() directly.
     */
    override fun onBind(intent: Intent?): IBinder {
        return DeviceFirmwareUpgradeServiceBinder(this)
    }

    fun start(deviceId: String, deviceName: String) {
        this.deviceId = deviceId
        this.deviceName = deviceName
        isNextQueryTask = true
        logD("启动固件升级服务")
        startQueryUpgradeTask()
    }

    /**
     * Clearing the gate first makes a reply still in flight stop instead of rescheduling;
     * cancelChildren() then drops delays already waiting, while the scope stays alive.
     */
    fun destroyUpgrade() {
        logD("结束固件升级服务")
        isNextQueryTask = false
        coroutineScope.coroutineContext.cancelChildren()
        cancelNotification()
    }

    override fun onDestroy() {
        isNextQueryTask = false
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun createNotification(context: Context, channelId: String): Notification {
        val appTitle = context.getString(context.applicationInfo.labelRes)
        return NotificationCompat.Builder(context, channelId)
            .setTicker(appTitle)
            .setContentTitle(appTitle)
            .setContentText("${appTitle}正在后台运行中")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .build()
    }

    /**
     * Builds the low-importance channel used by both notifications; notifyNotification() repeats
     * the id "default_worker", so the two must stay equal.
     */
    private fun createNotificationChannelId(): String {
        var channelID = ""
        // 8.0 及以上通道渠道才能正常的使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(this)
            channelID = "default_worker"
            val notificationChannel = NotificationChannel(channelID, "固件升级", NotificationManager.IMPORTANCE_LOW)
            notificationChannel.setShowBadge(true)
            notificationChannel.setBypassDnd(true)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 100, 200)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return channelID
    }

    /**
     * The gate is checked here and again when the delay ends, so a destroyUpgrade() call in
     * between still stops the chain.
     */
    private fun nextQueryUpgradeTask() {
        if (!isNextQueryTask) return
        coroutineScope.launch {
            delay(1000)
            startQueryUpgradeTask()
        }
    }

    private fun startQueryUpgradeTask() {
        if (!isNextQueryTask) return
        logD("开始固件升级，设备ID：$deviceId\t设备NAME：$deviceName")
        ClientRequest.with()
            .request(
                object : OnRequestDispatcher<ResultBody<Any>, ResultBody<DeviceFirmwareUpgradeResult>> {

                    override fun create(): Observable<ResultBody<Any>> {
                        return ClientRequest.with()
                            .create(DeviceFirmwareUpgradeApiService::class.java)
                            .queryDeviceFirmwareUpgradeResult(deviceId)
                    }

                    // Only code 0 is parsed into DeviceFirmwareUpgradeResult and passed on; any
                    // other code is thrown as a ResponseException instead of reaching onSuccess.
                    override fun transform(result: ResultBody<Any>): ResultBody<DeviceFirmwareUpgradeResult> {
                        return if (result.code == 0) {
                            ResultBody.builder(
                                result.code,
                                result.message,
                                result.data,
                                JSONHelper.fromJson(result.data, DeviceFirmwareUpgradeResult::class.java)
                            )
                        } else {
                            throw ResponseException.builder(result.code, result.message)
                        }
                    }
                }, object : OnRequestCallbacks<ResultBody<DeviceFirmwareUpgradeResult>> {

                    override fun onSuccess(result: ResultBody<DeviceFirmwareUpgradeResult>) {
                        // A missing result reads as progress 0, no error and not upgrading, so it
                        // falls to the final else and is simply polled again.
                        val progress = result.result?.progress ?: 0
                        val error = result.result?.isError ?: false
                        val upgrading = result.result?.isUpgrading ?: false
                        // Checked before the error flag, so progress -2 is reported as a timeout
                        // even if isError is also set; no further poll follows.
                        if (progress == -2) {
                            // 升级超时
                            cancelNotification()
                            DeviceFirmwareUpgradeWorkerHelper.notifyError("设备升级已超时，请确认设备联网状态OK后再次做尝试。")
                            return
                        }
                        if (error) {
                            cancelNotification()
                            DeviceFirmwareUpgradeWorkerHelper.notifyError("升级失败，请检查设备上电状态及网络连接状态，稍后重试。")
                            return
                        }
                        // While upgrading, a negative progress fails, 0..99 updates the
                        // notification and polls again, and 100 or more ends the chain. Example:
                        // 45 shows "45%" and queries again after one second; 100 cancels the
                        // notification and forwards the final result.
                        if (upgrading) {
                            if (progress < 0) {
                                cancelNotification()
                                DeviceFirmwareUpgradeWorkerHelper.notifyError("升级失败，请检查设备上电状态及网络连接状态，稍后重试。")
                                return
                            }
                            if (progress in 0..99) {
                                notifyNotification(progress)
                                nextQueryUpgradeTask()
                                // result.result cannot be null here, since upgrading is only true
                                // when it was present.
                                DeviceFirmwareUpgradeWorkerHelper.notifyResult(result.result!!)
                            } else {
                                cancelNotification()
                                DeviceFirmwareUpgradeWorkerHelper.notifyResult(result.result!!)
                            }
                        } else {
                            nextQueryUpgradeTask()
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        // Failures are retried every second with no retry count, until
                        // destroyUpgrade() or onDestroy() closes the gate.
                        nextQueryUpgradeTask()
                    }
                })
    }

    /**
     * Reposts under the same notificationId, so each update replaces the last; setProgress(100,
     * progress, false) draws a determinate bar.
     */
    private fun notifyNotification(progress: Int) {
        val upgradeNotification = NotificationCompat.Builder(this@DeviceFirmwareUpgradeService, "default_worker")
            .setContentTitle("${deviceName}固件升级进度：${progress}%")
            .setProgress(100, progress, false)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setOngoing(true)
            .build()
        // 检查是否有权限
        if (ActivityCompat.checkSelfPermission(
                this@DeviceFirmwareUpgradeService,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Without the POST_NOTIFICATIONS grant the update is skipped silently, while polling
            // continues.
            val notificationManager = NotificationManagerCompat.from(this@DeviceFirmwareUpgradeService)
            notificationManager.notify(notificationId, upgradeNotification)
        }
    }

    /**
     * Removes only the progress notification; the foreground notification with id 100 stays while
     * the service is in the foreground.
     */
    private fun cancelNotification() {
        NotificationManagerCompat.from(applicationContext).cancel(notificationId)
    }
}
