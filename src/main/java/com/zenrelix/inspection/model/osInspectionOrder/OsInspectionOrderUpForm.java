/*
 * Holds the JSON shape of an inspection order header together with its list of line items. Jackson
 * binds each field by the exact key in its @JsonProperty, so the item list must arrive under the
 * all-lowercase key osinspectionorderitemList.
 */
package com.zenrelix.inspection.model.osInspectionOrder;

import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OsInspectionOrderUpForm {
    private String id;
    /**
     * 点检单编号
     */
    @JsonProperty("inspOrderCode")
    private String inspOrderCode;
    /**
     * 点检单名称
     */
    @JsonProperty("inspOrderName")
    private String inspOrderName;
    /**
     * 点检单类型
     */
    @JsonProperty("inspOrderType")
    private String inspOrderType;
    /**
     * 点检周期
     */
    @JsonProperty("inspOrderCycle")
    private Integer inspOrderCycle;
    /**
     * 单据状态
     */
    @JsonProperty("inspOrderState")
    private String inspOrderState;
    /**
     * 点检开始日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("inspOrderStartDate")
    private Date inspOrderStartDate;
    /**
     * 检验计划人
     */
    @JsonProperty("planUserId")
    private String planUserId;
    /**
     * 点检人
     */
    @JsonProperty("actionUserId")
    private String actionUserId;
    /**
     * 点检日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("inspOrderDate")
    private Date inspOrderDate;
    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 点检单明细
     */
    @JsonProperty("osinspectionorderitemList")
    private List<OsInspectionOrderItemModel> osinspectionorderitemList;
}
