// Stands in for the platform's DateUtil: date text through hutool.
package com.zenrelix.common.util;

import java.util.Date;

public class DateUtil {

    public static String dateNow(String pattern) {
        return cn.hutool.core.date.DateUtil.format(new Date(), pattern);
    }

    public static String daFormat(Date date) {
        return cn.hutool.core.date.DateUtil.format(date, "yyyy-MM-dd");
    }
}
