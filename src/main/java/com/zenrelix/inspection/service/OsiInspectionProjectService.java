package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionProjectEntity;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectCrForm;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectPagination;

import java.util.List;

/**
 * 巡检实施
 *
 */
public interface OsiInspectionProjectService extends IService<OsiInspectionProjectEntity>{

    /**
     * 列表
     *
     * @param osiInspectionProjectPagination 请求参数
     * @return
     */
    List<OsiInspectionProjectEntity> getList(OsiInspectionProjectPagination osiInspectionProjectPagination);

    /**
     * 列表
     *
     * @param osiInspectionProjectPagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsiInspectionProjectEntity> getTypeList(OsiInspectionProjectPagination osiInspectionProjectPagination, String dataType);

    /**
     * 根据主巡检id获取所有巡检实视图
     *
     * @param taskId 巡检实施id
     * @return List<OsiInspectionProjectCrForm> 巡检实施的集合
     */
    List<OsiInspectionProjectCrForm> getListbyTaskWithItem(String taskId);
    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsiInspectionProjectEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsiInspectionProjectEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     * @return
     */
    void create(OsiInspectionProjectEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OsiInspectionProjectEntity entity);

}
