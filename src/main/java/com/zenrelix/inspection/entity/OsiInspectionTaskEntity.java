/*
 * Maps one row of OSI_INSPECTION_TASK, the inspection task sheet, to a MyBatis-Plus entity. Each
 * field binds to its column by name, and Lombok's @Data generates the accessors and value methods.
 */
package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/*
巡检任务单
 */
@Data
@TableName("OSI_INSPECTION_TASK")
public class OsiInspectionTaskEntity {

    @TableId("ID")
    private String id;

    /**
     * 生成该任务的计划
     */
    @TableField("PLAN_ID")
    private String planId;

    @TableField("TASK_NAME")
    private String taskName;

    @TableField("TASK_TYPE")
    private String taskType;

    @TableField("TASK_CODE")
    private String taskCode;

    @TableField("TASK_CYCLE")
    private Integer taskCycle;

    /**
     * The planned start date and user pair with REALITY_DATE and REALITY_USER_ID below, so planned
     * and actual values sit in separate columns.
     */
    @TableField("PLAN_START_DATE")
    private Date planStartDate;

    @TableField("PLAN_USER_ID")
    private String planUserId;

    @TableField("REALITY_DATE")
    private Date realityDate;

    @TableField("REALITY_USER_ID")
    private String realityUserId;

    /**
     * Typed String here, unlike the Integer used for the column of the same name in the project
     * item entity, so comparisons must use string values.
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

}
