/*
 * Exposes WheelPicker under this package and class name with the same three constructors and no
 * added behaviour, so layouts that name it get the picker unchanged.
 */
package com.galbetia.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.zenbetor.app.component.widget.wheel.WheelPicker;

/**
 * 滚轮（旧版布局里的名称），即 {@link WheelPicker}
 */
public class WheelView extends WheelPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
