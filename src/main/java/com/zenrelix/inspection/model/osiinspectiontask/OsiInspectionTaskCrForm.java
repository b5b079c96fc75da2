package com.zenrelix.inspection.model.osiinspectiontask;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 巡检任务参数创建对象
 */
@Data
public class OsiInspectionTaskCrForm {
    /**
     * 主键id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 任务名称
     */
    @JsonProperty("taskName")
    private String taskName;
    /**
     * 任务类型
     */
    @JsonProperty("taskType")
    private String taskType;
    /**
     * 任务编码
     */
    @JsonProperty("taskCode")
    private String taskCode;
    /**
     * 循环周期
     */
    @JsonProperty("taskCycle")
    private String taskCycle;
    /**
     * 计划开始日期
     */
    @JsonProperty("planStartDate")
    private String planStartDate;
    /**
     * 反馈日期
     */
    @JsonProperty("realityDate")
    private String realityDate;
    /**
     * 反馈人
     */
    @JsonProperty("realityUserId")
    private String realityUserId;
    /**
     * 任务状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

}
