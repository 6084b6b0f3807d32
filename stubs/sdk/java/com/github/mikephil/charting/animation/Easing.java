// Stand-in for MPAndroidChart's Easing: how an animation's progress runs over time.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class Easing {

    public static final TimeInterpolator Linear = new LinearInterpolator();
    public static final TimeInterpolator EaseInOutQuad = new AccelerateDecelerateInterpolator();

    private Easing() {
    }
}
