/*
 * Adds export options (a selected-key string, a raw json string and a data type) to the inherited
 * Pagination settings, alongside the same string filter fields as the paging model, all with
 * Lombok accessors.
 */
package com.zenrelix.inspection.model.osiinspectiontemplateitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 巡更模板项目导出模型
 *
 */
@Data
public class OsiInspectionTemplateItemPaginationExportModel extends Pagination{


    /**
     * 选择的key
     */
    private String selectKey;


    /**
     * Kept as a plain String, so this class neither parses nor checks any JSON text it holds.
     */
    private String json;


    /**
     * 导出数据类型
     */
    private String dataType;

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

}
