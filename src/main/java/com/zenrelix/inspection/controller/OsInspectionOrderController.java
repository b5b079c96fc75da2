/*
 * REST endpoints under /api/inspection/OsInspectionOrder manage inspection orders, each a header
 * row with item rows linked by inspOrderId. Creation assigns the header id and an "OI" bill code,
 * saves the header, and then saves each item with the header's id. Submitting results goes through
 * update, which refuses orders already finished or ignored, sets the header state to 1, and writes
 * each stored item from the submitted item at the same position. Ignore moves a not-started order
 * to the ignore state, and delete removes the header and then its items.
 */
package com.zenrelix.inspection.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsInspectionOrderEntity;
import com.zenrelix.inspection.entity.OsInspectionOrderItemEntity;
import com.zenrelix.inspection.model.osInspectionOrder.OsInspectionOrderCrForm;
import com.zenrelix.inspection.model.osInspectionOrder.OsInspectionOrderInfoVO;
import com.zenrelix.inspection.model.osInspectionOrder.OsInspectionOrderListVO;
import com.zenrelix.inspection.model.osInspectionOrder.OsInspectionOrderPagination;
import com.zenrelix.inspection.model.osInspectionOrder.OsInspectionOrderUpForm;
import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemModel;
import com.zenrelix.inspection.service.OsInspectionOrderItemService;
import com.zenrelix.inspection.service.OsInspectionOrderService;
import com.zenrelix.inspection.utils.DateUtils;
import com.zenrelix.inspection.utils.InspectionOrderCheckEnum;
import com.zenrelix.inspection.utils.InspectionOrderResultEnum;
import com.zenrelix.inspection.utils.InspectionOrderStateEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 巡检工单信息
 *
 */
@RestController
@Api(tags = "巡检工单信息", value = "inspection")
@RequestMapping("/api/inspection/OsInspectionOrder")
public class OsInspectionOrderController {

    private static final Logger log = LoggerFactory.getLogger(OsInspectionOrderController.class);
    /**
     * 赋码工具
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /*
    获取登录用户
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * 巡检工单信息
     */
    @Autowired
    private OsInspectionOrderService osInspectionOrderService;
    /**
     * 巡检工单子表
     */
    @Autowired
    private OsInspectionOrderItemService osInspectionOrderItemService;

