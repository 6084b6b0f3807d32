/*
 * Drives a SoftAP provisioning run on top of ConfigFlow. startConfig registers a scan-result
 * receiver and a Wi-Fi network callback, and the Handler then triggers scans until a result
 * matches the device hotspot. On a match the code joins that hotspot, through a network request on
 * Android Q and later or through a saved open network configuration before Q. When the hotspot
 * connects, onTargetApConnected passes the home Wi-Fi credentials (plus gateway URL and token for
 * activate type 1) to the SoftApConfig helper and starts it. socketCallback records the device's
 * result, re-enables home Wi-Fi and then reports, posts the token after a delay or finishes. The
 * receiver and both static handlers lock on the instance, and stopConfig releases what startConfig
 * registered.
 */
package com.jd.smartcloudmobilesdk.confignet.wifi;

import app.smartconfig.core.common.ApiEndpoints;
import app.config.softap.SoftApConfigLogger;
import app.smartconfig.core.config.flow.ConfigFlow;
import app.smartconfig.flow.SoftApConfig;
import app.smartconfig.flow.SoftApConfigCallback;
import app.smartconfig.flow.WifiConfigHelper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jd.smartcloudmobilesdk.init.JDSmartSDK;
import com.jd.smartcloudmobilesdk.net.NetManager;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 管理SoftAp配网流程：扫描设备热点、连接热点、向设备发送WiFi信息、处理配网结果。
 * 设备需由APP激活时，配网完成后向服务器上报token。
 */
public class JDSoftApConfig extends ConfigFlow {
    private final String TAG = "JDSoftApConfig";

    /**
     * Handler(Callback) binds to the looper of the thread that builds this object, so all delayed
     * scan, timeout and token steps run in handleMessage on that thread; the network callbacks
     * also post here so connection handling runs on the same thread.
     */
    public Handler handler = new Handler(this::handleMessage);

    /**
     * WiFi扫描任务
     */
    private static final int HANDLE_START_SCAN = 0x001;
    /**
     * 连接WiFi超时
     */
    private static final int HANDLE_CONNECT_WIFI_TIMEOUT = 0x002;
    /**
     * 上报token
     */
    private static final int HANDLE_SEND_TOKEN = 0x003;

    public Context context;
    public WifiConfigHelper apConnection;                  //目标AP连接
    public ApNetworkCallback networkCallback;            //WiFi网络回调
    public ApNetworkCallback requestCallback;            //请求目标AP网络的回调
    public WifiStateReceiver scanReceiver;               //WiFi扫描结果广播接收器
    /**
     * Starts as the product's soft-AP name and is then replaced by the exact SSID of the matching
     * scan result or connected hotspot; connectedSsid is compared against it to tell the hotspot
     * from home Wi-Fi.
     */
    public String targetSsid;                            //目标AP名称
    /**
     * While false, scheduleMessage cancels instead of posting, and socketCallback and the scan
     * receiver ignore events.
     */
    public boolean started;                              //启动标志
    /**
     * True from startConfig until a target is seen or the connect timeout fires; scan broadcasts
     * are ignored once it is false.
     */
    public boolean scanning;                             //扫描标志

    //手动连接标志
    public boolean manual;

