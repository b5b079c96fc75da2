/*
 * Create form for an inspection order, letting one JSON payload carry both the order's header
 * fields and its item models. The dates are Long numbers and the cycle is an Integer, so a key
 * absent from the payload leaves null rather than zero.
 */
package com.zenrelix.inspection.model.osInspectionOrder;

import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OsInspectionOrderCrForm {

    /**
     * 任务编号
     */
    @JsonProperty("inspOrderCode")
    private String inspOrderCode;

    /**
     * 任务名称
     */
    @JsonProperty("inspOrderName")
    private String inspOrderName;

    /**
     * 任务类型
     */
    @JsonProperty("inspOrderType")
    private String inspOrderType;

    /**
     * 点检周期
     */
    @JsonProperty("inspOrderCycle")
    private Integer inspOrderCycle;

    /**
     * 任务状态
     */
    @JsonProperty("inspOrderState")
    private String inspOrderState;

    /**
     * 生效时间
     */
    @JsonProperty("inspOrderStartDate")
    private Long inspOrderStartDate;

    /**
     * 任务计划人员
     */
    @JsonProperty("planUserId")
    private String planUserId;

    /**
     * 任务执行人员
     */
    @JsonProperty("actionUserId")
    private String actionUserId;

    /**
     * 任务创建时间
     */
    @JsonProperty("inspOrderDate")
    private Long inspOrderDate;

    /**
     * 任务描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * The key is spelled with a lower-case run, so the JSON must match it exactly; if the key is
     * absent the list stays null, not empty.
     */
    @JsonProperty("osinspectionorderitemList")
    private List<OsInspectionOrderItemModel> osinspectionorderitemList;

}
