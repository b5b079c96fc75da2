/*
 * Day-level date helpers, plus an offset by inspection type and cycle count.
 */
package com.zenrelix.inspection.utils;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;

import java.util.Date;

/**
 * 巡检日期工具
 * 巡检类型：1天 2周 3月 4年，周期为其个数
 */
public class DateUtils {

    public static String daytoString(Date date) {
        // Formats the date as a yyyy-MM-dd day string; null stays null.
        return date == null ? null : DateUtil.formatDate(date);
    }

    public static Date getNowDateNotHour() {
        return DateUtil.beginOfDay(new Date());
    }

    public static Date getTomorrowDateNotHour() {
        return DateUtil.beginOfDay(DateUtil.tomorrow());
    }

    public static boolean isNow(Date date) {
        return date != null && DateUtil.isSameDay(date, new Date());
    }

    public static Date getNext(Date date, String type, Integer cycle) {
        DateField field;
        // Type 1 offsets by days, 2 by weeks, 3 by months and 4 by years, by cycle units; for
        // example, type 2 with cycle 3 moves the date 21 days on. A null type fails in the switch
        // with a NullPointerException.
        switch (type) {
            case "1": field = DateField.DAY_OF_MONTH; break;
            case "2": field = DateField.WEEK_OF_YEAR; break;
            case "3": field = DateField.MONTH; break;
            case "4": field = DateField.YEAR; break;
            default: throw new IllegalArgumentException("未知的巡检类型:" + type);
        }
        return DateUtil.offset(date, field, cycle);
    }
}
