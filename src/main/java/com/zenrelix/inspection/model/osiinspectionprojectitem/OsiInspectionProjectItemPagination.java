/*
 * Same filter fields as the list query plus inherited paging; @Data's generated equals and
 * hashCode ignore the inherited Pagination fields.
 */
package com.zenrelix.inspection.model.osiinspectionprojectitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsiInspectionProjectItemPagination extends Pagination {
    private String inspectionProjectId;
    private String itemName;
    private String itemType;
    private String itemText;
    private String itemResult;
    private String itemStandard;
    private String description;

    private String menuId;

}
