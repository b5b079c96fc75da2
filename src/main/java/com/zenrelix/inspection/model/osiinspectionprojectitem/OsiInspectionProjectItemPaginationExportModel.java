package com.zenrelix.inspection.model.osiinspectionprojectitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 巡检项目条目列表导出交互实体
 */
@Data
public class OsiInspectionProjectItemPaginationExportModel extends Pagination {
    /**
     * 选择项主键
     */
    private String selectKey;
    /**
     * 查询json数据
     */
    private String json;
    /**
     * 数据类型
     */
    private String dataType;
    /**
     * 巡检项目外键
     */
    private String inspectionProjectId;
    /**
     * 条目名称
     */
    private String itemName;
    /**
     * 条目分类
     */
    private String itemType;
    /**
     * 条目内容
     */
    private String itemText;
    /**
     * 巡检结果
     */
    private String itemResult;
    /**
     * 巡检标准
     */
    private String itemStandard;
    /**
     * 描述
     */
    private String description;
}
