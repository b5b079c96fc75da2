/*
 * Serves REST endpoints for inspection order items: paged listing, create, read, update and
 * delete, plus a listing limited to items in the error result state. That error listing also shows
 * each item's parent order name and falls back to the order's date. Two endpoints change an item's
 * check state: ignore only moves an item out of the not-checked state, while result handling
 * stamps a note, the current time, the current user and the already-checked state. Forms, entities
 * and VOs are converted with JsonUtil, and persistence goes through OsInspectionOrderItemService.
 * Create, update, delete and result handling run under @DSTransactional, while ignore does not.
 */
package com.zenrelix.inspection.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsInspectionOrderEntity;
import com.zenrelix.inspection.entity.OsInspectionOrderItemEntity;
import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemCrForm;
import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemInfoVO;
import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemListVO;
import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemPagination;
import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemUpForm;
import com.zenrelix.inspection.service.OsInspectionOrderItemService;
import com.zenrelix.inspection.service.OsInspectionOrderService;
import com.zenrelix.inspection.utils.InspectionOrderCheckEnum;
import com.zenrelix.inspection.utils.InspectionOrderResultEnum;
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
 * 巡检工单明细
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检工单明细", value = "inspection")
@RequestMapping("/api/inspection/OsInspectionOrderItem")
public class OsInspectionOrderItemController {

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OsInspectionOrderItemService osInspectionOrderItemService;
    /**
     * Read only by getListByState, to look up the parent order of each listed item.
     */
    @Autowired
    private OsInspectionOrderService osInspectionOrderService;

