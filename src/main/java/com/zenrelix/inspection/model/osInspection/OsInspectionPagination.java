/*
 * Query parameters for the paged inspection list, adding filter fields to the inherited paging
 * settings.
 */
package com.zenrelix.inspection.model.osInspection;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsInspectionPagination extends Pagination {
    private String menuId;
    private String inspName;
    private String keyword;
    private Integer enabledMark;
}
