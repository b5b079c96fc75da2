/*
 * Inspection order state as integers, 0 not yet inspected and -1 ignored, read via getState.
 */
package com.zenrelix.inspection.utils;

/**
 * 巡检工单状态（0未巡检 -1已忽略，1巡检完成）
 */
public enum InspectionOrderStateEnum {
    INSPECT_NO_START(0),
    INSPECT_IGNORE(-1);

    private final int state;

    InspectionOrderStateEnum(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
