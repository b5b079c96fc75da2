package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionTaskEntity;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskCrForm;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskListVO;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskPagination;

import java.util.List;

/**
 * 巡检任务
 */
public interface OsiInspectionTaskService extends IService<OsiInspectionTaskEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OsiInspectionTaskEntity> getList(OsiInspectionTaskPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OsiInspectionTaskEntity> getTypeList(OsiInspectionTaskPagination pagination,String dataType);

    /**
     * 导出関連の関連項目値
     *
     * @param list
     * @return
     */
    void selectValues(List<OsiInspectionTaskListVO> list);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsiInspectionTaskEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsiInspectionTaskEntity entity);

    /**
     * 新建
     *
     * @param  planId 计划id
     * @return
     */
    void create(String planId) throws Exception;

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OsiInspectionTaskEntity entity);

    /**
     * 按任务状态统计任务数
     *
     * @param form 取其 enabledMark
     * @return
     */
    long getTaskCount(OsiInspectionTaskCrForm form);

}
