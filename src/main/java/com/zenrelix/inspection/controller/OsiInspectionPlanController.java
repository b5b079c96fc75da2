/*
 * Serves REST endpoints for inspection plans: paged listing, create, read, update and delete, plus
 * a preview of upcoming run times computed from a plan's schedule type. Create, update and the
 * reads hand the request form to OsiInspectionPlanService, which does the entity mapping, and the
 * reads return the same form type that create and update accept. Update and delete first check
 * through getById that the plan exists. Create, update, delete and the preview run under
 * @DSTransactional.
 */
package com.zenrelix.inspection.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionPlanEntity;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanCrForm;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanListVO;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanPagination;
import com.zenrelix.inspection.service.OsiInspectionPlanService;
import com.zenrelix.inspection.utils.CronUtils;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Date;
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
 * 巡检计划
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检计划", value = "inspection")
@RequestMapping("/api/inspection/OsiInspectionPlan")
public class OsiInspectionPlanController {

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OsiInspectionPlanService osiInspectionPlanService;
    /**
     * 列表
     *
     * @param osiInspectionPlanPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsiInspectionPlanPagination osiInspectionPlanPagination) throws IOException {
        // Paging and filtering come from the pagination object, which is copied into the response
        // after the query has run.
        List<OsiInspectionPlanEntity> list = osiInspectionPlanService.getList(osiInspectionPlanPagination);
        //处理id字段转名称，若无需转或者为下拉框等可不处理

        List<OsiInspectionPlanListVO> listVO = JsonUtil.getJsonToList(list, OsiInspectionPlanListVO.class);
        // The return value is unused, so any effect on the response comes from the service
        // changing these VOs before they are wrapped.
        osiInspectionPlanService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(osiInspectionPlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param osiInspectionPlanCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsiInspectionPlanCrForm osiInspectionPlanCrForm) throws Exception {
        userProvider.get();
        // All mapping from form to stored data, and the save itself, happen inside the service.
        osiInspectionPlanService.create(osiInspectionPlanCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsiInspectionPlanCrForm> info(@PathVariable("id") String id){
        // The plan comes back in the create-form shape, the same type the update endpoint accepts,
        // so a client can load a plan, edit it and send it back.
        OsiInspectionPlanCrForm planForm = osiInspectionPlanService.getInfo(id);
        return ActionResult.success(planForm);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsiInspectionPlanCrForm> detailInfo(@PathVariable("id") String id) {
        // Identical to info; both routes return the same form.
        OsiInspectionPlanCrForm planForm = osiInspectionPlanService.getInfo(id);
        return ActionResult.success(planForm);
    }

    /**
     * 计算计划接下来的十次执行时间
     */
    @PostMapping("/cronToDate")
    @DSTransactional
    public ActionResult<List<Date>> cronToDate(@RequestBody  OsiInspectionPlanCrForm osiInspectionPlanCrForm) throws Exception {
        // Only the form's type is read, and counting starts from the current time, so repeating
        // the same request gives later dates. Nothing is saved.
        List<Date> dates = CronUtils.next10Times(osiInspectionPlanCrForm.getType(), new Date());
        return ActionResult.success(dates);
    }

    /**
     * 更新
     *
     * @param id                 主键值
     * @param osiInspectionPlanCrForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsiInspectionPlanCrForm osiInspectionPlanCrForm) throws Exception {
        userProvider.get();
        // getById serves only as an existence check; the service then writes from the form using
        // the path id.
        OsiInspectionPlanEntity entity = osiInspectionPlanService.getById(id);
        if(entity != null) {
            osiInspectionPlanService.update(id, osiInspectionPlanCrForm);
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
        // An unknown id is skipped, yet the response still reports the plan as deleted.
        OsiInspectionPlanEntity entity = osiInspectionPlanService.getById(id);
        if(entity != null) {
            osiInspectionPlanService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
