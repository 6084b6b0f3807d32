// Stand-in for a Wi-Fi temperature/humidity sensor (sub-domain 6811) on the LAN: takes the home Wi-Fi credentials by smart config over UDP, joins when they are right and then answers "ABLEFIND" discovery with its id.
package stubs.sensor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * {@code new SensorDevice("A0B1C2D3E4F5", "Home", "secret123").start(0, 0)}, then point the app's settings
 * "app.matrix.smartconfig" at {@link #smartConfigAddress()} and "app.matrix.discovery" at {@link #discoveryAddress()}.
 * A datagram {"ssid","password"} naming the sensor's network with the right password makes it join; while joined it
 * answers each "ABLEFIND" with {"physicalDeviceId","subDomainId":6811} to the sender. Wrong credentials are ignored.
 * Alone: {@code java stubs.sensor.SensorDevice physicsId ssid password} (ports 18266 and 18267).
 */
public final class SensorDevice {

    public static final int SUB_DOMAIN_ID = 6811;

    private final String physicsId, ssid, password;
    private DatagramSocket config, discovery;
    private volatile boolean joined;

    public SensorDevice(String physicsId, String ssid, String password) {
        this.physicsId = physicsId;
        this.ssid = ssid;
        this.password = password;
    }

    /** Listens on loopback; a port of 0 takes any free one. */
    public SensorDevice start(int configPort, int discoveryPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        config = new DatagramSocket(new InetSocketAddress(loopback, configPort));
        discovery = new DatagramSocket(new InetSocketAddress(loopback, discoveryPort));
        thread("sensor-smartconfig", () -> {
            while (!config.isClosed()) onCredentials(receive(config));
        });
        thread("sensor-discovery", () -> {
            while (!discovery.isClosed()) onDiscovery(receive(discovery));
        });
        return this;
    }

    public String smartConfigAddress() {
        return "127.0.0.1:" + config.getLocalPort();
    }

    public String discoveryAddress() {
        return "127.0.0.1:" + discovery.getLocalPort();
    }

    public boolean joined() {
        return joined;
    }

    public void stop() {
        if (config != null) config.close();
        if (discovery != null) discovery.close();
    }

    private void onCredentials(DatagramPacket p) {
        if (p == null || joined) return;
        try {
            JsonObject o = JsonParser.parseString(text(p)).getAsJsonObject();
            if (o.has("ssid") && o.has("password") && ssid.equals(o.get("ssid").getAsString())
                    && password.equals(o.get("password").getAsString())) joined = true;
        } catch (RuntimeException ignored) {
            // not a credentials datagram
        }
    }

    private void onDiscovery(DatagramPacket p) {
        if (p == null || !joined || !"ABLEFIND".equals(text(p).trim())) return;
        JsonObject answer = new JsonObject();
        answer.addProperty("physicalDeviceId", physicsId);
        answer.addProperty("subDomainId", SUB_DOMAIN_ID);
        byte[] data = answer.toString().getBytes(StandardCharsets.UTF_8);
        try {
            discovery.send(new DatagramPacket(data, data.length, p.getSocketAddress()));
        } catch (IOException ignored) {
            // the asker is gone
        }
    }

    private static DatagramPacket receive(DatagramSocket socket) {
        DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
        try {
            socket.receive(p);
            return p;
        } catch (IOException e) {
            return null;
        }
    }

    private static String text(DatagramPacket p) {
        return new String(p.getData(), p.getOffset(), p.getLength(), StandardCharsets.UTF_8);
    }

    private static void thread(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        SensorDevice sensor = new SensorDevice(args[0], args[1], args[2]).start(18266, 18267);
        System.out.println("[sensor] smart config on " + sensor.smartConfigAddress() + ", discovery on " + sensor.discoveryAddress());
        Thread.currentThread().join();
    }
}
