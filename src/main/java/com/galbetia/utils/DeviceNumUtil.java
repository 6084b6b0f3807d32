/*
 * Holds ten model-label strings, one per slot index 0 to 9, and serves as the value type in
 * DeviceModelUtil's lookup table. Each field carries a Gson SerializedName of its digit, so the
 * JSON object uses the keys "0" to "9", and parsing reads them back into the same fields. The
 * getters and setters give plain access to each slot.
 */
package com.galbetia.utils;

import com.google.gson.annotations.SerializedName;

public class DeviceNumUtil {
    /**
     * The annotation fixes the JSON key, so renaming a Java field leaves the key unchanged.
     * Changing an annotation value changes the key for both writing and reading.
     */
    @SerializedName("0")
    String zeroStr;
    /**
     * Fields are package-private, so classes in com.galbetia.utils can read and write them
     * directly, besides Gson's reflective access.
     */
    @SerializedName("1")
    String oneStr;
    @SerializedName("2")
    String twoStr;
    @SerializedName("3")
    String threeStr;
    @SerializedName("4")
    String fourStr;
    @SerializedName("5")
    String fiveStr;
    @SerializedName("6")
    String sixStr;
    @SerializedName("7")
    String sevenStr;
    @SerializedName("8")
    String eightStr;
    @SerializedName("9")
    String nineStr;
    /**
     * Arguments are taken in slot order: the first becomes slot 0 and the tenth becomes slot 9.
     * DeviceModelUtil passes "" for slots a device does not have.
     */
    public DeviceNumUtil(String zeroStr, String oneStr, String twoStr, String threeStr, String fourStr,
                  String fiveStr, String sixStr, String sevenStr, String eightStr,
                  String nineStr) {
        this.zeroStr = zeroStr;
        this.oneStr = oneStr;
        this.twoStr = twoStr;
        this.threeStr = threeStr;
        this.fourStr = fourStr;
        this.fiveStr = fiveStr;
        this.sixStr = sixStr;
        this.sevenStr = sevenStr;
        this.eightStr = eightStr;
        this.nineStr = nineStr;
    }
    /**
     * DeviceModelUtil reads this getter for deviceNum 0. Each other getter and setter pair follows
     * the same pattern for its own slot.
     */
    public String getZeroStr() {
        return zeroStr;
    }
    public void setZeroStr(String zeroStr) {
        this.zeroStr = zeroStr;
    }
    public String getOneStr() {
        return oneStr;
    }
    public void setOneStr(String oneStr) {
        this.oneStr = oneStr;
    }
    public String getTwoStr() {
        return twoStr;
    }
    public void setTwoStr(String twoStr) {
        this.twoStr = twoStr;
    }
    public String getThreeStr() {
        return threeStr;
    }
    public void setThreeStr(String threeStr) {
        this.threeStr = threeStr;
    }
    public String getFourStr() {
        return fourStr;
    }
    public void setFourStr(String fourStr) {
        this.fourStr = fourStr;
    }
    public String getFiveStr() {
        return fiveStr;
    }
    public void setFiveStr(String fiveStr) {
        this.fiveStr = fiveStr;
    }
    public String getSixStr() {
        return sixStr;
    }
    public void setSixStr(String sixStr) {
        this.sixStr = sixStr;
    }
    public String getSevenStr() {
        return sevenStr;
    }
    public void setSevenStr(String sevenStr) {
        this.sevenStr = sevenStr;
    }
    public String getEightStr() {
        return eightStr;
    }
    public void setEightStr(String eightStr) {
        this.eightStr = eightStr;
    }
    public String getNineStr() {
        return nineStr;
    }
    public void setNineStr(String nineStr) {
        this.nineStr = nineStr;
    }
}
