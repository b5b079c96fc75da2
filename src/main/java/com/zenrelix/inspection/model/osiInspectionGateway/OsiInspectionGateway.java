/*
 * Carries one inspection plan row that Jackson maps from the JSON keys named in the annotations,
 * plus a begin and end date for the query range.
 */
package com.zenrelix.inspection.model.osiInspectionGateway;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * @Description: 巡检接口
 */
@Data
public class OsiInspectionGateway {

    @JsonProperty("itemDate")
    private String itemDate;
    @JsonProperty("id")
    private String id;
    @JsonProperty("planName")
    private String planName;
    @JsonProperty("itemCount")
    private double itemCount;
    /**
     * The explicit key keeps the JSON name eItemCount; Jackson's default naming would derive a
     * different name from the Lombok getter getEItemCount.
     */
    @JsonProperty("eItemCount")
    private double eItemCount;
    @JsonProperty("eRate")
    private String eRate;
    // 巡检查询时间字段，开始时间
    private String beginDate;
    // 巡检查询时间字段，结束时间
    private String endDate;
}
