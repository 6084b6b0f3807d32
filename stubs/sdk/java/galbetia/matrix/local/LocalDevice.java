// Stand-in for the galbetia.matrix cloud SDK's LocalDevice: a device found on the local network.
package galbetia.matrix.local;

public class LocalDevice {

    public String physicalDeviceId;
    public int subDomainId;
    public String ip;

    public LocalDevice(String physicalDeviceId, int subDomainId, String ip) {
        this.physicalDeviceId = physicalDeviceId;
        this.subDomainId = subDomainId;
        this.ip = ip;
    }
}
