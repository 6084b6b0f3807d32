// Stand-in for MPAndroidChart's XAxis (with the scale marks and unit text this app's chart library adds).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public XAxisPosition position = XAxisPosition.TOP;
    public boolean drawScale, drawScaleShortLine = true;
    public String axisUnit = "";
    public int axisUnitTextColor = Color.BLACK;
    public float axisUnitTextSize = 12f;
    public int axisBottomLineOverstepSize;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** A tick mark at each label. */
    public void setDrawScale(boolean drawScale) {
        this.drawScale = drawScale;
    }

    /** Short tick marks between the labelled ones. */
    public void setDrawScaleShortLine(boolean drawScaleShortLine) {
        this.drawScaleShortLine = drawScaleShortLine;
    }

    /** Text drawn past the end of the axis, naming its unit. */
    public void setAxisUnit(String unit) {
        this.axisUnit = unit == null ? "" : unit;
    }

    public String getAxisUnit() {
        return axisUnit;
    }

    public void setAxisUnitTextColor(int color) {
        this.axisUnitTextColor = color;
    }

    /** In dp. */
    public void setAxisUnitTextSize(float size) {
        this.axisUnitTextSize = size;
    }

    /** How far in px the axis line runs past the last value. */
    public void setAxisBottomLineOverstepSize(int size) {
        this.axisBottomLineOverstepSize = size;
    }
}
