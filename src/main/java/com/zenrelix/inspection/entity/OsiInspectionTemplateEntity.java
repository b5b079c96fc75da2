package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 巡检模板
 *
 */
@Data
@TableName("OSI_INSPECTION_TEMPLATE")
public class OsiInspectionTemplateEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 模板编码
     */
    @TableField("CODE")
    private String code;
    /**
     * 模板名称
     */
    @TableField("NAME")
    private String name;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 是否启用(0禁用 1启用)
     */
    @TableField("ENABLED_MARK")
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
