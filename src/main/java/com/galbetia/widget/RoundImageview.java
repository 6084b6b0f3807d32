/*
 * Clips the image view to an oval that fills its bounds. Each constructor leads into the
 * three-argument one, which installs an outline provider and turns on clipping to that outline.
 */
package com.galbetia.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to a circle (the user's avatar).
 */
public class RoundImageview extends AppCompatImageView {

    public RoundImageview(Context context) {
        this(context, null);
    }

    public RoundImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval comes from the view's current width and height, so a non-square view is
                // clipped to an ellipse rather than a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // The outline alone does not cut the drawing; clipping to it is what trims the image.
        setClipToOutline(true);
    }
}
