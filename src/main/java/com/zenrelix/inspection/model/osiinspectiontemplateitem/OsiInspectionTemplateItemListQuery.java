/*
 * Holds list filter values plus the paging fields inherited from Pagination; unlike the other item
 * classes, its fields carry no @JsonProperty, so their keys follow default naming.
 */
package com.zenrelix.inspection.model.osiinspectiontemplateitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsiInspectionTemplateItemListQuery extends Pagination {
    private String templateId;
    private String itemName;
    private String itemType;
    private String itemText;
    private String itemStandard;
    private String sortCode;
    private String creatorUserId;
    private String creatorTime;
    private String menuId;
}
