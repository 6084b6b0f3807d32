/*
 * ImageView that takes its height from the parent's measure spec and sets its width to keep the
 * drawable's aspect ratio; with no drawable it measures like a normal ImageView.
 */
package com.galbetia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AutoWidthImageView extends ImageView {
    /**
     * Each shorter constructor delegates to the three-argument one, so any setup belongs there.
     */
    public AutoWidthImageView(Context context) {
        this(context, null);
    }

    public AutoWidthImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int drawableHeight = drawable.getIntrinsicHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        // The spec size is used whatever the spec mode is, so the height is taken as given.
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example: height 120 with a 200x100 drawable gives width 240; integer division truncates.
        // A drawable, when set, must have a positive intrinsic height.
        int widthSize = measuredHeight * drawableWidth / drawableHeight;
        // Both dimensions are passed as EXACTLY so the base measurement keeps the computed width
        // and this height.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
    }
}
