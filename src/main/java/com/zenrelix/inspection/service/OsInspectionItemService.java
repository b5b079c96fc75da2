package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsInspectionItemEntity;
import com.zenrelix.inspection.model.osInspectionItem.OsInspectionItemPagination;

import java.util.List;

/**
 * 巡检项
 */
public interface OsInspectionItemService extends IService<OsInspectionItemEntity>{

    /**
     * 列表
     *
     * @param osInspectionItemPagination 请求参数
     * @return
     */
    List<OsInspectionItemEntity> getList(OsInspectionItemPagination osInspectionItemPagination);

    /**
     * 列表
     *
     * @param osInspectionItemPagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsInspectionItemEntity> getTypeList(OsInspectionItemPagination osInspectionItemPagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsInspectionItemEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsInspectionItemEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     * @return
     */
    void create(OsInspectionItemEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OsInspectionItemEntity entity);

    /**
     * 根据巡检工单Id获取巡检项列表
     *
     * @param inspId 巡检工单Id
     * @return OsInspectionItemEntities 巡检项列表
     */
    List<OsInspectionItemEntity> getOsInspectionListByInspId(String inspId);
}
