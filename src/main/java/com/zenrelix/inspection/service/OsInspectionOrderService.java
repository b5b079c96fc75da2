package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsInspectionOrderEntity;
import com.zenrelix.inspection.entity.OsInspectionOrderItemEntity;
import com.zenrelix.inspection.model.osInspectionOrder.OsInspectionOrderPagination;

import java.util.List;

/**
 * 巡检工单
 *
 */
public interface OsInspectionOrderService extends IService<OsInspectionOrderEntity>{

    /**
     * 列表
     *
     * @param osinspectionorderPagination 请求参数
     * @return
     */
    List<OsInspectionOrderEntity> getList(OsInspectionOrderPagination osinspectionorderPagination);

    /**
     * 列表
     *
     * @param osinspectionorderPagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsInspectionOrderEntity> getTypeList(OsInspectionOrderPagination osinspectionorderPagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsInspectionOrderEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsInspectionOrderEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     * @return
     */
    void create(OsInspectionOrderEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OsInspectionOrderEntity entity);

    /**
     * 获取某个具体工单下的所有工单项
     *
     * @param orderId 工单id
     * @return OsInspectionOrderItemEntityList 某个工单的所有工单项
     */
    List<OsInspectionOrderItemEntity> GetOsInspectionOrderItemList(String orderId);

    /**
     * 生成巡检工单
     *
     * @param inspectId 巡检Id
     * @param isCheck 是否查重
     * @param fromUI 是否自动生成:自动生成TRUE 手动生成FALSE
     */
    void createInspectOrder(String inspectId, boolean isCheck, boolean fromUI);

    /**
     * 自动生成明天的巡检工单
     */
    void createTomorrowOrder();

    /**
     * 获取实际巡检人是某人的工单集合
     *
     * @param userId 用户id(实际巡检人)
     * @return List<OsInspectionOrderEntity> 巡检工单集合
     */
    List<OsInspectionOrderEntity> getListByActInspUserId(String userId);
}
