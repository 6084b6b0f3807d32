// Stand-in for the galbetia.matrix cloud SDK's DeviceTimerManager: the timer tasks of one bound device (the app only holds one).
package galbetia.matrix.app;

public class DeviceTimerManager {

    private final long deviceId;

    public DeviceTimerManager(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getDeviceId() {
        return deviceId;
    }
}
