/*
 * Carries an order item's editable fields together with an id. Unlike the model, it has no isOk
 * flag and adds description and checkNote.
 */
package com.zenrelix.inspection.model.osInspectionOrderItem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OsInspectionOrderItemUpForm {
    /**id**/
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
    @JsonProperty("description")
    private String description;
    @JsonProperty("checkNote")
    private String checkNote;
}
