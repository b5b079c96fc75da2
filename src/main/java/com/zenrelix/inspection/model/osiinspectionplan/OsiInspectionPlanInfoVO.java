package com.zenrelix.inspection.model.osiinspectionplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenrelix.inspection.entity.OsiInspectionPlanTemplateEntity;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 巡检计划详情
 */
@Data
public class OsiInspectionPlanInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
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
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 是否启用(0禁用 1启用)
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    /**
     * 计划模板关联
     */
    @JsonProperty("planTemplate")
    private List<OsiInspectionPlanTemplateEntity> planTemplate;
}
