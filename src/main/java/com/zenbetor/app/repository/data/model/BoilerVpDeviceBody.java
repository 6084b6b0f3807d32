package com.zenbetor.app.repository.data.model;

/**
 * Detail of a VP boiler (device/vp/detail). Written in Java, like Boiler4GDeviceBody.
 */
public class BoilerVpDeviceBody {

    private String boilerAlias = "";
    private int onlineStatus;
    private String lastMode = "";
    private String sysPattern = "";
    private int haveCylinder;
    private int isSe;
    private boolean isSingleHeating;
    private int dhwStatus;
    private int floorHeating;
    private String leaveModeEndtime = "";
    private String vpMobileSerial = "";
    private String boilerSerial = "";
    private String modeName = "";
    private String mobileFirmwareVersion = "";
    private Boiler4GDeviceBody.BoilerRequestData boilerRequestData = new Boiler4GDeviceBody.BoilerRequestData();
    private BoilerRunningInfo boilerRunningInfo = new BoilerRunningInfo();

    public String getBoilerAlias() { return boilerAlias == null ? "" : boilerAlias; }
    public int getOnlineStatus() { return onlineStatus; }
    public String getLastMode() { return lastMode; }
    public String getSysPattern() { return sysPattern; }
    public int getHaveCylinder() { return haveCylinder; }
    public int isSe() { return isSe; }
    public boolean isSingleHeating() { return isSingleHeating; }
    public int getDhwStatus() { return dhwStatus; }
    public int getFloorHeating() { return floorHeating; }
    public String getLeaveModeEndtime() { return leaveModeEndtime; }
    public String getVpMobileSerial() { return vpMobileSerial; }
    public String getBoilerSerial() { return boilerSerial; }
    public String getModeName() { return modeName; }
    public String getMobileFirmwareVersion() { return mobileFirmwareVersion; }
    public Boiler4GDeviceBody.BoilerRequestData getBoilerRequestData() { return boilerRequestData == null ? new Boiler4GDeviceBody.BoilerRequestData() : boilerRequestData; }
    public BoilerRunningInfo getBoilerRunningInfo() { return boilerRunningInfo == null ? new BoilerRunningInfo() : boilerRunningInfo; }

    /** Live readings of the boiler. */
    public static class BoilerRunningInfo {
        private String systemStatus = "";
        private String controlMethod = "";
        private String ledOnoff = "";
        private int burner;
        private int fire;
        private String chProbe = "";
        private String dhwProbe = "";
        private String sysWaterPressure = "";
        private String heatingWaterStatus = "";
        private String domesticWaterStatus = "";

        public String getSystemStatus() { return systemStatus; }
        public String getControlMethod() { return controlMethod; }
        public String getLedOnoff() { return ledOnoff; }
        public int getBurner() { return burner; }
        public int getFire() { return fire; }
        public String getChProbe() { return chProbe; }
        public String getDhwProbe() { return dhwProbe; }
        public String getSysWaterPressure() { return sysWaterPressure; }
        public String getHeatingWaterStatus() { return heatingWaterStatus; }
        public String getDomesticWaterStatus() { return domesticWaterStatus; }
    }
}
