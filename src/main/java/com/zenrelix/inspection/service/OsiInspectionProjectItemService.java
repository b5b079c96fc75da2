package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionProjectItemEntity;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionGateway;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemCrForm;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemPagination;

import java.util.Date;
import java.util.List;

/**
 * 巡检实施项
 */
public interface OsiInspectionProjectItemService extends IService<OsiInspectionProjectItemEntity>{

    /**
     * 列表
     *
     * @param pagination 请求参数
     * @return
     */
    List<OsiInspectionProjectItemEntity> getList(OsiInspectionProjectItemPagination pagination);

    /**
     * 根据主巡检id获取所有巡检实施项视图
     *
     * @param projectId 巡检实施id
     * @return List<OsiInspectionProjectItemCrForm> 巡检实施项的集合
     */
    List<OsiInspectionProjectItemCrForm> getListByProject(String projectId);

    /**
     * 一覧関連の関連項目値
     *
     * @param list
     * @return
     */
    void selectValues(List<OsiInspectionProjectItemCrForm> list);
    /**
     * 列表
     *
     * @param pagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsiInspectionProjectItemEntity> getTypeList(OsiInspectionProjectItemPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsiInspectionProjectItemEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsiInspectionProjectItemEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     * @return
     */
    void create(OsiInspectionProjectItemEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OsiInspectionProjectItemEntity entity);

    /**
     * 巡检项数量，给出状态时只数该状态的
     *
     * @param enabledMark 状态，null 时不限
     * @return
     */
    long getCount(String enabledMark);

    /**
     * 时间段内的巡检项数量，给出状态时只数该状态的
     *
     * @param enabledMark 状态，null 时不限
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return
     */
    long getItemCount(String enabledMark, Date startDate, Date endDate);

    /**
     * 各计划的巡检任务数
     *
     * @param osiInspectionGateway
     * @return
     */
    List<OsiInspectionGateway> getPlanTaskCount(OsiInspectionGateway osiInspectionGateway);
}
