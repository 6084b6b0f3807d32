/*
 * Draws a scatter chart: horizontal grid lines labelled from 0 to maxY, vertical lines labelled
 * with each alsX entry's name, and every series added through setDatas drawn as separate points.
 * The labels are spaced by index, but points are placed by their x value relative to the time of
 * the first and last alsX entries. setAlsY and setAlsX must be called before drawing; onMeasure
 * stores the sizes onDraw uses, and series accumulate until clear.
 */
package com.galbetia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.model.AX;
import com.galbetia.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class LineChartEvolved extends View {
    private int leftSpace = UiUtils.dp2px(27);//底部坐标原点据控件左边的距离
    private int topSpace = UiUtils.dp2px(5);
    private int rightSpace = UiUtils.dp2px(5);
    private int bottomSpace = UiUtils.dp2px(30);
    private Paint paint;//用于画格子以及文字
    private Paint dataPaint;//用于画数据点
    private float strokeWidth;
    private int chartWidth;
    private int chartHeight;
    private int centerX;
    private int centerY;
    private List<AX> alsX;
    private float maxY;
    private float divisionY;
    private List<List<PointF>> datas;
    private List<Integer> dataColors;
    private float distanceXValue;
    private float startXValue;

    /**
     * Splits 0..maxY into six equal steps; for example maxY 60 gives a step of 10. No redraw is
     * requested here.
     */
    public void setAlsY(float maxY) {
        this.maxY = maxY;
        this.divisionY = maxY / 6;
    }

    /**
     * The list must be non-empty. The x range runs from the first entry's time to the last entry's
     * time, taken from the list ends rather than from a minimum and maximum.
     */
    public void setAlsX(List<AX> alsX) {
        this.alsX = alsX;
        startXValue = this.alsX.get(0).time;
        distanceXValue = this.alsX.get(this.alsX.size() - 1).time - this.alsX.get(0).time;
    }

    public LineChartEvolved(Context context) {
        this(context, null);
    }

    public LineChartEvolved(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartEvolved(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setTextSize(UiUtils.dp2px(7));//  字体大小
        dataPaint = new Paint();
        dataPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = UiUtils.dp2px(1);
        dataPaint.setStrokeWidth(strokeWidth);
        dataPaint.setAlpha(127);

        datas = new ArrayList<>();
        dataColors = new ArrayList<>();
    }

    public void setDatas(List<PointF> datas, int color) {
        this.datas.add(datas);
        this.dataColors.add(color);
        postInvalidate();//刷新界面
    }
    /**
     * Does not redraw by itself, so removed points stay visible until the next redraw.
     */
    public void clear() {
        this.datas.clear();
        this.dataColors.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        chartWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        chartHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        centerX = leftSpace;
        centerY = chartHeight - bottomSpace;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns before drawing anything until setAlsY has set a non-zero step.
        if (this.divisionY == 0 || this.alsX.size() == 0) {
            return;
        }
        canvas.save();
        //把坐标原点放到左下角
        canvas.translate(centerX, centerY);
        //画中心点
        canvas.drawCircle(0, 0, 3, paint);

        // Normally 6, because divisionY is a sixth of maxY.
        int yCount = (int) Math.ceil(this.maxY / this.divisionY);
        int yHeight = chartHeight - topSpace - bottomSpace;
        float distanceY = yHeight * 1f / yCount;
        float left = -leftSpace / 4;
        float right = chartWidth - leftSpace - rightSpace;
        Rect rect = new Rect();
        // Labels start at 0 rather than at a minimum, since this chart has no minY.
        double count = 0;
        for (int i = 0; i <= yCount; i++) {
            float y = -i * distanceY;
            canvas.drawLine(left, y, right, y, paint);
            String print = String.valueOf(Math.round(count * 10) / 10.0);
            paint.getTextBounds(print, 0, print.length(), rect);
            float baseLine = y + rect.height()/2;
            canvas.drawText(print, -leftSpace/4-rect.width(), baseLine, paint);
            count+=this.divisionY;
        }

        int xCount = this.alsX.size() - 1;
        float xWidth = 1f * (chartWidth - leftSpace - rightSpace);
        float distanceX = xWidth / xCount;
        for (int i = 0; i <= xCount; i++) {
            // Labels sit at even index spacing while points use time, so they line up only when
            // the alsX times are evenly spaced.
            float x = i * distanceX;
            float y1 = -yHeight;
            if(i == 0){
                y1 = -yHeight;
            }else {
                y1 = 0;
            }
            canvas.drawLine(x, bottomSpace - rect.height() * 2, x, y1, paint);
            String print = String.valueOf(this.alsX.get(i).name);
            paint.getTextBounds(print, 0, print.length(), rect);
            canvas.drawText(print, x - rect.width() / 2, bottomSpace, paint);
        }


       for(int i = 0; i < this.datas.size(); i++){
           List<PointF> data = this.datas.get(i);
           int color = Color.BLACK;
           if(this.dataColors.size() > i) {
               color = this.dataColors.get(i);
           }
           dataPaint.setColor(color);
           // Set after setColor, which would otherwise overwrite it.
           dataPaint.setAlpha(200);
           for (int count2 = 0; count2 < data.size(); count2++) {
               PointF as = data.get(count2);
               // Example: first time 0, span 24, xWidth 480 and x 6 give 120 px; y 20 with
               // divisionY 10 and distanceY 50 gives -100. Each point is drawn with the 1 dp
               // stroke width.
               canvas.drawPoint((as.x-startXValue) * xWidth / distanceXValue, -as.y * distanceY / divisionY, dataPaint);
          }
       }

        canvas.restore();


    }



}
