// Stand-in for the boiler gateway device: DoIP (ISO 13400) discovery on UDP and routing activation on TCP, then UDS (ISO 14229) session control, read 0x22 and write 0x2E on the data points it holds; bound to loopback. It lists the Wi-Fi networks it sees and, given one with its password, joins it and calls in to the cloud.
package stubs.gateway;

import com.zenbetor.vicommunication.EcuAddress;
import com.zenbetor.vicommunication.SecurityAccess;
import com.zenbetor.vicommunication.UsedVDDs;
import com.zenbetor.vicommunication.annotation.VddIds;
import com.zenbetor.vicommunication.impl.GatewayRemoteSsidVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteVisibleXVdd;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.Buffer;
import stubs.cloud.CloudServer;

/**
 * One gateway on 127.0.0.1. Discovery answers a vehicle identification request with this gateway's
 * identity; a TCP connection must activate routing before its diagnostic messages reach an ECU.
 * {@code new FakeGateway(physicsId, cloud).addNetwork("Home", "secret123", 90)}, then point the app's setting
 * "vicommunication.broadcastAddress" at 127.0.0.1. Switching its network scan on fills the visible-network records
 * from the networks it sees (two a record, as the app reads them); an SSID and password that match one of them join
 * it, and the gateway-type boiler calls in (reportBoilerOnline with isNewDevice 1).
 */
