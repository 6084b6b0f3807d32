package com.galbetia.model;

/**
 * The boiler's weekly heat timer (mon..sun plan lists), the same shape as the thermostat's.
 */
public class TimeJobDataBean extends WkqTimeJobDataBean {
}
