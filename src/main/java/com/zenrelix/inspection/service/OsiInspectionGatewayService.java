package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionPlanEntity;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionDataTranslation;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionGateway;

import java.util.List;

/**
 * Statistics for the inspection dashboard. The base service is bound to the plan entity, but each
 * query takes an OsiInspectionGateway filter. All but getDataTranslation return
 * OsiInspectionGateway rows; getDataTranslation builds one OsiInspectionDataTranslation.
 */
public interface OsiInspectionGatewayService extends IService<OsiInspectionPlanEntity> {
    /**
     * 获取巡检计划统计
     * @param gateway
     * @return
     */
    List<OsiInspectionGateway> getPlanCount(OsiInspectionGateway gateway);

    /**
     * 获取巡检计划任务概览
     * @param gateway
     * @return
     */
    List<OsiInspectionGateway> getAllTaskCount(OsiInspectionGateway gateway);

    /**
     * 获取巡检计划任务数量直方图
     * @param gateway
     * @return
     */
    List<OsiInspectionGateway> getAllTaskHistogramCount(OsiInspectionGateway gateway);

    /**
     * 获取巡检执行人员任务统计
     * @param gateway
     * @return
     */
    List<OsiInspectionGateway> getUserTaskCount(OsiInspectionGateway gateway);

    /**
     * 获取巡检指标模板分类统计
     * @param gateway
     * @return
     */
    List<OsiInspectionGateway> getTemplateTypeCount(OsiInspectionGateway gateway);

    /**
     * 获取巡检指标类型统计
     * @param gateway
     * @return
     */
    List<OsiInspectionGateway> getItemTypeCount(OsiInspectionGateway gateway);
    /**
     * 获取巡检可视化数据（看板）
     * @param gateway
     * @return
     */
    OsiInspectionDataTranslation getDataTranslation(OsiInspectionGateway gateway);

}
