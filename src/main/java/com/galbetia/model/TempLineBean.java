package com.galbetia.model;

import java.util.List;

/**
 * Answer of api/home/sensorTemHumiCurve: temperature and humidity readings with their times.
 */
public class TempLineBean {
    public String code;
    public String msg;
    public List<Data> data;

    public static class Data {
        public String time;
        public String tmp;
        public String hum;
    }
}
