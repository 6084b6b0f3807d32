/*
 * Draws a toggle as a rounded track and a white knob, both driven by one fraction from 0 to 1. The
 * track colour blends from COLOR_OFF to COLOR_ON and the knob slides along the track. A click
 * either asks the listener to decide or, with no listener, switches on its own. toggleSwitch
 * animates the fraction over 200 ms, while setOpened jumps straight to the end value. In both
 * paths the opened flag changes at once, so isOpened reports the target state even while the knob
 * is still moving.
 */
package com.galbetia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击时若设置了监听，只回调 toggleToOn/toggleToOff，由调用方用 toggleSwitch/setOpened
 * 改变状态；未设置监听时自行切换。
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened = false;
    /** 0 = off position, 1 = on position. */
    private float fraction = 0f;
    /**
     * Kept so a later call can cancel a running animation before starting another or before a
     * jump.
     */
    private ValueAnimator animator;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /** The switch turns (or asks its listener) first; a click listener set from outside then sees the new state. */
    @Override
    public boolean performClick() {
        // With a listener set, nothing changes here; the listener must call toggleSwitch or
        // setOpened, or the switch keeps its old state.
        if (listener != null) {
            if (opened) listener.toggleToOff(this);
            else listener.toggleToOn(this);
        } else {
            toggleSwitch(!opened);
        }
        return super.performClick();
    }

    public boolean isOpened() {
        return opened;
    }

    /** 立即设置状态（无动画） */
    public void setOpened(boolean opened) {
        // Cancelling first stops a running animation from overwriting the fraction set below on
        // its next frame.
        if (animator != null) animator.cancel();
        this.opened = opened;
        fraction = opened ? 1f : 0f;
        invalidate();
    }

    /** 以动画切换到指定状态 */
    public void toggleSwitch(boolean open) {
        // Returns early only when the switch already has the requested state and no animation is
        // running. If the same target is requested again while animating, a fresh 200 ms run
        // starts from the current fraction.
        if (open == opened && (animator == null || !animator.isRunning())) return;
        opened = open;
        if (animator != null) animator.cancel();
        // Starting from the current fraction, not from 0 or 1, lets a reversal continue from where
        // the knob is. For example, turning off at 0.4 animates from 0.4 to 0 over a full 200 ms.
        animator = ValueAnimator.ofFloat(fraction, open ? 1f : 0f).setDuration(200L);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52 by 28 dp, which resolveSize keeps unless the parent's spec is exact or caps
        // it lower. At density 2 that is 104 by 56 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // When padding uses up the whole size there is nothing to draw, so the method stops here
        // rather than drawing a negative-size track.
        if (w <= 0 || h <= 0) return;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        // A disabled switch uses half the blend, so a switch that is fully on shows the colour
        // midway between off and on.
        paint.setColor(blend(COLOR_OFF, COLOR_ON, isEnabled() ? fraction : fraction * 0.5f));
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob is inset by 8% of the track height on each side, so its radius is 0.42 times
        // the height.
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        // The knob centre moves from one radius in from the left at fraction 0 to one radius in
        // from the right at 1. With w 104 and h 56 the radius is 28, so cx runs from left+28 to
        // left+76.
        float cx = left + radius + (w - 2 * radius) * fraction;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    /**
     * Blends each RGB channel linearly and truncates the result to int. Alpha is dropped because
     * Color.rgb returns an opaque colour. Red 0 to 200 at f 0.5 gives 100.
     */
    private static int blend(int from, int to, float f) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.rgb(r, g, b);
    }

    /**
     * performClick calls these with the state the user asked for, before any state has changed.
     */
    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