    //发送WiFi信息的结果回调
    public SoftApConfig.ResultCallback socketCallback = new SoftApConfig.ResultCallback() {
        // Acts only while started and in SOCKET state, so a second completion after the state has
        // moved to SUCCESS or FAILURE is ignored; b is the device-side result.
        @Override
        public void onComplete(boolean b) {
            if (started && configState == ConfigState.SOCKET) {
                JLog.e(TAG, "SoftAp: Socket onComplete " + (b ? "配网成功" : "配网失败"));
                configState = b ? ConfigState.SUCCESS : ConfigState.FAILURE;

                // 重新启用家庭WiFi
                boolean result = false;
                // Finds the saved network whose quoted SSID equals the home SSID and enables it
                // with disableOthers=true so the phone moves off the hotspot; only the first match
                // is used, and result stays false if none is saved.
                String ssid = configParam.getWifiSSID();
                List<WifiConfiguration> wifiConfigurations = apConnection.wifiManager.getConfiguredNetworks();
                for (WifiConfiguration wifiConfiguration : wifiConfigurations) {
                    String formattedSid = "\"" + ssid + "\"";
                    if (formattedSid.equals(wifiConfiguration.SSID)) {
                        boolean disableNetwork = apConnection.wifiManager.enableNetwork(wifiConfiguration.networkId, true);
                        result = disableNetwork;
                        break;
                    }
                }
                JLog.e(TAG, "enableNetwork enable: " + result + " ssid: " + configParam.getWifiSSID());

                // 仅配网，直接回调结果
                if (configParam != null && configParam.getIsJustConfig()) {
                    // Just-config mode skips activation and finishing and passes 1 for success or
                    // -1 for failure straight to reportResult.
                    reportResult(b ? 1 : -1);
                } else if (configParam != null && configParam.getDeviceActivateType() == 1) {
                    // 延迟上报token
                    scheduleMessage(HANDLE_SEND_TOKEN, 3000);
                    // A3 logs the outcome as 1 or 0; the token itself is posted 3 s later from
                    // handleMessage, and only if stopConfig has not cleared the queue first.
                    SoftApConfigLogger.getInstance().addLogEntry("A3", b ? "1" : "0", "");
                } else if (isConfigDone()) {
                    // On success isConfigDone is true here because configState was just set to
                    // SUCCESS; on failure it holds only if the helper stage reached 4.
                    finishConfig();
                }
            }
        }
    };
    /**
     * Null until the first startConfig, then IDLE, SOCKET once the hotspot connects, and finally
     * SUCCESS or FAILURE.
     */
    public ConfigState configState;                          // 当前配网状态
    /**
     * Set on every connection event and cleared on disconnect, so each disconnect is handled once
     * per connect.
     */
    public String connectedSsid;                       // 当前已连接 WiFi SSID

    /**
     * The context comes from the SDK singleton; if it is null, startConfig skips registering the
     * broadcast receiver.
     */
    public JDSoftApConfig() {
        context = JDSmartSDK.getInstance().getContext();
    }

