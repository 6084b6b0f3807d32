/*
 * Holds a last mode, a boiler serial and a travel mode time as private fields behind plain getters
 * and setters.
 */
package com.galbetia.model;

public class TripBean {

    private int  lastTimeMode;
    private String  boilerSerial;
    /**
     * Stored as a long, so values beyond the int range fit without overflow.
     */
    private long travelModeTime;

    public int getLastTimeMode() {
        return lastTimeMode;
    }

    public void setLastTimeMode(int lastTimeMode) {
        this.lastTimeMode = lastTimeMode;
    }

    public String getBoilerSerial() {
        return boilerSerial;
    }

    public void setBoilerSerial(String boilerSerial) {
        this.boilerSerial = boilerSerial;
    }

    public long getTravelModeTime() {
        return travelModeTime;
    }

    public void setTravelModeTime(long travelModeTime) {
        this.travelModeTime = travelModeTime;
    }
}
