/*
 * Gives MyBatis-Plus CRUD on task entities and declares two report queries whose report-form types
 * serve as both the filter argument and the result row.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionTaskEntity;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionProjectItemReportForm;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionTaskReportForm;

import java.util.List;

/**
 * Generic MyBatis-Plus CRUD for task rows, plus the two report queries.
 */
public interface OsiInspectionTaskMapper extends BaseMapper<OsiInspectionTaskEntity> {

    /**
     * Takes a task report form as the filter and returns matching rows in that same form type.
     */
    List<OsiInspectionTaskReportForm> getTaskList(OsiInspectionTaskReportForm osiInspectionTaskReportForm);

    List<OsiInspectionProjectItemReportForm> getProjectItemList(OsiInspectionProjectItemReportForm osiInspectionProjectItemReportForm);
}
