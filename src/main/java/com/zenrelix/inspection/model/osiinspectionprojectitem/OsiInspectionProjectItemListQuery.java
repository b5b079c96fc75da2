/*
 * Filter fields for listing inspection project items on top of the paging fields inherited from
 * Pagination; Lombok @Data generates the accessors.
 */
package com.zenrelix.inspection.model.osiinspectionprojectitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsiInspectionProjectItemListQuery extends Pagination {
    private String inspectionProjectId;
    private String itemName;
    private String itemType;
    private String itemText;
    private String itemResult;
    private String itemStandard;
    private String description;

    private String menuId;

}
