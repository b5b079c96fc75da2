package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 检验工单计划模板关联表（中间表）
 *
 */
@Data
@TableName("OSI_INSPECTION_PLAN_TEMPLATE")
public class OsiInspectionPlanTemplateEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 检验工单计划主键
     */
    @TableField("PLAN_ID")
    private String planId;
    /**
     * 检验模板Id-检验项目组
     */
    @TableField("TEMPLATE_ID")
    private String templateId;
    /**
     * 是否启用(0禁用 1启用)
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Integer sortCode;
    /**
     * 创建用户主键
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 最后修改用户主键
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

}
