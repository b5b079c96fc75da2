/*
 * Form data for one row of the inspection project list, with accessors generated by Lombok and
 * serialized by Jackson. Both dates are written as yyyy-MM-dd in GMT+8, so an instant at 20:00 UTC
 * comes out as the next calendar day.
 */
package com.zenrelix.inspection.model.osInspection;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 巡检项目管理-表单数据
 *
 */
@Data
public class OsInspectionListVO {
    private String id;
    /**
     * 项目编号
     */
    @JsonProperty("inspCode")
    private String inspCode;
    /**
     * 巡检人
     */
    @JsonProperty("inspUserId")
    private String inspUserId;
    /**
     * 项目名称
     */
    @JsonProperty("inspName")
    private String inspName;
    /**
     * 项目类型
     */
    @JsonProperty("inspType")
    private String inspType;
    /**
     * 巡检周期
     */
    @JsonProperty("inspCycle")
    private Integer inspCycle;
    /**
     * 开始日期
     */
    @JsonProperty("inspStartDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date inspStartDate;
    /**
     * 结束日期
     */
    @JsonProperty("inspEndDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date inspEndDate;
    /**
     * 项目说明
     */
    @JsonProperty("description")
    private String description;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

}
