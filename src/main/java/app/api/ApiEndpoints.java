package app.api;

/**
 * JD cloud path polled after BLE provisioning for the device that used the token, relative to the
 * JD cloud base address (NetManager).
 */
public class ApiEndpoints {
    public static final String DEVICE_BY_TOKEN_URL = "f/service/getDeviceByToken";
}
