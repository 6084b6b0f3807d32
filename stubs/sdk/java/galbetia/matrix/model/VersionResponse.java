// Stand-in for the galbetia.matrix cloud SDK's VersionResponse: a device's current and newest firmware.
package galbetia.matrix.model;

public class VersionResponse {

    public String currentVersion;
    public String targetVersion;
}
