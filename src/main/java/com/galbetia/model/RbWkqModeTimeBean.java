/*
 * Models a weekly schedule reply: a numeric code, a message and Data holding one PlanBean list per
 * weekday. Each entry gives a temperature and a start time, both as text.
 */
package com.galbetia.model;

import java.util.ArrayList;

public class RbWkqModeTimeBean {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public ArrayList<PlanBean> mon;
        public ArrayList<PlanBean> tue;
        public ArrayList<PlanBean> wed;
        public ArrayList<PlanBean> thu;
        public ArrayList<PlanBean> fri;
        public ArrayList<PlanBean> sat;
        public ArrayList<PlanBean> sun;


    }

    public static class PlanBean {

        public String temp;
        public String startTime;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        /**
         * The accessor spells Startime, but it reads and writes the startTime field.
         */
        public String getStartime() {
            return startTime;
        }

        public void setStartime(String startime) {
            this.startTime = startime;
        }
    }
}
