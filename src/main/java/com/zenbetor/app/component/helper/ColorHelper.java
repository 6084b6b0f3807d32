/*
 * Works on packed ARGB ints: it blends two colors channel by channel, sets or scales alpha from a
 * rate, and resolves a theme attribute to a color int.
 */
package com.zenbetor.app.component.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ColorHelper {

    public static int setColorAlpha(int color, float rate) {
        // With isGain true the existing alpha is ignored and replaced by 255 × rate.
        return setColorAlpha(color, rate, true);
    }

    public static int computeColor(int fromColor, int toColor, float fraction) {
        // The fraction is clamped to [0, 1] and each channel is interpolated, with the int cast
        // truncating. Black to white at 0.5 gives (255 - 0) × 0.5 = 127.5, so 127 per color
        // channel.
        float ratio = constrain(fraction);

        int fromA = Color.alpha(fromColor);
        int fromR = Color.red(fromColor);
        int fromG = Color.green(fromColor);
        int fromB = Color.blue(fromColor);

        int toA = Color.alpha(toColor);
        int toR = Color.red(toColor);
        int toG = Color.green(toColor);
        int toB = Color.blue(toColor);

        return Color.argb(
                (int) ((toA - fromA) * ratio) + fromA,
                (int) ((toR - fromR) * ratio) + fromR,
                (int) ((toG - fromG) * ratio) + fromG,
                (int) ((toB - fromB) * ratio) + fromB);
    }

    private static float constrain(float amount) {
        return amount < 0.0F ? 0.0F : Math.min(amount, 1.0F);
    }

    /**
     * getAttrColorValue(context, R.attr.colorPrimary)
     * getAttrColorValue(context, com.google.android.material.R.attr.colorPrimary)
     */
    @ColorInt
    public static int getAttrColorValue(@NonNull Context context, @AttrRes int attrId) {
        // 获取主题属性对应的颜色，解析失败返回0
        TypedValue typedValue = new TypedValue();
        // References are resolved. A color resource leaves a non-zero resourceId for getColor. A
        // literal color leaves resourceId 0, which getColor rejects with an exception, so the raw
        // data is returned.
        if (context.getTheme().resolveAttribute(attrId, typedValue, true)) {
            try {
                return ContextCompat.getColor(context, typedValue.resourceId);
            } catch (Exception e) {
                return typedValue.data;
            }
        }
        // An unresolved attribute returns 0, which is the same value as fully transparent black.
        return 0;
    }

    /**
     * 获取透明度的颜色值
     */
    @ColorInt
    public static int setColorAlpha(@ColorInt int color, @FloatRange(from = 0, to = 1) float rate, boolean isGain) {
        // With isGain false the existing alpha is scaled: 0x80FF0000 at rate 0.5 gives 128 × 0.5 =
        // 64, so 0x40FF0000.
        int alpha = isGain ? 255 : 0xff & color >> 24;
        return color & 0xffffff | (int) (alpha * rate) << 24;
    }
}
