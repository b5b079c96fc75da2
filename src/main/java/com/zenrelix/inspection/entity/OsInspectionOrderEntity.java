/*
 * Maps one row of OS_INSPECTION_ORDER to a MyBatis-Plus entity whose accessors Lombok's @Data
 * generates; an order ties to an inspection through osInspectionId and records its plan user,
 * cycle, dates, acting user and state.
 */
package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OS_INSPECTION_ORDER")
public class OsInspectionOrderEntity {
    @TableId("id")
    private String id;

    @TableField("OS_INSPECTION_ID")
    private String osInspectionId;

    @TableField("INSP_ORDER_NAME")
    private String inspOrderName;

    @TableField("INSP_ORDER_TYPE")
    private String inspOrderType;

    @TableField("INSP_ORDER_CODE")
    private String inspOrderCode;

    @TableField("INSP_ORDER_CYCLE")
    private Integer inspOrderCycle;

    @TableField("INSP_ORDER_START_DATE")
    private Date inspOrderStartDate;

    @TableField("PLAN_USER_ID")
    private String planUserId;

    @TableField("INSP_ORDER_DATE")
    private Date inspOrderDate;

    @TableField("ACTION_USER_ID")
    private String actionUserId;

    @TableField("INSP_ORDER_STATE")
    private Integer inspOrderState;

    @TableField("DESCRIPTION")
    private String description;

    /**
     * Only this last-modify pair is marked for automatic fill, and only on update; unlike the item
     * entity, this class has no creator or soft-delete columns.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
