/*
 * Row shape for the plan list: the plan's fields under explicit JSON names, plus a display name
 * beside the inspector's user id.
 */
package com.zenrelix.inspection.model.osiinspectionplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 巡检计划列表
 */
@Data
public class OsiInspectionPlanListVO {
    /**
     * It has no JsonProperty, so Jackson names it from the Lombok getter, which still gives id.
     */
    private String id;
    /**
     * 计划名称
     */
    @JsonProperty("groupName")
    private String groupName;
    /**
     * 执行周期(cron表达式)
     */
    @JsonProperty("type")
    private String type;
    /**
     * 开始时间
     */
    @JsonProperty("startDate")
    private Date startDate;
    /**
     * 结束时间
     */
    @JsonProperty("inspectionEndDate")
    private Date inspectionEndDate;
    /**
     * 巡检人
     */
    @JsonProperty("inspectionUserId")
    private String inspectionUserId;
    /**
     * Display name paired with inspectionUserId.
     */
    @JsonProperty("inspectionUserName")
    private String inspectionUserName;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 是否启用(0禁用 1启用)
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
}
