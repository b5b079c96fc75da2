/*
 * Declares dashboard count queries that return OsiInspectionGateway rows, while the CRUD inherited
 * from BaseMapper works on OsiInspectionPlanEntity, not on the gateway type. All queries but one
 * take an OsiInspectionGateway as their parameter, the same type as their result rows.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionPlanEntity;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionGateway;

import java.util.List;

/**
 * 数据看板
 */
public interface OsiInspectionGatewayMapper extends BaseMapper<OsiInspectionPlanEntity> {
    /**
     * The only query with no parameter object, so callers cannot pass a filter to it.
     */
    List<OsiInspectionGateway> getPlanTaskCount();

    List<OsiInspectionGateway> getTemplateTaskCount(OsiInspectionGateway osiInspectionGateway);

    List<OsiInspectionGateway> getPlanCount(OsiInspectionGateway osiInspectionGateway);

    List<OsiInspectionGateway> getAllTaskCount(OsiInspectionGateway osiInspectionGateway);

    List<OsiInspectionGateway> getAllTaskHistogramCount(OsiInspectionGateway osiInspectionGateway);

    List<OsiInspectionGateway> getUserTaskCount(OsiInspectionGateway osiInspectionGateway);

    List<OsiInspectionGateway> getTemplateTypeCount(OsiInspectionGateway osiInspectionGateway);

    List<OsiInspectionGateway> getItemTypeCount(OsiInspectionGateway osiInspectionGateway);
}
