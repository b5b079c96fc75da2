/*
 * Combines the paging settings inherited from Pagination with one string field per template-item
 * column, all given getters and setters by Lombok's @Data.
 */
package com.zenrelix.inspection.model.osiinspectiontemplateitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 巡更模板项目分页模型
 *
 */
@Data
public class OsiInspectionTemplateItemPagination extends Pagination {

    /**
     * 模板Id
     */
    private String templateId;


    /**
     * 项目名称
     */
    private String itemName;

    /**
     * 类型1巡检 2质量
     */
    private String itemType;

    /**
     * 巡检工艺
     */
    private String itemText;

    /**
     * 巡检说明
     */
    private String itemStandard;

    /**
     * 排序号
     */
    private String sortCode;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private String creatorTime;

    private String menuId;
}
