package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 检验工单项目实体
 */
@Data
@TableName("OS_INSPECTION_ORDER_ITEM")
public class OsInspectionOrderItemEntity {
    /**
     * 主键
     */
    @TableId("id")
    private String id;
    /**
     * 检验工单主键
     */
    @TableField("INSP_ORDER_ID")
    private String inspOrderId;
    /**
     * 检验项名称
     */
    @TableField("ORDER_ITEM_NAME")
    private String orderItemName;
    /**
     * 检验项类型
     */
    @TableField("ORDER_ITEM_TYPE")
    private String orderItemType;
    /**
     * 检验项描述
     */
    @TableField("ORDER_ITEM_TEXT")
    private String orderItemText;
    /**
     * 检验值
     */
    @TableField("ORDER_ITEM_RESULT")
    private String orderItemResult;
    /**
     * 检验标准详情
     */
    @TableField("ORDER_ITEM_STAND")
    private String orderItemStand;
    /**
     * 检验结论（0检验未通过1检验通过）
     */
    @TableField("ORDER_ITEM_STATE")
    private Integer orderItemState;
    /**
     * 检验日期
     */
    @TableField("INSP_ITEM_DATE")
    private Date inspItemDate;
    /**
     * 检验备注
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 是否通过
     */
    @TableField(exist = false)
    private Boolean isOk;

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

    /**
     * 检验日期
     */
    @TableField(exist = false)
    private Date inspectDate;

    /**
     * 审核人
     */
    @TableField("CHECK_USER_ID")
    private String checkUserId;

    /**
     * 审核日期
     */
    @TableField("CHECK_DATE")
    private Date checkDate;

    /**
     * 审核备注
     */
    @TableField("CHECK_NOTE")
    private String checkNote;

    /**
     * 审核状态
     */
    @TableField("CHECK_STATE")
    private Integer checkState;
}
