/*
 * Holds one row of the task list as sent to the client; Jackson writes each annotated field under
 * its @JsonProperty name, which here matches the field name. Status, issuing user and executor
 * each pair a raw value with a separate display-name field, and the two dates are Date values
 * rather than strings.
 */
package com.zenrelix.inspection.model.osiinspectiontask;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OsiInspectionTaskListVO {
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
     * 任务编号
     */
    @JsonProperty("taskCode")
    private String taskCode;
    /**
     * 任务周期
     */
    @JsonProperty("taskCycle")
    private String taskCycle;
    /**
     * 任务状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * Display text next to the raw enabledMark code; nothing here links the two, so whoever fills
     * the row must set both.
     */
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;
    /**
     * 下发人
     */
    @JsonProperty("planUserId")
    private String planUserId;
    @JsonProperty("planUserName")
    private String planUserName;
    /**
     * 开始日期
     */
    @JsonProperty("planStartDate")
    private Date planStartDate;
    /**
     * 执行人
     */
    @JsonProperty("realityUserId")
    private String realityUserId;
    @JsonProperty("realityUserName")
    private String realityUserName;
    /**
     * 实际完成日期
     */
    @JsonProperty("realityDate")
    private Date realityDate;

}
