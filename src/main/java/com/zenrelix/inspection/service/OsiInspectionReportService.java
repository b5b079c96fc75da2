/*
 * Declares inspection report queries on top of the generic MyBatis-Plus service for the
 * project-item entity. Task reports and project-item reports each get a list method, an export
 * list method and a void method named for monitored values. The export task list takes its own
 * export form but returns the same task report form type as the plain list.
 */
package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionProjectItemEntity;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionProjectItemReportForm;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionTaskExportForm;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionTaskReportForm;

import java.util.List;

/**
 * The type argument only fixes the entity behind the inherited base-service methods. The report
 * methods return form objects, not entities.
 */
public interface OsiInspectionReportService extends IService<OsiInspectionProjectItemEntity> {
    /**
     * 巡检任务列表查询
     *
     * @param osInspectionTaskReportForm
     * @return
     */
    List<OsiInspectionTaskReportForm> getTaskList(OsiInspectionTaskReportForm osInspectionTaskReportForm);

    /**
     * 巡检任务列表查询（导出）
     *
     * @param osInspectionTaskExportForm
     * @return
     */
    List<OsiInspectionTaskReportForm> getTaskListExport(OsiInspectionTaskExportForm osInspectionTaskExportForm);

    /**
     * 监测值
     *
     * @param osiInspectionTaskReportForm
     */
    void selectTaskValues(OsiInspectionTaskReportForm osiInspectionTaskReportForm);

    /**
     * 巡检指标明细列表查询
     *
     * @param itemReportForm
     * @return
     */
    List<OsiInspectionProjectItemReportForm> getProjectItemList(OsiInspectionProjectItemReportForm itemReportForm);

    /**
     * 巡检指标明细列表查询（导出）
     *
     * @param itemReportForm
     * @return
     */
    List<OsiInspectionProjectItemReportForm> getProjectItemListExport(OsiInspectionProjectItemReportForm itemReportForm);

    /**
     * 监测值
     *
     * @param osiInspectionProjectItemReportForm
     */
    void selectItemValues(OsiInspectionProjectItemReportForm osiInspectionProjectItemReportForm);
}
