/*
 * Maps one row of OSI_INSPECTION_PROJECT_ITEM to a MyBatis-Plus entity. Lombok's @Data generates
 * the accessors, equals, hashCode and toString, and each field is bound to its column by name
 * through @TableId or @TableField.
 */
package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OSI_INSPECTION_PROJECT_ITEM")
public class OsiInspectionProjectItemEntity {

    @TableId("ID")
    private String id;

    /**
     * Holds the ID of the inspection project this item belongs to, as a plain string with no
     * mapped relation.
     */
    @TableField("INSPECTION_PROJECT_ID")
    private String inspectionProjectId;

    @TableField("ITEM_NAME")
    private String itemName;

    @TableField("ITEM_TYPE")
    private String itemType;

    @TableField("ITEM_TEXT")
    private String itemText;

    @TableField("ITEM_RESULT")
    private String itemResult;

    @TableField("ITEM_STANDARD")
    private String itemStandard;

    /**
     * Held as Integer here, while the task entity maps its own ENABLED_MARK column as String.
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    @TableField("CHECK_USER_ID")
    private String checkUserId;

    @TableField("CHECK_DATE")
    private Date checkDate;

    @TableField("CHECK_NOTE")
    private String checkNote;

    @TableField("CHECK_STATE")
    private Integer checkState;

}
