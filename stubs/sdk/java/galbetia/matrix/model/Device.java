// Stand-in for the galbetia.matrix cloud SDK's Device: a device bound to the account.
package galbetia.matrix.model;

public class Device {

    public long deviceId;
    public String physicalDeviceId;
    public String subDomain;
    public String name;

    public Device(long deviceId, String physicalDeviceId, String subDomain, String name) {
        this.deviceId = deviceId;
        this.physicalDeviceId = physicalDeviceId;
        this.subDomain = subDomain;
        this.name = name;
    }
}
