/*
 * Maps one row of OS_INSPECTION_ITEM to a MyBatis-Plus entity, with Lombok generating accessors,
 * equals, hashCode and toString; each item points at its parent inspection through inspId and
 * carries soft-delete and audit columns.
 */
package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OS_INSPECTION_ITEM")
public class OsInspectionItemEntity {
    @TableId("id")
    private String id;

    @TableField("INSP_ID")
    private String inspId;

    @TableField("ITEM_NAME")
    private String itemName;

    @TableField("ITEM_TYPE")
    private String itemType;

    @TableField("ITEM_TEXT")
    private String itemText;

    @TableField("ITEM_STAND")
    private String itemStand;

    @TableField("SORT_CODE")
    private Long sortCode;

    @TableField("DELETE_MARK")
    private Integer deleteMark;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * Creator fields are marked for MyBatis-Plus automatic fill on insert only, so update-time
     * fill does not touch them.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT )
    private Date creatorTime;

    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
