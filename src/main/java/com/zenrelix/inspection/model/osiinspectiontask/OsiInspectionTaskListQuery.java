/*
 * Carries the filter fields of a task list request, with paging inherited from Pagination; every
 * filter, including the two dates, arrives as a plain string.
 */
package com.zenrelix.inspection.model.osiinspectiontask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OsiInspectionTaskListQuery extends Pagination {

    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 任务类型
     */
    private String taskType;
    /**
     * 任务编号
     */
    private String taskCode;
    /**
     * 任务周期
     */
    private String taskCycle;
    /**
     * 开始日期
     */
    private String planStartDate;
    /**
     * 完成日期
     */
    private String realityDate;
    /**
     * 执行人
     */
    private String realityUserId;
    /**
     * 当前菜单Id
     */
    private String menuId;
}
