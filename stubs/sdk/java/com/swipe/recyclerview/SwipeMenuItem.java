// Stand-in for com.swipe.recyclerview.SwipeMenuItem: the served library's menu item plus a text size
// unit (the served one always takes sp) and the setters returning this type.
package com.swipe.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class SwipeMenuItem extends com.yanzhenjie.recyclerview.SwipeMenuItem {

    private final Context context;
    private int textUnit = TypedValue.COMPLEX_UNIT_SP;

    public SwipeMenuItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public SwipeMenuItem setBackground(int resId) {
        super.setBackground(resId);
        return this;
    }

    @Override
    public SwipeMenuItem setBackground(Drawable drawable) {
        super.setBackground(drawable);
        return this;
    }

    @Override
    public SwipeMenuItem setText(String title) {
        super.setText(title);
        return this;
    }

    @Override
    public SwipeMenuItem setTextColor(int color) {
        super.setTextColor(color);
        return this;
    }

    public int getTextColor() {
        ColorStateList colors = getTitleColor();
        return colors == null ? 0 : colors.getDefaultColor();
    }

    @Override
    public SwipeMenuItem setTextSize(int textSize) {
        super.setTextSize(textSize);
        return this;
    }

    public SwipeMenuItem setTextUnit(int unit) {
        this.textUnit = unit;
        return this;
    }

    /** The size in sp, as the served menu view applies it. */
    @Override
    public int getTextSize() {
        int size = super.getTextSize();
        if (textUnit == TypedValue.COMPLEX_UNIT_SP || size <= 0) return size;
        float px = TypedValue.applyDimension(textUnit, size, context.getResources().getDisplayMetrics());
        return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public SwipeMenuItem setWidth(int width) {
        super.setWidth(width);
        return this;
    }

    @Override
    public SwipeMenuItem setHeight(int height) {
        super.setHeight(height);
        return this;
    }
}
