package app.config.ble.protocol;

/**
 * Settings of the BLE provisioning protocol in use. encryptMode 2 exchanges public keys (ECDH)
 * before the Wi-Fi info is sent; any other value sends it plain. Each app-to-device frame takes
 * the next sequence number.
 */
public class ConfigProtocol {
    public static final ConfigProtocol current = new ConfigProtocol();

    public volatile int encryptMode = 0;
    private int sequence = 0;

    /** 1..255, then wraps to 1. */
    public synchronized int nextSequence() {
        sequence = sequence % 255 + 1;
        return sequence;
    }
}
