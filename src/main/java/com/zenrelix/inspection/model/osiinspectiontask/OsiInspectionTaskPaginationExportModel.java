package com.zenrelix.inspection.model.osiinspectiontask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 隐患导出模型
 */
@Data
public class OsiInspectionTaskPaginationExportModel extends Pagination {
    /**
     * Paging fields come from Pagination. realityDate and planStartDate are held as String here,
     * while OsiInspectionTaskUpForm holds realityDate as a Date.
     */
    private String selectKey;
    /**
     * json
     */
    private String json;
    /**
     * 1.计划检查 2.不定量检查
     */
    private String dataType;
    /**
     * 检查计划名称
     */
    private String taskName;
    /**
     * 类型 PlanDaily 每日 PlanWeek 每周 PlanMonthly 每月 PlanQuarterly 每季度 PlanSemiAnnually 每半年 PlanAnnually 每年
            * 临时检查表id
     */
    private String taskType;
    /**
     * 计划id
     */
    private String taskCode;
    /**
     * 检查周期
     * (1.默认周期 2.自定义周期)
     */
    private String taskCycle;
    /**
     * 计划开始时间
     */
    private String planStartDate;
    /**
     * 实际检查时间
     */
    private String realityDate;

    /**
     * 实际检查人
     */
    private String realityUserId;
}
