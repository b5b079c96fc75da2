/*
 * Adds order-item filters (menu, status, item name, inspecting user) to the inherited paging
 * parameters; Lombok generates their accessors.
 */
package com.zenrelix.inspection.model.osInspectionOrderItem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsInspectionOrderItemPagination extends Pagination {
    /**菜单id**/
    private String menuId;
    private String statu;
    private String orderItemName;
    private String inspUserId;
}
