package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsiInspectionTemplateEntity;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplateCrForm;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplateListVO;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplatePagination;

import java.util.List;

/**
 * 巡检模板
 *
 */
public interface OsiInspectionTemplateService extends IService<OsiInspectionTemplateEntity>{

    /**
     * 列表
     *
     * @param osInspectionTemplatePagination 请求参数
     * @return
     */
    List<OsiInspectionTemplateEntity> getList(OsiInspectionTemplatePagination osInspectionTemplatePagination);

    /**
     * 获取一览相关的
     *
     * @param list
     */
    void selectValue(List<OsiInspectionTemplateListVO> list);
    /**
     * 列表
     *
     * @param osInspectionTemplatePagination 请求参数
     * @param dataType 导出参数
     * @return
     */
    List<OsiInspectionTemplateEntity> getTypeList(OsiInspectionTemplatePagination osInspectionTemplatePagination, String dataType);

    /**
     * 列表
     *
     * @return
     */
    List<OsiInspectionTemplateEntity> getInsTemplateList();

    /**
     * Fetches template entities for a batch of ids. Note the return type differs from getInfo:
     * this returns plain OsiInspectionTemplateEntity rows, while getInfo returns an
     * OsiInspectionTemplateCrForm for one id. Use getInfo when the form view is needed. Callers
     * should not assume the result matches the id list in size or order.
     */
    List<OsiInspectionTemplateEntity> getListByIds(List<String> ids);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OsiInspectionTemplateCrForm getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OsiInspectionTemplateEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     * @return
     */
    void create(OsiInspectionTemplateEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param osiInspectionTemplateCrForm 实体对象
     * @return
     */
    boolean update(String id, OsiInspectionTemplateCrForm osiInspectionTemplateCrForm);

    /**
     * 创建巡检模板定义
     *
     * @param osiInspectionTemplateForm 模板表单
     * @return
     */
    int createInspectionTemplate(OsiInspectionTemplateCrForm osiInspectionTemplateForm) throws Exception;
}
