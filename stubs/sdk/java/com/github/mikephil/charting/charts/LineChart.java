// Stand-in for MPAndroidChart's LineChart: a view that draws its data sets as lines over a left and a bottom axis.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * Kept only so callers can configure it: this stub never draws a right axis, whereas
     * MPAndroidChart draws one unless it is disabled.
     */
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * Never drawn in this stub; MPAndroidChart shows the legend by default.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true, dragEnabled = true;
    private float phaseX = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /** Reveals the lines from left to right over durationMillis. */
    public void animateX(int durationMillis, TimeInterpolator easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.setInterpolator(easing);
        a.addUpdateListener(v -> {
            phaseX = (float) v.getAnimatedValue();
            invalidate();
        });
        a.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the two switches are checked before plain View handling, so no dragging, zooming or
        // tap highlighting happens here, unlike MPAndroidChart.
        return touchEnabled && dragEnabled && super.onTouchEvent(event);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                text.setColor(Color.rgb(247, 189, 51));
                text.setTextSize(dp(12));
                text.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, text);
            }
            return;
        }
        float[] range = data.getRange();
        float xMin = range[0], xMax = range[1] > range[0] ? range[1] : range[0] + 1;
        // The y range is the data's own minimum and maximum with no extra room, whereas
        // MPAndroidChart's YAxis adds space above and below by default.
        float yMin = axisLeft.axisMinimum != null ? axisLeft.axisMinimum : range[2];
        float yMax = axisLeft.axisMaximum != null ? axisLeft.axisMaximum : range[3];
        if (yMax <= yMin) yMax = yMin + 1;

        text.setTextSize(dp(axisLeft.textSize));
        float yLabelWidth = 0;
        // Labels always fall at labelCount even steps from yMin to yMax, as if forced; forceLabels
        // is never read, while MPAndroidChart picks rounded steps when labels are not forced.
        for (int i = 0; i < axisLeft.labelCount; i++)
            yLabelWidth = Math.max(yLabelWidth, text.measureText(axisLeft.getFormattedLabel(yMin + (yMax - yMin) * i / (axisLeft.labelCount - 1))));
        text.setTextSize(dp(xAxis.axisUnitTextSize));
        float unitWidth = xAxis.axisUnit.isEmpty() ? 0 : text.measureText(xAxis.axisUnit) + dp(4);
        RectF area = new RectF(getPaddingLeft() + (axisLeft.enabled && axisLeft.drawLabels ? yLabelWidth + dp(6) : dp(4)),
                getPaddingTop() + Math.max(dp(8), axisLeft.axisStartLineOverstepSize),
                getWidth() - getPaddingRight() - Math.max(dp(8), Math.max(xAxis.axisBottomLineOverstepSize, unitWidth)),
                getHeight() - getPaddingBottom() - (xAxis.enabled && xAxis.drawLabels ? dp(xAxis.textSize) + dp(8) : dp(4)));
        if (area.width() <= 0 || area.height() <= 0) return;

        drawYAxis(canvas, area, yMin, yMax);
        drawXAxis(canvas, area, xMin, xMax);
        for (LineDataSet set : data.getDataSets()) drawSet(canvas, area, set, xMin, xMax, yMin, yMax);
        if (description != null && description.enabled && description.getText() != null) {
            text.setColor(description.textColor);
            text.setTextSize(dp(description.textSize));
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), area.right, area.bottom - dp(4), text);
        }
    }

    private void drawYAxis(Canvas canvas, RectF area, float min, float max) {
        if (!axisLeft.enabled) return;
        text.setColor(axisLeft.textColor);
        text.setTextSize(dp(axisLeft.textSize));
        text.setTextAlign(Paint.Align.RIGHT);
        int n = axisLeft.labelCount;
        for (int i = 0; i < n; i++) {
            float value = min + (max - min) * i / (n - 1);
            float y = area.bottom - area.height() * i / (n - 1);
            if (axisLeft.drawGridLines) line(canvas, area.left, y, area.right, y, axisLeft.gridColor, 1);
            if (axisLeft.drawLabels) canvas.drawText(axisLeft.getFormattedLabel(value), area.left - dp(4), y + text.getTextSize() / 3, text);
        }
        if (axisLeft.drawAxisLine) {
            float top = area.top - axisLeft.axisStartLineOverstepSize;
            line(canvas, area.left, area.bottom, area.left, top, axisLeft.axisLineColor, axisLeft.axisLineWidth);
            arrow(canvas, axisLeft, area.left, top);
        }
    }

    private void drawXAxis(Canvas canvas, RectF area, float min, float max) {
        if (!xAxis.enabled) return;
        float y = xAxis.position == XAxis.XAxisPosition.TOP ? area.top : area.bottom;
        text.setColor(xAxis.textColor);
        text.setTextSize(dp(xAxis.textSize));
        text.setTextAlign(Paint.Align.CENTER);
        int n = xAxis.labelCount;
        for (int i = 0; i < n; i++) {
            float value = min + (max - min) * i / (n - 1);
            float x = area.left + area.width() * i / (n - 1);
            if (xAxis.drawGridLines) line(canvas, x, area.top, x, area.bottom, xAxis.gridColor, 1);
            if (xAxis.drawScale) line(canvas, x, y, x, y - dp(4), xAxis.axisLineColor, xAxis.axisLineWidth);
            if (xAxis.drawScaleShortLine && i < n - 1) {
                float mid = x + area.width() / (n - 1) / 2;
                line(canvas, mid, y, mid, y - dp(2), xAxis.axisLineColor, xAxis.axisLineWidth);
            }
            if (xAxis.drawLabels) canvas.drawText(xAxis.getFormattedLabel(value), x,
                    xAxis.position == XAxis.XAxisPosition.TOP ? y - dp(4) : y + text.getTextSize() + dp(4), text);
        }
        if (xAxis.drawAxisLine) {
            float end = area.right + xAxis.axisBottomLineOverstepSize;
            line(canvas, area.left, y, end, y, xAxis.axisLineColor, xAxis.axisLineWidth);
            arrow(canvas, xAxis, end, y);
        }
        if (!xAxis.axisUnit.isEmpty()) {
            text.setColor(xAxis.axisUnitTextColor);
            text.setTextSize(dp(xAxis.axisUnitTextSize));
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(xAxis.axisUnit, getWidth() - getPaddingRight(), y + text.getTextSize() + dp(4), text);
        }
    }

    private void arrow(Canvas canvas, AxisBase axis, float x, float y) {
        if (axis.axisArrow == null) return;
        int half = Math.max(1, axis.axisDrawableSize) / 2;
        axis.axisArrow.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        axis.axisArrow.draw(canvas);
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    private void drawSet(Canvas canvas, RectF area, LineDataSet set, float xMin, float xMax, float yMin, float yMax) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        float clipRight = area.left + area.width() * phaseX;
        Path path = new Path();
        float firstX = 0, lastX = 0;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = area.left + (e.getX() - xMin) / (xMax - xMin) * area.width();
            // Values outside the y range are pinned to the top or bottom edge of the area here;
            // MPAndroidChart does not move them.
            float y = area.bottom - (Math.min(Math.max(e.getY(), yMin), yMax) - yMin) / (yMax - yMin) * area.height();
            if (i == 0) {
                path.moveTo(x, y);
                firstX = x;
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
        }
        canvas.save();
        canvas.clipRect(area.left, area.top - 1, clipRight, area.bottom + 1);
        if (set.drawFilled) {
            Path fill = new Path(path);
            fill.lineTo(lastX, area.bottom);
            fill.lineTo(firstX, area.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            if (set.fillDrawable != null) {
                set.fillDrawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                set.fillDrawable.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.color);
                paint.setAlpha(85);
                canvas.drawRect(area, paint);
                paint.setAlpha(255);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.color);
        paint.setStrokeWidth(dp(set.lineWidth));
        canvas.drawPath(path, paint);
        if (set.drawCircles || set.drawValues) {
            text.setColor(set.color);
            text.setTextSize(dp(9));
            text.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                float x = area.left + (e.getX() - xMin) / (xMax - xMin) * area.width();
                float y = area.bottom - (Math.min(Math.max(e.getY(), yMin), yMax) - yMin) / (yMax - yMin) * area.height();
                if (set.drawCircles) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x, y, dp(4), paint);
                    if (set.drawCircleHole) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(2), paint);
                        paint.setColor(set.color);
                    }
                }
                // Point values are formatted by the left axis's formatter, not by a value
                // formatter of the data set as in MPAndroidChart.
                if (set.drawValues) canvas.drawText(axisLeft.getFormattedLabel(e.getY()), x, y - dp(6), text);
            }
        }
        canvas.restore();
    }
}
