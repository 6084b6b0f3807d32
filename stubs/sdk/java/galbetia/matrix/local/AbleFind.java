// Stand-in for the galbetia.matrix cloud SDK's AbleFind: LAN discovery; sends "ABLEFIND" by UDP every interval to the setting
// app.matrix.discovery ("host:port", default 127.0.0.1:18267) and takes each answer {"physicalDeviceId","subDomainId"} as a device.
package galbetia.matrix.local;

import android.os.Handler;
import android.os.Looper;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.MatrixReceiver;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class AbleFind {

    private final long timeoutMs;
    private final long intervalMs;
    private final MatrixReceiver<LocalDevice> receiver;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Thread worker;

    public AbleFind(long timeoutMs, long intervalMs, MatrixReceiver<LocalDevice> receiver) {
        this.timeoutMs = timeoutMs;
        this.intervalMs = intervalMs;
        this.receiver = receiver;
    }

    /** Ends with success when something was found before the timeout, else with error 3012; nothing after cancel(). */
    public synchronized void execute(final MatrixCallback<Void> callback) {
        cancelled = false;
        final String[] target = System.getProperty("app.matrix.discovery", "127.0.0.1:18267").split(":");
        worker = new Thread(() -> {
            Set<String> found = new HashSet<>();
            MatrixError failure = null;
            long end = System.currentTimeMillis() + timeoutMs;
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout((int) Math.max(1, intervalMs));
                byte[] query = "ABLEFIND".getBytes(StandardCharsets.UTF_8);
                InetAddress host = InetAddress.getByName(target[0]);
                int port = Integer.parseInt(target[1]);
                byte[] buf = new byte[1024];
                while (!cancelled && System.currentTimeMillis() < end) {
                    socket.send(new DatagramPacket(query, query.length, host, port));
                    long next = System.currentTimeMillis() + intervalMs;
                    while (!cancelled && System.currentTimeMillis() < next) {
                        DatagramPacket answer = new DatagramPacket(buf, buf.length);
                        try {
                            socket.receive(answer);
                        } catch (SocketTimeoutException e) {
                            break;
                        }
                        JSONObject o = new JSONObject(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8));
                        final LocalDevice d = new LocalDevice(o.getString("physicalDeviceId"), o.optInt("subDomainId"),
                                answer.getAddress().getHostAddress());
                        if (found.add(d.physicalDeviceId)) main.post(() -> {
                            if (!cancelled) receiver.onReceive(d);
                        });
                    }
                }
            } catch (Exception e) {
                failure = new MatrixError(3013, "网络异常: " + e);
            }
            if (failure == null && found.isEmpty()) failure = new MatrixError(3012, "请求超时");
            final MatrixError error = failure;
            main.post(() -> {
                if (cancelled || callback == null) return;
                if (error == null) callback.success(null);
                else callback.error(error);
            });
        }, "matrix-ablefind");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void cancel() {
        cancelled = true;
    }
}
