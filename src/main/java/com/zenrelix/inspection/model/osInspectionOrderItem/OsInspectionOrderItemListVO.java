/*
 * List-row view of an inspection order item, adding an inspection date, an inspOrderId, and check
 * details (user, date, note and numeric state) to the info view's fields.
 */
package com.zenrelix.inspection.model.osInspectionOrderItem;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OsInspectionOrderItemListVO {

    private String id;

    @JsonProperty("orderItemName")
    private String orderItemName;

    @JsonProperty("orderItemType")
    private String orderItemType;

    @JsonProperty("orderItemText")
    private String orderItemText;

    @JsonProperty("orderItemResult")
    private String orderItemResult;

    @JsonProperty("orderItemStand")
    private String orderItemStand;

    @JsonProperty("orderItemState")
    private String orderItemState;

    /**
     * Dates are written and parsed as "yyyy-MM-dd HH:mm:ss" text in fixed GMT+8, whatever the
     * server zone, so 06:30 UTC shows as 14:30.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("inspectDate")
    private Date inspectDate;

    @JsonProperty("description")
    private String description;

    @JsonProperty("inspOrderId")
    private String inspOrderId;

    @JsonProperty("checkUserId")
    private String checkUserId;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("checkDate")
    private Date checkDate;

    @JsonProperty("checkNote")
    private String checkNote;

    /**
     * Unlike the string-typed orderItemState, checkState is an Integer, so it may be null and is
     * sent as a JSON number.
     */
    @JsonProperty("checkState")
    private Integer checkState;

}