    /**
     * 列表
     *
     * @param osInspectionOrderItemPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsInspectionOrderItemPagination osInspectionOrderItemPagination) throws IOException {
        // The service applies the paging and filters held in the pagination object, and that same
        // object is later copied into the response's pagination block.
        List<OsInspectionOrderItemEntity> list = osInspectionOrderItemService.getList(osInspectionOrderItemPagination);
        //处理id字段转名称，若无需转或者为下拉框等可不处理
        for (OsInspectionOrderItemEntity entity : list) {

        }
        List<OsInspectionOrderItemListVO> listVO = JsonUtil.getJsonToList(list, OsInspectionOrderItemListVO.class);
        for (OsInspectionOrderItemListVO vo : listVO) {

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // This copy is made after the query has run, so anything the service wrote back onto the
        // pagination object shows up in the response.
        PaginationVO page = JsonUtil.getJsonToBean(osInspectionOrderItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 列表
     * @param osInspectionOrderItemPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getListByState")
    public ActionResult getListByState(@RequestBody OsInspectionOrderItemPagination osInspectionOrderItemPagination) throws IOException {
        // Only items whose result is the ERROR state are fetched, still paged by the request's
        // pagination object.
        List<OsInspectionOrderItemEntity> list = osInspectionOrderItemService.getListByState(InspectionOrderResultEnum.ERROR.getState(),osInspectionOrderItemPagination);
        for (OsInspectionOrderItemEntity entity : list) {
            // One order lookup per item, so a page of n items costs n extra queries; a null result
            // means the parent order no longer exists.
            OsInspectionOrderEntity order = osInspectionOrderService.getById(entity.getInspOrderId());
            // The inspOrderId field is reused to carry the parent order's name for display; when
            // the order is missing it becomes null instead of keeping the raw id.
            entity.setInspOrderId(ObjectUtil.isNull(order)?null:order.getInspOrderName());
            // Date fallback: an item with no date of its own takes its order's date, e.g. item
            // date null and order found gives the order date. Otherwise the item's own date is
            // kept, which stays null when both the item date and the order are missing.
            entity.setInspectDate(ObjectUtil.isNull(entity.getInspItemDate())&&ObjectUtil.isNotNull(order)?order.getInspOrderDate():entity.getInspItemDate());
        }
        // The conversion runs after the loop so the VOs carry the replaced name and date.
        List<OsInspectionOrderItemListVO> listVO = JsonUtil.getJsonToList(list, OsInspectionOrderItemListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(osInspectionOrderItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param osInspectionOrderItemCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsInspectionOrderItemCrForm osInspectionOrderItemCrForm) throws DataException {
        // A fresh UUID becomes the item's primary key.
        String mainId = RandomUtil.uuId() ;
        userProvider.get();
        //创建信息转换为实体
        OsInspectionOrderItemEntity entity = JsonUtil.getJsonToBean(osInspectionOrderItemCrForm, OsInspectionOrderItemEntity.class);
        // This is set after the form conversion, so it overrides any id copied from the form.
        entity.setId(mainId);
        osInspectionOrderItemService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 忽略
     * @param id
     * @return
     */
    @PutMapping("/ignore/{id}")
    public ActionResult ignore(@PathVariable("id") String id) {
        OsInspectionOrderItemEntity item = osInspectionOrderItemService.getById(id);
        if(ObjectUtil.isNull(item)){
            return ActionResult.fail("巡检结果不存在");
        }
        // A null check state counts as not checked. Any other state, e.g. already handled or
        // already ignored, is refused, which makes ignoring a one-way step from the initial state
        // only.
        if(ObjectUtil.defaultIfNull(item.getCheckState(),InspectionOrderCheckEnum.NOT_CHECK.getState())!=InspectionOrderCheckEnum.NOT_CHECK.getState()){
            return ActionResult.fail("该巡检结果不是未处理状态");
        }
        item.setCheckState(InspectionOrderCheckEnum.IGNORE_CHECK.getState());
        // The service's boolean decides the response; false yields a failure message rather than
        // an exception.
        boolean update = osInspectionOrderItemService.update(id, item);
        if(update){
            return ActionResult.success("忽略成功");
        }
        return ActionResult.fail("忽略失败");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsInspectionOrderItemInfoVO> info(@PathVariable("id") String id){
        // There is no existence check here: whatever getInfo returns for an unknown id is
        // converted and sent back as success.
        OsInspectionOrderItemEntity entity = osInspectionOrderItemService.getInfo(id);
        OsInspectionOrderItemInfoVO vo = JsonUtil.getJsonToBean(entity, OsInspectionOrderItemInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsInspectionOrderItemInfoVO> detailInfo(@PathVariable("id") String id){
        // Uses the same lookup and conversion as info, so both routes return identical data.
        OsInspectionOrderItemEntity entity = osInspectionOrderItemService.getInfo(id);
        OsInspectionOrderItemInfoVO vo = JsonUtil.getJsonToBean(entity, OsInspectionOrderItemInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                 主键值
     * @param osInspectionOrderItemUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsInspectionOrderItemUpForm osInspectionOrderItemUpForm) throws DataException {
        userProvider.get();
        // The loaded entity only proves the record exists. The write uses a new entity built from
        // the form, not the loaded one with changes applied.
        OsInspectionOrderItemEntity entity = osInspectionOrderItemService.getInfo(id);
        if(entity != null) {
            OsInspectionOrderItemEntity subentity = JsonUtil.getJsonToBean(osInspectionOrderItemUpForm, OsInspectionOrderItemEntity.class);
            osInspectionOrderItemService.update(id, subentity);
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
        // An unknown id is a no-op that still reports success, so repeated deletes give callers
        // the same answer.
        OsInspectionOrderItemEntity entity = osInspectionOrderItemService.getInfo(id);
        if(entity != null) {
            osInspectionOrderItemService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 检查结果处理
     * @param id
     * @return
     */
    @PutMapping("/checkResutl/{id}")
    @DSTransactional
    public ActionResult checkResutl(@PathVariable("id") String id, @RequestBody @Valid OsInspectionOrderItemUpForm osInspectionOrderItemUpForm) {

        // The acting user is read from UserProvider and recorded below as the one who handled the
        // result.
        String userId = this.userProvider.get().getUserId();
        OsInspectionOrderItemEntity item = osInspectionOrderItemService.getById(id);
        if(ObjectUtil.isNull(item)){
            return ActionResult.fail("巡检结果不存在");
        }
        //处理异常
        item.setCheckNote(osInspectionOrderItemUpForm.getCheckNote());
        item.setCheckDate(new Date());
        item.setCheckState(InspectionOrderCheckEnum.ALREADY_CHECK.getState());
        item.setCheckUserId(userId);
        // A false return from the service is reported as a failure message.
        boolean update = osInspectionOrderItemService.update(id, item);
        if(update){
            return ActionResult.success("处理成功");
        }
        return ActionResult.fail("处理失败");
    }

}
