/*
 * Adds export settings (selectKey, json and dataType) to the plan, template and sort-code filters,
 * plus the paging fields inherited from Pagination.
 */
package com.zenrelix.inspection.model.osiinspectionplantemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsiInspectionPlanTemplatePaginationExportModel extends Pagination{
    private String selectKey;

    private String json;

    private String dataType;

    private String planId;

    private String templateId;

    private String sortCode;

}
