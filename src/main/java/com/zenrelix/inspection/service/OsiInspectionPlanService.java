package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionPlanEntity;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanCrForm;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanListVO;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanPagination;

import java.util.List;

/**
 * 巡检计划
 */
public interface OsiInspectionPlanService extends IService<OsiInspectionPlanEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OsiInspectionPlanEntity> getList(OsiInspectionPlanPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OsiInspectionPlanEntity> getTypeList(OsiInspectionPlanPagination pagination,String dataType);

    /**
     * 导出関連の関連項目値
     *
     * @param list
     * @return
     */
    void selectValues(List<OsiInspectionPlanListVO> list);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsiInspectionPlanCrForm getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsiInspectionPlanEntity entity);

    /**
     * 新建
     *
     * @param osiInspectionPlanCrForm 实体对象
     * @return
     */
    void create(OsiInspectionPlanCrForm osiInspectionPlanCrForm) throws Exception;

    /**
     * 更新
     *
     * @param id     主键
     * @param osiInspectionPlanCrForm 实体对象
     * @return
     */
    boolean update(String id, OsiInspectionPlanCrForm osiInspectionPlanCrForm) throws Exception;
}
