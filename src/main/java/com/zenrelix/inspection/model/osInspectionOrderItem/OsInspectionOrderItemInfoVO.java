/*
 * View of a single inspection order item: the form's seven string fields plus an id, all bound to
 * JSON keys of the same name.
 */
package com.zenrelix.inspection.model.osInspectionOrderItem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OsInspectionOrderItemInfoVO {

    /**
     * The id is the one field here that the input form lacks.
     */
    @JsonProperty("id")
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

}
