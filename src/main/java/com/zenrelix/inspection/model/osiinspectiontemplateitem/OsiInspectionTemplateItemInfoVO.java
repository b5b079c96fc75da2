/*
 * Returns one template item in full, including its id, with every JSON key fixed by @JsonProperty
 * to the field's own name; @Data supplies getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.inspection.model.osiinspectiontemplateitem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OsiInspectionTemplateItemInfoVO {
    @JsonProperty("id")
    private String id;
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
    @JsonProperty("sortCode")
    private String sortCode;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
}
