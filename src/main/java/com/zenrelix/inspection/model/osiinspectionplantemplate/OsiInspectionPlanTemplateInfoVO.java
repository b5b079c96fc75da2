/*
 * Detail view of one link between an inspection plan and a template, with the link's position held
 * as a text sort code.
 */
package com.zenrelix.inspection.model.osiinspectionplantemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 巡检计划模板关联详情
 */
@Data
public class OsiInspectionPlanTemplateInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("planId")
    private String planId;

    @JsonProperty("templateId")
    private String templateId;

    @JsonProperty("sortCode")
    private String sortCode;
}
