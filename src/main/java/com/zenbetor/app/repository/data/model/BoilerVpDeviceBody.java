/*
 * Holds the Gson-mapped detail of a VP boiler in the same shape as the 4G model. It has the same
 * fields plus a single-heating flag and a hot-water status, and the mobile serial is read from the
 * vpMobileSerial key. Set points reuse Boiler4GDeviceBody.BoilerRequestData, so both boiler kinds
 * share one set-point type. The live readings use this file's own BoilerRunningInfo, which adds
 * system status, control method and LED fields. Defaults come from the field initializers through
 * the implicit no-arg constructor.
 */
package com.zenbetor.app.repository.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of a VP boiler (device/vp/detail). Written in Java, like Boiler4GDeviceBody.
 */
public class BoilerVpDeviceBody {

    @SerializedName("boilerAlias") private String boilerAlias = "";
    @SerializedName("onlineStatus") private int onlineStatus;
    @SerializedName("lastMode") private String lastMode = "";
    @SerializedName("sysPattern") private String sysPattern = "";
    @SerializedName("haveCylinder") private int haveCylinder;
    @SerializedName("isSe") private int isSe;
    /**
     * A JSON boolean, unlike the int flags beside it; a missing key gives false.
     */
    @SerializedName("isSingleHeating") private boolean isSingleHeating;
    @SerializedName("dhwStatus") private int dhwStatus;
    @SerializedName("floorHeating") private int floorHeating;
    @SerializedName("leaveModeEndtime") private String leaveModeEndtime = "";
    /**
     * Read from vpMobileSerial rather than mobileSerial, so the 4G and VP payloads do not share
     * this key.
     */
    @SerializedName("vpMobileSerial") private String vpMobileSerial = "";
    @SerializedName("boilerSerial") private String boilerSerial = "";
    @SerializedName("modeName") private String modeName = "";
    @SerializedName("mobileFirmwareVersion") private String mobileFirmwareVersion = "";
    /**
     * Static nested type of Boiler4GDeviceBody, so it can be created here and by Gson without an
     * outer instance.
     */
    @SerializedName("boilerRequestData") private Boiler4GDeviceBody.BoilerRequestData boilerRequestData = new Boiler4GDeviceBody.BoilerRequestData();
    @SerializedName("boilerRunningInfo") private BoilerRunningInfo boilerRunningInfo = new BoilerRunningInfo();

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
    /**
     * Like the 4G getter, a null field gives a new empty object on each call that is never stored.
     */
    public Boiler4GDeviceBody.BoilerRequestData getBoilerRequestData() { return boilerRequestData == null ? new Boiler4GDeviceBody.BoilerRequestData() : boilerRequestData; }
    public BoilerRunningInfo getBoilerRunningInfo() { return boilerRunningInfo == null ? new BoilerRunningInfo() : boilerRunningInfo; }

    /** Live readings of the boiler. */
    public static class BoilerRunningInfo {
        /**
         * Status, control method and LED state come as strings and start empty when the key is
         * absent.
         */
        @SerializedName("systemStatus") private String systemStatus = "";
        @SerializedName("controlMethod") private String controlMethod = "";
        @SerializedName("ledOnoff") private String ledOnoff = "";
        /**
         * Primitive ints, so a missing or null value reads as 0.
         */
        @SerializedName("burner") private int burner;
        @SerializedName("fire") private int fire;
        @SerializedName("chProbe") private String chProbe = "";
        @SerializedName("dhwProbe") private String dhwProbe = "";
        @SerializedName("sysWaterPressure") private String sysWaterPressure = "";
        @SerializedName("heatingWaterStatus") private String heatingWaterStatus = "";
        @SerializedName("domesticWaterStatus") private String domesticWaterStatus = "";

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
