/*
 * Runs the phone side of a hotspot provisioning handshake with a device and sends it the Wi-Fi
 * credentials encrypted. Framed packets are received over UDP, or over TCP when the device's
 * public-key packet asks for it. Key derivation goes through the SDK singleton. Both receive
 * threads feed handlePacket, which advances stage and queues the next packet through sendAsync.
 * Each send schedules a timeout message on a main-thread handler, which resends, restarts the
 * exchange or reports completion. Sockets, stage, retryCount, lastPacket and the keys are shared
 * fields touched from executor threads and the main thread. ssid, password, url and token must be
 * set before the device's public-key packet is handled, because the Wi-Fi packet is built from
 * them at that point.
 */
package app.smartconfig.flow;

import android.content.Context;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.smart.jdlink.model.EccKeyInfo;
import com.jd.smartcloudmobilesdk.adapter.JDSmartConfig;
import com.jd.smartcloudmobilesdk.confignet.wifi.JDSoftApConfig$a;
import com.jd.smartcloudmobilesdk.utils.JLog;

import app.config.softap.SoftApConfigLogger;
import app.sdk.core.util.NetUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SoftApConfig {
    public static final byte[] HEADER = {0x4A, 0x59, 0x41, 0x50};//JYAP
    public DatagramSocket udpSocket;//udp socket对象
    public Socket tcpSocket;
    /**
     * Zero makes sendPacket use TCP and any other value UDP. handlePacket overwrites it from the
     * low four bits of byte 39 of the public-key packet, but only when that packet is at least 42
     * bytes.
     */
    public int transportType = 0;//设备返回的tcp/udp标志
    public InetAddress deviceAddress;
    /**
     * Kept by sendAsync so a timeout can resend exactly the same bytes; stop clears it.
     */
    public byte[] lastPacket;//备份最近一次发包数据
    /**
     * Main-looper handler that receives the send-timeout (what 2) and completion (what 1)
     * messages.
     */
    public Handler handler;

    public String ssid;//热点SSID
    public String password;//热点password
    public String token;
    public String url;

    public byte[] aesKey;//aes密钥
    /**
     * Decrypts the device's final reply. It holds the secret derived from the device public key
     * and the app private key when modeFlag is non-zero, or the session key in mode 0.
     */
    public byte[] sharedKey;
    /**
     * Holds the whole raw public-key packet, not just the key, so the handshake can be restarted
     * by feeding it back into handlePacket.
     */
    public byte[] devicePubKey;//设备公钥数据包

    /**
     * 0 before the public key, 1 after it, 2 or 6 after the key-exchange packet is queued, 3 and 4
     * in mode 0, then 5 or 7 once the final reply arrives. An incoming packet counts as in
     * sequence when its type equals stage + 1.
     */
    public int stage = 0;//Socket数据包状态
    public int retryCount = 0;//重发数据包计数(max=2)

    public Context context;
    public Network network;

    public WifiManager.MulticastLock multicastLock;
    public ExecutorService executor;
    public ResultCallback resultCallback;

    public SoftApConfig(Context context) {
        this.context = context;
        // Behaves as a cached pool with no core threads and a hand-off queue, so each task runs on
        // an idle thread or a new one, and idle threads end after 60 seconds. The blocking receive
        // loops each hold a thread for as long as they run.
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
        // Timeout and completion handling therefore run on the main thread, not on the send or
        // receive threads.
        this.handler = new ConfigHandler(Looper.getMainLooper(), this);
    }



    /**
     * Holds the owner weakly so delayed messages still queued do not keep it alive; once the
     * reference is cleared every message is ignored.
     */
    public static class ConfigHandler extends Handler {
        public WeakReference<SoftApConfig> ownerRef;
        public ConfigHandler(Looper looper, SoftApConfig owner) {
            super(looper);
            ownerRef = new WeakReference<SoftApConfig>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:  { // 发送超时，重试发包
                    JLog.e("JDSoftApConfig", "handleMessage MSG_SEND_TIMEOUT");
                    SoftApConfig owner = ownerRef.get();
                    if (owner != null) {
                        // retryCount counts timeouts since the last in-sequence reply. Values 1
                        // and 2 resend, so with a 2000 ms timeout per send a packet goes out at
                        // most three times before the fallback below.
                        owner.retryCount++;
                        if (owner.retryCount <= 2) {
                            JLog.e("JDSoftApConfig", "重发数据包计数: " + owner.retryCount);
                            owner.sendAsync(owner.lastPacket);
                        } else {
                            // When the mode 0 Wi-Fi packet (stage 4) goes unanswered after its
                            // retries, success is reported instead of restarting.
                            if (owner.stage == 4) {
                                owner.sendDelayedMessage(1, true, 0);
                            } else {
                                // Otherwise the exchange starts over: sockets and pending messages
                                // are cleared, state returns to 0, UDP receiving restarts and the
                                // stored public-key packet is replayed. handlePacket then sends a
                                // new key-exchange packet with freshly made app keys.
                                owner.stop();//停止udp和tcp接收端
                                ResultCallback onSoftApConfigListener = owner.resultCallback;
                                owner.resultCallback = onSoftApConfigListener;
                                owner.stage = 0;
                                owner.retryCount = 0;
                                owner.lastPacket = null;
                                owner.startUdpReceive();
                                owner.handlePacket(owner.devicePubKey);
                            }
                        }
                    }
                    break;
                }
                case 1: {  // 配置完成
                    JLog.e("JDSoftApConfig", "handleMessage MSG_ON_COMPLETE");
                    SoftApConfig owner = ownerRef.get();
                    if (owner != null) {
                        // msg.obj must be a Boolean; every sender in this class passes true.
                        boolean flag = (boolean) msg.obj;
                        ResultCallback onSoftApConfigListener = owner.resultCallback;
                        if (onSoftApConfigListener != null) {
                            ((JDSoftApConfig$a) onSoftApConfigListener).a(flag);
                        }
                    }
                    break;
                }
            }
        }
    }

    public interface ResultCallback{
    }

    /**
     * Frames data as 4 header bytes, 1 type byte, 1 length byte, the data, then a 2-byte CRC from
     * the SDK computed over everything before it. For 10 data bytes the CRC covers 16 bytes and
     * the packet is 18. The length byte keeps only the low 8 bits of data.length.
     */
    public final byte[] buildPacket(byte socketType, byte[] data) {
        byte[] header = HEADER;
        byte[] type = new byte[]{socketType};
        byte[] len = new byte[]{(byte) data.length};
        byte[] payload = new byte[header.length + type.length + len.length + data.length];
        System.arraycopy(header, 0, payload, 0, header.length);
        System.arraycopy(type, 0, payload, header.length, 1);
        System.arraycopy(len, 0, payload, header.length + 1, 1);
        System.arraycopy(data, 0, payload, header.length + 2, data.length);

        short crc = JDSmartConfig.getInstance().packCRC(payload, payload.length);
        byte[] crcBuf = new byte[2];
        // i = 0 takes bits 0-7 and i = 1 takes bits 8-15, so the CRC is stored low byte first;
        // 0x1234 becomes 34 12.
        for (int i = 0; i < crcBuf.length; i++) {
            crcBuf[i] = (byte) (crc >>> (i * 8));
        }
        byte[] packet = new byte[payload.length + crcBuf.length];
        System.arraycopy(payload, 0, packet, 0, payload.length);
        System.arraycopy(crcBuf, 0, packet, payload.length, crcBuf.length);
        return packet;
    }

    /**
     * 获取设备地址，未知时使用网关地址，无法获取网关时使用广播地址
     */
    public final InetAddress getDeviceAddress() throws UnknownHostException {
        // receiveUdp fills deviceAddress from the sender of a packet with a valid header. Until
        // then the gateway is looked up again on every call.
        if (deviceAddress != null) {
            return deviceAddress;
        }
        String host;
        WifiManager wifiManager;
        if (context != null && (wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)) != null) {
            host = NetUtils.intToIp(wifiManager.getDhcpInfo().gateway);
        } else {
            // The limited broadcast address is used only when there is no context or Wi-Fi
            // service.
            host = "255.255.255.255";
        }
        return InetAddress.getByName(host);
    }

    /**
     * 获取当前连接wifi的ip地址
     */
    public final String getLocalIpAddress(Context context) {
        // Returns an empty string without a context or Wi-Fi service; the result only goes into
        // debug messages.
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    return NetUtils.intToIp(wifiManager.getDhcpInfo().ipAddress);

            }
        }
        return "";
    }

    /**
     * 字节转16进制打印
     */
    public final String toHex(byte[] data) {
        char[] HEX_CODE = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder();
        // A null array counts as empty and yields an empty string.
        for (int i = 0, j = data != null ? data.length : 0; i < j; i++) {
            // The masks drop the sign of negative bytes, so -1 prints as FF instead of indexing
            // outside the table.
            sb.append(HEX_CODE[(data[i] & 0xF0) >> 4]);
            sb.append(HEX_CODE[data[i] & 0x0F]);
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    public final void sendDelayedMessage(int what, Object object, long delayMillis) {
        if (handler != null) {
            // Message.obtain takes a Message from the platform pool; nothing is sent when handler
            // is null.
            Message message = Message.obtain(handler, what, object);
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /**
     * 使用Network绑定udpSocket
     */
    public final void bindUdpSocket(Network network, DatagramSocket udpSocket) {
        try {
            // Binding routes the socket's traffic over the given Network instead of the system
            // default.
            if (network != null && udpSocket != null) {
                network.bindSocket(udpSocket);
            }
        } catch (IOException e) {
            JLog.e("JDSoftApConfig", "networkBindUdpSocket e: " + e);
        }
    }

    /**
     * 绑定Socket
     */
    public final void bindTcpSocket(Network network, Socket tcpSocket) {
        try {
            // Network.bindSocket needs an unconnected socket, so a connected one is left as it is.
            if (network != null && tcpSocket != null && !tcpSocket.isConnected()) {
                network.bindSocket(tcpSocket);
            }
        } catch (IOException e) {
            JLog.e("JDSoftApConfig", "networkBindTcpSocket e: " + e);
        }
    }

    /**
     * 设备使用tcp时，创建tcp Socket
     * 绑定Network
     * 建立连接
     */
    public final synchronized void createTcpSocket() {
        // Synchronized so the send and receive threads cannot both create a socket. connect has no
        // timeout argument, so it blocks until it succeeds or the platform gives up.
        try {
            if (tcpSocket == null) {
                JLog.e("JDSoftApConfig", "createTcpSocket address: " + getDeviceAddress());
                tcpSocket = new Socket();
                bindTcpSocket(network, tcpSocket);
                // Connects to port 3000 on the device address, which may still be the gateway or
                // broadcast fallback from getDeviceAddress.
                tcpSocket.connect(new InetSocketAddress(getDeviceAddress(), 3000));
                JLog.e("JDSoftApConfig", "createTcpSocket tcpSocket: " + tcpSocket);
            }
        } catch (Exception e) {
            JLog.e("JDSoftApConfig", "createTcpSocket e: " + e);
            Socket failed = tcpSocket;
            // A socket that failed before connecting is closed and cleared so the next call builds
            // a new one; a connected socket is kept.
            if (failed != null && !failed.isConnected()) {
                try {
                    failed.close();
                } catch (IOException ignored) {
                }
                tcpSocket = null;
            }
        }
    }

    /**
     * 创建udp socket
     * 绑定Network
     */
    public final synchronized void createUdpSocket() {
        try {
            if (udpSocket == null) {
                // Listens on local port 9999 with broadcast enabled, since sends may go to
                // 255.255.255.255.
                udpSocket = new DatagramSocket(9999);
                udpSocket.setReuseAddress(true);
                udpSocket.setBroadcast(true);
                bindUdpSocket(network, udpSocket);
                JLog.e("JDSoftApConfig", "createUdpSocket udpSocket: " + udpSocket);
            }
        } catch (Exception e) {
            // A failure leaves udpSocket null, so callers that check it skip sending or receiving.
            JLog.e("JDSoftApConfig", "createUdpSocket e: " + e);
            SoftApConfigLogger.getInstance().addDebugMessage("createUdpSocket e:" + e.toString());
        }
    }

    /**
     * 关闭udp Socket
     */
    public final void closeUdpSocket() {
        // Closing makes a receive blocked in receiveUdp throw, and clearing the field then ends
        // that loop.
        try {
            if (udpSocket != null) {
                udpSocket.close();
                udpSocket = null;
                JLog.e("JDSoftApConfig", "closeUdpSocket");
            }
        } catch (Exception e) {
            JLog.e("JDSoftApConfig", "closeUdpSocket e: " + e);
        }
    }




    /**
     * 检查接收的报文是否为热点配网报文
     * 头部前4字节特征值为 {0x4A, 0x59, 0x41, 0x50}
     */
    public final boolean isValidPacket(byte[] data) {
        // Only the 4-byte prefix is compared; handlePacket adds its own length checks.
        final int headerLength = HEADER.length;
        if (data == null || data.length < headerLength) {
            return false;
        }

        for (int i = 0; i < headerLength; i++) {
            if (HEADER[i] != data[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Blocking loop run on an executor thread. Each datagram of up to 512 bytes goes to
     * handlePacket, and the sender of a packet with a valid header becomes deviceAddress. A
     * multicast lock is held while the loop runs.
     */
    public final void receiveUdp() {
        createUdpSocket();
        DatagramSocket socket = udpSocket;
        WifiManager.MulticastLock lock = null;

        Context context = this.context;
        //打开组播锁
        synchronized (this) {
            try {
                if (context != null && multicastLock == null) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        multicastLock = wifiManager.createMulticastLock("localWifi");
                        if (multicastLock != null) {
                            multicastLock.acquire();
                            JLog.e("JDSoftApConfig", "acquireMulticastLock " + multicastLock);
                        }
                    }
                }
            } catch (Exception e) {
                JLog.e("JDSoftApConfig", "acquireMulticastLock e " + e);
            }
            // Remembers the lock seen here so that, on exit, a lock created later for another
            // receiver is not released.
            lock = multicastLock;
        }

        // The loop ends once udpSocket no longer refers to the socket this loop started with. The
        // exception raised by closing a socket mid-receive is logged and the condition is then checked again.
        while (socket != null && socket == udpSocket) {
            try {
                // A fresh buffer on each pass; receive truncates datagrams longer than 512 bytes.
                byte[] data = new byte[512];
                // The address and port given here are replaced by the sender's when receive
                // returns.
                DatagramPacket socketPacket = new DatagramPacket(data, data.length,
                        InetAddress.getByName("255.255.255.255"), 4320);
                if (!socket.isClosed()) { //阻塞获取数据包
                    socket.receive(socketPacket);
                }

                int length = socketPacket.getLength();
                byte[] payload = new byte[length];
                System.arraycopy(data, 0, payload, 0, length);
                JLog.e("JDSoftApConfig", "udpSocket收到数据包: " + toHex(payload));
                if (isValidPacket(payload)) {
                    // From here on, sends and TCP connects go to the device's own address instead
                    // of the gateway or broadcast.
                    deviceAddress = socketPacket.getAddress();
                }
                handlePacket(payload);

            } catch (Exception e) {
                JLog.e("JDSoftApConfig", "udpSocketReceiver e: " + e);
            }
        }
        synchronized (this) {
            if (multicastLock == lock) {
                releaseMulticastLock();
            }
        }
    }

    /**
     * 释放组播锁
     */
    public final synchronized void releaseMulticastLock() {
        // finally clears the field even if release throws, so the next receiveUdp acquires a new
        // lock.
        try {
            if (multicastLock != null) {
                multicastLock.release();
                JLog.e("JDSoftApConfig", "releaseMulticastLock " + multicastLock);
            }
        } catch (Exception e) {
            JLog.e("JDSoftApConfig", "releaseMulticastLock e " + e);
        } finally {
            multicastLock = null;
        }
    }

    /**
     * 使用tcp socket发送数据包
     */
    private void tcpSendPacket(byte[] payload) {
        // Connects on first use. The timeout message (what 2, 2000 ms) is scheduled after the
        // write whether it succeeded or not, and only an in-sequence reply cancels it.
        createTcpSocket();
        if (tcpSocket != null) {
            try {
                OutputStream outputStream = tcpSocket.getOutputStream();
                outputStream.write(payload);
                outputStream.flush();
                JLog.e("JDSoftApConfig", "tcpSendPacket: " + toHex(payload));
                SoftApConfigLogger.getInstance().addDebugMessage(
                        "send:type=" + payload[4]
                                + " localIp=" + tcpSocket.getLocalAddress()
                                + " remoteIp=" + tcpSocket.getInetAddress()
                );
            } catch (Exception e) {
                JLog.e("JDSoftApConfig", "tcpSendPacket e: " + e);
                SoftApConfigLogger.getInstance().addDebugMessage(
                        "send:type=" + payload[4]
                                + " localIp=" + tcpSocket.getLocalAddress()
                                + " remoteIp=" + tcpSocket.getInetAddress()
                                + " e=" + e);
            }
            sendDelayedMessage(2, null, 2000L);
        }
    }
    private void sendPacket(byte[] data) {
        if (transportType == 0) { //tcp
            tcpSendPacket(data);
        } else { //udp
            udpSendPacket(data);
        }
    }
    /**
     * 使用udp发送数据包，重发多次后改用广播地址
     */
    private void udpSendPacket(byte[] payload) {
        // With retryCount 0 or 1 the packet goes to getDeviceAddress; at retryCount 2 it goes to
        // 255.255.255.255. The port is 4320 either way.
        createUdpSocket();
        if (udpSocket != null && payload != null) {
            DatagramPacket socketPacket = new DatagramPacket(payload, payload.length);
            socketPacket.setPort(4320);
            try {
                socketPacket.setAddress(retryCount <= 1 ? getDeviceAddress() : InetAddress.getByName("255.255.255.255"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (udpSocket != null) {
                    udpSocket.send(socketPacket);
                }
                JLog.e("JDSoftApConfig", "udpSendPacket: " + toHex(payload));
                SoftApConfigLogger.getInstance().addDebugMessage(
                        "send:type=" + payload[4]
                                + " localIp=/" + getLocalIpAddress(context)
                                + " remoteIp=" + socketPacket.getAddress()
                );
            } catch (Exception e) {
                JLog.e("JDSoftApConfig", "udpSendPacket e: " + e);
                SoftApConfigLogger.getInstance().addDebugMessage(
                        "send:type=" + payload[4]
                                + " localIp=/" + getLocalIpAddress(context)
                                + " remoteIp=" + socketPacket.getAddress()
                                + " e=" + e
                );
            }
            // Scheduled even when send threw, so a failed send is retried the same way as an
            // unanswered one.
            sendDelayedMessage(2, null, 2000L);
        }
    }

    /**
     * 处理接收数据包
     */
    public final synchronized void handlePacket(byte[] data) {
        // Synchronized because the UDP and TCP receive threads call it, and the main thread calls
        // it too when a timeout restarts the exchange. Packets under 8 bytes (header, type, length
        // and CRC) are dropped.
        if (!isValidPacket(data) || data.length < 8) {
            return;
        }
        // Byte 4 is the type. Types 1, 3, 5 and 7 are handled here, while this class sends 2, 4
        // and 6.
        int socketType = data[4];
        //收到设备回复数据包，删除发送超时handler
        if (socketType == stage + 1) { //数据包顺序匹配
            // A reply one step ahead of stage (type 3 while stage is 2) resets retryCount and
            // cancels the pending timeout. Any other packet leaves the timeout running.
            retryCount = 0;
            if (handler != null) {
                handler.removeMessages(2);
            }
        }

        switch (socketType) {
            case 1: { //接收设备公钥PubKey数据包
                // A repeated public-key packet is ignored once stage has moved past 0.
                if (stage >= 1) {
                    JLog.e("JDSoftApConfig", "重复收到设备pubKey数据包 socketType: " + stage);
                    return;
                }
                // The 6 prefix bytes plus the 33-byte packed key must be present.
                if (data.length < 6 + 33) {
                    JLog.e("JDSoftApConfig", "设备pubKey数据包长度不足: " + data.length);
                    return;
                }
                JLog.e("JDSoftApConfig", "收到设备pubKey数据包：" + toHex(data));
                devicePubKey = data;
                stage = 1;
                SoftApConfigLogger.getInstance().addDebugMessage("receive:type=" + stage);

                //第39字节: 低4位tcpUdpFlag(tcp/udp标志), 高4位modeFlag(数据包模式)
                int modeFlag = 0;
                // 42 is the flag at index 39 plus two CRC bytes. A shorter packet keeps the
                // previous transportType and uses mode 0. A flag of 0x10 gives transportType 0
                // (TCP) and modeFlag 1.
                if (data.length >= 42) {
                    transportType = data[39] & 0x0F;
                    modeFlag = (data[39] >> 4) & 0x0F;
                }
                JLog.e("JDSoftApConfig", "tcpUdpFlag = " + transportType + " modeFlag = " + modeFlag);

                // Closing the UDP socket also ends the UDP receive loop, which then releases its
                // multicast lock.
                if (transportType == 0) {//使用tcp
                    closeUdpSocket();//关闭udpSocket
                    startTcpReceive();//开启tcpSocket接收
                }

                //解包
                byte[] payload = new byte[33];
                System.arraycopy(data, 6, payload, 0, payload.length);

                if (modeFlag == 0) { //先交换R1/R2，再用sessionKey加密Wifi信息
                    JDSmartConfig sdk = JDSmartConfig.getInstance();
                    // Bytes 6 to 38 are unpacked by the SDK into the device public key.
                    byte[] devicePubKey = sdk.packCRCZoomOUT(payload);
                    JLog.e("JDSoftApConfig", "devicePubKey：" + toHex(devicePubKey));

                    EccKeyInfo eccKeyInfo = sdk.uEccMakeKey(new EccKeyInfo());
                    byte[] sharedKey = sdk.secretKey(devicePubKey, eccKeyInfo.getPrikey());
                    JLog.e("JDSoftApConfig", "sharedKey length：" + (sharedKey != null ? sharedKey.length : 0));

                    // aesKey is made once and kept across restarts, and case 3 decrypts the
                    // device's answer with it.
                    if (aesKey == null || aesKey.length == 0) {
                        aesKey = sdk.random32();
                    }
                    // The type 2 payload is aesKey encrypted with the shared secret, followed by
                    // the packed app public key.
                    byte[] cryto = sdk.aesEncode(aesKey, sharedKey);

                    byte[] appPubKey = sdk.packCRCZoomIN(eccKeyInfo.getPubkey());
                    JLog.e("JDSoftApConfig", "appPubKey：" + toHex(appPubKey));

                    byte[] encryptPacket = new byte[cryto.length + appPubKey.length];
                    System.arraycopy(cryto, 0, encryptPacket, 0, cryto.length);
                    System.arraycopy(appPubKey, 0, encryptPacket, cryto.length, appPubKey.length);

                    byte[] sendPacket = buildPacket((byte) 2, encryptPacket);
                    JLog.e("JDSoftApConfig", "发送R1和appPubKey数据包");
                    // stage is set before sending so the device's type 3 reply matches stage + 1.
                    stage = 2;
                    sendAsync(sendPacket);
                } else { //直接用sharedKey加密Wifi信息
                    JDSmartConfig sdk = JDSmartConfig.getInstance();
                    byte[] devicePubKey = sdk.packCRCZoomOUT(payload);
                    JLog.e("JDSoftApConfig", "devicePubKey：" + toHex(devicePubKey));
                    EccKeyInfo appkeyInfo = sdk.uEccMakeKey(new EccKeyInfo());
                    byte[] appPubKey = sdk.packCRCZoomIN(appkeyInfo.getPubkey());
                    JLog.e("JDSoftApConfig", "appPubKey：" + toHex(appPubKey));
                    // In this mode the shared secret encrypts the Wi-Fi data directly and later
                    // decrypts the type 7 reply.
                    sharedKey = sdk.secretKey(devicePubKey, appkeyInfo.getPrikey());
                    JLog.e("JDSoftApConfig", "sharedKey length：" + (sharedKey != null ? sharedKey.length : 0));

                    byte[] wifiData = encryptWifiInfo(sharedKey);

                    byte[] encryptPacket = new byte[wifiData.length + appPubKey.length];
                    // The order here is the reverse of mode 0: the app public key first, then the
                    // encrypted data.
                    System.arraycopy(appPubKey, 0, encryptPacket, 0, appPubKey.length);
                    System.arraycopy(wifiData, 0, encryptPacket, appPubKey.length, wifiData.length);

                    byte[] sendPacket = buildPacket((byte) 6, encryptPacket);
                    JLog.e("JDSoftApConfig", "发送appPubKey和Wifi信息数据包");
                    stage = 6;
                    sendAsync(sendPacket);
                }
                break;
            }
            case 3: { //接收设备R2数据包
                JLog.e("JDSoftApConfig", "收到设备R2数据包：" + toHex(data));
                stage = 3;
                SoftApConfigLogger.getInstance().addDebugMessage("receive:type=" + stage);

                //解包
                byte[] payload = new byte[data.length - 8];
                // Strips the 6-byte prefix and the 2-byte CRC, so a 40-byte packet gives 32 bytes.
                System.arraycopy(data, 6, payload, 0, payload.length);
                JDSmartConfig sdk = JDSmartConfig.getInstance();
                // Decrypted with aesKey, which was sent encrypted in the type 2 packet.
                byte[] ramdon = sdk.aesDecode(payload, aesKey);

                byte[] sessionKey = sdk.sessionKey(aesKey, ramdon);
                JLog.e("JDSoftApConfig", "sessionKey length: " + (sessionKey != null ? sessionKey.length : 0));
                // Stored in sharedKey so the type 5 reply is decrypted with the session key.
                sharedKey = sessionKey;

                byte[] wifiData = encryptWifiInfo(sessionKey);
                byte[] packet = buildPacket((byte) 4, wifiData);

                JLog.e("JDSoftApConfig", "发送Wifi信息数据包");
                stage = 4;
                sendAsync(packet);
                break;
            }
            case 5:
            case 7: { //接收Wifi应答包
                //socket tpye=0x05/0x07
                JLog.e("JDSoftApConfig", "收到发送Wifi应答包：" + toHex(data));
                // 5 answers the mode 0 Wi-Fi packet and 7 answers the other mode; stage records
                // which one arrived.
                stage = socketType;
                SoftApConfigLogger.getInstance().addDebugMessage("receive:type=" + socketType);

                //解包
                byte[] payload = new byte[data.length - 8];
                System.arraycopy(data, 6, payload, 0, payload.length);
                payload = JDSmartConfig.getInstance().aesDecode(payload, sharedKey);
                JLog.e("JDSoftApConfig", "解密Wifi应答包 length: " + (payload != null ? payload.length : 0));
                if (payload != null && payload.length != 0) {
                    // The first decrypted byte is a status. With 0, a JSON object's msg field is
                    // logged. With 1, the echoed ssid, password, url and token are compared with
                    // this object's fields and the result is logged.
                    int code = payload[0];
                    JLog.e("JDSoftApConfig", "wifi应答包 code:" + code);
                    if (code == 0) {
                        try {
                            String msg = new String(payload, 1, payload.length -1);
                            JLog.e("JDSoftApConfig", "wifi应答包 message:" + msg);
                            JSONObject msgObj = new JSONObject(msg);
                            String authCode = msgObj.optString("msg");
                            SoftApConfigLogger.getInstance().addDebugMessage("check:msg=" + authCode);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (code == 1) {
                        try {
                            String msg = new String(payload, 1, payload.length -1);
                            JLog.e("JDSoftApConfig", "wifi应答包 message length:" + msg.length());
                            JSONObject msgObj = new JSONObject(msg);
                            String ssid = msgObj.optString("ssid");
                            String password = msgObj.optString("password");
                            String url = msgObj.optString("url");
                            String token = msgObj.optString("token");

                            boolean wifiMatch = this.ssid.equals(ssid) && this.password.equals(password);//wifi信息校验
                            boolean urlMatch = this.url != null && this.url.equals(url);//url校验
                            boolean tokenMatch = this.token != null && this.token.equals(token);//token校验
                            String check = "wifi=" + wifiMatch
                                    + " url=" + urlMatch
                                    + " token=" + tokenMatch;
                            JLog.e("JDSoftApConfig", "wifi应答包校验 check:" + check);
                            SoftApConfigLogger.getInstance().addDebugMessage("check:" + check);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The completion posted here is always true, whatever the reply held; the checks
                // above only write log entries.
                sendDelayedMessage(1, true, 0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Closing both sockets ends both receive loops, and removing all handler messages drops
     * pending timeouts and completions. stage, retryCount and the keys are not reset here.
     */
    public void stop() {
        lastPacket = null;
        closeUdpSocket();
        try{
            if (tcpSocket != null) {
                tcpSocket.close();
                tcpSocket = null;
                JLog.e("JDSoftApConfig", "closeTcpSocket");
            }
        } catch (Exception e) {
            JLog.e("JDSoftApConfig", "closeTcpSocket e: " + e);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        releaseMulticastLock();
    }

    /**
     * Lays out ssid length, password length, ssid and password. Only when url and token are both
     * set does it add url length, url, token length and token. The result is then encrypted with
     * key. Each length is one byte, and everything must fit in 256 bytes or put throws
     * BufferOverflowException. For ssid "home" and an 8-character password, 14 bytes are
     * encrypted.
     */
    public final byte[] encryptWifiInfo(byte[] key) {
        ByteBuffer buffer = ByteBuffer.allocate(256);
        // getBytes uses the platform default charset, so the length bytes count encoded bytes, not
        // characters.
        final byte[] ssidBytes = ssid != null ? ssid.getBytes() : new byte[0];
        final byte[] passwordBytes = password != null ? password.getBytes() : new byte[0];
        buffer.put((byte)ssidBytes.length).put((byte)passwordBytes.length)
                .put(ssidBytes).put(passwordBytes);
        if (url != null && token != null) {
            final byte[] urlBytes = url.getBytes();
            final byte[] tokenBytes = token.getBytes();
            buffer.put((byte)urlBytes.length).put(urlBytes).put((byte)tokenBytes.length).put(tokenBytes);
        }

        // flip sets the limit to the bytes written, so only those are copied out.
        buffer.flip();
        byte[] wifiData = new byte[buffer.limit()];
        buffer.get(wifiData);
        wifiData = JDSmartConfig.getInstance().aesEncode(wifiData, key);

        return wifiData;
    }

    /**
     * 使用子线程异步收包
     */
    public final void startTcpReceive() {
        // Runs on its own pool thread because receiveTcp blocks on reads.
        executor.execute(this::receiveTcp);
    }

    /**
     * 使用socket连接 异步收包
     */
    public final void receiveTcp() {
        // Each read goes to handlePacket as one whole packet, with no joining of split reads or
        // splitting of merged ones. End of stream or an IOException ends the loop; other
        // exceptions, such as ones from handlePacket, are logged and reading continues.
        createTcpSocket();
        while (tcpSocket != null && tcpSocket.isConnected()) {
            try {
                byte[] data = new byte[512];
                int length = tcpSocket.getInputStream().read(data);
                if (length < 0) {
                    break;
                }
                if (length > 0) {
                    byte[] payload = new byte[length];
                    System.arraycopy(data, 0, payload, 0, length);
                    JLog.e("JDSoftApConfig", "tcpSocket收到数据包: " + toHex(payload));
                    handlePacket(payload);
                }
            } catch (Exception e) {
                JLog.e("JDSoftApConfig", "tcpSocketReceiver e: " + e);
                if (e instanceof IOException) {
                    break;
                }
            }
        }
    }

    /**
     * 开启子线程异步发包
     */
    public final void sendAsync(byte[] packet) {
        // lastPacket is recorded before the send is queued so a timeout resends these bytes; null
        // packets are ignored.
        if (packet != null) {
            lastPacket = packet;
            executor.execute(() -> sendPacket(packet));
        }
    }

    /**
     * 使用udp广播 异步收包
     */
    public final void startUdpReceive() {
        // The loop runs until closeUdpSocket or stop clears udpSocket.
        executor.execute(this::receiveUdp);
    }
}
