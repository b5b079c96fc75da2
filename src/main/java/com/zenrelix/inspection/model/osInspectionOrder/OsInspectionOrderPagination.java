/*
 * Holds the paging settings inherited from Pagination plus the menu, name, type, state, keyword
 * and inspecting-user fields for querying inspection orders.
 */
package com.zenrelix.inspection.model.osInspectionOrder;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsInspectionOrderPagination extends Pagination {
    private String menuId;
    private String inspOrderName;
    private String inspOrderType;
    private Integer inspOrderState;
    private String keyword;
    /**
     * 点检人
     */
    private String inspUserId;
}
