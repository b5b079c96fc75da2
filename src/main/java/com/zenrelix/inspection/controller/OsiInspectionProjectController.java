/*
 * Serves the REST endpoints under /api/inspection/OsiInspectionProject for inspection projects: a
 * paged list, a list by task, create, two read forms, update and delete. Each handler hands
 * storage to OsiInspectionProjectService. Results convert through JsonUtil between entities and
 * the form or view models, and each reply is wrapped in ActionResult. Create, update and delete
 * carry @DSTransactional, so their service calls run inside a dynamic-datasource transaction.
 * Update and delete first load the record with getInfo and act only when it exists.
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
import com.zenrelix.inspection.entity.OsiInspectionProjectEntity;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectCrForm;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectInfoVO;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectListVO;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectPagination;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectUpForm;
import com.zenrelix.inspection.service.OsiInspectionProjectService;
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
 * 巡检项目
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检项目", value = "inspection")
@RequestMapping("/api/inspection/OsiInspectionProject")
public class OsiInspectionProjectController {

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /**
     * Injected user context; create and update call its get() first and do not keep the result.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * The one service every endpoint in this controller calls.
     */
    @Autowired
    private OsiInspectionProjectService osiInspectionProjectService;

    /**
     * 列表
     *
     * @param osiInspectionProjectPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsiInspectionProjectPagination osiInspectionProjectPagination) throws IOException {
        // The request body goes to the service unchanged, and the entities it returns become the
        // page content.
        List<OsiInspectionProjectEntity> list = osiInspectionProjectService.getList(osiInspectionProjectPagination);
        // Entities are turned into list view objects, so the response has the ListVO shape and not
        // the entity shape.
        List<OsiInspectionProjectListVO> listVO = JsonUtil.getJsonToList(list, OsiInspectionProjectListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The returned pagination is built from the same request object after getList has run, so
        // it shows that object's paging fields as they are at this point.
        PaginationVO page = JsonUtil.getJsonToBean(osiInspectionProjectPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 通过巡检任务查询巡检项目
     *
     * @param input
     * @return
     */
    @PostMapping("/getListbyTaskWithItem")
    public ActionResult getListbyTaskWithItem(@RequestBody OsiInspectionProjectPagination input) throws Exception {
        // Only the taskId field of the body is read, and the service's list of create-form models
        // is returned whole with no paging.
        List<OsiInspectionProjectCrForm> list = osiInspectionProjectService.getListbyTaskWithItem(input.getTaskId());
        return ActionResult.success(list);
    }

    /**
     * 创建
     *
     * @param osiInspectionProjectCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsiInspectionProjectCrForm osiInspectionProjectCrForm) throws DataException {
        //生成主表实体 赋值
        String mainId = RandomUtil.uuId();
        // Called for the current user context before the entity is built.
        userProvider.get();
        OsiInspectionProjectEntity entity = JsonUtil.getJsonToBean(osiInspectionProjectCrForm, OsiInspectionProjectEntity.class);
        // The id is set after conversion, so it replaces any id sent in the request body and is
        // always made on the server.
        entity.setId(mainId);
        //主表数据保存
        osiInspectionProjectService.save(entity);
        // Only a fixed success message is returned, not the new id.
        return ActionResult.success("创建成功");
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsiInspectionProjectInfoVO> info(@PathVariable("id") String id) {
        // Looks up by the path id and converts straight to the info view, with no extra value
        // filling.
        OsiInspectionProjectEntity entity = osiInspectionProjectService.getInfo(id);
        OsiInspectionProjectInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionProjectInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsiInspectionProjectInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info, served under the /detail path.
        OsiInspectionProjectEntity entity = osiInspectionProjectService.getInfo(id);
        //实体转vo
        OsiInspectionProjectInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionProjectInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param osiInspectionProjectUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsiInspectionProjectUpForm osiInspectionProjectUpForm) throws DataException {
        userProvider.get();
        //判断是否存在
        OsiInspectionProjectEntity entity = osiInspectionProjectService.getInfo(id);
        // An unknown id gives a fail result, so the service update only runs for ids that getInfo
        // found.
        if (entity != null) {
            //实体赋值
            OsiInspectionProjectEntity subentity = JsonUtil.getJsonToBean(osiInspectionProjectUpForm, OsiInspectionProjectEntity.class);
            // The path id is passed next to a newly converted entity, and the loaded entity is
            // used only for the existence check.
            osiInspectionProjectService.update(id,subentity);
            return ActionResult.success("更新成功");
        } else {
            // The fail result lets the caller tell an unknown id apart from a real update.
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
        // Deletion goes through the loaded entity and not the raw id.
        OsiInspectionProjectEntity entity = osiInspectionProjectService.getInfo(id);
        if (entity != null) {
            osiInspectionProjectService.delete(entity);
        }
        // Success is reported whether or not a record was found, so deleting the same id twice
        // also succeeds.
        return ActionResult.success("删除成功");
    }

}
