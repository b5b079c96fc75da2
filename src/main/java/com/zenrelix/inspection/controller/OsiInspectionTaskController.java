/*
 * Serves the REST endpoints under /api/inspection/OsiInspectionTask for inspection tasks: a paged
 * list, create, two read forms, update and delete. Handlers call OsiInspectionTaskService and
 * convert through JsonUtil. The list endpoint and info both pass OsiInspectionTaskListVO objects
 * through selectValues, so one record read by info comes back in the same shape as a list row.
 * Create, update and delete run under @DSTransactional.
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
import com.zenrelix.inspection.entity.OsiInspectionTaskEntity;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskCrForm;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskInfoVO;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskListVO;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskPagination;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskUpForm;
import com.zenrelix.inspection.service.OsiInspectionTaskService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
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
 * 巡检任务
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检任务", value = "inspection")
@RequestMapping("/api/inspection/OsiInspectionTask")
public class OsiInspectionTaskController {

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /**
     * Injected user context; only update calls its get().
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * The task service, which handles lookup, creation from an id, value filling, update and
     * delete.
     */
    @Autowired
    private OsiInspectionTaskService osiInspectionTaskService;

    /**
     * 列表
     *
     * @param osiInspectionTaskPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsiInspectionTaskPagination osiInspectionTaskPagination) throws IOException {
        // The pagination body goes to the service unchanged, and the returned entities form the
        // page.
        List<OsiInspectionTaskEntity> list = osiInspectionTaskService.getList(osiInspectionTaskPagination);
        //处理id字段转名称，若无需转或者为空可删除
        List<OsiInspectionTaskListVO> listVO = JsonUtil.getJsonToList(list, OsiInspectionTaskListVO.class);
        // selectValues must run after conversion because it takes the ListVO list, and its return
        // value is ignored.
        osiInspectionTaskService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination comes from the request object after getList has run, so it shows the state of
        // that object at this point.
        PaginationVO page = JsonUtil.getJsonToBean(osiInspectionTaskPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param osiInspectionTaskCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsiInspectionTaskCrForm osiInspectionTaskCrForm) throws Exception {
        //生成主表实体 赋值
        String mainId = RandomUtil.uuId();
        OsiInspectionTaskEntity entity = JsonUtil.getJsonToBean(osiInspectionTaskCrForm, OsiInspectionTaskEntity.class);
        entity.setId(mainId);
        // The service's create receives only the id carried in the request form, so the caller
        // supplies that id.
        osiInspectionTaskService.create(osiInspectionTaskCrForm.getId());
        // A fixed success message is returned once the service call does not throw.
        return ActionResult.success("创建成功");
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsiInspectionTaskListVO> info(@PathVariable("id") String id) {
        OsiInspectionTaskEntity entity = osiInspectionTaskService.getInfo(id);
        List<OsiInspectionTaskEntity> entityList = new ArrayList<OsiInspectionTaskEntity>();
        // The single entity is wrapped in a one-element list so that selectValues, which takes a
        // list, can fill it the same way as list rows.
        entityList.add(entity);
        List<OsiInspectionTaskListVO> listVO = JsonUtil.getJsonToList(entityList, OsiInspectionTaskListVO.class);
        osiInspectionTaskService.selectValues(listVO);
        // The list has exactly one element, so index 0 is the requested record.
        return ActionResult.success(listVO.get(0));
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsiInspectionTaskInfoVO> detailInfo(@PathVariable("id") String id) {
        // Unlike info, this converts straight to InfoVO and skips selectValues.
        OsiInspectionTaskEntity entity = osiInspectionTaskService.getInfo(id);
        //实体转vo
        OsiInspectionTaskInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionTaskInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param osiInspectionTaskUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsiInspectionTaskUpForm osiInspectionTaskUpForm) throws DataException {
        userProvider.get();
        //判断是否存在
        OsiInspectionTaskEntity entity = osiInspectionTaskService.getInfo(id);
        // An unknown id gives a fail result, so the service update only runs for existing tasks.
        if (entity != null) {
            //实体赋值
            OsiInspectionTaskEntity subentity = JsonUtil.getJsonToBean(osiInspectionTaskUpForm, OsiInspectionTaskEntity.class);
            // A new entity is built from the update form and passed with the path id, and the
            // loaded entity is used only for the existence check.
            osiInspectionTaskService.update(id,subentity);
            return ActionResult.success("更新成功");
        } else {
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
        OsiInspectionTaskEntity entity = osiInspectionTaskService.getInfo(id);
        if (entity != null) {
            // The loaded entity is deleted; if none was found, nothing happens.
            osiInspectionTaskService.delete(entity);
        }
        // Success is reported whether or not the task existed.
        return ActionResult.success("删除成功");
    }

}
