/*
 * Holds the Gson-mapped detail of a 4G boiler as plain fields behind getters, with two static
 * nested classes for set points and live readings. The class has an implicit no-arg constructor,
 * so Gson runs the field initializers first: a key missing from the JSON keeps its default, such
 * as an empty string, 0 or an empty nested object. An explicit JSON null still overwrites a
 * non-primitive field with null, which is why some getters substitute a value. BoilerVpDeviceBody
 * reuses BoilerRequestData.
 */
package com.zenbetor.app.repository.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of a 4G boiler (device/4g/detail). Written in Java so callers may use both the getter and
 * the property form.
 */
public class Boiler4GDeviceBody {

    /**
     * Each String field starts as an empty string and each int as 0, so an absent key never yields
     * null here.
     */
    @SerializedName("boilerAlias") private String boilerAlias = "";
    @SerializedName("onlineStatus") private int onlineStatus;
    @SerializedName("lastMode") private String lastMode = "";
    @SerializedName("sysPattern") private String sysPattern = "";
    @SerializedName("haveCylinder") private int haveCylinder;
    @SerializedName("isSe") private int isSe;
    @SerializedName("floorHeating") private int floorHeating;
    @SerializedName("leaveModeEndtime") private String leaveModeEndtime = "";
    @SerializedName("mobileSerial") private String mobileSerial = "";
    @SerializedName("boilerSerial") private String boilerSerial = "";
    @SerializedName("modeName") private String modeName = "";
    @SerializedName("mobileFirmwareVersion") private String mobileFirmwareVersion = "";
    @SerializedName("boilerRequestData") private BoilerRequestData boilerRequestData = new BoilerRequestData();
    @SerializedName("boilerRunningInfo") private BoilerRunInfo boilerRunningInfo = new BoilerRunInfo();

    /**
     * Maps a null alias to an empty string, so callers can use the result without a null check.
     */
    public String getBoilerAlias() { return boilerAlias == null ? "" : boilerAlias; }
    public int getOnlineStatus() { return onlineStatus; }
    public String getLastMode() { return lastMode; }
    public String getSysPattern() { return sysPattern == null ? "" : sysPattern; }
    public int getHaveCylinder() { return haveCylinder; }
    /**
     * Returns the raw int from isSe, not a boolean; callers compare the number themselves.
     */
    public int isSe() { return isSe; }
    public int getFloorHeating() { return floorHeating; }
    public String getLeaveModeEndtime() { return leaveModeEndtime; }
    public String getMobileSerial() { return mobileSerial; }
    public String getBoilerSerial() { return boilerSerial; }
    public String getModeName() { return modeName; }
    public String getMobileFirmwareVersion() { return mobileFirmwareVersion; }
    /**
     * When the field is null, this builds a new empty BoilerRequestData on every call and does not
     * store it, so changes made to the returned object are lost on the next call.
     */
    public BoilerRequestData getBoilerRequestData() { return boilerRequestData == null ? new BoilerRequestData() : boilerRequestData; }
    public BoilerRunInfo getBoilerRunningInfo() { return boilerRunningInfo == null ? new BoilerRunInfo() : boilerRunningInfo; }

    /** Set points: run mode (10 travel, 15 summer, 20 winter) and the heating / hot-water limits. */
    public static class BoilerRequestData {
        /**
         * Boxed Integer with no default: a missing or null mode stays null rather than 0, so
         * unboxing getMode into an int throws NullPointerException.
         */
        @SerializedName("mode") private Integer mode;
        /**
         * Limits and set points arrive as strings, not numbers; a missing key leaves an empty
         * string.
         */
        @SerializedName("chMax") private String chMax = "";
        @SerializedName("chMin") private String chMin = "";
        @SerializedName("chSet") private String chSet = "";
        @SerializedName("dhwSet") private String dhwSet = "";
        @SerializedName("dhwMaxSet") private String dhwMaxSet = "";
        @SerializedName("dhwMinSet") private String dhwMinSet = "";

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
        /**
         * Primitive ints: a missing key or a JSON null leaves 0, because Gson does not assign null
         * to a primitive field.
         */
        @SerializedName("burner") private int burner;
        @SerializedName("fire") private int fire;
        @SerializedName("chProbe") private String chProbe = "";
        @SerializedName("dhwProbe") private String dhwProbe = "";
        @SerializedName("sysWaterPressure") private String sysWaterPressure = "";
        @SerializedName("heatingWaterStatus") private String heatingWaterStatus = "";
        @SerializedName("domesticWaterStatus") private String domesticWaterStatus = "";

        public int getBurner() { return burner; }
        public int getFire() { return fire; }
        public String getChProbe() { return chProbe; }
        public String getDhwProbe() { return dhwProbe; }
        public String getSysWaterPressure() { return sysWaterPressure; }
        public String getHeatingWaterStatus() { return heatingWaterStatus; }
        public String getDomesticWaterStatus() { return domesticWaterStatus; }
    }
}
