package com.galbetia.model;

/**
 * The boiler's model data: firmware code parts and boiler type.
 */
public class DeviceModelBean {
    private int FWcode_y;
    private int FWcode_h;
    private int FWcode_l;
    private int BoilerType;

    public int getFWcode_y() {
        return FWcode_y;
    }

    public int getFWcode_h() {
        return FWcode_h;
    }

    public int getFWcode_l() {
        return FWcode_l;
    }

    public int getBoilerType() {
        return BoilerType;
    }
}
