package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 巡检项目（任务下由模板生成的项目）
 *
 */
@Data
@TableName("OSI_INSPECTION_PROJECT")
public class OsiInspectionProjectEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 巡检任务主键
     */
    @TableField("TASK_ID")
    private String taskId;
    /**
     * 项目编码
     */
    @TableField("CODE")
    private String code;
    /**
     * 项目名称
     */
    @TableField("NAME")
    private String name;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Long sortCode;
    /**
     * 是否启用(0禁用 1启用)
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

}
