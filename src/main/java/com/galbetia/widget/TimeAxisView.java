/*
 * Draws a one-day time axis: five hour labels across the top, 25 hour ticks beneath them, and a
 * coloured bar in which caller-supplied time ranges are painted over a background strip. Callers
 * pass TimeAxisBean ranges to setTimeAxisData, which converts each "HH:MM" string to minutes since
 * midnight and stores the result on the bean. The size and focus callbacks compute the pixel width
 * of an hour and of a minute from the padded width. onDraw multiplies the stored minutes by these
 * widths to place each range. mBackagePaint is shared between the tick and range drawing, and its
 * colour is reset and changed again during every frame.
 */
package com.galbetia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.helper.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义分时时间轴
 */

public class TimeAxisView extends View {
    private Context mContext;
    /**
     * 分时曲线时间轴标刻度画笔
     */
    private Paint mTimeScaleBlackPaint;
    /**
     * 时间轴文字画笔
     */
    private Paint mTimeValuePaint;
    /**
     * 时间轴文字默认值
     */
    private String[] mTimeValue = {"00:00", "06:00", "12:00", "18:00", "23:59"};
    /**
     * 时间轴时间刻度距离
     */
    private int mTimeVlaueScale;
    /**
     * 时间文字宽度
     */
    private int mTimeTextWidth;
    /**
     * 时间文字高度
     */
    private int mTimeTextHeight;
    /**
     * 时间轴数据时间段及小刻度画笔
     */
    private Paint mBackagePaint;
    /**
     * 时间轴颜色(背景没有时间数据)
     */
    private Paint mBackageColorPaint;
    /**
     * Font metrics of the label paint, read once in initPaint to work out the label height.
     */
    private Paint.FontMetrics mTimeTextfontMetrics;

    /**
     * 时间轴数据
     */
    private List<TimeAxisBean> mTimeAxisBeanList;
    /**
     * view 高度
     */
    private int mViewHeight;
    /**
     * view 宽度
     */
    private int mViewWidth;
    /**
     * view paddingbottom
     */
    private int mPaddingBottom;
    /**
     * view paddingtop
     */
    private int mPaddingTop;
    /**
     * view paddingleft
     */
    private int mPaddingLeft;
    /**
     * view paddingright
     */
    private int mPaddingRight;
    /**
     * 时间轴小时刻度值
     */
    private float mTimeHourScaleValue;
    /**
     * 时间轴分钟刻度值
     */
    private float mMinuteScaleValue;

    public TimeAxisView(Context context) {
        this(context, null);
    }

