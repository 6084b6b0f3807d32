package com.galbetia.model;

/**
 * One x-axis mark of LineChartEvolved: its time value and label.
 */
public class AX {
    public float time;
    public String name;
}
