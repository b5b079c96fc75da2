/*
 * Cron helpers for six-field Spring expressions, with seconds first, converting between Date and
 * LocalDateTime in the system zone.
 */
package com.zenrelix.inspection.utils;

import cn.hutool.core.date.DateUtil;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.scheduling.support.CronExpression;

/**
 * Cron表达式工具（秒 分 时 日 月 周）
 */
public class CronUtils {

    public static Date nextTime(String cron, Date date) {
        LocalDateTime next = CronExpression.parse(cron).next(DateUtil.toLocalDateTime(date));
        return next == null ? null : Date.from(next.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static List<Date> next10Times(String cron, Date date) {
        List<Date> list = new ArrayList<>();
        Date next = date;
        // Each result seeds the next search, and the loop stops at ten dates or at the first null.
        while (list.size() < 10 && (next = nextTime(cron, next)) != null) {
            list.add(next);
        }
        return list;
    }

    public static String parseDate(Date date) {
        return DateUtil.formatDateTime(date);
    }

    public static String parseCron(Date date) {
        // Turns a date into a cron that fires every year at that second, minute, hour, day and
        // month.
        return DateUtil.format(date, "s m H d M ?");
    }
}
