/*
 * Draws a line chart: horizontal grid lines labelled from minY to maxY, vertical lines labelled
 * from alsX, and one polyline per series added through setDatas. setAlsY and setAlsX must be
 * called before the first draw, since onDraw reads alsX and returns early while divisionY is 0.
 * onMeasure stores the sizes onDraw needs, and onDraw moves the origin to the bottom left, where
 * upward means negative y. Series build up across setDatas calls until clear empties them.
 */
package com.galbetia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private int leftSpace = UiUtils.dp2px(27);//底部坐标原点据控件左边的距离
    private int topSpace = UiUtils.dp2px(5);
    private int rightSpace = UiUtils.dp2px(5);
    private int bottomSpace = UiUtils.dp2px(30);
    private Paint paint;//用于画格子以及文字
    private Paint dataPaint;//用于画数据折线
    private float strokeWidth;
    private int chartWidth;
    private int chartHeight;
    private int centerX;
    private int centerY;
    private List<Integer> alsX;
    private double minY;
    private double maxY;
    private double divisionY;
    private List<List<PointF>> datas;
    private List<Integer> dataColors;

    /**
     * Splits the range into six equal steps; for example minY 0 and maxY 30 give a step of 5. No
     * redraw is requested here.
     */
    public void setAlsY(double minY, double maxY) {
        this.minY = minY;
        this.maxY = maxY;
        this.divisionY = (maxY - minY) / 6;
    }

    public void setAlsX(List<Integer> alsX) {
        this.alsX = alsX;
    }

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /**
     * Appends a series instead of replacing one; its colour is stored at the same index so onDraw
     * can pair them.
     */
    public void setDatas(List<PointF> datas, int color) {
        this.datas.add(datas);
        this.dataColors.add(color);
        postInvalidate();//刷新界面
    }

    /**
     * Nothing is invalidated, so the old lines stay on screen until something else triggers a
     * redraw.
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
        // divisionY stays 0 until setAlsY is called, or when minY equals maxY.
        if (this.divisionY == 0 || this.alsX.size() == 0) {
            return;
        }
        canvas.save();
        //把坐标原点放到左下角
        canvas.translate(centerX, centerY);
        //画中心点
        canvas.drawCircle(0, 0, 3, paint);

        // Normally 6, since divisionY is a sixth of the range; example: range 0 to 30 with a grid
        // height of 300 px gives distanceY 50 px.
        int yCount = (int) Math.ceil((this.maxY - this.minY) / this.divisionY);
        int yHeight = chartHeight - topSpace - bottomSpace;
        float distanceY = yHeight * 1f / yCount;
        float left = -leftSpace / 4;
        float right = chartWidth - leftSpace - rightSpace;
        double count = minY;
        Rect rect = new Rect();
        for (int i = 0; i <= yCount; i++) {
            float y = -i * distanceY;
            canvas.drawLine(left, y, right, y, paint);
            // Rounds to one decimal place, so 12.34 becomes 12.3.
            String print = String.valueOf(Math.round(count * 10) / 10.0);
            paint.getTextBounds(print, 0, print.length(), rect);
            // Moving the baseline down by half the text height centres the label on its grid line.
            float baseLine = y + rect.height()/2;
            canvas.drawText(print, -leftSpace/4-rect.width(), baseLine, paint);
            count+=this.divisionY;
        }

        int xCount = this.alsX.size() - 1;
        float xWidth = 1f * (chartWidth - leftSpace - rightSpace);
        float distanceX = xWidth / xCount;
        for (int i = 0; i <= xCount; i++) {
            float x = i * distanceX;
            float y1 = -yHeight;
            // Only the first vertical line reaches the top of the grid; the others stop at the
            // axis and act as ticks. rect still holds the last label measured, so each line's
            // lower end depends on that label's height.
            if(i == 0){
                y1 = -yHeight;
            }else {
                y1 = 0;
            }
            canvas.drawLine(x, bottomSpace - rect.height() * 2, x, y1, paint);
            String print = String.valueOf(this.alsX.get(i));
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
           // setColor also replaces the alpha, so the alpha has to be applied after it.
           dataPaint.setAlpha(200);
           Path dataPath = new Path();
           // Point k is placed at the k-th x label, ignoring PointF.x; y maps by value: with minY
           // 0, divisionY 5 and distanceY 50, a y of 15 is drawn at -150.
           for (int count2 = 0; count2 < data.size(); count2++) {
               PointF as = data.get(count2);
               if (count2 == 0) {
                   dataPath.moveTo(count2 * distanceX, (float) (-(as.y - minY) * distanceY / divisionY));
               } else {
                   dataPath.lineTo(count2 * distanceX, (float) (-(as.y - minY) * distanceY / divisionY));
              }
          }
          canvas.drawPath(dataPath, dataPaint);
       }

        canvas.restore();


    }



}
