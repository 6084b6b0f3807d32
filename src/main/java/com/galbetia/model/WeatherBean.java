package com.galbetia.model;

/**
 * Current weather for a city as the weather service answers it: condition text, temperature and PM2.5.
 */
public class WeatherBean {
    private String condTxt;
    private String temperature;
    private String pm25;

    public String getCondTxt() {
        return condTxt;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getPm25() {
        return pm25;
    }
}