    /**
     * WiFi状态的广播接收器
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        /**
         * Scan results drive discovery and joining; a network-state broadcast maps CONNECTED and
         * DISCONNECTED to the same static handlers the NetworkCallback uses.
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // Same monitor as onTargetApConnected and onTargetApDisconnected, so discovery and
                // connection handling do not interleave.
                synchronized (JDSoftApConfig.this) {
                    // Ignores results after stop, after a target was already found, or before
                    // startConfig created apConnection.
                    if (!started || !scanning || apConnection == null) {
                        return;
                    }
                    //检查扫描结果中是否存在目标设备 SSID
                    ScanResult nameMatchedTarget = null;
                    List<ScanResult> scanResults = apConnection.wifiManager.getScanResults();
                    if (scanResults != null) {
                        for (ScanResult scanResult : scanResults) {
                            // The first result accepted by isSoftApTarget wins; other matching
                            // hotspots in the same scan are ignored.
                            if (apConnection.isSoftApTarget(scanResult.SSID)) {
                                nameMatchedTarget = scanResult;
                                break;
                            }
                        }
                    }
                    if (nameMatchedTarget != null) {
                        JLog.e(TAG, "扫描到目标AP " + nameMatchedTarget.SSID);
                        SoftApConfigLogger.getInstance().addDebugMessage("scan:true");
                        // Clearing scanning makes later scan broadcasts return early; targetSsid
                        // takes the exact SSID seen rather than the configured name.
                        scanning = false;
                        targetSsid = nameMatchedTarget.SSID;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // 请求连接到目标AP（不要求可上网）
                            ApNetworkCallback callback = requestCallback = new ApNetworkCallback();
                            WifiConfigHelper connection = apConnection;
                            String ssid = targetSsid;
                            if (connection.context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid)
                                        .build();
                                NetworkRequest request = new NetworkRequest.Builder()
                                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                        .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                        .setNetworkSpecifier(specifier)
                                        .build();
                                ConnectivityManager connectivityManager = (ConnectivityManager) connection.context
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                                if (connectivityManager != null) {
                                    JLog.e(TAG, "requestNetwork ssid: " + ssid);
                                    connectivityManager.requestNetwork(request, callback);
                                }
                            }
                        } else {
                            WifiConfigHelper connection = apConnection;
                            String ssid = targetSsid;
                            WifiConfiguration existing = null;
                            WifiManager wifiManager = connection.wifiManager;
                            if (wifiManager != null && ssid != null) {
                                // A saved entry matches whether its SSID is stored bare or in
                                // quotes; the first match is taken.
                                for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks()) {
                                    if (ssid.equals(configuration.SSID)
                                            || ("\"" + ssid + "\"").equals(configuration.SSID)) {
                                        existing = configuration;
                                        break;
                                    }
                                }
                            }
                            int networkId;
                            // 已有配置无法移除时沿用，否则新建开放网络配置
                            if (existing != null && (connection.wifiManager == null
                                    || !connection.wifiManager.removeNetwork(existing.networkId))) {
                                networkId = existing.networkId;
                            } else {
                                WifiConfiguration configuration = new WifiConfiguration();
                                configuration.allowedAuthAlgorithms.clear();
                                configuration.allowedGroupCiphers.clear();
                                configuration.allowedKeyManagement.clear();
                                configuration.allowedPairwiseCiphers.clear();
                                configuration.allowedProtocols.clear();
                                configuration.SSID = "\"" + ssid + "\"";
                                configuration.wepKeys[0] = "";
                                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                                configuration.wepTxKeyIndex = 0;
                                // addNetwork returns -1 when it fails, and the enableNetwork call
                                // below then returns false, which re-arms the timeout.
                                networkId = connection.wifiManager.addNetwork(configuration);
                            }
                            JLog.e(TAG, "enableNetwork networkId:" + networkId + " ssid:" + ssid);
                            boolean enabled = connection.wifiManager.enableNetwork(networkId, true);
                            boolean reconnected = connection.wifiManager.reconnect();
                            JLog.e(TAG, "enableNetwork enabled:" + enabled + " connected:" + reconnected);
                            // If enabling or reconnecting fails, the 20 s timeout from startConfig
                            // is replaced by one 5 s from now, so the manual-connect fallback
                            // starts sooner.
                            if (!(enabled && reconnected)) {
                                handler.removeMessages(HANDLE_CONNECT_WIFI_TIMEOUT);
                                scheduleMessage(HANDLE_CONNECT_WIFI_TIMEOUT, 5000);
                            }
                        }
                        // Stops any queued rescan once a target has been found.
                        handler.removeMessages(HANDLE_START_SCAN);
                    } else {
                        // No match yet: rescan in 3 s. The loop ends when a target is found, the
                        // timeout clears scanning, or stop cancels posting.
                        scheduleMessage(HANDLE_START_SCAN, 3000);
                    }
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // A missing NetworkInfo gives a null state, and neither branch runs.
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;

                // 连接成功
                if (state == NetworkInfo.State.CONNECTED) {
                    // This broadcast carries no Network object, so null is passed and the helper
                    // sockets are bound with a null network.
                    onTargetApConnected(JDSoftApConfig.this, null);
                } else if (state == NetworkInfo.State.DISCONNECTED) { // 连接断开
                    onTargetApDisconnected(JDSoftApConfig.this);
                }
            }
        }
    }

    /**
     * 开始配网
     */
    @Override
    public void startConfig() {
        // Repeat calls while running do nothing; stopConfig must run before a new start.
        if (started) {
            return;
        }
        JLog.e(TAG, "开始SoftAp配网");
        started = true;
        scanning = true;
        manual = false;
        configState = ConfigState.IDLE;
        // Initial scan target is the product's soft-AP name, or empty when configParam is null.
        targetSsid = configParam != null ? configParam.getSoftApName() : "";
        apConnection = new WifiConfigHelper(context, configParam);

        if (scanReceiver == null) {
            scanReceiver = new WifiStateReceiver();
        }

        // 监听WiFi的扫描结果
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        // 监听WiFi网络变化
        networkCallback = new ApNetworkCallback();
        // Listens to every Wi-Fi network, including home Wi-Fi, which onTargetApConnected tells
        // apart by SSID.
        Context helperContext = apConnection.context;
        if (helperContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) helperContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), networkCallback);
            }
        }

        // 注册广播监听
        if (context != null) {
            context.registerReceiver(scanReceiver, filter);
        }

        // 立即开始扫描，并设置扫描/连接超时
        scheduleMessage(HANDLE_START_SCAN, 0);
        // Posted only after started is set, because scheduleMessage drops messages otherwise;
        // after 20 s without reaching the hotspot, handleMessage switches to manual connection.
        scheduleMessage(HANDLE_CONNECT_WIFI_TIMEOUT, 20 * 1000);

        SoftApConfigLogger logger = SoftApConfigLogger.getInstance();
        logger.configParam = configParam;
        // A1 logs 1 when a token is present and 0 when it is empty or configParam is null.
        String flag = TextUtils.isEmpty(configParam != null ? configParam.getToken() : "") ? "0" : "1";
        SoftApConfigLogger.getInstance().addLogEntry("A1", flag, "");
    }

    /**
     * 停止配网并释放资源
     */
    @Override
    public void stopConfig() {
        JLog.e(TAG, "停止SoftAp配网");
        // Clearing started first makes the receiver, socketCallback and scheduleMessage ignore
        // events that arrive during teardown.
        started = false;
        scanning = false;
        manual = false;

        if (apConnection != null) {
            if (apConnection.helper != null) {
                apConnection.helper.stop();
            }
        }

        // Drops every pending scan, timeout and token message, including a token post still
        // waiting out its 3 s.
        handler.removeCallbacksAndMessages(null);
        SoftApConfigLogger logger = SoftApConfigLogger.getInstance();
        // Logs are uploaded only if an A4 entry exists and are discarded otherwise; nulling the
        // singleton gives the next run a fresh logger.
        if (logger.hasLogEntry("A4")) {
            logger.flushLogs();
        } else {
            logger.clearLogs();
        }
        logger.configParam = null;
        SoftApConfigLogger.instance = null;

        if (context != null && scanReceiver != null) {
            // Nulled after unregistering so the next startConfig creates and registers a new
            // receiver.
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }

        if (apConnection != null) {
            apConnection.unregisterCallback(networkCallback);
            apConnection.unregisterCallback(requestCallback);
            networkCallback = null;
            requestCallback = null;
        }
        // Inherited cleanup from ConfigFlow, run last after the callbacks and receiver are
        // released.
        releaseResources();
    }

    /**
     * 判断配网是否完成
     */
    public final boolean isConfigDone() {
        // apConnection is assigned in startConfig and never nulled, so this call needs only one
        // prior start; stage 4 or higher counts as done even before configState becomes SUCCESS.
        return configState == ConfigState.SUCCESS
                || (apConnection.helper != null && apConnection.helper.stage >= 4);
    }

    /**
     * 连接到WiFi网络：目标AP则开始发送WiFi信息，家庭网络则在配网完成时结束流程
     */
    @SuppressLint("MissingPermission")
    public static void onTargetApConnected(JDSoftApConfig config, Network network) {
        synchronized (config) {
            if (config.apConnection != null) {
                // Reads the current Wi-Fi SSID; if it looks like a device hotspot, it becomes the
                // target, so a hotspot the user joined by hand is still recognised.
                config.connectedSsid = config.apConnection.getSsid();
                if (config.apConnection.isSoftApTarget(config.connectedSsid)) {
                    config.targetSsid = config.connectedSsid;
                }
            }
            if (config.connectedSsid != null && config.connectedSsid.equals(config.targetSsid)) {
                JLog.e(config.TAG, "连接到目标AP：" + config.connectedSsid);
                // Connection events come from both the receiver and the callbacks, so a sending or
                // finished run ignores repeats; FAILURE is not excluded, so reconnecting after a
                // failure restarts sending.
                if (config.configState == ConfigState.SOCKET || config.configState == ConfigState.SUCCESS) {
                    return;
                }
                // A2 is logged only on the first move out of IDLE.
                if (config.configState == ConfigState.IDLE) {
                    SoftApConfigLogger.getInstance().addLogEntry("A2", "1", "");
                }
                config.configState = ConfigState.SOCKET;
                //绑定 socket 到目标AP网络，并向设备发送WiFi账号密码
                WifiConfigHelper connection = config.apConnection;
                if (connection != null) {
                    SoftApConfig helper = connection.helper;
                    if (helper != null) {
                        // Binds both helper sockets to the hotspot network so device traffic uses
                        // that network.
                        helper.network = network;
                        helper.bindSocket(network, helper.sendSocket);
                        helper.bindSocket(network, helper.receiveSocket);
                    }
                    if (connection.helper != null && connection.configParam != null) {
                        String wifiSsid = connection.configParam.getWifiSSID();
                        String wifiPwd = connection.configParam.getWifiPwd();
                        // Null credentials are sent as empty strings.
                        connection.helper.wifiSsid = wifiSsid == null ? "" : wifiSsid;
                        connection.helper.wifiPwd = wifiPwd == null ? "" : wifiPwd;
                        // App activation (type 1) also hands the device the gateway URL and the
                        // token; the log masks the token.
                        if (connection.configParam.getDeviceActivateType() == 1) {
                            String url = connection.configParam.getUrl();
                            String token = connection.configParam.getToken();
                            connection.helper.url = url;
                            connection.helper.token = token;
                            JLog.e(config.TAG, "url = " + url + "  token = " + (TextUtils.isEmpty(token) ? "" : "***"));
                        }
                        connection.helper.resultCallback = config.socketCallback;
                        // Resets progress so that a restart after FAILURE begins again from stage
                        // 0.
                        connection.helper.stage = 0;
                        connection.helper.retryCount = 0;
                        connection.helper.lastResponse = null;
                        connection.helper.start();
                    }
                }
                // Tells the ConfigFlow listener that the hotspot connection succeeded.
                config.connectAp(true, config.targetSsid);
                String prefix = config.manual ? "connect:manual " : "connect:auto ";
                SoftApConfigLogger.getInstance().addDebugMessage(prefix + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
            } else if (config.connectedSsid != null && config.connectedSsid.equals(config.configParam.getWifiSSID())) {
                JLog.e(config.TAG, "连接到家庭网络：" + config.connectedSsid);
                // App activation waits for the delayed token post from socketCallback instead of
                // finishing here.
                if (config.configParam != null && config.configParam.getDeviceActivateType() == 1) {
                    // app激活，等待token上报
                    return;
                }
                // Other activation types finish once the device has confirmed or the helper stage
                // reached 4.
                if (config.isConfigDone()) {
                    config.finishConfig();
                }
            }
        }
    }

    /**
     * 与WiFi网络断开连接；断开目标AP时根据配网进度结束本次发送
     */
    public static void onTargetApDisconnected(JDSoftApConfig jdSoftApConfig) {
        synchronized (jdSoftApConfig) {
            // Does nothing when no connection is recorded; connectedSsid is cleared at the end, so
            // duplicate disconnect events act once.
            if (!TextUtils.isEmpty(jdSoftApConfig.connectedSsid)) {
                if (jdSoftApConfig.connectedSsid.equals(jdSoftApConfig.configParam.getWifiSSID())) {
                    JLog.e(jdSoftApConfig.TAG, "断开家庭网络：" + jdSoftApConfig.connectedSsid);
                } else if (jdSoftApConfig.connectedSsid.equals(jdSoftApConfig.targetSsid)) {
                    JLog.e(jdSoftApConfig.TAG, "断开设备目标AP：" + jdSoftApConfig.connectedSsid);
                    // Losing the hotspot after it is done counts as success through
                    // socketCallback, which still needs SOCKET state; otherwise FAILURE is set,
                    // and any later helper completion is then ignored.
                    if (jdSoftApConfig.isConfigDone()) {
                        jdSoftApConfig.socketCallback.onComplete(true);
                    } else {
                        jdSoftApConfig.configState = ConfigState.FAILURE;
                    }
                    if (jdSoftApConfig.apConnection != null) {
                        if (jdSoftApConfig.apConnection.helper != null) {
                            // Stops the helper so it stops sending once the hotspot is gone.
                            jdSoftApConfig.apConnection.helper.stop();
                        }
                    }
                    String prefix = "disconnectAp ";
                    SoftApConfigLogger.getInstance().addDebugMessage(prefix + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
                }
                jdSoftApConfig.connectedSsid = null;
            }
        }
    }

    /**
     * 处理延迟任务
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            //开始扫描
            case HANDLE_START_SCAN: {
                JLog.e(TAG, "开始扫描目标WiFi");
                if (apConnection != null && apConnection.wifiManager != null) {
                    // The scan result comes back as SCAN_RESULTS_AVAILABLE_ACTION to
                    // WifiStateReceiver, which decides whether to rescan.
                    apConnection.wifiManager.startScan();
                }
                break;
            }
            //扫描或连接超时，切换到手动连接
            case HANDLE_CONNECT_WIFI_TIMEOUT: {
                // scan:false is logged only when the hotspot was never seen before the timeout.
                if (started && scanning) {
                    SoftApConfigLogger.getInstance().addDebugMessage("scan:false");
                }
                scanning = false;
                handler.removeMessages(HANDLE_START_SCAN);
                String ssid = apConnection != null ? apConnection.getSsid() : "";
                // Example: after 20 s the phone is still on home Wi-Fi and nothing has finished,
                // so manual is set and connectAp(false, target) asks the user to join the hotspot
                // by hand.
                if (!ssid.equals(targetSsid) && !isConfigDone()) {
                    manual = true;
                    connectAp(false, targetSsid);
                }
                break;
            }
            //上报token
            case HANDLE_SEND_TOKEN:
                // Posts {"token": token} to the send-token endpoint; SoftApConfigCallback receives
                // the server reply together with this flow.
                String deviceToken = configParam != null ? configParam.getToken() : "";
                SoftApConfigCallback tokenCallback = new SoftApConfigCallback(JDSoftApConfig.this);
                JSONObject paramsToken = new JSONObject();
                try {
                    paramsToken.put("token", deviceToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NetManager.post(ApiEndpoints.SEND_TOKEN_URL, paramsToken.toString(), tokenCallback);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * 调度消息
     *
     * @param what  消息类型标识
     * @param delay 延迟毫秒数
     */
    public final void scheduleMessage(int what, long delay) {
        // Posts only while started; after a stop it cancels any queued message of the same kind
        // instead, so late requests cannot restart scanning or timers.
        if (handler != null && started) {
            handler.sendEmptyMessageDelayed(what, delay);
        } else if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * Serves both the broad Wi-Fi listener and the Q-only hotspot request, and hands events to the
     * static handlers on the handler's thread.
     */
    public class ApNetworkCallback extends ConnectivityManager.NetworkCallback {
        @SuppressLint("NewApi")
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            JLog.e(TAG, "NetworkCallback onAvailable " + network.toString());

            // Ignores non-Wi-Fi networks and events that arrive before startConfig.
            if (apConnection == null || !apConnection.isWifiNetwork(network)) {
                return;
            }
            // 成功连接wifi
            handler.post(() -> onTargetApConnected(JDSoftApConfig.this, network));
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Unlike onAvailable, a loss is forwarded without a Wi-Fi check;
            // onTargetApDisconnected decides from connectedSsid.
            JLog.e(TAG, "networkCallback onLost " + " " + network.toString());
            // 断开wifi
            handler.post(() -> onTargetApDisconnected(JDSoftApConfig.this));
        }

        @Override
        public void onUnavailable() {
            // Only logs, so a refused or failed hotspot request changes no state here.
            super.onUnavailable();
            JLog.e(TAG, "networkCallback onUnavailable ");
        }
    }

    /**
     * 配网流程状态
     */
    public enum ConfigState {
        IDLE,           // 初始化时
        SOCKET,         // 开始向设备发送WiFi信息时
        SUCCESS,        // 配网成功时
        FAILURE,        // 配网失败时
    }
}
