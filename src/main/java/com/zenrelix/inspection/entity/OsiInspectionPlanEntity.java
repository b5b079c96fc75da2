package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 巡检计划
 *
 */
@Data
@TableName("OSI_INSPECTION_PLAN")
public class OsiInspectionPlanEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 计划名称
     */
    @TableField("GROUP_NAME")
    private String groupName;
    /**
     * 执行周期(cron表达式)
     */
    @TableField("TYPE")
    private String type;
    /**
     * 开始时间
     */
    @TableField("START_DATE")
    private Date startDate;
    /**
     * 结束时间
     */
    @TableField("INSPECTION_END_DATE")
    private Date inspectionEndDate;
    /**
     * 巡检人
     */
    @TableField("INSPECTION_USER_ID")
    private String inspectionUserId;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 是否启用(0禁用 1启用)
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
    /**
     * 创建用户主键
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 最后修改用户主键
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
