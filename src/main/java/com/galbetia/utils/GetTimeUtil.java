/*
 * Turns epoch-millisecond times into date strings and compares HH:mm clock strings. Every method
 * creates its own SimpleDateFormat, so calls share no formatter, and all of them use the device's
 * default time zone and locale.
 */
package com.galbetia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetTimeUtil {
    //获取yyyy-MM-dd格式的时间
    public static String getYMDTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(time);
        return formatter.format(curDate);
    }
    /**
     * unit picks the precision: "week" gives year-month-day, "month" year-month and "year" the
     * year alone. The unit must be one of these three strings.
     */
    public static String getYMDTimeNew(long time,String unit) {
        SimpleDateFormat formatter = null;
        switch (unit){
            case "week":
                formatter=new SimpleDateFormat("yyyy-MM-dd");
                break;
            case "month":
                formatter= new SimpleDateFormat("yyyy-MM");
                break;
            case "year":
                formatter= new SimpleDateFormat("yyyy");
                break;

        }
        Date curDate = new Date(time);
        return formatter.format(curDate);
    }



    //获取yyyy-MM-dd HH:mm:ss格式的时间
    public static String getYMDHMSTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(time);
        return formatter.format(curDate);
    }


    /**
     * Month-day text followed by a space and the weekday label. Calendar.DAY_OF_WEEK runs from 1
     * for Sunday to 7 for Saturday, so minus one indexes weeks, which starts with Sunday.
     */
    public static String getYMTime(long milus) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        Date curDate = new Date(milus);
        String str = formatter.format(curDate);
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(curDate);
        return str + " " + weeks[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    //时间比较
    public static int compareTime(String beginTime, String endTime) {
        // Both strings are parsed as HH:mm onto the same base day, so the result is negative, zero
        // or positive as beginTime is earlier, equal or later, e.g. "08:30" against "17:00" is
        // negative. A string that fails to parse prints its trace, and that time and any not yet
        // parsed stay at the current moment.
        SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
        Date begin = new Date(); //使用当前时间
        Date end = new Date();
        try {
            begin = dfs.parse(beginTime);
            end = dfs.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return begin.compareTo(end);
    }

    //时间比较
    public static int compareymdHourMinTime(String beginTime, String endTime) {
        // Same as compareTime: both strings are read with the HH:mm pattern only.
        SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
        Date begin = new Date(); //使用当前时间
        Date end = new Date();
        try {
            begin = dfs.parse(beginTime);
            end = dfs.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return begin.compareTo(end);
    }

}
