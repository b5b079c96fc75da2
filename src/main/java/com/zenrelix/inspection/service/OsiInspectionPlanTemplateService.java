package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionPlanTemplateEntity;
import com.zenrelix.inspection.model.osiinspectionplantemplate.OsiInspectionPlanTemplatePagination;

import java.util.List;

/**
 * 巡检计划模板
 *
 */
public interface OsiInspectionPlanTemplateService extends IService<OsiInspectionPlanTemplateEntity>{

    /**
     * 列表
     *
     * @param osInspectionPlanTemplatePagination 请求参数
     * @return
     */
    List<OsiInspectionPlanTemplateEntity> getList(OsiInspectionPlanTemplatePagination osInspectionPlanTemplatePagination);

    /**
     * 列表
     *
     * @param osInspectionPlanTemplatePagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsiInspectionPlanTemplateEntity> getTypeList(OsiInspectionPlanTemplatePagination osInspectionPlanTemplatePagination, String dataType);

    /**
     * Looks up the plan template records that belong to one inspection plan. The result is a list,
     * so a single plan id can map to several template entities. Callers should handle an empty
     * list as well as several entries.
     */
    List<OsiInspectionPlanTemplateEntity> getByPlanId(String planId);
    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsiInspectionPlanTemplateEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsiInspectionPlanTemplateEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     * @return
     */
    void create(OsiInspectionPlanTemplateEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OsiInspectionPlanTemplateEntity entity);

}
