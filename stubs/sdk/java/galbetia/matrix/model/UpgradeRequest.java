// Stand-in for the galbetia.matrix cloud SDK's UpgradeRequest: which firmware a device should take.
package galbetia.matrix.model;

public class UpgradeRequest {

    public final String subDomain;
    public final long deviceId;
    public final String targetVersion;
    public final int otaType;

    public UpgradeRequest(String subDomain, long deviceId, String targetVersion, int otaType) {
        this.subDomain = subDomain;
        this.deviceId = deviceId;
        this.targetVersion = targetVersion;
        this.otaType = otaType;
    }
}
