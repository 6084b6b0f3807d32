package com.zenbetor.app.repository.data.model;

/**
 * Detail of a 4G boiler (device/4g/detail). Written in Java so callers may use both the getter and
 * the property form.
 */
public class Boiler4GDeviceBody {

    private String boilerAlias = "";
    private int onlineStatus;
    private String lastMode = "";
    private String sysPattern = "";
    private int haveCylinder;
    private int isSe;
    private int floorHeating;
    private String leaveModeEndtime = "";
    private String mobileSerial = "";
    private String boilerSerial = "";
    private String modeName = "";
    private String mobileFirmwareVersion = "";
    private BoilerRequestData boilerRequestData = new BoilerRequestData();
    private BoilerRunInfo boilerRunningInfo = new BoilerRunInfo();

    public String getBoilerAlias() { return boilerAlias == null ? "" : boilerAlias; }
    public int getOnlineStatus() { return onlineStatus; }
    public String getLastMode() { return lastMode; }
    public String getSysPattern() { return sysPattern == null ? "" : sysPattern; }
    public int getHaveCylinder() { return haveCylinder; }
    public int isSe() { return isSe; }
    public int getFloorHeating() { return floorHeating; }
    public String getLeaveModeEndtime() { return leaveModeEndtime; }
    public String getMobileSerial() { return mobileSerial; }
    public String getBoilerSerial() { return boilerSerial; }
    public String getModeName() { return modeName; }
    public String getMobileFirmwareVersion() { return mobileFirmwareVersion; }
    public BoilerRequestData getBoilerRequestData() { return boilerRequestData == null ? new BoilerRequestData() : boilerRequestData; }
    public BoilerRunInfo getBoilerRunningInfo() { return boilerRunningInfo == null ? new BoilerRunInfo() : boilerRunningInfo; }

    /** Set points: run mode (10 travel, 15 summer, 20 winter) and the heating / hot-water limits. */
    public static class BoilerRequestData {
        private Integer mode;
        private String chMax = "";
        private String chMin = "";
        private String chSet = "";
        private String dhwSet = "";
        private String dhwMaxSet = "";
        private String dhwMinSet = "";

        public Integer getMode() { return mode; }
        public String getChMax() { return chMax; }
        public String getChMin() { return chMin; }
        public String getChSet() { return chSet; }
        public String getDhwSet() { return dhwSet; }
        public String getDhwMaxSet() { return dhwMaxSet; }
        public String getDhwMinSet() { return dhwMinSet; }
    }

    /** Live readings of the boiler. */
    public static class BoilerRunInfo {
        private int burner;
        private int fire;
        private String chProbe = "";
        private String dhwProbe = "";
        private String sysWaterPressure = "";
        private String heatingWaterStatus = "";
        private String domesticWaterStatus = "";

        public int getBurner() { return burner; }
        public int getFire() { return fire; }
        public String getChProbe() { return chProbe; }
        public String getDhwProbe() { return dhwProbe; }
        public String getSysWaterPressure() { return sysWaterPressure; }
        public String getHeatingWaterStatus() { return heatingWaterStatus; }
        public String getDomesticWaterStatus() { return domesticWaterStatus; }
    }
}
