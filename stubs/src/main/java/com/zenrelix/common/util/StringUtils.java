// Stands in for the platform's StringUtils: emptiness checks through hutool.
package com.zenrelix.common.util;

import cn.hutool.core.util.StrUtil;

public class StringUtils {

    public static boolean isEmpty(Object value) {
        return StrUtil.isEmptyIfStr(value);
    }

    public static boolean isNotEmpty(Object value) {
        return !StrUtil.isEmptyIfStr(value);
    }
}
