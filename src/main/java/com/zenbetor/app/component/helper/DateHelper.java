/*
 * Converts between second-based timestamps, Date and text. formatDate turns seconds into pattern
 * text and gives "" for short input or a failed format. findDateByTimestamp parses either pattern
 * text or a digit-only seconds string. getTimeRange turns the age of a timestamp into a Chinese
 * relative label. getWeeHoursTimestamp gives the milliseconds until the next local midnight.
 */
package com.zenbetor.app.component.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 时间的转换操作
 */
public class DateHelper {
    private final static int DATE_SECONDS_OF_1MINUTE = 60;

    private final static int DATE_SECONDS_OF_30MINUTES = 30 * 60; // 30分

    private final static int DATE_SECONDS_OF_1HOUR = 60 * 60; // 1小时

    private final static int DATE_SECONDS_OF_1DAY = 60 * 60 * 24; // 1天

    private final static int DATE_SECONDS_OF_15DAYS = DATE_SECONDS_OF_1DAY * 15; // 半个月

    private final static int DATE_SECONDS_OF_30DAYS = DATE_SECONDS_OF_1DAY * 30; // 一个月

    private final static int DATE_SECONDS_OF_6MONTHS = DATE_SECONDS_OF_30DAYS * 6; // 半年

    /**
     * Months count as 30 days and a year as 12 of them, 31,104,000 s, so labels drift from
     * calendar months and years.
     */
    private final static int DATE_SECONDS_OF_1YEAR = DATE_SECONDS_OF_30DAYS * 12; // 一年

    /**
     * 格式化秒级时间戳，为 yyyy-MM-dd HH:mm:ss 形式
     */
    public static String formatDate(@NonNull Number dateSeconds) {
        return formatDate(dateSeconds, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(@Nullable Date value, @NonNull String pattern) {
        // Milliseconds are divided down to seconds, and the seconds overload then demands at least
        // 10 characters.
        return (value == null || value.getTime() < 10) ? "" : formatDate(value.getTime() / 1000, pattern);
    }

    public static String formatDate(@NonNull Number dateSeconds, @NonNull String pattern) {
        // The check is on text length, so seconds values with fewer than 10 characters, such as
        // 999999999, give "".
        if (dateSeconds.toString().length() < 10) return "";

        try {
            Date date = timeMillisToDate(dateSeconds.longValue());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date.getTime());
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取时间的文本范围
     * 计算出与当前时间的时间差，显示距离当前时间的描述，
     * 以“刚刚，分钟，小时，天，月，年”的形式
     */
    public static String getTimeRange(String timestamp) {
        Date date = findDateByTimestamp(timestamp);
        Date currentDate = new Date(System.currentTimeMillis());
        // A null or unparsable timestamp counts as 0, so the age becomes the whole time since the
        // epoch and the label falls in years.
        long time = date != null ? date.getTime() : 0;
        int seconds = (int) ((currentDate.getTime() - time) / 1000);    //duration
        // A future timestamp gives negative seconds and "刚刚". For 5000 seconds, 5000 / 3600 = 1
        // gives "1小时前"; any age from 30 to 59 minutes gives "半小时前".
        if (seconds < DATE_SECONDS_OF_1MINUTE) {
            return "刚刚";
        } else if (seconds < DATE_SECONDS_OF_30MINUTES) {
            return (seconds / DATE_SECONDS_OF_1MINUTE) + "分钟前";
        } else if (seconds < DATE_SECONDS_OF_1HOUR) {
            return "半小时前";
        } else if (seconds < DATE_SECONDS_OF_1DAY) {
            return (seconds / DATE_SECONDS_OF_1HOUR) + "小时前";
        } else if (seconds < DATE_SECONDS_OF_15DAYS) {
            return (seconds / DATE_SECONDS_OF_1DAY) + "天前";
        } else if (seconds < DATE_SECONDS_OF_30DAYS) {
            return "半个月前";
        } else if (seconds < DATE_SECONDS_OF_6MONTHS) {
            return (seconds / DATE_SECONDS_OF_30DAYS) + "月前";
        } else if (seconds < DATE_SECONDS_OF_1YEAR) {
            return "半年前";
        } else {
            return (seconds / DATE_SECONDS_OF_1YEAR) + "年前";
        }
    }

    public static Date findDateByTimestamp(String timestamp) {
        return findDateByTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将时间文本解析为Date，纯数字文本按秒级时间戳处理
     */
    public static Date findDateByTimestamp(String timestamp, String pattern) {
        if (TextHelper.isNotEmpty(timestamp)) {
            DateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            try {
                // Digit-only text is taken as seconds, formatted with the pattern and parsed back.
                // Detail finer than the pattern is dropped: with "yyyy-MM-dd" the result is that
                // day's midnight.
                if (Pattern.compile("^\\d*$").matcher(timestamp).find()) {
                    return formatter.parse(formatter.format(timeMillisToDate(Long.parseLong(timestamp)).getTime()));
                } else {
                    return formatter.parse(timestamp);
                }
            } catch (ParseException e) {
                // Only ParseException is caught and gives null. A digit string too long for a long
                // throws NumberFormatException from parseLong, which is not caught.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 秒级时间戳转换为Date
     */
    private static Date timeMillisToDate(long second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(second * 1000);
        return calendar.getTime();
    }


    /**
     * 明天0点与给定时间的毫秒差，用于倒计时
     */
    public static long getWeeHoursTimestamp() {
        return getWeeHoursTimestamp(System.currentTimeMillis());
    }

    public static long getWeeHoursTimestamp(long currentTimeMillis) {
        return getWeeHoursTimestamp(Calendar.HOUR_OF_DAY, currentTimeMillis);
    }

    /**
     * hour is passed to calendar.set as a Calendar field constant, not an hour value; the
     * two-argument overload passes HOUR_OF_DAY.
     */
    public static long getWeeHoursTimestamp(int hour, long currentTimeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);

        // The date comes from currentTimeMillis, which is also subtracted. For example, at
        // 22:30:00 the result is 5,400,000 ms.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(hour, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Calendar.getInstance uses the default time zone, so this is local midnight; on a
        // daylight-saving change day the gap differs from 24 h minus the time elapsed.
        return calendar.getTimeInMillis() - currentTimeMillis;
    }
}
