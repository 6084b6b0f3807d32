/*
 * Provisions Wi-Fi credentials to a BLE device over a GATT link: it connects to the device, frames
 * the SSID, password and optional token and URL as a checksummed TLV payload, writes it packet by
 * packet, and then polls a server until a bind result comes back. All timing and callbacks go
 * through message codes on a main-looper Handler, which dispatchMessage handles: 1 writes a
 * packet, 2 ends a write, 3 is the write timeout, 4 the configuration timeout, 5 a scan result, 6
 * a Wi-Fi status, 7 a debug log, 9 a successful send, 10 the connect timeout and 11 a bind poll.
 * In mode 2, devices in deviceQueue are configured one after another, while configure switches to
 * mode 1 for a single device. After release the handler is null, so sendMessage dispatches at once
 * on the calling thread instead of queueing.
 */
package app.config.ble;

import app.api.ApiEndpoints;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.ble.gatt.AndroidBleGatt;
import app.ble.gatt.BleEventListener;
import app.ble.gatt.BleGatt;
import app.ble.gatt.CharacteristicHolder;
import app.ble.gatt.GattServiceHelper;
import app.ble.gatt.NamedBase;
import app.authorize.web.ByteUtils;

import com.jd.smartcloudmobilesdk.adapter.JDSmartConfig;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleScanCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleTLV;
import com.jd.smartcloudmobilesdk.confignet.ble.core.BleRequest;
import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService;
import com.jd.smartcloudmobilesdk.net.NetManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class BleConfigSession extends NamedBase implements BleEventListener {
    /**
     * Set in the bind-query onSuccess and read in onFinish to stop polling; it is volatile because
     * those network callbacks write it while other code reads it.
     */
    public volatile boolean bindResultReceived;
    /**
     * Counts completed bind-status queries; message 9 resets it to 0, and onFinish stops
     * re-polling once it reaches 30.
     */
    public volatile int pollCount;
    /**
     * Once true, startScan no longer starts a platform scan, though it still sets scanning.
     */
    public boolean released;
    public String address;
    public BleEventListener listener;
    public int state;
    /**
     * setState copies state here before overwriting it, so this holds -1 until the first setState
     * call.
     */
    public int lastState = -1;
    /**
     * The link stays up after the Wi-Fi info is written, so the device can still report its Wi-Fi
     * status (operate types 22/23); the caller ends it with stopBleConfig.
     */
    public boolean keepConnected = true;
    public boolean active;
    public boolean waitingWriteAck;
    /**
     * Index into packets of the packet that message 1 sends next; writePackets resets it to 0, and
     * once it equals packets.size() message 1 posts message 2 instead.
     */
    public int writeCount;
    public int packetCount = -1;
    public int operateType = -1;
    public int payloadLength = -1;
    public byte[] payload;
    public BleGatt bleGatt;
    /**
     * Cached per device: configBleDevice nulls it, so the first message 1 for a new device looks
     * up the write characteristic again.
     */
    public CharacteristicHolder writeCharacteristic;
    public volatile BleScanCallback scanCallback;
    public BleConfigCallback configCallback;
    public boolean writing;
    public int packetIndex;
    public List<byte[]> packets;
    public boolean configuring;
    public String wifiSsid;
    public String wifiPassword;
    public boolean scanning;
    public BleDevice currentDevice;
    /**
     * Only value 2 lets configNextDevice drain deviceQueue; configure sets 1.
     */
    public int configMode = 2;
    /**
     * The token and URL stay empty by default and are sent only when activeAbility is set and they
     * are non-empty; configure replaces them only with non-empty values, so an earlier device's
     * values remain otherwise.
     */
    public String token = "";
    public String url = "";
    public int reserved1 = -1;
    public int reserved2 = -1;
    public int reserved3 = -1;
    public int reserved4 = -1;
    public byte[] reservedBytes = null;
    /**
     * Gates the token and URL TLVs and also whether a write timeout reports status 33 to the
     * callback.
     */
    public boolean activeAbility = false;
    /**
     * Stays -1 until message 6 stores a reported status; message 9 sets it to 16.
     */
    public int wifiStatus = -1;
    /**
     * When true, messages 9 and 11 skip the bind-status query, so no polling happens.
     */
    public boolean pollingDisabled = false;
    public BlockingQueue<BleDevice> deviceQueue = new LinkedBlockingQueue<>();
    /**
     * Bound to the main looper, so every queued message and posted callback runs on the main
     * thread; release sets it to null.
     */
    public Handler handler = new MessageHandler(this, Looper.getMainLooper());

    /**
     * Teardown order matters: released is set and scanning stopped first, and all pending messages
     * are removed before the link is dropped, so no timeout or write fires against a disconnected
     * device.
     */
    public void release() {
        this.released = true;
        stopScan();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        BleGatt bleGatt = this.bleGatt;
        int queueSize = 0;
        if (bleGatt != null) {
            ((AndroidBleGatt) bleGatt).state = 0;
            disconnect(this.address);
        }
        // The size is read under the lock; the queue is cleared only when it held devices.
        if (this.deviceQueue != null) {
            synchronized (this) {
                BlockingQueue<BleDevice> blockingQueue = this.deviceQueue;
                if (blockingQueue != null) {
                    queueSize = blockingQueue.size();
                }
            }
            if (queueSize > 0) {
                this.deviceQueue.clear();
            }
        }
        this.configCallback = null;
        this.scanCallback = null;
        this.listener = null;
        // The handler's back-reference is cut so that a message already being delivered finds
        // session null and is ignored.
        Handler handler2 = this.handler;
        if (handler2 != null) {
            ((MessageHandler) handler2).session = null;
        }
        this.handler = null;
    }

    /**
     * Static, holding the session in a field that release can null, so a late message cannot reach
     * a released session.
     */
    public static class MessageHandler extends Handler {

        public BleConfigSession session;

        public MessageHandler(BleConfigSession bleConfigSession, Looper looper) {
            super(looper);
            this.session = bleConfigSession;
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            BleConfigSession bleConfigSession = this.session;
            if (bleConfigSession != null) {
                bleConfigSession.dispatchMessage(message);
            }
        }
    }

    /**
     * The queue is drained only in mode 2; configure switches to mode 1, which stops automatic
     * draining. The size is read under the lock, but the poll happens outside it.
     */
    public final void configNextDevice() {
        // configNextDevice does nothing while a device is being configured, so a queued device
        // waits until message 4, connectNext or a failed connection clears configuring.
        if (!this.configuring && this.configMode == 2) {
            int queueSize;
            synchronized (this) {
                BlockingQueue<BleDevice> blockingQueue = this.deviceQueue;
                queueSize = blockingQueue == null ? 0 : blockingQueue.size();
            }
            // If the queue is empty by the time poll runs, poll returns null, and configBleDevice
            // ignores a null device.
            if (queueSize > 0) {
                BleDevice bleDevice = this.deviceQueue.poll();
                JLog.e("blegp", "configBleDevice mBleDeviceQueue.poll():" + bleDevice);
                configBleDevice(bleDevice);
            }
        }
    }

    /**
     * The single-element array is the shape case 7 requires; onDebugLog then runs on the handler's
     * thread.
     */
    public final void sendDebugLog(String log) {
        Object[] params = {log};
        sendMessage(Message.obtain(this.handler, 7, params), 0L);
    }

    /**
     * With bleGatt null, the method only stops scanning and disconnects; configuring stays false
     * and no timeout is armed.
     */
    public final void configBleDevice(BleDevice bleDevice) {
        JLog.e("blegp", "configBleDevice");
        if (bleDevice == null) {
            return;
        }
        stopScan();
        disconnect(this.address);
        if (this.bleGatt != null) {
            this.currentDevice = bleDevice;
            this.writeCharacteristic = null;
            this.configuring = true;
            this.listener = this;
            // Removing message 4 before reposting it keeps a single 20 s configuration timeout
            // pending; message 10 gives the connection 5 s before the callback hears status 34.
            removeMessages(4);
            sendMessage(Message.obtain(this.handler, 4, null), 20000L);
            sendMessage(Message.obtain(this.handler, 10, null), 5000L);
            String address = bleDevice.getAddress();
            this.address = address;
            AndroidBleGatt androidBleGatt = (AndroidBleGatt) this.bleGatt;
            BluetoothGatt bluetoothGatt = androidBleGatt.gattMap.get(address);
            // A cached BluetoothGatt with no services counts as a failed connection; with no
            // cached entry the code goes on to request a new connection.
            if (bluetoothGatt != null && bluetoothGatt.getServices().size() == 0) {
                removeMessages(10);
                JLog.pe("蓝牙连接失败: " + bleDevice.getAddress());
                JLog.e(this.simpleName, "请求连接失败：" + bleDevice.getAddress(), true);
                sendDebugLog("请求连接失败：" + bleDevice.getAddress());
                JLog.e("HOU", "JDBleGattAdapter 请求连接失败 startScan");
                startScan();
                disconnect(bleDevice.getAddress());
                // Clearing configuring and its timeout lets configNextDevice move straight on to
                // the next queued device.
                this.configuring = false;
                removeMessages(4);
                configNextDevice();
            } else {
                // The connect request goes through the SDK's request queue; the connect timeout
                // set above is cancelled when writePackets starts a write.
                androidBleGatt.bleService.a(new BleRequest(BleRequest.RequestType.CONNECT_GATT, address));
                JLog.pe("正在连接蓝牙设备: " + bleDevice.getAddress());
                JLog.e(this.simpleName, "正在请求连接: " + bleDevice.getAddress(), true);
                sendDebugLog("正在请求连接：" + bleDevice.getAddress());
                // The security level is stored on a shared singleton, not on this session.
                ReferenceCounter referenceCounter = ReferenceCounter.Holder.INSTANCE;
                int security = bleDevice.getSecurity();
                // non-positive security levels are stored as 0
                if (security <= 0) {
                    referenceCounter.security = 0;
                } else {
                    referenceCounter.security = security;
                }
            }
        }
    }

    /**
     * Runs on the main looper via MessageHandler, or at once on the caller's thread when the
     * handler is null. For cases 5, 6 and 7, params of the wrong shape break out of the switch and
     * are logged below.
     */
    public final void dispatchMessage(Message message) {
        String tag;
        String error;
        switch (message.what) {
            case 1:
                // writeCount, which each write acknowledgement advances, picks the packet to send.
                // Each write attempt, even one skipped because the characteristic is missing or
                // encoding returns nothing, arms the 5 s write timeout (message 3) afresh.
                removeMessages(3);
                if (this.writeCount < this.packets.size()) {
                    byte[] packet = this.packets.get(this.writeCount);
                    // The characteristic is found from the device's service only on the first
                    // write for that device and is then reused.
                    if (this.writeCharacteristic == null) {
                        BleGatt bleGatt = this.bleGatt;
                        if (bleGatt != null) {
                            UUID uuid = BleUuids.WRITE_CHAR_UUID;
                            GattServiceHelper service = ((AndroidBleGatt) bleGatt).findService(this.address, BleUuids.SERVICE_UUID);
                            if (service != null) {
                                this.writeCharacteristic = service.getCharacteristic(uuid);
                            }
                        }
                    }
                    if (this.writeCharacteristic != null && this.bleGatt != null) {
                        if (packet != null) {
                            // Each packet passes through the SDK encoder before it is written, so
                            // what goes over the air differs from the framed bytes.
                            packet = JDSmartConfig.getInstance().encodeForJdJoylink2Ble(packet);
                        }
                        if (packet != null && packet.length != 0) {
                            JLog.e(this.simpleName, "发送蓝牙数据：" + ByteUtils.toHexString(packet), true);
                            JLog.pe("发送蓝牙数据：" + ByteUtils.toHexString(packet));
                            sendDebugLog("发送蓝牙数据：" + ByteUtils.toHexString(packet));
                            CharacteristicHolder characteristicHolder = this.writeCharacteristic;
                            // Only for the Android SDK is the value set on the platform
                            // characteristic; sendWrite is called in either case.
                            if (characteristicHolder.sdk == BleService.BleSDK.ANDROID) {
                                characteristicHolder.characteristic.setValue(packet);
                            }
                            ((AndroidBleGatt) this.bleGatt).sendWrite(this.address, this.writeCharacteristic, "");
                        } else {
                            JLog.e(this.simpleName, "encode value is empty");
                        }
                    }
                    sendMessage(Message.obtain(this.handler, 3, null), 5000L);
                    return;
                }
                // When writeCount is beyond packets.size(), neither branch runs and the message
                // does nothing.
                if (this.writeCount == this.packets.size()) {
                    sendMessageNow(Message.obtain(this.handler, 2, null));
                }
                return;
            case 2:
                // Reached from message 1 after it has already removed the write timeout, so
                // finishing all packets leaves no message 3 pending.
                this.writing = false;
                this.waitingWriteAck = false;
                return;
            case 3:
                this.writing = false;
                this.waitingWriteAck = false;
                // A write timeout clears the write flags, but the callback hears status 33 only
                // for devices with activeAbility.
                if (this.activeAbility && this.configCallback != null) {
                    JLog.e("blegp", "ble写入超时，需要通知业务层，需要走一键配置 JDBleGattConfig:" + this);
                    this.configCallback.onWiFiStatus(this.currentDevice, 33);
                }
                return;
            case 4:
                // The 20 s window for this device has ended; in mode 2 the next queued device is
                // tried.
                this.configuring = false;
                configNextDevice();
                return;
            case 5: {
                // A scan result must carry exactly one element, the BleDevice.
                Object[] params = (Object[]) message.obj;
                if (params != null && params.length == 1) {
                    if (this.scanCallback != null) {
                        this.scanCallback.onScanResult((BleDevice) params[0]);
                    }
                    return;
                }
                tag = this.simpleName;
                error = "MSG_SCAN_RESULT didn't got enough params";
                break;
            }
            case 6: {
                Object[] params = (Object[]) message.obj;
                // The array must have three elements, as notifyStatus builds it; index 1 is the
                // Integer status. wifiStatus is stored even when no callback is set.
                if (params != null && params.length == 3) {
                    int status = this.wifiStatus = (Integer) params[1];
                    BleConfigCallback bleConfigCallback = this.configCallback;
                    if (bleConfigCallback != null) {
                        bleConfigCallback.onWiFiStatus(this.currentDevice, status);
                    }
                    return;
                }
                tag = this.simpleName;
                error = "MSG_WIFI_STATUS didn't got enough params";
                break;
            }
            case 7: {
                Object[] params = (Object[]) message.obj;
                if (params != null && params.length == 1) {
                    BleConfigCallback bleConfigCallback = this.configCallback;
                    if (bleConfigCallback != null) {
                        bleConfigCallback.onDebugLog((String) params[0]);
                    }
                    return;
                }
                tag = this.simpleName;
                error = "MSG_DEBUG_LOG didn't got enough params";
                break;
            }
            case 9:
                // Status 16 is recorded even without a callback, and polling starts over with a
                // zero count and no result.
                this.wifiStatus = 16;
                if (this.configCallback != null) {
                    JLog.e(this.simpleName, "onWiFiInfoSendSuccess");
                    this.configCallback.onWiFiInfoSendSuccess(this.currentDevice);
                }
                if (!this.pollingDisabled) {
                    this.pollCount = 0;
                    this.bindResultReceived = false;
                    queryBindStatus(this.token);
                }
                return;
            case 10: {
                // Fires only if no write started within 5 s, because writePackets, a failed
                // connection and stopConfig all remove message 10.
                JLog.e("blegp", "蓝牙连接超时，需要通知业务层，需要走一键配置");
                BleConfigCallback bleConfigCallback = this.configCallback;
                if (bleConfigCallback != null) {
                    bleConfigCallback.onWiFiStatus(this.currentDevice, 34);
                }
                return;
            }
            case 11:
                // Posted again by onFinish every 2 s until a bind result arrives or the poll limit
                // is reached.
                if (!this.pollingDisabled) {
                    queryBindStatus(this.token);
                }
                return;
            default:
                return;
        }
        JLog.e(tag, error);
    }

    /**
     * Builds one frame: [0][operateType][payload length, 2 bytes LE][tag, 2 bytes LE][value length, 1
     * byte][value][checksum, 2 bytes LE], with the checksum taken over every byte before it. For a
     * 3-byte value the payload is 6 bytes, the frame before the checksum is 10 bytes, and the full
     * frame is 12 bytes before toPackets splits it.
     */
    public final void sendCommand(int sequence, int operateType, BleTLV bleTLV) {
        // The TLV is tag (2 bytes LE), length (1 byte), then value; a TLV of tag 5 with value
        // {1,2,3} gives payload 05 00 03 01 02 03.
        byte[] payload = ByteUtils.concat(ByteUtils.concat(ByteUtils.concat(new byte[0],
                ByteUtils.toBytes(bleTLV.getTag(), 2, ByteOrder.LITTLE_ENDIAN)),
                ByteUtils.toBytes(bleTLV.getLength(), 1, ByteOrder.LITTLE_ENDIAN)), bleTLV.getValue());
        // The 2-byte length covers only the TLV bytes, not the header or the checksum.
        byte[] withLength = ByteUtils.concat(ByteUtils.toBytes(payload.length, 2, ByteOrder.LITTLE_ENDIAN), payload);
        byte[] withType = ByteUtils.concat(ByteUtils.toBytes(operateType, 1, ByteOrder.LITTLE_ENDIAN), withLength);
        byte[] body = ByteUtils.concat(ByteUtils.toBytes(0, 1, ByteOrder.LITTLE_ENDIAN), withType);
        // toPackets splits the checksummed frame into the packets that message 1 writes one at a
        // time, tagged with sequence.
        writePackets(ByteUtils.toPackets(sequence, ByteUtils.concat(body, ByteUtils.toBytes(ByteUtils.checksum(body), 2, ByteOrder.LITTLE_ENDIAN))));
    }

    /**
     * Uses the same frame layout as sendCommand, but the payload holds several TLVs back to back.
     * SSID, password and the current time are always sent; a null SSID or password is sent as an
     * empty value.
     */
    public final void sendWifiConfig(int sequence, int operateType) {
        ArrayList<BleTLV> arrayList = new ArrayList<>();
        // The SSID and password go as raw bytes of the strings; the time goes as little-endian
        // millisecond bytes.
        arrayList.add(new BleTLV(65271, ByteUtils.toTlvValue((this.wifiSsid == null ? "" : this.wifiSsid).getBytes())));
        arrayList.add(new BleTLV(65270, ByteUtils.toTlvValue((this.wifiPassword != null ? this.wifiPassword : "").getBytes())));
        arrayList.add(new BleTLV(65274, ByteUtils.toTlvValue(ByteUtils.toBytes(System.currentTimeMillis(), ByteOrder.LITTLE_ENDIAN))));
        // The token and URL are added only for devices with activeAbility, and each only when
        // non-empty, so a frame holds three to five TLVs.
        if (this.activeAbility) {
            if (!TextUtils.isEmpty(this.token)) {
                arrayList.add(new BleTLV(65275, ByteUtils.toTlvValue(this.token.getBytes())));
            }
            if (!TextUtils.isEmpty(this.url)) {
                arrayList.add(new BleTLV(65277, ByteUtils.toTlvValue(this.url.getBytes())));
            }
        }
        JLog.pe("CU mWifiSSID=" + this.wifiSsid);
        // The password is masked in the log, while the SSID, token and URL are logged as they are.
        JLog.pe("CU mWifiPassword=" + (TextUtils.isEmpty(this.wifiPassword) ? "" : "******"));
        JLog.pe("CU token=" + this.token);
        JLog.pe("CU  url=" + this.url);
        byte[] data = new byte[0];
        // The list always holds at least three TLVs, so this branch always runs and data always
        // becomes a framed, checksummed body.
        if (!arrayList.isEmpty()) {
            for (BleTLV bleTLV : arrayList) {
                data = ByteUtils.concat(ByteUtils.concat(ByteUtils.concat(data, ByteUtils.toBytes(bleTLV.getTag(), 2, ByteOrder.LITTLE_ENDIAN)),
                        ByteUtils.toBytes(bleTLV.getLength(), 1, ByteOrder.LITTLE_ENDIAN)), bleTLV.getValue());
            }
            byte[] withLength = ByteUtils.concat(ByteUtils.toBytes(data.length, 2, ByteOrder.LITTLE_ENDIAN), data);
            byte[] withType = ByteUtils.concat(ByteUtils.toBytes(operateType, 1, ByteOrder.LITTLE_ENDIAN), withLength);
            byte[] body = ByteUtils.concat(ByteUtils.toBytes(0, 1, ByteOrder.LITTLE_ENDIAN), withType);
            data = ByteUtils.concat(body, ByteUtils.toBytes(ByteUtils.checksum(body), 2, ByteOrder.LITTLE_ENDIAN));
        }
        writePackets(ByteUtils.toPackets(sequence, data));
    }

    /**
     * An empty list is ignored, and the previous packet state is left as it was. Otherwise any
     * pending write timeout is removed before packet 0 is sent. A write means the device is
     * connected, so the connect timeout (message 10) is removed too.
     */
    public final void writePackets(List<byte[]> list) {
        if (list.isEmpty()) {
            return;
        }
        // Replacing packets and resetting writeCount makes the next message 1 start the new list
        // from packet 0.
        this.packets = list;
        this.writing = true;
        this.waitingWriteAck = true;
        this.writeCount = 0;
        removeMessages(3);
        removeMessages(10);
        // With a live handler, even a zero delay queues the message, so the first write happens
        // after this method returns; with no handler it happens inside this call.
        sendMessage(Message.obtain(this.handler, 1, null), 0L);
    }

    /**
     * Builds the three-element array that case 6 requires; only status, at index 1, is read there.
     */
    public final void notifyStatus(String address, int status, String detail) {
        Object[] params = {address, status, detail};
        sendMessage(Message.obtain(this.handler, 6, params), 0L);
    }

    /**
     * After release the handler is null, so this does nothing.
     */
    public final void removeMessages(int what) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * With no handler, the message is dispatched at once and the delay is ignored; a message sent
     * from an interrupted thread is dropped without notice.
     */
    public final void sendMessage(Message message, long delayMillis) {
        if (this.handler == null) {
            dispatchMessage(message);
        } else if (!Thread.currentThread().isInterrupted()) {
            this.handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /**
     * Also cancels the write timeout, so a dropped link does not later report status 33.
     */
    public final void disconnect(String address) {
        JLog.e("blegp", "disconnect address:" + address);
        removeMessages(3);
        BleGatt bleGatt = this.bleGatt;
        if (bleGatt != null) {
            ((AndroidBleGatt) bleGatt).disconnect(address);
        }
    }

    /**
     * The bind result reaches the callback on the main thread; it is dropped if the handler or
     * callback is absent at posting time.
     */
    public void notifyConfigBind(String feedId, String deviceId, int bindStatus) {
        Handler handler = this.handler;
        if (handler != null && this.configCallback != null) {
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    BleConfigSession.this.configCallback.onConfigBind(feedId, deviceId, bindStatus);
                }
            });
        }
    }

    /**
     * Mode 1 stops the configuration timeout and failed connections from pulling more devices off
     * the queue, and resetting bindResultReceived clears any result from an earlier run.
     */
    public void configure(String ssid, String password, BleDevice bleDevice, BleConfigCallback bleConfigCallback) {
        bleDevice.getProductUuid();
        this.wifiSsid = ssid;
        this.wifiPassword = password;
        this.configCallback = bleConfigCallback;
        this.configMode = 1;
        this.activeAbility = bleDevice.hasActiveAbility();
        if (!TextUtils.isEmpty(bleDevice.getToken())) {
            this.token = bleDevice.getToken();
        }
        if (!TextUtils.isEmpty(bleDevice.getUrl())) {
            this.url = bleDevice.getUrl();
        }
        this.bindResultReceived = false;
        configBleDevice(bleDevice);
    }

    public final void sendMessageNow(Message message) {
        sendMessage(message, 0L);
    }

    /**
     * POSTs {"token": token} as JSON; the callbacks below decide whether to stop or to re-post
     * message 11.
     */
    public final void queryBindStatus(String token) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("token", token);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        NetManager.post(ApiEndpoints.DEVICE_BY_TOKEN_URL, jSONObject.toString(), new ResponseCallback() {
            @Override
            public void onFailure(String response) {
                JLog.e(BleConfigSession.this.simpleName, "getDeviceByToken onError response " + response);
            }

            @Override
            public void onFinish() {
                // Example: message 9 sets pollCount to 0; each completed query adds 1, so after
                // the 30th completion pollCount is 30, the test below fails, and polling stops.
                BleConfigSession.this.pollCount++;
                if (BleConfigSession.this.bindResultReceived) {
                    Handler handler = BleConfigSession.this.handler;
                    if (handler != null) {
                        handler.removeMessages(11);
                    }
                } else {
                    BleConfigSession session = BleConfigSession.this;
                    // poll again every 2 seconds, at most 30 times
                    if (session.handler != null && session.pollCount < 30) {
                        session.handler.sendEmptyMessageDelayed(11, 2000L);
                    } else {
                        Handler handler = session.handler;
                        if (handler != null) {
                            handler.removeMessages(11);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                JLog.e(BleConfigSession.this.simpleName, "getDeviceByToken onResponse response " + response);
                boolean equals;
                try {
                    // Only a status string equal to "0" counts as success; unparsable JSON counts
                    // as failure.
                    equals = "0".equals(new JSONObject(response).optString("status"));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    equals = false;
                }
                if (equals) {
                    try {
                        JSONObject result = new JSONObject(response).optJSONObject("result");
                        int bindStatus;
                        if (result != null) {
                            bindStatus = result.optInt("bindStatus");
                        } else {
                            // A missing result maps to -2, which is not an accepted status, so
                            // polling goes on.
                            bindStatus = -2;
                        }
                        // Only -1, 1 and 2 end polling; 0 or any other value leaves
                        // bindResultReceived false, and the next poll is scheduled.
                        if (bindStatus == -1 || bindStatus == 1 || bindStatus == 2) {
                            BleConfigSession.this.bindResultReceived = true;
                            // optString yields an empty string when feedId or deviceId is absent.
                            String feedId = result.optString("feedId");
                            String deviceId = result.optString("deviceId");
                            BleConfigSession.this.notifyConfigBind(feedId, deviceId, bindStatus);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Keeps one step of history: after setState(3) and then setState(5), lastState is 3.
     */
    public void setState(int state) {
        this.lastState = this.state;
        this.state = state;
    }

    public void appendLog(String msg) {
        sendDebugLog(msg);
    }

    /** Ends the current device's run and configures the next queued one. */
    public void connectNext() {
        // Does at once what the configuration timeout (message 4) would do, and cancels that
        // timeout.
        this.configuring = false;
        removeMessages(4);
        configNextDevice();
    }

    /** Stops the running configuration: pending writes, timeouts and polls are dropped. */
    public void stopConfig() {
        this.configuring = false;
        this.writing = false;
        this.waitingWriteAck = false;
        removeMessages(1);
        removeMessages(3);
        removeMessages(4);
        removeMessages(10);
        removeMessages(11);
        // The scan state, the queue and the callbacks are left as they are, so a later configure
        // can reuse the session.
        disconnect(this.address);
    }

    public void startScan() {
        if (this.bleGatt == null) {
            JLog.e(this.simpleName, "mBleGatt null");
        }
        JLog.e(this.simpleName, "startScan=" + this.scanning + " isRelease=" + this.released + " mBleGatt=" + this.bleGatt);
        if (!this.scanning) {
            BleGatt bleGatt = this.bleGatt;
            if (bleGatt != null && !this.released) {
                ((AndroidBleGatt) bleGatt).startScan();
            }
            // scanning is set even when no scan started (no bleGatt or released), so later calls
            // are no-ops until stopScan clears it.
            this.scanning = true;
        }
    }

    public void stopScan() {
        BleGatt bleGatt = this.bleGatt;
        if (bleGatt != null && this.scanning) {
            ((AndroidBleGatt) bleGatt).stopScan();
        }
        // Cleared in every case, so the next startScan tries again.
        this.scanning = false;
    }
}
