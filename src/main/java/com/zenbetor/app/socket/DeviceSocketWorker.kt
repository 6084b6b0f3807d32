/*
 * A foreground Android service that keeps one OkHttp WebSocket open for the selected family and
 * this device, passes every received text to DeviceSocketHelper and sends outgoing strings over
 * the open socket. Commands arrive through OnDeviceSocketListener calls from a
 * DeviceSocketReceiver registered in onCreate. createSocket starts a handshake held in
 * pendingSocketRef, and onOpen moves it to deviceSocketRef and starts a 5-second monitor. Failures
 * and abnormal closes schedule backoff reconnects on a coroutine scope, and the monitor retries
 * too, both bounded by reconnectAttempts. Sockets closed on purpose go into retiredSockets, so
 * their late callbacks change nothing.
 */
package com.zenbetor.app.socket

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.galbetia.viessmanndemo.R
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.api.Constant
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.db.TokenDatabase
import com.zenbetor.app.repository.data.db.UserDatabase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor

class DeviceSocketWorker : Service(), OnDeviceSocketListener {
    companion object {
        private const val TAG = "DeviceSocketWorker"
    }

    private var notificationChannelId: String? = null
    private val isConnect = AtomicBoolean(false)
    /**
     * Works as a lock: createSocket only proceeds when it flips this from false to true. It is
     * cleared again by onOpen, the close and failure callbacks, the empty-token path or
     * cleanUpResources.
     */
    private val isConnecting = AtomicBoolean(false)
    private var mobileDeviceId: String = ""
    private var currentFamilyId = 0
    private val deviceSocketRef = AtomicReference<WebSocket?>(null)
    // A socket whose handshake is still running; onOpen moves it to deviceSocketRef.
    private val pendingSocketRef = AtomicReference<WebSocket?>(null)
    // Sockets this service closed itself; their later callbacks are ignored.
    private val retiredSockets: MutableSet<WebSocket> = Collections.newSetFromMap(ConcurrentHashMap<WebSocket, Boolean>())
    private val checkDisposableRef = AtomicReference<Disposable?>(null)
    private val reconnectJobRef = AtomicReference<Job?>(null)
    /**
     * Counts reconnects scheduled since the last good state. Only scheduleReconnect increments it,
     * while onOpen, a connected monitor tick, start, family switch and cleanup reset it.
     */
    private val reconnectAttempts = AtomicInteger(0)
    private val maxReconnectAttempts = 10
    private val baseReconnectDelay = 1000L
    private val maxReconnectDelay = 60000L
    private val deviceSocketReceiver = DeviceSocketReceiver()
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others; the scope is cancelled
     * in onDestroy.
     */
    private val deviceSocketScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
                // keep the access token out of the request log
                redactHeader("Authorization")
            })
            connectTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            readTimeout(90, TimeUnit.SECONDS)
            // OkHttp sends a ping every 30 seconds, and a peer that stops answering ends in
            // onFailure.
            pingInterval(30, TimeUnit.SECONDS)
        }.build()
    }

    private val onWebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            logD("$TAG: Socket连接成功")
            // A retired socket that opens late must not replace the current one or restart the
            // monitor.
            if (retiredSockets.contains(webSocket)) return
            // Clears the pending slot only if it still holds this socket, so a newer handshake
            // stored there is kept.
            pendingSocketRef.compareAndSet(webSocket, null)
            deviceSocketRef.set(webSocket)
            isConnect.set(true)
            isConnecting.set(false)
            reconnectAttempts.set(0)
            startConnectionMonitor()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            logD("$TAG: Socket收到消息，$text")
            DeviceSocketHelper.notifyDeviceStateChanged(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            logD("$TAG: Socket连接关闭中, $code, $reason")
            // Answers the peer's close with the normal code 1000 so the close handshake completes
            // and onClosed follows.
            webSocket.close(1000, null)
            if (retiredSockets.contains(webSocket)) return
            // Besides answering the close, this only drops the reference so sendData stops using
            // the socket. Whether to reconnect is decided in onClosed.
            cleanUpConnection()
            isConnecting.set(false)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            logD("$TAG: Socket连接关闭, $code, $reason")
            // onClosed is the last callback for a socket, so a retired socket is removed from the
            // set here; onFailure does the same.
            if (retiredSockets.remove(webSocket)) return
            cleanUpConnection()
            isConnecting.set(false)
            // Code 1000 is a normal closure; only other codes, with a logged-in user, lead to a
            // retry.
            if (code != 1000 && UserDatabase.with().isAuthToken()) {
                scheduleReconnect()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            logD("$TAG: 连接异常: ${t.message}")
            if (retiredSockets.remove(webSocket)) return
            pendingSocketRef.compareAndSet(webSocket, null)
            cleanUpConnection()
            isConnecting.set(false)
            if (UserDatabase.with().isAuthToken()) {
                scheduleReconnect()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The receiver forwards start, stop, switch and send commands to this service.
        deviceSocketReceiver.onDeviceSocketListener = this
        DeviceSocketHelper.registerReceiver(this, deviceSocketReceiver)

        val notificationManager = createNotification(this)
        startForeground(99, notificationManager)

        // Both ids become the socket path key in createSocket.
        mobileDeviceId = DeviceHelper.getDeviceId(this)
        currentFamilyId = FamilyDatabase.with().selectedFamilyId
    }

    private fun createNotification(context: Context): android.app.Notification {
        val notificationChannelId = getOrCreateNotificationChannelId(context)
        val applicationInfo = context.applicationInfo
        val title = context.getString(applicationInfo.labelRes)
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // From Android 12 a PendingIntent must declare its mutability; below that FLAG_ONE_SHOT is
        // added so the intent can be used only once.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }

        return NotificationCompat.Builder(context, notificationChannelId)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText("${title}正在后台运行中")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }

    private fun getOrCreateNotificationChannelId(context: Context): String {
        // The id is cached in the field, so the channel is created at most once per service
        // instance; below Android O no channel is created, since channels exist only from O on.
        return notificationChannelId ?: run {
            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                "default_sync_worker"
            } else {
                ""
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId.isNotEmpty()) {
                val channel = NotificationChannel(channelId, "设备信息", NotificationManager.IMPORTANCE_HIGH).apply {
                    setShowBadge(true)
                    setBypassDnd(true)
                    enableLights(true)
                    lightColor = Color.GREEN
                    enableVibration(true)
                    vibrationPattern = longArrayOf(100, 100, 200)
                    lockscreenVisibility = Notification.VISIBILITY_SECRET
                }
                val notificationManagerCompat = NotificationManagerCompat.from(context)
                notificationManagerCompat.createNotificationChannel(channel)
            }
            notificationChannelId = channelId
            channelId
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; no socket is
        // opened here, that waits for onStartDeviceSocket.
        return START_STICKY
    }

    override fun onStartDeviceSocket() {
        logD("$TAG:启动Socket连接")
        currentFamilyId = FamilyDatabase.with().selectedFamilyId
        reconnectAttempts.set(0)
        // onCompleted runs only when the token is empty or a connect is already in flight; after a
        // real handshake starts, onOpen starts the monitor instead.
        createSocket { startConnectionMonitor() }
    }

    override fun onStopDeviceSocket() {
        logD("$TAG: 停止Socket连接")
        cleanUpResources()
    }

    private fun createSocket(onCompleted: () -> Unit = {}) {
        if (isConnecting.compareAndSet(false, true)) {
            try {
                closeExistingSocket()
                // For example, family 12 and device id abc give the path /ws/data/12_abc.
                val deviceKey = "$currentFamilyId" + "_$mobileDeviceId"
                val accessToken = TokenDatabase.with().accessToken
                if (accessToken.isEmpty()) {
                    logD("$TAG: Token为空")
                    // No socket callback will come on this path, so the lock must be released
                    // here.
                    isConnecting.set(false)
                    onCompleted()
                    return
                }

                val request = Request.Builder()
                    .url("${Constant.getSocketHost()}/ws/data/$deviceKey")
                    .header("Authorization", accessToken)
                    .build()

                // newWebSocket returns at once; the handshake runs in the background and reports
                // to onOpen or onFailure.
                pendingSocketRef.set(client.newWebSocket(request, onWebSocketListener))
            } catch (e: Exception) {
                logD("$TAG：创建Socket连接失败, $e")
                cleanUpConnection()
                isConnecting.set(false)
                // isConnecting was just reset, so scheduleReconnect does not skip this retry.
                scheduleReconnect()
            }
        } else {
            logD("$TAG: 正在连接中，跳过重复创建")
            onCompleted()
        }
    }

    private fun closeExistingSocket() {
        // The reference is swapped out first so sendData and isConnected stop seeing the old
        // socket, and marking it retired makes its closing callbacks no-ops.
        deviceSocketRef.getAndSet(null)?.let { oldSocket ->
            retiredSockets.add(oldSocket)
            try {
                oldSocket.close(1000, "关闭旧连接")
            } catch (e: Exception) {
                logD("$TAG: 关闭旧连接时出错: $e")
            }
        }
        isConnect.set(false)
    }

    private fun startConnectionMonitor() {
        // Any earlier monitor is disposed so only one interval runs.
        checkDisposableRef.getAndSet(null)?.let { oldDisposable ->
            if (!oldDisposable.isDisposed) oldDisposable.dispose()
        }

        // The interval ticks on RxJava's computation scheduler; observeOn moves each check to the
        // io scheduler because it reads the databases.
        val disposable = Observable.interval(5, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe {
                val connected = isConnected()
                val connecting = isConnecting.get()
                logD("$TAG: 连接状态：$connected, 连接中：$connecting")

                // The monitor's own createSocket does not count an attempt; a failure it causes
                // does, through scheduleReconnect.
                if (!connected && !connecting) {
                    if (UserDatabase.with().isAuthToken()) {
                        val attempts = reconnectAttempts.get()
                        if (attempts < maxReconnectAttempts) {
                            logD("$TAG: 连接断开，尝试重连 (第${attempts + 1}次)")
                            createSocket()
                        } else {
                            logD("$TAG: 已达到最大重连次数，停止重连")
                            // Once the budget is spent the monitor stops itself; only a later
                            // onOpen, start or family switch starts it again.
                            checkDisposableRef.get()?.dispose()
                            checkDisposableRef.set(null)
                        }
                    }
                } else if (connected) {
                    // A connected tick resets the retry budget.
                    reconnectAttempts.set(0)
                }
            }
        checkDisposableRef.set(disposable)
    }

    private fun scheduleReconnect() {
        // A handshake in flight will report its own result, so no extra retry is queued.
        if (isConnecting.get()) {
            logD("$TAG: 正在连接中，跳过重连调度")
            return
        }
        val attempts = reconnectAttempts.incrementAndGet()
        // The counter is incremented before the check, so from the eleventh call on nothing is
        // scheduled until a reset.
        if (attempts > maxReconnectAttempts) return

        // Doubles from 1 second and caps at 60: attempts 1 to 6 wait 1, 2, 4, 8, 16 and 32
        // seconds, and attempt 7 would be 64 seconds, so attempts 7 to 10 wait 60.
        val reconnectDelay = min(baseReconnectDelay * (1L shl (attempts - 1)), maxReconnectDelay)
        // Swaps in the new job and cancels the previous one, so at most one delayed reconnect is
        // pending.
        reconnectJobRef.getAndSet(deviceSocketScope.launch {
            delay(reconnectDelay)
            // State is checked again after the delay because a connect or logout may have happened
            // meanwhile.
            if (UserDatabase.with().isAuthToken() && !isConnected() && !isConnecting.get()) {
                createSocket { startConnectionMonitor() }
            }
        })?.cancel()
    }

    private fun isConnected(): Boolean {
        return isConnect.get() && deviceSocketRef.get() != null
    }

    override fun sendData(data: String) {
        if (isConnected()) {
            val socket = deviceSocketRef.get()
            try {
                // send returns false when the socket is closing or its outgoing queue is full; the
                // data is dropped and the monitor or callbacks handle reconnecting.
                socket?.send(data)?.let { success ->
                    if (!success) {
                        cleanUpConnection()
                    }
                }
            } catch (e: Exception) {
                cleanUpConnection()
            }
        }
    }

    override fun onSwitchFamilyChanged(familyId: Int) {
        logD("$TAG: 切换家庭：$familyId")
        cleanUpResources()
        reconnectAttempts.set(0)
        // A familyId of 0 falls back to the stored selected family.
        currentFamilyId = if (familyId != 0) familyId else FamilyDatabase.with().selectedFamilyId

        deviceSocketScope.launch {
            delay(500)
            if (UserDatabase.with().isAuthToken()) {
                logD("$TAG: 切换家庭后重新创建Socket连接")
                createSocket { startConnectionMonitor() }
            }
        }
    }

    /**
     * Neither closes the socket nor releases isConnecting; it only hides the socket from sendData
     * and isConnected.
     */
    private fun cleanUpConnection() {
        deviceSocketRef.set(null)
        isConnect.set(false)
    }

    private fun cleanUpResources() {
        deviceSocketRef.getAndSet(null)?.let { socket ->
            retiredSockets.add(socket)
            try {
                socket.close(1000, "断开Socket连接")
            } catch (e: Exception) {
                logD("$TAG: 关闭Socket时出错: $e")
            }
        }
        // A pending handshake has no open connection to close, so it is cancelled, and marking it
        // retired makes its onFailure a no-op.
        pendingSocketRef.getAndSet(null)?.let { socket ->
            retiredSockets.add(socket)
            socket.cancel()
        }
        reconnectJobRef.getAndSet(null)?.cancel()

        isConnect.set(false)
        isConnecting.set(false)
        checkDisposableRef.getAndSet(null)?.let { disposable ->
            if (!disposable.isDisposed) disposable.dispose()
        }
        reconnectAttempts.set(0)
    }

    override fun onDestroy() {
        logD("$TAG: 服务销毁")
        DeviceSocketHelper.unregisterReceiver(this, deviceSocketReceiver)
        cleanUpResources()
        // The scope is cancelled after cleanup so any delayed reconnect or family-switch coroutine
        // ends with the service.
        deviceSocketScope.cancel()
        super.onDestroy()
    }
}
