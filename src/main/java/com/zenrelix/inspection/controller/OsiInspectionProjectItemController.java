/*
 * Serves the REST endpoints under /api/inspection/OsiInspectionProjectItem for inspection items: a
 * paged list, a list by project, setting one item, create, two read forms, a batch update and
 * delete. Handlers call OsiInspectionProjectItemService and convert through JsonUtil between
 * entities and the CrForm, InfoVO and UpForm models. The paged list turns entities into CrForm
 * objects and then passes that list to selectValues before adding the request's pagination.
 * Create, batch update and delete run under @DSTransactional, but setProjectItom has no such
 * annotation.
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
import com.zenrelix.inspection.entity.OsiInspectionProjectItemEntity;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemCrForm;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemInfoVO;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemPagination;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemUpForm;
import com.zenrelix.inspection.service.OsiInspectionProjectItemService;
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
 * 巡检项
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检项", value = "inspection")
@RequestMapping("/api/inspection/OsiInspectionProjectItem")
public class OsiInspectionProjectItemController {

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /**
     * Injected user context; only create calls its get().
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * The service that holds item storage, value filling and the by-project query.
     */
    @Autowired
    private OsiInspectionProjectItemService osiInspectionProjectItemService;

    /**
     * 列表
     *
     * @param osiInspectionProjectItemPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsiInspectionProjectItemPagination osiInspectionProjectItemPagination) throws IOException {
        // The pagination body goes to the service unchanged.
        List<OsiInspectionProjectItemEntity> list = osiInspectionProjectItemService.getList(osiInspectionProjectItemPagination);
        //处理id字段转名称，若无需转或者为空可删除
        List<OsiInspectionProjectItemCrForm> listVO = JsonUtil.getJsonToList(list, OsiInspectionProjectItemCrForm.class);
        // selectValues runs on the converted form list, not on the entities, and its return value
        // is ignored, so it affects the response only by changing the objects in listVO.
        osiInspectionProjectItemService.selectValues(listVO);

        // The wrapper is built only after selectValues, so the list it holds is the processed one.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination is copied from the request object after the service call, so it shows that
        // object's state at that point.
        PaginationVO page = JsonUtil.getJsonToBean(osiInspectionProjectItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 设置巡检项
     *
     * @param osiInspectionProjectItemCrForm
     * @return
     */
    @PostMapping("/setProjectItom")
    public ActionResult setProjectItom(@RequestBody OsiInspectionProjectItemCrForm osiInspectionProjectItemCrForm) {
        // The item id comes from the request body, so the caller must send the id of an existing
        // item.
        OsiInspectionProjectItemEntity entity = JsonUtil.getJsonToBean(osiInspectionProjectItemCrForm, OsiInspectionProjectItemEntity.class);
        // The service update is keyed by the id taken from the converted entity.
        boolean update = osiInspectionProjectItemService.update(entity.getId(), entity);
        // The boolean from update is the payload, so a false value still arrives inside a success
        // result.
        return ActionResult.success(update);
    }

    /**
     * 通过巡检项目查询巡检项列表
     *
     * @param input
     * @return
     */
    @PostMapping("/getListByProject")
    public ActionResult getListByProject(@RequestBody OsiInspectionProjectItemPagination input) throws Exception {
        // Only inspectionProjectId from the body is used, and the list of create-form models is
        // returned with no paging.
        List<OsiInspectionProjectItemCrForm> list = osiInspectionProjectItemService.getListByProject(input.getInspectionProjectId());
        return ActionResult.success(list);
    }

    /**
     * 创建
     *
     * @param osiInspectionProjectItemCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsiInspectionProjectItemCrForm osiInspectionProjectItemCrForm) throws DataException {
        //生成主表实体 赋值
        String mainId = RandomUtil.uuId();
        // Called for the current user context before conversion.
        userProvider.get();
        OsiInspectionProjectItemEntity entity = JsonUtil.getJsonToBean(osiInspectionProjectItemCrForm, OsiInspectionProjectItemEntity.class);
        // The new id replaces any id sent in the form, so each create makes a new record.
        entity.setId(mainId);
        //主表数据保存
        osiInspectionProjectItemService.save(entity);
        // Only a fixed message is returned, not the new id.
        return ActionResult.success("创建成功");
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsiInspectionProjectItemInfoVO> info(@PathVariable("id") String id) {
        // Plain lookup and conversion to InfoVO, with no selectValues step.
        OsiInspectionProjectItemEntity entity = osiInspectionProjectItemService.getInfo(id);
        OsiInspectionProjectItemInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionProjectItemInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsiInspectionProjectItemInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same result as info, served under the /detail path.
        OsiInspectionProjectItemEntity entity = osiInspectionProjectItemService.getInfo(id);
        //实体转vo
        OsiInspectionProjectItemInfoVO vo = JsonUtil.getJsonToBean(entity, OsiInspectionProjectItemInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param osiInspectionProjectItemUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid List<OsiInspectionProjectItemUpForm> osiInspectionProjectItemUpForm) throws DataException {
        //实体赋值
        List<OsiInspectionProjectItemEntity> subentity = JsonUtil.getJsonToList(osiInspectionProjectItemUpForm, OsiInspectionProjectItemEntity.class);
        // updateBatchById matches each entity by the id in its own list entry, and this method
        // does not read the {id} path value.
        osiInspectionProjectItemService.updateBatchById(subentity);
        // Success is returned whatever updateBatchById reports.
        return ActionResult.success("更新成功");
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
        // Deletion works on the loaded entity, so the service gets the full record and not just
        // the id.
        OsiInspectionProjectItemEntity entity = osiInspectionProjectItemService.getInfo(id);
        if (entity != null) {
            osiInspectionProjectItemService.delete(entity);
        }
        // Success is reported even when no record matched the id.
        return ActionResult.success("删除成功");
    }

}
