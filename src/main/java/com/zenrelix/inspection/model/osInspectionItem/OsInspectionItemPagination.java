/*
 * Paging query model that adds a menu id to the shared Pagination fields.
 */
package com.zenrelix.inspection.model.osInspectionItem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsInspectionItemPagination extends Pagination {
    /**
     * 菜单id
     */
    private String menuId;
}
