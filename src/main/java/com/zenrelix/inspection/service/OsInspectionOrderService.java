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
     * @param osInspectionOrderPagination 请求参数
     * @return
     */
    List<OsInspectionOrderEntity> getList(OsInspectionOrderPagination osInspectionOrderPagination);

    /**
     * 列表
     *
     * @param osInspectionOrderPagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsInspectionOrderEntity> getTypeList(OsInspectionOrderPagination osInspectionOrderPagination, String dataType);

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
     * @param isUpdateNextDate 是否更新下一次巡检时间:自动生成TRUE 手动生成FALSE
     * @param isNowDateNeedInspect 是否从当天开始:手动生成TRUE 自动生成FALSE
     */
    void createInspectOrder(String inspectId, boolean isUpdateNextDate, boolean isNowDateNeedInspect);

    /**
     * 自动生成明天的巡检工单
     */
    void createTomorrowOrder();

    /**
     * 获取实际巡检人是某人的工单集合
     *
     * @param actInspUserId 用户id(实际巡检人)
     * @return List<OsInspectionOrderEntity> 巡检工单集合
     */
    List<OsInspectionOrderEntity> getListByActInspUserId(String actInspUserId);
}
