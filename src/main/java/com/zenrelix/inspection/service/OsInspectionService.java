package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsInspectionEntity;
import com.zenrelix.inspection.entity.OsInspectionItemEntity;
import com.zenrelix.inspection.model.osInspection.OsInspectionCrForm;
import com.zenrelix.inspection.model.osInspection.OsInspectionPagination;
import com.zenrelix.inspection.model.osInspection.OsInspectionUpForm;

import java.util.List;

/**
 * 巡检
 *
 */
public interface OsInspectionService extends IService<OsInspectionEntity> {
    /**
     * Lists inspections matching the given pagination request. getTypeList below takes the same
     * request plus a dataType and is the variant used for export. Unlike getInfo, which returns a
     * single entity for one id, this returns every matching inspection as a list.
     */
    List<OsInspectionEntity> getList(OsInspectionPagination osInspectionPagination);

    /**
     * 导出
     * @param osInspectionPagination
     * @param dataType
     * @return
     */
    List<OsInspectionEntity> getTypeList(OsInspectionPagination osInspectionPagination, String dataType);


    /**
     * 获取信息
     *
     * @param id
     * @return
     */
    OsInspectionEntity getInfo(String id);


    /**
     * 软删除
     *
     * @param entity
     */
    void delete(OsInspectionEntity entity);

    /**
     * 硬删除
     *
     * @param entity
     */
    void deleteEntity(OsInspectionEntity entity);

    /**
     * 新增
     *
     * @param entity
     */
    void create(OsInspectionEntity entity);

    /**
     * 修改
     *
     * @param id
     * @param entity
     */
    boolean update(String id, OsInspectionEntity entity);

    /**
     * 获取某个具体巡检下的所有巡检项
     *
     * @param inspId 巡检id
     * @return OsInspectionEntityList 某个巡检的所有巡检项
     */
    List<OsInspectionItemEntity> GetOsInspectionItemList(String inspId);

    /**
     * 是否启用了
     *
     * @param list 巡检列表
     * @return 是否都启用了
     */
    boolean isTrue(List<OsInspectionEntity> list);

    /**
     * 创建巡检
     *
     * @param osInspectionCrForm
     */
    void createInspect(OsInspectionCrForm osInspectionCrForm);

    /**
     * 修改巡检
     */
    void updateInspect(String id, OsInspectionEntity entity, OsInspectionUpForm osInspectionUpForm);

    /**
     * 获取明天的巡检计划
     *
     * @return List<OsInspectionEntity> 巡检列表
     */
    List<OsInspectionEntity> getTomorrowInspect();
}
