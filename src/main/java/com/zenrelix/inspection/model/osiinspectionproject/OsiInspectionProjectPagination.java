package com.zenrelix.inspection.model.osiinspectionproject;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 巡检项目分页模型
 */
@Data
public class OsiInspectionProjectPagination extends Pagination {
    /**
     * 巡检任务主键
     */
    private String taskId;
    /**
     * 项目编码
     */
    private String code;
    /**
     * 项目名称
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 排序码
     */
    private String sortCode;
}