    public TimeAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * mContext must be assigned before initPaint, which uses it for dp conversion and to load the
     * background colour resource.
     */
    public TimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initPaint();
    }

    private void initPaint() {

        mTimeValuePaint = new Paint();
        mTimeValuePaint.setColor(Color.parseColor("#000000"));
        mTimeValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTimeValuePaint.setTextSize(DisplayHelper.dp2px(mContext, 13));

        mTimeScaleBlackPaint = new Paint();
        mTimeScaleBlackPaint.setColor(Color.parseColor("#000000"));
        mTimeScaleBlackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTimeScaleBlackPaint.setStrokeWidth(DisplayHelper.dp2px(mContext, 2));
        mTimeScaleBlackPaint.setTextSize(13);

        mBackagePaint = new Paint();
        mBackagePaint.setColor(Color.parseColor("#60000000"));
        mBackagePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBackagePaint.setStrokeWidth(0);

        mBackageColorPaint = new Paint();
        mBackageColorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBackageColorPaint.setColor(mContext.getResources().getColor(R.color.save_energy));
        mBackageColorPaint.setStrokeWidth(0);


        Rect bounds = new Rect();
        // Only the first label is measured, so mTimeTextWidth reflects the width of that string
        // alone.
        mTimeValuePaint.getTextBounds(mTimeValue[0], 0, mTimeValue[0].length(), bounds);
        mTimeTextfontMetrics = mTimeValuePaint.getFontMetrics();
        mTimeTextWidth = bounds.right - bounds.left;
        // mTimeTextHeight becomes the label baseline and the top of the tick row, so every
        // vertical position drawn in onDraw is derived from it.
        mTimeTextHeight = (int) (mTimeTextfontMetrics.bottom - mTimeTextfontMetrics.top - mTimeTextfontMetrics.descent - mTimeTextfontMetrics.leading);
        int textoffsetTop = bounds.bottom - bounds.top;

        // Starts empty so that onDraw can run before any data has been set.
        mTimeAxisBeanList = new ArrayList<>();
    }

    /**
     * Writes minutes since midnight onto each bean in place; this is the list handed to
     * setTimeAxisData, so the caller's own beans are modified.
     */
    private void translateToTimeScale(List<TimeAxisBean> list) {
        for (TimeAxisBean timeAxisBean : list) {
            timeAxisBean.setStartTimeScale(obtainTimeCorrespondingScale(timeAxisBean.getStartTime()));
            String mEndTime = timeAxisBean.getEndTime();
            // An end of "23:50" is stretched to "24:00", i.e. 1440 minutes, so a range closing at
            // the day's last slot reaches the right edge of the axis instead of stopping 10
            // minutes short.
            if (mEndTime.equals("23:50")) {
                mEndTime = "24:00";
            }
            timeAxisBean.setEndTimeScale(obtainTimeCorrespondingScale(mEndTime));
        }
    }

    /**
     * Parses "HH:MM" into minutes since midnight, e.g. "06:30" gives 6*60+30 = 390. A string
     * without a colon throws ArrayIndexOutOfBoundsException, and non-digit parts throw
     * NumberFormatException.
     */
    private int obtainTimeCorrespondingScale(String strTime) {
        String[] data = strTime.split(":");
        return (Integer.parseInt(data[0]) * 60) + Integer.parseInt(data[1]);
    }

    /**
     * Recomputes the layout scales when focus is gained, in addition to the recomputation in
     * onSizeChanged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        //获取View高度宽度边距等
        if (hasWindowFocus) prepareDistence();
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //获取View高度宽度边距等
        prepareDistence();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Derives the pixel scales from the padded width. Example: a content width of 480 px gives 20
     * px per hour and 1/3 px per minute, so 390 minutes lands 130 px right of the left padding.
     * The axis height is a fixed 50dp minus the vertical padding, whatever height the view was
     * laid out with.
     */
    private void prepareDistence() {
        //轴高度变为
        mViewHeight = DisplayHelper.dp2px(mContext,50);
        mViewWidth = getWidth();
        mPaddingBottom = getPaddingBottom();
        mPaddingTop = getPaddingTop();
        mPaddingLeft = getPaddingStart();
        mPaddingRight = getPaddingEnd();

        mViewHeight = mViewHeight - mPaddingBottom - mPaddingTop;
        mViewWidth = mViewWidth - mPaddingLeft - mPaddingRight;
        //不算前后两个值
        mTimeVlaueScale = mViewWidth / (mTimeValue.length - 1);
        mTimeHourScaleValue = mViewWidth * 1.0f / 24;
        mMinuteScaleValue = mTimeHourScaleValue * 1.0f / 60;

        // postInvalidate queues a redraw with the new scales from either callback.
        postInvalidate();
        Log.i("TimeAxisView", "mTimeVlaueScale:" + mTimeVlaueScale + " mTimeHourScaleValue：" + mTimeHourScaleValue + " mMinuteScaleValue：" + mMinuteScaleValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawTimeScale resets mBackagePaint to grey, because
        // drawFillTimeAxisColor, which runs after it, leaves the paint set to the last range's
        // colour from the previous frame.
        drawTimeText(canvas);
        drawTimeScale(canvas);
        drawFillTimeAxisColor(canvas);
    }

    /**
     * 设置时间轴数据值
     *
     * @param timeAxisBeanList
     */
    public void setTimeAxisData(List<TimeAxisBean> timeAxisBeanList) {
        // A null list is ignored, and the previously set ranges stay on screen.
        if (timeAxisBeanList == null) return;
        mTimeAxisBeanList = timeAxisBeanList;
        translateToTimeScale(timeAxisBeanList);
        postInvalidate();
    }

    /**
     * 分时曲线时间轴填充时间段颜色
     *
     * @param canvas
     */
    private void drawFillTimeAxisColor(Canvas canvas) {
        // The bar starts 5dp below twice the label height and is 10dp tall. The background strip
        // spans the full content width, and each range is drawn over it, with later ranges
        // covering earlier ones where they overlap.
        int sideLength = DisplayHelper.dp2px(mContext, 5);
        int mTRect_top;
        int  mTRect_bottom;
        mTRect_top = mTimeTextHeight * 2 + sideLength;
        int side_length = DisplayHelper.dp2px(mContext,10);
        mTRect_bottom = mTRect_top  + side_length;

        Path mPath = new Path();
        mPath.moveTo(mPaddingLeft, mTRect_top);
        mPath.lineTo(mPaddingLeft + mViewWidth, mTRect_top);
        mPath.lineTo(mPaddingLeft + mViewWidth, mTRect_bottom);
        mPath.lineTo(mPaddingLeft, mTRect_bottom);
        mPath.close();
        canvas.drawPath(mPath, mBackageColorPaint);

        for (int a = 0; a < mTimeAxisBeanList.size(); a++) {
            Path mPathTemp = new Path();
            // x = left padding + minutes * pixels per minute; at 1/3 px per minute, "06:00" to
            // "12:30" (360 to 750 minutes) spans 120 px to 250 px from the left padding.
            mPathTemp.moveTo( mPaddingLeft + (mTimeAxisBeanList.get(a).getStartTimeScale() * mMinuteScaleValue), mTRect_top);
            mPathTemp.lineTo( mPaddingLeft + (mTimeAxisBeanList.get(a).getEndTimeScale() * mMinuteScaleValue), mTRect_top);
            mPathTemp.lineTo( mPaddingLeft + (mTimeAxisBeanList.get(a).getEndTimeScale() * mMinuteScaleValue), mTRect_bottom);
            mPathTemp.lineTo( mPaddingLeft + (mTimeAxisBeanList.get(a).getStartTimeScale() * mMinuteScaleValue), mTRect_bottom);
            mPathTemp.close();
            Log.i("skyable", "StartTimeScale:" + mTimeAxisBeanList.get(a).getStartTimeScale());
            Log.i("skyable", "EndTimeScale:" + mTimeAxisBeanList.get(a).getEndTimeScale());
            Log.i("skyable", "StartTimeScale_des:" + mTimeAxisBeanList.get(a).getStartTimeScale() * mMinuteScaleValue);
            Log.i("skyable", "mBackagePaint:" + mTimeAxisBeanList.get(a).getEndTimeScale() * mMinuteScaleValue);
            // backageRes is passed straight to setColor, so it is used as an ARGB colour int.
            mBackagePaint.setColor(mTimeAxisBeanList.get(a).backageRes);
            canvas.drawPath(mPathTemp, mBackagePaint);
        }
    }

    /**
     * 分时曲线时间轴时间刻度
     *
     * @param canvas
     */
    private void drawTimeScale(Canvas canvas) {
        // VIEW_HEIGHT serves only to place the pivot of the rotation below; it is not the view's
        // height.
        int VIEW_HEIGHT = mTimeTextHeight * 2 + DisplayHelper.dp2px(mContext,13);
        int side_length = DisplayHelper.dp2px(mContext, 10);
        int half_side_length = DisplayHelper.dp2px(mContext, 7);

        canvas.save();
        canvas.translate(0, DisplayHelper.dp2px(mContext,3));
        // Rotating 180 degrees about this point maps y to VIEW_HEIGHT - y, so ticks drawn downward
        // from mTimeTextHeight end up rising from a shared bottom at mTimeTextHeight + 13dp, moved
        // 3dp further down by the translate. Long and short ticks therefore align at their lower
        // ends. Horizontally, hour a lands roughly where hour 24 - a would be drawn, which falls
        // on the hour grid when left and right padding are equal.
        canvas.rotate(180, (mViewWidth + mPaddingRight + mPaddingLeft) / 2,VIEW_HEIGHT / 2);
        // Resets the colour that drawFillTimeAxisColor left on this paint in the previous frame.
        mBackagePaint.setColor(Color.parseColor("#60000000"));
        for (int a = 0; a <= 24; a++) {
            // The hours that carry labels get the long black 10dp tick. All other hours get a 7dp
            // tick in mBackagePaint, set to translucent grey before the loop.
            if (a == 0 || a == 6 || a == 12 || a == 18 || a == 24) {
                canvas.drawLine(mPaddingLeft + (a * 1.0f * mTimeHourScaleValue), mTimeTextHeight, mPaddingLeft + (a * 1.0f * mTimeHourScaleValue), mTimeTextHeight + side_length, mTimeScaleBlackPaint);
            } else {
                canvas.drawLine(mPaddingLeft + (a * 1.0f * mTimeHourScaleValue), mTimeTextHeight, mPaddingLeft + (a * 1.0f * mTimeHourScaleValue), mTimeTextHeight + half_side_length, mBackagePaint);
            }
        }
        canvas.restore();

    }

    /**
     * 分时曲线时间轴文字
     *
     * @param canvas
     */
    private void drawTimeText(Canvas canvas) {
        // Labels sit every 6 hours (hour width * 6 * index). The first is left-aligned and the
        // last right-aligned so that both stay inside the padded width; the others are centred on
        // their x position.
        for (int a = 0; a < mTimeValue.length; a++) {
            if (a == 0) {
                mTimeValuePaint.setTextAlign(Paint.Align.LEFT);
            } else if (a == mTimeValue.length - 1) {
                mTimeValuePaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                mTimeValuePaint.setTextAlign(Paint.Align.CENTER);
            }
            canvas.drawText(mTimeValue[a], + mPaddingLeft + (mTimeHourScaleValue *  a * 6),
                    mTimeTextHeight, mTimeValuePaint);
        }
    }

    /**
     * One coloured time range. startTime and endTime are "HH:MM" strings; the two scale fields
     * hold minutes since midnight and are 0 until setTimeAxisData or a caller sets them.
     */
    public static class TimeAxisBean {
        private String startTime;
        private String endTime;
        private int backageRes;

        private int startTimeScale;
        private int endTimeScale;

        /**
         * @param openTime  开始时间(例如，6:00的传“06:00”)
         * @param closeTime 结束时间(一天中最后一个时刻传23:50)
         * @param res       color资源
         */
        public TimeAxisBean(String openTime, String closeTime, int res) {
            this.startTime = openTime;
            this.endTime = closeTime;
            this.backageRes = res;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getBackageRes() {
            return backageRes;
        }

        public void setBackageRes(int backageRes) {
            this.backageRes = backageRes;
        }

        public int getStartTimeScale() {
            return startTimeScale;
        }

        public void setStartTimeScale(int startTimeScale) {
            this.startTimeScale = startTimeScale;
        }

        public int getEndTimeScale() {
            return endTimeScale;
        }

        public void setEndTimeScale(int endTimeScale) {
            this.endTimeScale = endTimeScale;
        }
    }
}
