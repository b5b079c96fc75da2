package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionTemplateItemEntity;
import com.zenrelix.inspection.model.osiinspectiontemplateitem.OsiInspectionTemplateItemPagination;

import java.util.List;

/**
 * 巡检模板项
 *
 */
public interface OsiInspectionTemplateItemService extends IService<OsiInspectionTemplateItemEntity>{

    /**
     * 列表
     *
     * @param osInspectionTemplateItemPagination 请求参数
     * @return
     */
    List<OsiInspectionTemplateItemEntity> getList(OsiInspectionTemplateItemPagination osInspectionTemplateItemPagination);

    /**
     * 列表
     *
     * @param osInspectionTemplateItemPagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsiInspectionTemplateItemEntity> getTypeList(OsiInspectionTemplateItemPagination osInspectionTemplateItemPagination, String dataType);


    /**
     * Fetches template item entities for a batch of ids in one call, whereas getInfo returns a
     * single item for one id. The result is a list of entities. Callers should not assume it has
     * the same size or order as the id list passed in.
     */
    List<OsiInspectionTemplateItemEntity> getListByIds(List<String> ids);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsiInspectionTemplateItemEntity getInfo(String id);

    /**
     * 根据inspection id 搜索
     *
     * @param inspectionId
     * @return
     */
    List<OsiInspectionTemplateItemEntity> getInfoByInspectionId(String inspectionId);

    /**
     * 根据inspection id 搜索
     *
     * @param inspectionIds
     * @return
     */
    List<OsiInspectionTemplateItemEntity> getInfoByInspectionIds(List<String> inspectionIds);

    /**
     * 根据inspection id 删除
     *
     * @param inspectionId
     * @return
     */
    int deleteByInspectionId(String inspectionId);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsiInspectionTemplateItemEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     * @return
     */
    void create(OsiInspectionTemplateItemEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OsiInspectionTemplateItemEntity entity);
}
