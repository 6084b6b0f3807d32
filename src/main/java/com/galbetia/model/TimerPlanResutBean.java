/*
 * Carries three plan strings, a flag for whether a timed task is set, two int temperatures and a
 * boiler serial as private fields. Each field is read and written only through its own getter and
 * setter, with no validation and no defaults beyond Java's zero, false and null.
 */
package com.galbetia.model;

public class TimerPlanResutBean {
   private   String planOne;
   private   String planThree;
   private   boolean timeTaskSign;  //   是否已设置定时任务
   private   int winterChProbe;  //  非采暖季供暖温度
   private   int winterDhwPr;    //  非采暖季热水温度
   private   String boilerSerial;
    /**
     * planTwo is declared apart from planOne and planThree, but its accessors at the end behave
     * the same as the others.
     */
    private String  planTwo;


    public String getPlanOne() {
        return planOne;
    }

    public void setPlanOne(String planOne) {
        this.planOne = planOne;
    }

    public String getPlanThree() {
        return planThree;
    }

    public void setPlanThree(String planThree) {
        this.planThree = planThree;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style mappers see this property as
     * timeTaskSign.
     */
    public boolean isTimeTaskSign() {
        return timeTaskSign;
    }

    public void setTimeTaskSign(boolean timeTaskSign) {
        this.timeTaskSign = timeTaskSign;
    }

    /**
     * The temperatures are ints, so a fractional value cannot be stored here, unlike the double
     * temperatures in TimeJobInfoBean.
     */
    public int getWinterChProbe() {
        return winterChProbe;
    }

    public void setWinterChProbe(int winterChProbe) {
        this.winterChProbe = winterChProbe;
    }

    public int getWinterDhwPr() {
        return winterDhwPr;
    }

    public void setWinterDhwPr(int winterDhwPr) {
        this.winterDhwPr = winterDhwPr;
    }

    public String getBoilerSerial() {
        return boilerSerial;
    }

    public void setBoilerSerial(String boilerSerial) {
        this.boilerSerial = boilerSerial;
    }

    public String getPlanTwo() {
        return planTwo;
    }

    public void setPlanTwo(String planTwo) {
        this.planTwo = planTwo;
    }
}
