/*
 * Holds inspection plan and task statistics: counts are doubles that start at 0.0, while the
 * normal and ceased plan counts and every rate are Strings that stay null until set.
 */
package com.zenrelix.inspection.model.osiInspectionGateway;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields, so renaming
 * a field renames its accessors.
 */
@Data
public class OsiInspectionDataTranslation {
    // 巡检计划总数
    private double insPlanTotal = 0.0;
    // 正常巡检计划数量
    private String insPlanTotalNormal;
    // 停用巡检计划数量
    private String insPlanTotalCease;

    // 巡检任务总数
    private double insTaskTotal = 0.0;
    // 今日巡检任务
    private double insTaskTodayTotal = 0.0;
    // 今日巡检任务未执行
    private double insTaskNoExeTotal = 0.0;
    // 今日巡检任务未巡检率
    private String insTaskNoExeRate;
    // 今日巡检任务已执行
    private double insTaskExeTotal = 0.0;
    // 今日巡检任务已巡检率
    private String insTaskExeRate;
    // 今日巡检任务已过期
    private double insTaskAlreadyTotal = 0.0;
    // 今日巡检任务已过期率
    private String insTaskAlreadyRate;
    // 巡检任务过期
    private double insTaskExpiredTotal = 0.0;
    // 巡检任务过期率
    private String insTaskExpiredRate;

}
