/*
 * Holds optional filter values for listing plan-template records, with the paging fields inherited
 * from Pagination.
 */
package com.zenrelix.inspection.model.osiinspectionplantemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsiInspectionPlanTemplateListQuery extends Pagination {

    private String planId;

    private String templateId;

    private String sortCode;

    private String menuId;
}
