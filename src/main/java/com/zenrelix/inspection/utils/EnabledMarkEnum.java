/*
 * Enabled flag values as stored integers, 1 for enabled and 0 for disabled, read through getMark.
 */
package com.zenrelix.inspection.utils;

/**
 * 启用标识（1启用 0禁用）
 */
public enum EnabledMarkEnum {
    NORMAL_MARK(1),
    DISABLED(0);

    private final int mark;

    EnabledMarkEnum(int mark) {
        this.mark = mark;
    }

    public int getMark() {
        return mark;
    }
}
