/*
 * Maps one row of OSI_INSPECTION_TEMPLATE_ITEM onto a Lombok data object for MyBatis-Plus, tying
 * each item to a template through TEMPLATE_ID, with the audit columns filled automatically on
 * insert or update.
 */
package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OSI_INSPECTION_TEMPLATE_ITEM")
public class OsiInspectionTemplateItemEntity {
    @TableId("ID")
    private String id;

    @TableField("TEMPLATE_ID")
    private String templateId;

    @TableField("ITEM_NAME")
    private String itemName;

    @TableField("ITEM_TYPE")
    private String itemType;

    @TableField("ITEM_TEXT")
    private String itemText;

    @TableField("ITEM_STANDARD")
    private String itemStandard;

    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * Creator fields are marked for filling on insert only, by whatever MyBatis-Plus fill handler
     * the application registers.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * Marked for update fill only, so these stay unset on a freshly inserted row.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
