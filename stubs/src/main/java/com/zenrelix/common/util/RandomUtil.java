// Stands in for the platform's RandomUtil: new unique ids (hutool snowflake).
package com.zenrelix.common.util;

import cn.hutool.core.util.IdUtil;

public class RandomUtil {

    public static String uuId() {
        return IdUtil.getSnowflakeNextIdStr();
    }
}
