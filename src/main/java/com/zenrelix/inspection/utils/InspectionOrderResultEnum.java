/*
 * Result of one order item as integers, 0 normal and 1 abnormal, read via getState.
 */
package com.zenrelix.inspection.utils;

/**
 * 巡检工单项结果（正常0 异常1）
 */
public enum InspectionOrderResultEnum {
    NORMAL(0),
    ERROR(1);

    private final int state;

    InspectionOrderResultEnum(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
