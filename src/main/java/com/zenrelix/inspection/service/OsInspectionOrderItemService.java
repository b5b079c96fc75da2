package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsInspectionOrderItemEntity;
import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemPagination;

import java.util.List;

/**
 * 巡检工单项
 *
 */
public interface OsInspectionOrderItemService extends IService<OsInspectionOrderItemEntity>{

    /**
     * 列表
     *
     * @param osInspectionOrderItemPagination 请求参数
     * @return
     */
    List<OsInspectionOrderItemEntity> getList(OsInspectionOrderItemPagination osInspectionOrderItemPagination);

    /**
     * 列表
     *
     * @param osInspectionOrderItemPagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsInspectionOrderItemEntity> getTypeList(OsInspectionOrderItemPagination osInspectionOrderItemPagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsInspectionOrderItemEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsInspectionOrderItemEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     * @return
     */
    void create(OsInspectionOrderItemEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OsInspectionOrderItemEntity entity);

    /**
     * 获取某个工单下的所有工单项
     *
     * @param orderId 主键
     * @return
     */
    List<OsInspectionOrderItemEntity> getOrderItemListByOrderId(String orderId);

    /**
     * 根据状态获取：正常0 异常1 巡检工单项列表
     *
     * @param state 正常异常
     * @param osInspectionOrderItemPagination 请求参数
     * @return List<OsInspectionOrderItemEntity>
     */
    List<OsInspectionOrderItemEntity> getListByState(int state, OsInspectionOrderItemPagination osInspectionOrderItemPagination);
}
