/*
 * Carries the request body for creating a template item; it has no id field, and Lombok's @Data
 * generates the getters and setters Jackson binds through.
 */
package com.zenrelix.inspection.model.osiinspectiontemplateitem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OsiInspectionTemplateItemCrForm {
    @JsonProperty("templateId")
    private String templateId;
    @JsonProperty("itemName")
    private String itemName;
    @JsonProperty("itemType")
    private String itemType;
    @JsonProperty("itemText")
    private String itemText;
    @JsonProperty("itemStandard")
    private String itemStandard;
    /**
     * Sort code and creator time stay strings, so nothing in this class parses or checks them.
     */
    @JsonProperty("sortCode")
    private String sortCode;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
}
