/*
 * Holds one inspection order item for JSON exchange; Lombok @Data generates accessors, equals,
 * hashCode and toString, and each @JsonProperty pins the JSON key.
 */
package com.zenrelix.inspection.model.osInspectionOrderItem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OsInspectionOrderItemModel {
    @JsonProperty("orderItemName")
    private String orderItemName;
    @JsonProperty("orderItemType")
    private String orderItemType;
    @JsonProperty("orderItemText")
    private String orderItemText;
    @JsonProperty("orderItemResult")
    private String orderItemResult;
    /**
     * Boxed Boolean, so a missing or null JSON value stays null instead of becoming false.
     */
    @JsonProperty("isOk")
    private Boolean isOk;
    @JsonProperty("orderItemStand")
    private String orderItemStand;
    @JsonProperty("orderItemState")
    private String orderItemState;


}
