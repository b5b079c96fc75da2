/*
 * Handling state of an abnormal result as integers: 0 unhandled, 1 handled, 2 ignored, read via
 * getState.
 */
package com.zenrelix.inspection.utils;

/**
 * 异常处理状态（0未处理 1已处理 2已忽略）
 */
public enum InspectionOrderCheckEnum {
    NOT_CHECK(0),
    ALREADY_CHECK(1),
    IGNORE_CHECK(2);

    private final int state;

    InspectionOrderCheckEnum(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
