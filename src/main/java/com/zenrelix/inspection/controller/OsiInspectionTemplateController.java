/*
 * Serves the REST endpoints under /api/inspection/OsiInspectionTemplate for inspection templates:
 * a paged list, a full template list, create, two read forms, update and delete. Create, info,
 * detail and update pass OsiInspectionTemplateCrForm straight to or from the service, so the
 * controller does no entity conversion for them. Update and delete check that the record exists
 * with getById and not getInfo. Create, update and delete run under @DSTransactional.
 */
package com.zenrelix.inspection.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionTemplateEntity;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplateCrForm;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplateListVO;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplatePagination;
import com.zenrelix.inspection.service.OsiInspectionTemplateService;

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
 * 巡检模板
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检模板", value = "inspection")
@RequestMapping("/api/inspection/OsiInspectionTemplate")
public class OsiInspectionTemplateController {

    /**
     * Injected user context; only update calls its get().
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * The template service, which builds and reads whole templates as create-form models.
     */
    @Autowired
    private OsiInspectionTemplateService osiInspectionTemplateService;

    /**
     * 列表
     *
     * @param osiInspectionTemplatePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsiInspectionTemplatePagination osiInspectionTemplatePagination) throws IOException {
        // The pagination body goes to the service unchanged.
        List<OsiInspectionTemplateEntity> list = osiInspectionTemplateService.getList(osiInspectionTemplatePagination);
        //处理id字段转名称，若无需转或者为空可删除
        List<OsiInspectionTemplateListVO> listVO = JsonUtil.getJsonToList(list, OsiInspectionTemplateListVO.class);
        // The singular selectValue works on the converted ListVO list, and its return value is
        // ignored.
        osiInspectionTemplateService.selectValue(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination comes from the request object after getList has run.
        PaginationVO page = JsonUtil.getJsonToBean(osiInspectionTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 模板列表
     */
    @PostMapping("/getInsTemplateList")
    public ActionResult getInsTemplateList() {
        // No body or paging here: every entity from getInsTemplateList is converted, and
        // selectValue is not applied.
        List<OsiInspectionTemplateEntity> list = osiInspectionTemplateService.getInsTemplateList();
        List<OsiInspectionTemplateListVO> listVO = JsonUtil.getJsonToList(list, OsiInspectionTemplateListVO.class);
        return ActionResult.success(listVO);
    }

    /**
     * 创建
     *
     * @param osiInspectionTemplateCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsiInspectionTemplateCrForm osiInspectionTemplateCrForm) throws Exception {
        // All template building is done by createInspectionTemplate, and this method adds no id or
        // conversion of its own.
        osiInspectionTemplateService.createInspectionTemplate(osiInspectionTemplateCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsiInspectionTemplateCrForm> info(@PathVariable("id") String id) {
        // getInfo here returns the create-form model directly, and the controller returns it
        // unchanged.
        OsiInspectionTemplateCrForm templateForm = osiInspectionTemplateService.getInfo(id);
        return ActionResult.success(templateForm);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsiInspectionTemplateCrForm> detailInfo(@PathVariable("id") String id) {
        // Same call and result as info, served under the /detail path.
        OsiInspectionTemplateCrForm templateForm = osiInspectionTemplateService.getInfo(id);
        return ActionResult.success(templateForm);
    }

    /**
     * 修改
     *
     * @param id
     * @param osiInspectionTemplateUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsiInspectionTemplateCrForm osiInspectionTemplateUpForm) throws DataException {
        userProvider.get();
        //判断是否存在
        OsiInspectionTemplateEntity entity = osiInspectionTemplateService.getById(id);
        // Existence is checked with getById, and the service update only runs when a record was
        // found.
        if (entity != null) {
            // The whole create-form body is passed with the path id, so the service maps the form
            // onto the stored template.
            osiInspectionTemplateService.update(id , osiInspectionTemplateUpForm);
            return ActionResult.success("更新成功");
        } else {
            // An unknown id gives a fail result and not an error.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is loaded with getById and deleted as an entity only when it exists.
        OsiInspectionTemplateEntity entity = osiInspectionTemplateService.getById(id);
        if (entity != null) {
            osiInspectionTemplateService.delete(entity);
        }
        // Success is reported even when no template matched the id.
        return ActionResult.success("删除成功");
    }

}
