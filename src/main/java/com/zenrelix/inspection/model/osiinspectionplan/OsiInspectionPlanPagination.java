package com.zenrelix.inspection.model.osiinspectionplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 巡检计划分页模型
 */
@Data
public class OsiInspectionPlanPagination extends Pagination {
    /**
     * 是否启用
     */
    private String enabledMark;
    /**
     * 计划名称
     */
    private String groupName;
    /**
     * 执行周期(cron表达式)
     */
    private String type;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 巡检人
     */
    private String inspectionUserId;
    /**
     * 描述
     */
    private String description;
}
