/*
 * Carries the detail view of one inspection order as a JSON-mapped bean, with its header fields,
 * the names of the planning and acting users next to their ids, and the nested item rows. Lombok's
 * @Data generates the accessors that Jackson reads and writes.
 */
package com.zenrelix.inspection.model.osInspectionOrder;

import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OsInspectionOrderInfoVO {
    @JsonProperty("id")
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

    @JsonProperty("inspOrderStartDate")
    private Date inspOrderStartDate;

    @JsonProperty("inspOrderStartDateStr")
    private String inspOrderStartDateStr;

    @JsonProperty("planUserId")
    private String planUserId;

    @JsonProperty("planUserName")
    private String planUserName;

    @JsonProperty("actionUserId")
    private String actionUserId;

    @JsonProperty("actionUserName")
    private String actionUserName;

    @JsonProperty("inspOrderDate")
    private Date inspOrderDate;

    @JsonProperty("inspOrderDateStr")
    private String inspOrderDateStr;

    @JsonProperty("description")
    private String description;

    /**
     * The JSON key is all lower-case and differs from the Java field name, so clients must send
     * and read "osinspectionorderitemList".
     */
    @JsonProperty("osinspectionorderitemList")
    private List<OsInspectionOrderItemModel> osInspectionOrderItemList;
}
