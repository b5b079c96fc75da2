/*
 * Holds the plan id, template id and sort code read from a JSON request body, with
 * Lombok-generated accessors.
 */
package com.zenrelix.inspection.model.osiinspectionplantemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OsiInspectionPlanTemplateCrForm {
    /**
     * The annotation pins the JSON key, so renaming the field keeps the wire name.
     */
    @JsonProperty("planId")
    private String planId;

    @JsonProperty("templateId")
    private String templateId;

    @JsonProperty("sortCode")
    private String sortCode;
}
