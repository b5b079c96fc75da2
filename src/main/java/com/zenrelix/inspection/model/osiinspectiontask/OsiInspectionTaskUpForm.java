package com.zenrelix.inspection.model.osiinspectiontask;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 隐患排查任务表(检查计划和不定项检查)
 */
@Data
public class OsiInspectionTaskUpForm {
    /**
     * 主键
     */
    private String id;

    /**
     * 检查计划名称
     */
    @JsonProperty("taskName")
    private String taskName;

    /**
     * 类型 PlanDaily 每日 PlanWeek 每周 PlanMonthly 每月 PlanQuarterly 每季度 PlanSemiAnnually 每半年 PlanAnnually 每年
     * 临时检查表id
     */
    @JsonProperty("taskType")
    private String taskType;

    /**
     * 计划id
     */
    @JsonProperty("taskCode")
    private String taskCode;

    /**
     * 检查周期
     * (1.默认周期 2.自定义周期)
     */
    @JsonProperty("taskCycle")
    private String taskCycle;

    /**
     * 计划开始时间
     */
    @JsonProperty("planStartDate")
    private String planStartDate;

    /**
     * 实际检查时间
     */
    @JsonProperty("realityDate")
    private Date realityDate;

    /**
     * 实际检查人
     */
    @JsonProperty("realityUserId")
    private String realityUserId;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

}