public final class FakeGateway implements Closeable {
    public static final int DOIP_PORT = 13400;
    /** The gateway's own logical address: the main control unit's. */
    static final int LOGICAL_ADDRESS = 0x0680;
    private static final byte[] VIN = "ZBGATEWAY00000001".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] EID = {0x02, 0x00, 0x5E, 0x10, 0x00, 0x01};
    private static final int MAX_PAYLOAD = 4096;

    private final DataPointTable dataPoints = new DataPointTable();
    private final Set<Integer> ecus = new HashSet<>();
    private final Set<Integer> sessionTypes = new HashSet<>();
    /** The networks in range: SSID to password, and SSID to signal strength 0-100. */
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, Integer> signals = new LinkedHashMap<>();
    private final String physicsId;
    private final CloudServer cloud;
    private final DatagramSocket udp;
    private final ServerSocket tcp;

    /** A gateway that reaches no cloud. */
    public FakeGateway() throws IOException {
        this(null, null);
    }

    public FakeGateway(String physicsId, CloudServer cloud) throws IOException {
        this.physicsId = physicsId;
        this.cloud = cloud;
        for (EcuAddress e : EcuAddress.values()) ecus.add(e.getEcuTargetAddress());
        for (SecurityAccess.DiagnosticSession s : SecurityAccess.DiagnosticSession.values()) {
            sessionTypes.add(s.getDiagnosticSessionType());
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(new InetSocketAddress(loopback, DOIP_PORT));
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(loopback, DOIP_PORT));
        daemon(this::answerDiscovery, "gateway-udp");
        daemon(this::acceptConnections, "gateway-tcp");
    }

    /** A network in range (WPA2, security type 4); signal is its strength 0-100. */
    public synchronized FakeGateway addNetwork(String ssid, String password, int signal) {
        passwords.put(ssid, password);
        signals.put(ssid, signal);
        return this;
    }

    @Override
    public void close() throws IOException {
        udp.close();
        tcp.close();
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    // --- UDP: vehicle identification ---

    private void answerDiscovery() {
        byte[] in = new byte[MAX_PAYLOAD];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(in, in.length);
                udp.receive(p);
                ByteBuffer m = ByteBuffer.wrap(p.getData(), 0, p.getLength());
                byte[] reply;
                if (p.getLength() < 8 || m.get(0) != 0x02 || m.get(1) != (byte) 0xFD) {
                    reply = message(0x0000, new byte[]{0x00});            // incorrect pattern
                } else if ((m.getShort(2) & 0xFFFF) != 0x0001) {
                    reply = message(0x0000, new byte[]{0x01});            // unknown payload type
                } else {
                    reply = message(0x0004, ByteBuffer.allocate(33).put(VIN).putShort((short) LOGICAL_ADDRESS)
                            .put(EID).put(EID).put((byte) 0x00).put((byte) 0x00).array());
                }
                udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException e) {
                if (udp.isClosed()) return;
            }
        }
    }

    // --- TCP: routing activation and diagnostic messages ---

    private void acceptConnections() {
        while (!tcp.isClosed()) {
            try {
                Socket s = tcp.accept();
                daemon(() -> serve(s), "gateway-conn");
            } catch (IOException e) {
                if (tcp.isClosed()) return;
            }
        }
    }

    /** Per connection: the activated tester address and the UDS session state. */
    private static final class Connection {
        Integer tester;
        int session = 1;
    }

    private void serve(Socket socket) {
        Connection c = new Connection();
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] header = new byte[8];
                in.readFully(header);
                ByteBuffer h = ByteBuffer.wrap(header);
                int type = h.getShort(2) & 0xFFFF;
                long length = h.getInt(4) & 0xFFFFFFFFL;
                if (header[0] != 0x02 || header[1] != (byte) 0xFD) {
                    out.write(message(0x0000, new byte[]{0x00}));
                    return;
                }
                if (length > MAX_PAYLOAD) {
                    out.write(message(0x0000, new byte[]{0x02}));          // message too large
                    return;
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                ByteBuffer p = ByteBuffer.wrap(payload);
                if (type == 0x0005 && length >= 7) {
                    int source = p.getShort(0) & 0xFFFF;
                    int code = payload[2] == 0x00 ? 0x10 : 0x06;            // 0x06: unsupported activation type
                    if (code == 0x10) c.tester = source;
                    out.write(message(0x0006, ByteBuffer.allocate(9).putShort((short) source)
                            .putShort((short) LOGICAL_ADDRESS).put((byte) code).array()));
                } else if (type == 0x8001 && length >= 4) {
                    int source = p.getShort(0) & 0xFFFF;
                    int target = p.getShort(2) & 0xFFFF;
                    if (c.tester == null || c.tester != source) {
                        out.write(addressed(0x8003, target, source, new byte[]{0x02}));  // invalid source address
                    } else if (!ecus.contains(target)) {
                        out.write(addressed(0x8003, target, source, new byte[]{0x03}));  // unknown target address
                    } else {
                        out.write(addressed(0x8002, target, source, new byte[]{0x00}));
                        byte[] uds = Arrays.copyOfRange(payload, 4, payload.length);
                        out.write(addressed(0x8001, target, source, uds(c, target, uds)));
                    }
                } else if (type == 0x0005 || type == 0x8001) {
                    out.write(message(0x0000, new byte[]{0x04}));          // invalid payload length
                } else {
                    out.write(message(0x0000, new byte[]{0x01}));          // unknown payload type
                }
                out.flush();
            }
        } catch (EOFException e) {
            // the tester closed the connection
        } catch (IOException e) {
            // socket closed by close() or by the tester
        }
    }

    // --- UDS services ---

    private byte[] uds(Connection c, int ecu, byte[] r) {
        if (r.length == 0) return negative(0x00, 0x13);
        int sid = r[0] & 0xFF;
        switch (sid) {
            case 0x22: {
                if (r.length != 3) return negative(sid, 0x13);
                byte[] value = dataPoints.get(ecu, u16(r, 1));
                if (value == null) return negative(sid, 0x31);              // request out of range
                return ByteBuffer.allocate(3 + value.length).put((byte) 0x62).put(r, 1, 2).put(value).array();
            }
            case 0x2E: {
                if (r.length < 3) return negative(sid, 0x13);
                int did = u16(r, 1);
                if (dataPoints.get(ecu, did) == null) return negative(sid, 0x31);
                byte[] value = Arrays.copyOfRange(r, 3, r.length);
                if (!dataPoints.put(ecu, did, value)) return negative(sid, 0x13);
                if (did == UsedVDDs.GATEWAY_REMOTE_SCAN_NETWORK.getAddress()) scanNetworks();
                if (did == UsedVDDs.GATEWAY_REMOTE_SSID.getAddress()) join(value);
                return new byte[]{0x6E, r[1], r[2]};
            }
            case 0x10: {
                if (r.length != 2) return negative(sid, 0x13);
                int type = r[1] & 0xFF;
                if (!sessionTypes.contains(type)) return negative(sid, 0x12); // sub-function not supported
                c.session = type;
                // P2 50 ms, P2* 5000 ms (in 10 ms units)
                return new byte[]{0x50, (byte) type, 0x00, 0x32, 0x01, (byte) 0xF4};
            }
            default:
                return negative(sid, 0x11);                                 // service not supported
        }
    }

    /** Fills the visible-network records from the networks in range, two a record, then empty entries. */
    private synchronized void scanNetworks() {
        List<String> ssids = new ArrayList<>(passwords.keySet());
        UsedVDDs[] ids = GatewayRemoteVisibleXVdd.class.getAnnotation(VddIds.class).value();
        for (int i = 0; i < ids.length; i++) {
            GatewayRemoteVisibleXVdd record = new GatewayRemoteVisibleXVdd(i);
            if (2 * i < ssids.size()) {
                record.setSsidA(ssids.get(2 * i));
                record.setSignalStrengthA(signals.get(ssids.get(2 * i)).shortValue());
                record.setSecurityTypeOnA((short) 4);
            }
            if (2 * i + 1 < ssids.size()) {
                record.setSsidB(ssids.get(2 * i + 1));
                record.setSignalStrengthB(signals.get(ssids.get(2 * i + 1)).shortValue());
                record.setSecurityTypeOnB((short) 4);
            }
            Buffer encoded = new Buffer();
            record.writeTo(encoded);
            dataPoints.put(ids[i].getDefaultEcuTargetAddress(), ids[i].getAddress(), encoded.readByteArray());
        }
    }

    /** The app wrote the home network's SSID and password: a network in range with that password is joined. */
    private synchronized void join(byte[] value) {
        GatewayRemoteSsidVdd written = new GatewayRemoteSsidVdd();
        written.readFrom(new Buffer().write(value));
        if (!written.getPassword().equals(passwords.get(written.getSsid()))) return;
        System.out.println("[gateway] " + physicsId + " joined " + written.getSsid());
        if (cloud != null) daemon(() -> cloud.reportBoilerOnline(physicsId, 1), "gateway-join");
    }

    private static byte[] negative(int sid, int code) {
        return new byte[]{0x7F, (byte) sid, (byte) code};
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xFF) << 8 | (b[at + 1] & 0xFF);
    }

    private static byte[] addressed(int type, int source, int target, byte[] data) {
        return message(type, ByteBuffer.allocate(4 + data.length).putShort((short) source)
                .putShort((short) target).put(data).array());
    }

    /** 02 FD, payload type (u16), payload length (u32), payload; big-endian. */
    private static byte[] message(int type, byte[] payload) {
        return ByteBuffer.allocate(8 + payload.length).put((byte) 0x02).put((byte) 0xFD)
                .putShort((short) type).putInt(payload.length).put(payload).array();
    }
}
