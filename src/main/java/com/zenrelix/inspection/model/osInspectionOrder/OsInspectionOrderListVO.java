/*
 * Carries one row of an inspection-order list as a JSON bean, without user names, preformatted
 * date strings or nested items.
 */
package com.zenrelix.inspection.model.osInspectionOrder;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OsInspectionOrderListVO {
    private String id;

    @JsonProperty("inspOrderCode")
    private String inspOrderCode;

    @JsonProperty("inspOrderName")
    private String inspOrderName;

    @JsonProperty("inspOrderType")
    private String inspOrderType;

    @JsonProperty("inspOrderCycle")
    private Integer inspOrderCycle;

    @JsonProperty("inspOrderState")
    private String inspOrderState;

    /**
     * The date is rendered as day only in GMT+8, so an instant at 20:00 UTC on one day prints as
     * the next calendar day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("inspOrderStartDate")
    private Date inspOrderStartDate;

    @JsonProperty("planUserId")
    private String planUserId;

    @JsonProperty("actionUserId")
    private String actionUserId;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("inspOrderDate")
    private Date inspOrderDate;

    @JsonProperty("description")
    private String description;

}
