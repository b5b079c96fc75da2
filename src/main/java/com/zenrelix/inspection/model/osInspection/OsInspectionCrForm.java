/*
 * Carries the JSON body for creating an inspection: header fields plus a list of item models. Each
 * @JsonProperty pins the JSON key, so it stays fixed even if Jackson's naming strategy changes;
 * the child list is read from the all-lowercase key osinspectionitemList, and the start date
 * arrives as a Long, not a date type.
 */
package com.zenrelix.inspection.model.osInspection;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OsInspectionCrForm {
    /**
     * 巡检编码
     */
    @JsonProperty("inspCode")
    private String inspCode;
    /**
     * 巡检名称
     */
    @JsonProperty("inspName")
    private String inspName;

 
    /**
     * 巡检类型
     */
    @JsonProperty("inspType")
    private String inspType;
    /**
     * 巡检周期
     */
    @JsonProperty("inspCycle")
    private Integer inspCycle;
    /**
     * 巡检开始日期
     */
    @JsonProperty("inspStartDate")
    private Long inspStartDate;
    /**
     * 巡检人员
     */
    @JsonProperty("inspUserId")
    private String inspUserId;

  
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;


    //子表数据
    @JsonProperty("osinspectionitemList")
    private List<OsInspectionItemModel> osinspectionitemList;
}
