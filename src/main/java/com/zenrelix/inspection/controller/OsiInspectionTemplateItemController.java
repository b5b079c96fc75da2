/*
 * Exposes HTTP endpoints for listing, creating, reading, updating and deleting inspection template
 * item records. Each endpoint hands the work to OsiInspectionTemplateItemService and copies data
 * between request forms, the entity and response view objects through JsonUtil's JSON conversion.
 * Create, update and delete run under @DSTransactional, so their database work is done as one
 * transaction. Update and delete first load the record by id and act only if it exists.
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
import com.zenrelix.inspection.entity.OsiInspectionTemplateItemEntity;
import com.zenrelix.inspection.model.osiinspectiontemplateitem.OsiInspectionTemplateItemCrForm;
import com.zenrelix.inspection.model.osiinspectiontemplateitem.OsiInspectionTemplateItemInfoVO;
import com.zenrelix.inspection.model.osiinspectiontemplateitem.OsiInspectionTemplateItemListVO;
import com.zenrelix.inspection.model.osiinspectiontemplateitem.OsiInspectionTemplateItemPagination;
import com.zenrelix.inspection.model.osiinspectiontemplateitem.OsiInspectionTemplateItemUpForm;
import com.zenrelix.inspection.service.OsiInspectionTemplateItemService;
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
 * 巡检模版明细
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检模版明细", value = "inspection")
@RequestMapping("/api/inspection/OsiInspectionTemplateItem")
public class OsiInspectionTemplateItemController {
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;

    /**
     * Does all persistence for this controller. Every endpoint except create and list begins with
     * getInfo(id).
     */
    @Autowired
    private OsiInspectionTemplateItemService osiInspectionTemplateItemService;

    /**
    * 列表
    *
    * @param osiInspectionTemplateItemPagination
    * @return
    */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsiInspectionTemplateItemPagination osiInspectionTemplateItemPagination) throws IOException {
        // The request's pagination object goes to the service as the query criteria.
        List<OsiInspectionTemplateItemEntity> list = osiInspectionTemplateItemService.getList(osiInspectionTemplateItemPagination);
        List<OsiInspectionTemplateItemListVO> listVO = JsonUtil.getJsonToList(list, OsiInspectionTemplateItemListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination in the response is copied from the request object after getList has
        // returned. Any values the service set on that object are therefore sent back with the
        // list.
        PaginationVO page = JsonUtil.getJsonToBean(osiInspectionTemplateItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsiInspectionTemplateItemCrForm osiInspectionTemplateItemCrForm) throws DataException {
        // The id is generated on the server and set after the form is mapped. The stored id
        // therefore comes from RandomUtil and never from the request body.
        String mainId = RandomUtil.uuId();
        OsiInspectionTemplateItemEntity entity = JsonUtil.getJsonToBean(osiInspectionTemplateItemCrForm, OsiInspectionTemplateItemEntity.class);
            entity.setId(mainId);
        osiInspectionTemplateItemService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
    * 信息
    *
    * @param id
    * @return
    */
    @GetMapping("/{id}")
    public ActionResult<OsiInspectionTemplateItemInfoVO> info(@PathVariable("id") String id){
        // Same lookup and mapping as detailInfo; both paths return the same view object for a
        // given id.
        OsiInspectionTemplateItemEntity entity = osiInspectionTemplateItemService.getInfo(id);
        OsiInspectionTemplateItemInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionTemplateItemInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsiInspectionTemplateItemInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same as the /{id} endpoint, but served under /detail/{id}.
        OsiInspectionTemplateItemEntity entity = osiInspectionTemplateItemService.getInfo(id);
        OsiInspectionTemplateItemInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionTemplateItemInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsiInspectionTemplateItemUpForm osiInspectionTemplateItemUpForm) throws DataException {
         userProvider.get();
         // The record is loaded only to check that it exists. A missing id returns a failure
         // result instead of attempting the update.
         OsiInspectionTemplateItemEntity entity = osiInspectionTemplateItemService.getInfo(id);
         if(entity != null) {
             // The entity is built only from the form, and the target id is passed to the service
             // separately. Only the fields in the update form reach the service.
             OsiInspectionTemplateItemEntity subentity = JsonUtil.getJsonToBean(osiInspectionTemplateItemUpForm, OsiInspectionTemplateItemEntity.class);
              osiInspectionTemplateItemService.update(id, subentity);
             return ActionResult.success("更新成功");
         }
        return ActionResult.fail("更新失败，数据不存在");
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
        // The loaded entity, not just the id, is passed to delete.
        OsiInspectionTemplateItemEntity entity = osiInspectionTemplateItemService.getInfo(id);
        if(entity != null) {
            osiInspectionTemplateItemService.delete(entity);
        }
        // Success is returned even when no record matched the id, so repeating a delete, or
        // deleting an unknown id, still reports success.
        return ActionResult.success("删除成功");
    }

}
