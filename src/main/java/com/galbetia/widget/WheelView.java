package com.galbetia.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zenbetor.app.component.widget.wheel.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel of the older screens (hours, minutes, temperatures), a {@link WheelPicker} addressed by
 * item index.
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

    /** Shows the items with the one at index selected. */
    public void setDataWithSelectedItemIndex(List<String> data, int index) {
        setData(new ArrayList<Object>(data));
        setSelectedItemPosition(index, false);
    }

    public int getSelectedItemIndex() {
        return getCurrentItemPosition();
    }

    public void setSelectedItemIndex(int index) {
        setSelectedItemPosition(index, false);
    }
}