    /**
     * Resolves single user ids into names for the info endpoint.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * 列表
     *
     * @param osInspectionOrderPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsInspectionOrderPagination osInspectionOrderPagination) throws IOException {
        // Plan and action user ids are resolved with userSelectValues on the entities before
        // copying, so the list VOs carry display values in those id fields.
        List<OsInspectionOrderEntity> list = osInspectionOrderService.getList(osInspectionOrderPagination);
        for (OsInspectionOrderEntity entity : list) {
            //数据转换vo
            entity.setPlanUserId(generaterSwapUtil.userSelectValues(entity.getPlanUserId()));
            entity.setActionUserId(generaterSwapUtil.userSelectValues(entity.getActionUserId()));
        }
        List<OsInspectionOrderListVO> listVO = JsonUtil.getJsonToList(list, OsInspectionOrderListVO.class);

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The returned paging block is copied from the request object after getList has run, so it
        // holds whatever paging values that object has at this point.
        PaginationVO page = JsonUtil.getJsonToBean(osInspectionOrderPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param osInspectionOrderCrForm
     * @return
     * @throws DataException
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsInspectionOrderCrForm osInspectionOrderCrForm) throws DataException {
        // The header id is generated up front so the same value can be stamped on every item as
        // inspOrderId.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        //输入赋码
        osInspectionOrderCrForm.setInspOrderCode(generaterSwapUtil.getBillNumber("OI", false));
        //主表model
        OsInspectionOrderEntity entity = JsonUtil.getJsonToBean(osInspectionOrderCrForm, OsInspectionOrderEntity.class);
        entity.setId(mainId);
        osInspectionOrderService.save(entity);


        //子表数据
        List<OsInspectionOrderItemEntity> osInspectionOrderItemList = JsonUtil.getJsonToList(osInspectionOrderCrForm.getOsinspectionorderitemList(), OsInspectionOrderItemEntity.class);
        // Each item gets its own new id and is saved one call at a time. All these saves, together
        // with the header save, fall inside the method's @DSTransactional scope.
        for (OsInspectionOrderItemEntity item : osInspectionOrderItemList) {
            item.setId(RandomUtil.uuId());
            //关联id
            item.setInspOrderId(entity.getId());
            osInspectionOrderItemService.save(item);
        }

        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsInspectionOrderInfoVO> info(@PathVariable("id") String id) {
        OsInspectionOrderEntity entity = osInspectionOrderService.getInfo(id);
        OsInspectionOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OsInspectionOrderInfoVO.class);
        // Names go into separate name fields and the ids are kept, unlike list and detail, which
        // overwrite the id fields. An empty id yields an empty name without a lookup.
        vo.setPlanUserName(StrUtil.isNotEmpty(vo.getPlanUserId()) ? baseDataUtil.userSelectValue(vo.getPlanUserId()) : "");
        vo.setActionUserName(StrUtil.isNotEmpty(vo.getActionUserId()) ? baseDataUtil.userSelectValue(vo.getActionUserId()) : "");
        //时间格式化
        vo.setInspOrderDateStr(DateUtils.daytoString(vo.getInspOrderDate()));
        vo.setInspOrderStartDateStr(DateUtils.daytoString(vo.getInspOrderStartDate()));
        //子表列表
        List<OsInspectionOrderItemEntity> osInspectionOrderItemList = osInspectionOrderService.GetOsInspectionOrderItemList(id);

        List<OsInspectionOrderItemModel> osInspectionOrderItemModelList = JsonUtil.getJsonToList(osInspectionOrderItemList, OsInspectionOrderItemModel.class);
        vo.setOsInspectionOrderItemList(osInspectionOrderItemModelList);

        return ActionResult.success(vo);
    }


    /**
     * Unlike info, this variant leaves the dates unformatted and writes the display values from
     * userSelectValues straight into planUserId and actionUserId.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsInspectionOrderInfoVO> detailInfo(@PathVariable("id") String id) {
        OsInspectionOrderEntity entity = osInspectionOrderService.getInfo(id);
        OsInspectionOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OsInspectionOrderInfoVO.class);

        List<OsInspectionOrderItemEntity> osInspectionOrderItemList = osInspectionOrderService.GetOsInspectionOrderItemList(id);

        List<OsInspectionOrderItemModel> osInspectionOrderItemModelList = JsonUtil.getJsonToList(osInspectionOrderItemList, OsInspectionOrderItemModel.class);
        for (OsInspectionOrderItemModel model : osInspectionOrderItemModelList) {
        }
        vo.setOsInspectionOrderItemList(osInspectionOrderItemModelList);

        //可能多选
        vo.setPlanUserId(generaterSwapUtil.userSelectValues(vo.getPlanUserId()));
        vo.setActionUserId(generaterSwapUtil.userSelectValues(vo.getActionUserId()));


        return ActionResult.success(vo);
    }


    @PutMapping("/ignore/{id}")
    public ActionResult ignore(@PathVariable("id") String id) {
        OsInspectionOrderEntity order = osInspectionOrderService.getById(id);
        if (ObjectUtil.isNull(order)) return ActionResult.fail("巡检任务不存在");
        // Only an order still in the not-started state can be ignored; an order in any other state
        // is refused and left unchanged.
        if (order.getInspOrderState() != InspectionOrderStateEnum.INSPECT_NO_START.getState())
            return ActionResult.fail("该任务不是未巡检状态");
        order.setInspOrderState(InspectionOrderStateEnum.INSPECT_IGNORE.getState());
        // The boolean from the service's update decides the reply, so a false result is reported
        // as a failure rather than thrown.
        if (osInspectionOrderService.update(id, order))
            return ActionResult.success("忽略成功");
        else
            return ActionResult.fail("忽略失败");
    }



    /**
     * 修改
     *
     * @param id
     * @param osInspectionOrderUpForm
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsInspectionOrderUpForm osInspectionOrderUpForm) throws DataException {
        //获取用户信息
        userProvider.get();
        //判断是否有数据
        //主表数据
        OsInspectionOrderEntity entity = osInspectionOrderService.getInfo(id);
        // Checks run in this order: actual inspector, actual date, stored state, then the state
        // sent in the form. The first failure returns before anything is written.
        if (entity != null) {
            OsInspectionOrderEntity subentity = JsonUtil.getJsonToBean(osInspectionOrderUpForm, OsInspectionOrderEntity.class);
            //判断是否可能为空
            if (ObjectUtil.isEmpty(subentity.getActionUserId())) {
                return ActionResult.fail("请选择实际巡检人");
            }
            if (ObjectUtil.isEmpty(subentity.getInspOrderDate())) {
                return ActionResult.fail("请选择实际巡检日期");
            }
            // The stored state is turned into text with String.valueOf, so 1 is compared as "1"
            // and -1 as "-1".
            String storedState = String.valueOf(entity.getInspOrderState());
            if ("1".equals(storedState)) {
                return ActionResult.fail("当前项已巡检完成，不能在巡检");
            }
            if ("-1".equals(storedState)) {
                return ActionResult.fail("当前项已忽略，不能进行巡检");
            }
            // The form's own state is checked as well, so a request that sends state "1" or "-1"
            // is refused even when the stored order is still open.
            if (StringUtil.isNotEmpty(osInspectionOrderUpForm.getInspOrderState())) {

                if (osInspectionOrderUpForm.getInspOrderState().equals("1") ) {
                    return ActionResult.fail("当前项已巡检完成，不能在巡检");
                }
                if(osInspectionOrderUpForm.getInspOrderState().equals("-1") ){
                    return ActionResult.fail("当前项已忽略，不能进行巡检");
                }
            }

            // The name comes from the stored header rather than the form, and the state is forced
            // to 1 whatever the form sent, so a successful submit always marks the order finished.
            subentity.setInspOrderName(entity.getInspOrderName());
            subentity.setInspOrderState(1);
            // Items are paired by position below, so every stored item needs a submitted one.
            if (ObjectUtil.length(osInspectionOrderUpForm.getOsinspectionorderitemList()) < osInspectionOrderItemService.getOrderItemListByOrderId(id).size()) {
                return ActionResult.fail("请填写全部巡检项");
            }
            //根据id更新主表数据
            osInspectionOrderService.update(id, subentity);
            //子表数据
            List<OsInspectionOrderItemEntity> storedItemList = osInspectionOrderItemService.getOrderItemListByOrderId(id);
            // The stored list is read again after the header update, and the submitted items are
            // converted to entities only so their result fields can be read below.
            List<OsInspectionOrderItemEntity> submittedItemList = JsonUtil.getJsonToList(osInspectionOrderUpForm.getOsinspectionorderitemList(), OsInspectionOrderItemEntity.class);
            // Stored items are matched to submitted items by position. The submitted list must be
            // in the same order; a shorter one was refused above. Extra submitted entries are
            // ignored, and no item is added or removed here.
            for (int i = 0; i < storedItemList.size(); i++) {
                OsInspectionOrderItemEntity storedItem = storedItemList.get(i);
                storedItem.setOrderItemStand(submittedItemList.get(i).getOrderItemStand());
                storedItem.setOrderItemText(submittedItemList.get(i).getOrderItemText());
                storedItem.setOrderItemType(submittedItemList.get(i).getOrderItemType());
                storedItem.setOrderItemResult(submittedItemList.get(i).getOrderItemResult());
                // Each stored item gets the current time as its inspection time, replacing any
                // earlier value.
                storedItem.setInspItemDate(new Date());
                // getIsOk selects the result state: true gives NORMAL and false gives ERROR. The
                // check state is reset to NOT_CHECK on every item either way.
                if (submittedItemList.get(i).getIsOk()) {
                    storedItem.setOrderItemState(InspectionOrderResultEnum.NORMAL.getState());
                } else {
                    storedItem.setOrderItemState(InspectionOrderResultEnum.ERROR.getState());
                }
                storedItem.setCheckState(InspectionOrderCheckEnum.NOT_CHECK.getState());
                // Each stored entity, with the fields set above, is written back by its own id, so
                // items keep their ids and their link to the order.
                osInspectionOrderItemService.update(storedItem.getId(), storedItem);
            }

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
        OsInspectionOrderEntity entity = osInspectionOrderService.getInfo(id);
        // The header is deleted before its items, which are then removed by a query on inspOrderId
        // matching the header id; both steps run inside the method's @DSTransactional scope. An
        // unknown id skips both and still answers with success.
        if (entity != null) {
            osInspectionOrderService.delete(entity);
            //删除子表数据
            QueryWrapper<OsInspectionOrderItemEntity> queryWrapperOsInspectionOrderItem = new QueryWrapper<>();
            queryWrapperOsInspectionOrderItem.lambda().eq(OsInspectionOrderItemEntity::getInspOrderId, entity.getId());
            osInspectionOrderItemService.remove(queryWrapperOsInspectionOrderItem);
        }
        return ActionResult.success("删除成功");
    }


}
