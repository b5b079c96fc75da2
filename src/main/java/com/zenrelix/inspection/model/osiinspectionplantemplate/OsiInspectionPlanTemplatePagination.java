/*
 * Carries the same four filter fields as the list query, plus paging fields inherited from
 * Pagination.
 */
package com.zenrelix.inspection.model.osiinspectionplantemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsiInspectionPlanTemplatePagination extends Pagination {

    private String planId;

    private String templateId;

    private String sortCode;

    private String menuId;
}
