/*
 * Serves REST endpoints for the records linking inspection plans to templates: paged listing,
 * create, read, update and delete. Requests and results are converted between forms, entities and
 * VOs with JsonUtil, and persistence goes through OsiInspectionPlanTemplateService. Create assigns
 * a server-generated UUID, while update and delete first look the record up by id. Create, update
 * and delete run under @DSTransactional, and the read endpoints do not.
 */
package com.zenrelix.inspection.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionPlanTemplateEntity;
import com.zenrelix.inspection.model.osiinspectionplantemplate.OsiInspectionPlanTemplateCrForm;
import com.zenrelix.inspection.model.osiinspectionplantemplate.OsiInspectionPlanTemplateInfoVO;
import com.zenrelix.inspection.model.osiinspectionplantemplate.OsiInspectionPlanTemplateListVO;
import com.zenrelix.inspection.model.osiinspectionplantemplate.OsiInspectionPlanTemplatePagination;
import com.zenrelix.inspection.model.osiinspectionplantemplate.OsiInspectionPlanTemplateUpForm;
import com.zenrelix.inspection.service.OsiInspectionPlanTemplateService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 巡检计划和模板关联表
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检计划和模板关联表", value = "inspection")
@RequestMapping("/api/inspection/OsiInspectionPlanTemplate")
public class OsiInspectionPlanTemplateController {

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OsiInspectionPlanTemplateService osiInspectionPlanTemplateService;

    /**
     * 列表
     *
     * @param osiInspectionPlanTemplatePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsiInspectionPlanTemplatePagination osiInspectionPlanTemplatePagination) throws IOException {
        // The service applies paging and filters from the pagination object, which is reused below
        // as the response's pagination block.
        List<OsiInspectionPlanTemplateEntity> list = osiInspectionPlanTemplateService.getList(osiInspectionPlanTemplatePagination);
        //处理id字段转名称，若无需转或者为下拉框等可不处理
        for (OsiInspectionPlanTemplateEntity entity : list) {

        }
        // Entities become list VOs only for the response; the entities themselves are not changed.
        List<OsiInspectionPlanTemplateListVO> listVO = JsonUtil.getJsonToList(list, OsiInspectionPlanTemplateListVO.class);
        for (OsiInspectionPlanTemplateListVO vo : listVO) {

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // This copy is made after the query has run, so anything the service wrote back onto the
        // pagination object is reflected in the response.
        PaginationVO page = JsonUtil.getJsonToBean(osiInspectionPlanTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param osiInspectionPlanTemplateCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsiInspectionPlanTemplateCrForm osiInspectionPlanTemplateCrForm) throws DataException {
        // A fresh UUID becomes the link record's primary key.
        String mainId = RandomUtil.uuId() ;
        userProvider.get();
        //创建信息转换为实体
        OsiInspectionPlanTemplateEntity entity = JsonUtil.getJsonToBean(osiInspectionPlanTemplateCrForm, OsiInspectionPlanTemplateEntity.class);
        // This is set after the form conversion, so it overrides any id carried over from the
        // form.
        entity.setId(mainId);
        osiInspectionPlanTemplateService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsiInspectionPlanTemplateInfoVO> info(@PathVariable("id") String id){
        // There is no existence check: whatever getInfo returns for an unknown id is converted and
        // returned as success.
        OsiInspectionPlanTemplateEntity entity = osiInspectionPlanTemplateService.getInfo(id);
        OsiInspectionPlanTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionPlanTemplateInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsiInspectionPlanTemplateInfoVO> detailInfo(@PathVariable("id") String id) {
        // Performs the same lookup and conversion as info, so both routes return the same data.
        OsiInspectionPlanTemplateEntity entity = osiInspectionPlanTemplateService.getInfo(id);
        OsiInspectionPlanTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionPlanTemplateInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                 主键值
     * @param osiInspectionPlanTemplateUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsiInspectionPlanTemplateUpForm osiInspectionPlanTemplateUpForm) throws DataException {
        userProvider.get();
        // The loaded entity is used only to confirm the id exists; an unknown id returns the
        // failure message without writing anything.
        OsiInspectionPlanTemplateEntity entity = osiInspectionPlanTemplateService.getInfo(id);
        if(entity != null) {
            // The write uses a new entity built from the update form, not the loaded record with
            // changes applied.
            OsiInspectionPlanTemplateEntity subentity = JsonUtil.getJsonToBean(osiInspectionPlanTemplateUpForm, OsiInspectionPlanTemplateEntity.class);
            osiInspectionPlanTemplateService.update(id, subentity);
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id is skipped, yet the response still reports success, so repeated deletes
        // give callers the same answer.
        OsiInspectionPlanTemplateEntity entity = osiInspectionPlanTemplateService.getInfo(id);
        if(entity != null) {
            osiInspectionPlanTemplateService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
