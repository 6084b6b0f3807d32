/*
 * Shows a bottom-anchored dialog with three wheels: wheelYear lists 30 days starting today, and
 * the other two wheels list hours 00–23 and minutes 00–59. Each onStart rebuilds the day list from
 * the current time and preselects two hours ahead. On confirm, the timestamp is built from
 * firstDay plus the wheel positions. When a listener is set, cancel and confirm only notify it,
 * and closing the dialog is up to the listener. Without a listener, both buttons just dismiss.
 */
package com.galbetia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.galbetia.viessmanndemo.databinding.DialogDateChooseBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择（日期、时、分），确认时回调所选时间的毫秒时间戳
 */
public class DateChooseDialog extends Dialog {

    private static final int DAYS = 30;
    /**
     * This is indexed by DAY_OF_WEEK - 1, because Calendar counts Sunday as 1.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final DialogDateChooseBinding binding;
    /**
     * This is reset to now in each onStart. It is the base for both the day labels and the
     * returned timestamp, so a day-wheel position means that many days after it.
     */
    private final Calendar firstDay = Calendar.getInstance();
    private OnDateChooseListener onDateChooseListener;

    public DateChooseDialog(Context context) {
        super(context);
        binding = DialogDateChooseBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.tvCancel.setOnClickListener(v -> {
            if (onDateChooseListener != null) onDateChooseListener.onCancel();
            else dismiss();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            if (onDateChooseListener != null) onDateChooseListener.onConfirm(getSelectedTimestamp());
            else dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The wheels start at two hours from now, the earliest whole choice past the one-hour rule.
        firstDay.setTimeInMillis(System.currentTimeMillis());
        Calendar start = (Calendar) firstDay.clone();
        start.add(Calendar.HOUR_OF_DAY, 2);
        List<String> days = new ArrayList<>();
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < DAYS; i++) {
            days.add(String.format(Locale.getDefault(), "%02d月%02d日 %s", day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        binding.wheelYear.setData(days);
        binding.wheelHour.setData(numbers(24));
        binding.wheelMinute.setData(numbers(60));
        // At 22:30, start is 00:30 on the next day, so the day is 1 and the hour is 0. At 10:15,
        // the day is 0 and the hour is 12. Either way the minute starts at 00.
        int dayOffset = start.get(Calendar.DAY_OF_YEAR) != firstDay.get(Calendar.DAY_OF_YEAR) ? 1 : 0;
        binding.wheelYear.setSelectedItemPosition(dayOffset, false);
        binding.wheelHour.setSelectedItemPosition(start.get(Calendar.HOUR_OF_DAY), false);
        binding.wheelMinute.setSelectedItemPosition(0, false);
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(String.format(Locale.getDefault(), "%02d", i));
        return list;
    }

    private long getSelectedTimestamp() {
        Calendar selected = (Calendar) firstDay.clone();
        // Adding days rolls over month ends, so 31 January plus 1 gives 1 February. Hour and
        // minute replace firstDay's time, and seconds and milliseconds are zeroed.
        selected.add(Calendar.DAY_OF_MONTH, binding.wheelYear.getCurrentItemPosition());
        selected.set(Calendar.HOUR_OF_DAY, binding.wheelHour.getCurrentItemPosition());
        selected.set(Calendar.MINUTE, binding.wheelMinute.getCurrentItemPosition());
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        return selected.getTimeInMillis();
    }

    public void setOnDateChooseListener(OnDateChooseListener listener) {
        this.onDateChooseListener = listener;
    }

    public interface OnDateChooseListener {
        void onCancel();

        void onConfirm(long timestamp);
    }
}
