// Stand-in for the galbetia.matrix cloud SDK's DeviceActivator: smart config; repeats the home Wi-Fi credentials as UDP
// datagrams {"ssid","password"} to the setting app.matrix.smartconfig ("host:port", default 127.0.0.1:18266) until stopped or timed out.
package galbetia.matrix.activator;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class DeviceActivator {

    private final DeviceType type;
    private volatile Thread sender;

    private DeviceActivator(DeviceType type) {
        this.type = type;
    }

    public static DeviceActivator of(DeviceType type) {
        return new DeviceActivator(type);
    }

    public synchronized void startSmartConfig(final String ssid, final String password, final int timeoutMs) {
        stopSmartConfig();
        final String[] target = System.getProperty("app.matrix.smartconfig", "127.0.0.1:18266").split(":");
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + timeoutMs;
            try (DatagramSocket socket = new DatagramSocket()) {
                byte[] data = new JSONObject().put("type", type.name()).put("ssid", ssid).put("password", password)
                        .toString().getBytes(StandardCharsets.UTF_8);
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(target[0]), Integer.parseInt(target[1]));
                while (!Thread.currentThread().isInterrupted() && System.currentTimeMillis() < end) {
                    socket.send(packet);
                    Thread.sleep(500);
                }
            } catch (InterruptedException ignored) {
                // stopped
            } catch (Exception e) {
                android.util.Log.w("DeviceActivator", "smart config: " + e);
            }
        }, "matrix-smartconfig");
        t.setDaemon(true);
        sender = t;
        t.start();
    }

    public synchronized void stopSmartConfig() {
        if (sender != null) sender.interrupt();
        sender = null;
    }
}
