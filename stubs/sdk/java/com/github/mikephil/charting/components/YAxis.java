// Stand-in for MPAndroidChart's YAxis (with the overstep this app's chart library adds).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public final AxisDependency dependency;
    public int axisStartLineOverstepSize;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    /** How far in px the axis line runs past the top value. */
    public void setAxisStartLineOverstepSize(int size) {
        this.axisStartLineOverstepSize = size;
    }
}
