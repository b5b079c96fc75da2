/*
 * Manages inspection work orders: filtered and paged listing, plain create, update and delete by
 * id, and building a new order, with checklist items copied from an inspection plan.
 * createTomorrowOrder gets the plans due the next day from the plan service and calls
 * createInspectOrder through this bean's proxy. Each order, its item batch and the plan's
 * next-date change therefore commit or roll back together under @DSTransactional. After those
 * writes, createInspectOrder notifies the plan's user through sendMessage, which finds an enabled
 * message template and passes one in-app message form to the shared messaging utility. A failure
 * while sending is logged and does not undo the order.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsInspectionEntity;
import com.zenrelix.inspection.entity.OsInspectionItemEntity;
import com.zenrelix.inspection.entity.OsInspectionOrderEntity;
import com.zenrelix.inspection.entity.OsInspectionOrderItemEntity;
import com.zenrelix.inspection.mapper.OsInspectionOrderMapper;
import com.zenrelix.inspection.model.osInspectionOrder.OsInspectionOrderPagination;
import com.zenrelix.inspection.service.OsInspectionItemService;
import com.zenrelix.inspection.service.OsInspectionOrderItemService;
import com.zenrelix.inspection.service.OsInspectionOrderService;
import com.zenrelix.inspection.service.OsInspectionService;
import com.zenrelix.inspection.utils.Constants;
import com.zenrelix.inspection.utils.DateUtils;
import com.zenrelix.inspection.utils.DeleteMarkEnum;
import com.zenrelix.inspection.utils.EnabledMarkEnum;
import com.zenrelix.inspection.utils.InspectionOrderStateEnum;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OsInspectionOrderServiceImpl extends ServiceImpl<OsInspectionOrderMapper, OsInspectionOrderEntity> implements OsInspectionOrderService {

    Logger logger = LoggerFactory.getLogger(OsInspectionOrderServiceImpl.class);

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private OsInspectionService osInspectionService;

    @Autowired
    private OsInspectionItemService osInspectionItemService;

    @Autowired
    private OsInspectionOrderItemService osInspectionOrderItemService;

    @Autowired
    private SysConfigService sysConfigService;

    @Autowired
    private ServiceAllUtil serviceUtil;

    @Autowired
    private MessageTemplateService messageTemplateService;

    // This bean's own proxy, so that each plan's createInspectOrder runs in its own transaction.
    @Autowired
    private OsInspectionOrderService osInspectionOrderService;

    /**
     * Builds one query from the pagination filters: a fuzzy name match, an exact type and state,
     * the planned user, and a keyword matched against name or cycle. It then fetches one page.
     * Callers get whatever setData returns after it stores the page's records and the total count
     * on the pagination object.
     */
    @Override
    public List<OsInspectionOrderEntity> getList(OsInspectionOrderPagination osInspectionOrderPagination) {
        userProvider.get().getUserId();
        //创建一个String类型的集合，用来收集查到的符合条件的表的id，最后用来in条件
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        //在最后，判断集合的长度是否大于0.
        QueryWrapper<OsInspectionOrderEntity> osInspectionOrderQueryWrapper = new QueryWrapper<>();
        if (allIdList.size() > 0) {
            osInspectionOrderQueryWrapper.lambda().in(OsInspectionOrderEntity::getId, allIdList);
        }
        if (StringUtil.isNotEmpty(osInspectionOrderPagination.getInspOrderName())) {
            osInspectionOrderQueryWrapper.lambda().like(OsInspectionOrderEntity::getInspOrderName, osInspectionOrderPagination.getInspOrderName());
        }
        if (StringUtil.isNotEmpty(osInspectionOrderPagination.getInspOrderType())) {
            osInspectionOrderQueryWrapper.lambda().eq(OsInspectionOrderEntity::getInspOrderType, osInspectionOrderPagination.getInspOrderType());
        }
        if (ObjectUtil.isNotEmpty(osInspectionOrderPagination.getInspOrderState())) {
            osInspectionOrderQueryWrapper.lambda().eq(OsInspectionOrderEntity::getInspOrderState, osInspectionOrderPagination.getInspOrderState());
        }
        // The keyword conditions are wrapped in and(...) so their OR stays grouped. Without the
        // grouping, "type = A AND name LIKE k OR cycle LIKE k" would also return rows of any type
        // whose cycle matches k.
        if(StrUtil.isNotBlank(osInspectionOrderPagination.getKeyword())){
            osInspectionOrderQueryWrapper.lambda().and(
                    wq -> wq.like(OsInspectionOrderEntity::getInspOrderName, osInspectionOrderPagination.getKeyword()).or().like(OsInspectionOrderEntity::getInspOrderCycle,osInspectionOrderPagination.getKeyword())
            );
        }
        // The filter is named inspUserId but is compared with the planned-user column, not with
        // actionUserId, the column getListByActInspUserId uses.
        if(StrUtil.isNotEmpty(osInspectionOrderPagination.getInspUserId())){
            osInspectionOrderQueryWrapper.lambda().eq(OsInspectionOrderEntity::getPlanUserId,osInspectionOrderPagination.getInspUserId());
        }
        // With no sort field given, orders with the latest start date come first.
        if (StringUtil.isEmpty(osInspectionOrderPagination.getSidx())) {
            osInspectionOrderQueryWrapper.lambda().orderByDesc(OsInspectionOrderEntity::getInspOrderStartDate);
        } else {
            try {
                String sidx = osInspectionOrderPagination.getSidx();
                OsInspectionOrderEntity osInspectionOrderEntity = new OsInspectionOrderEntity();
                // sidx must be the exact name of a field declared on the entity. The column used
                // for sorting is read from that field's @TableField value. An unknown name throws
                // NoSuchFieldException, which is caught, so the query runs with no ORDER BY.
                Field declaredField = osInspectionOrderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();

                // The sort is ascending only when sort equals "asc" ignoring case, so "ASC" sorts
                // ascending while "desc", "down" or any other text sorts descending.
                osInspectionOrderQueryWrapper = "asc".equals(osInspectionOrderPagination.getSort().toLowerCase()) ? osInspectionOrderQueryWrapper.orderByAsc(value) :
                        osInspectionOrderQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        if ((total > 0 && allIdList.size() > 0) || (total == 0)) {
            // The page uses currentPage and pageSize as given. For example, page 2 with size 10
            // returns rows 11 to 20 of the matches, and the total is the count of every match.
            Page<OsInspectionOrderEntity> page = new Page<>(osInspectionOrderPagination.getCurrentPage(), osInspectionOrderPagination.getPageSize());
            IPage<OsInspectionOrderEntity> resultPage = this.page(page, osInspectionOrderQueryWrapper);
            return osInspectionOrderPagination.setData(resultPage.getRecords(), resultPage.getTotal());

        } else {
            List<OsInspectionOrderEntity> list = new ArrayList<>();
            return osInspectionOrderPagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same sidx/sort handling as getList but no field filters, and its default order
     * is id descending. With dataType "0" it returns one page through the pagination object. Any
     * other value, including null, returns every matching row unpaged and leaves the pagination
     * object untouched.
     */
    @Override
    public List<OsInspectionOrderEntity> getTypeList(OsInspectionOrderPagination osInspectionOrderPagination, String dataType) {
        userProvider.get().getUserId();
        //创建一个String类型的集合，用来收集查到的符合条件的表的id，最后用来in条件
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        //在最后，判断集合的长度是否大于0.
        QueryWrapper<OsInspectionOrderEntity> osInspectionOrderQueryWrapper = new QueryWrapper<>();
        int osInspectionOrderNum = 0;
        QueryWrapper<OsInspectionOrderItemEntity> osInspectionOrderItemQueryWrapper = new QueryWrapper<>();
        int osInspectionOrderItemNum = 0;
        boolean pcPermission = false;
        boolean appPermission = false;
        // The request counts as coming from the PC client only when the "jsbos-origin" header is
        // exactly "pc". Anything else, including a missing header, takes the app path.
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // For a non-administrator, authorizeService.getCondition returns the wrapper with
            // data-permission conditions for the given menu applied. An empty result means no
            // permitted data, so an empty list is returned before any query runs. The order-item
            // wrapper is checked the same way, but only the order wrapper is used in the query
            // below.
            Object osInspectionOrderObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionOrderQueryWrapper, osInspectionOrderPagination.getMenuId(), "osInspectionOrder"));
            if (ObjectUtil.isEmpty(osInspectionOrderObj)) {
                return new ArrayList<>();
            }
            osInspectionOrderQueryWrapper = (QueryWrapper<OsInspectionOrderEntity>) osInspectionOrderObj;
            osInspectionOrderNum++;
            Object osInspectionOrderItemObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionOrderItemQueryWrapper, osInspectionOrderPagination.getMenuId(), "osInspectionOrderItem"));
            if (ObjectUtil.isEmpty(osInspectionOrderItemObj)) {
                return new ArrayList<>();
            }
            osInspectionOrderItemQueryWrapper = (QueryWrapper<OsInspectionOrderItemEntity>) osInspectionOrderItemObj;
            osInspectionOrderItemNum++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object osInspectionOrderObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionOrderQueryWrapper, osInspectionOrderPagination.getMenuId(), "osInspectionOrder"));
            if (ObjectUtil.isEmpty(osInspectionOrderObj)) {
                return new ArrayList<>();
            }
            osInspectionOrderQueryWrapper = (QueryWrapper<OsInspectionOrderEntity>) osInspectionOrderObj;
            osInspectionOrderNum++;
            Object osInspectionOrderItemObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionOrderItemQueryWrapper, osInspectionOrderPagination.getMenuId(), "osInspectionOrderItem"));
            if (ObjectUtil.isEmpty(osInspectionOrderItemObj)) {
                return new ArrayList<>();
            }
            osInspectionOrderItemQueryWrapper = (QueryWrapper<OsInspectionOrderItemEntity>) osInspectionOrderItemObj;
            osInspectionOrderItemNum++;
        }
        if (allIdList.size() > 0) {
            osInspectionOrderQueryWrapper.lambda().in(OsInspectionOrderEntity::getId, allIdList);
        }
        if (StringUtil.isEmpty(osInspectionOrderPagination.getSidx())) {
            osInspectionOrderQueryWrapper.lambda().orderByDesc(OsInspectionOrderEntity::getId);
        } else {
            try {
                String sidx = osInspectionOrderPagination.getSidx();
                OsInspectionOrderEntity osInspectionOrderEntity = new OsInspectionOrderEntity();
                Field declaredField = osInspectionOrderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();

                osInspectionOrderQueryWrapper = "asc".equals(osInspectionOrderPagination.getSort().toLowerCase()) ? osInspectionOrderQueryWrapper.orderByAsc(value) :
                        osInspectionOrderQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // The literal is written first, so a null dataType falls through to the unpaged list.
        if ("0".equals(dataType)) {
            if ((total > 0 && allIdList.size() > 0) || (total == 0)) {
                Page<OsInspectionOrderEntity> page = new Page<>(osInspectionOrderPagination.getCurrentPage(), osInspectionOrderPagination.getPageSize());
                IPage<OsInspectionOrderEntity> resultPage = this.page(page, osInspectionOrderQueryWrapper);
                return osInspectionOrderPagination.setData(resultPage.getRecords(), resultPage.getTotal());
            } else {
                List<OsInspectionOrderEntity> list = new ArrayList<>();
                return osInspectionOrderPagination.setData(list, list.size());
            }
        } else {
            return this.list(osInspectionOrderQueryWrapper);
        }
    }

    /**
     * Looks the order up by primary key and returns null when no row matches.
     */
    @Override
    public OsInspectionOrderEntity getInfo(String id) {
        QueryWrapper<OsInspectionOrderEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsInspectionOrderEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OsInspectionOrderEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity. The method returns true only when
     * the update by that id reports success.
     */
    @Override
    public boolean update(String id, OsInspectionOrderEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise only the order row is removed by its id; its order items
     * are not touched here.
     */
    @Override
    public void delete(OsInspectionOrderEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns the items whose inspOrderId equals the given order id, or an empty list when there
     * are none.
     */
    @Override
    public List<OsInspectionOrderItemEntity> GetOsInspectionOrderItemList(String orderId) {
        QueryWrapper<OsInspectionOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsInspectionOrderItemEntity::getInspOrderId, orderId);
        return osInspectionOrderItemService.list(queryWrapper);
    }

    /**
     * Returns without writing anything when the plan is missing, marked deleted or disabled.
     * Otherwise it saves the order, then its items, then optionally the plan's advanced date, all
     * in one transaction, and finally sends a notice.
     */
    @Override
    @DSTransactional
    public void createInspectOrder(String inspectId, boolean isUpdateNextDate, boolean isNowDateNeedInspect) {
        OsInspectionEntity inspection = osInspectionService.getById(inspectId);
        if (ObjectUtil.isNull(inspection)) {
            return;
        }
        if (inspection.getDeleteMark() == DeleteMarkEnum.DELETED.getDelete()) {
            return;
        }
        if (inspection.getEnabledMark() == EnabledMarkEnum.DISABLED.getMark()) {
            return;
        }
        // The order id is generated before save so that each item built below can point to it.
        // Name, code, cycle, type and planned user are copied from the plan.
        OsInspectionOrderEntity orderEntity = new OsInspectionOrderEntity();
        orderEntity.setOsInspectionId(inspectId);
        orderEntity.setId(RandomUtil.uuId());
        orderEntity.setInspOrderName(inspection.getInspName());
        orderEntity.setInspOrderCode(inspection.getInspCode());
        orderEntity.setInspOrderCycle(inspection.getInspCycle());
        //立即生成的时候开始时间从 当天 开始
        if (isNowDateNeedInspect) {
            orderEntity.setInspOrderStartDate(DateUtils.getNowDateNotHour());
        } else {
            // On the scheduled path, the order starts on the plan's stored inspEndDate. It is read
            // here, before the step below moves that date forward, so the order gets the current
            // due date rather than the next one.
            orderEntity.setInspOrderStartDate(inspection.getInspEndDate());
        }
        orderEntity.setInspOrderType(inspection.getInspType());
        orderEntity.setPlanUserId(inspection.getInspUserId());
        // Every new order starts in the not-started state.
        orderEntity.setInspOrderState(InspectionOrderStateEnum.INSPECT_NO_START.getState());
        this.save(orderEntity);

        List<OsInspectionItemEntity> inspectionItems = osInspectionItemService.getOsInspectionListByInspId(inspectId);
        List<OsInspectionOrderItemEntity> itemList = CollectionUtil.list(false);
        // Each plan item becomes one order item with state 0, a new id, and the plan item's type,
        // text, name and standard. A plan with no items still gets its order, only with no item
        // rows.
        for (OsInspectionItemEntity inspectionItem : inspectionItems) {
            OsInspectionOrderItemEntity itemEntity = new OsInspectionOrderItemEntity();
            itemEntity.setInspOrderId(orderEntity.getId());
            itemEntity.setOrderItemState(0);
            itemEntity.setOrderItemType(inspectionItem.getItemType());
            itemEntity.setId(RandomUtil.uuId());
            itemEntity.setOrderItemText(inspectionItem.getItemText());
            itemEntity.setOrderItemName(inspectionItem.getItemName());
            itemEntity.setOrderItemStand(inspectionItem.getItemStand());
            itemList.add(itemEntity);
        }
        osInspectionOrderItemService.saveBatch(itemList);

        //更新下一次巡检时间
        if (isUpdateNextDate) {
            // The next due date is derived by DateUtils.getNext from the current inspEndDate, the
            // plan's type and its cycle. It is written back to the plan in the same transaction as
            // the new order.
            Date next = DateUtils.getNext(inspection.getInspEndDate(), inspection.getInspType(), inspection.getInspCycle());
            inspection.setInspEndDate(next);
            osInspectionService.saveOrUpdate(inspection);
        }

        //发送消息
        try {
            List<String> receiverIds = CollectionUtil.list(false, orderEntity.getPlanUserId());
            sendMessage(receiverIds,Constants.INSPECT_ORDER_MESSAGE_TITLE,orderEntity.getInspOrderName());
        }catch (Exception e){
            e.printStackTrace();
            logger.error("发送站内信异常:{}",e);
        }
    }

    /**
     * Looks up the enabled template whose code is INSPECT_ORDER_MESSAGE_TEMPLATE. When none
     * exists, it prints the code and returns without sending. The caller's title and content reach
     * the message only through the "title" and "content" entries of the parameter map, which fill
     * the template's placeholders.
     */
    public void sendMessage(List<String> userIds,String title,String content){

        QueryWrapper<MessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, Constants.INSPECT_ORDER_MESSAGE_TEMPLATE)
                                        .eq(MessageTemplateEntity::getEnabledMark, EnabledMarkEnum.NORMAL_MARK.getMark());
        MessageTemplateEntity messageTemplate = messageTemplateService.getOne(queryWrapper);

        if (ObjectUtil.isNull(messageTemplate)) {
            System.out.println("未配置消息模板,code:" + Constants.INSPECT_ORDER_MESSAGE_TEMPLATE);
            return;
        }
        //过滤重复用户
        List<String> toUserIds = userIds.stream().distinct().collect(Collectors.toList());

        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(1); //设置消息类型，1：站内信
        sentMessageForm.setToUserIds(toUserIds);//设置接收人的id
        sentMessageForm.setTemplateId(messageTemplate.getId());//设置消息模板id

        // These fixed title and content strings are set on the form separately from the caller's
        // values, which travel in the parameter map below.
        sentMessageForm.setTitle("站内信标题");//标题
        sentMessageForm.setContent("站内信内容");//内容
        sentMessageForm.setBodyText(new HashMap<>());//bodyText为空

        Map<String, String> map = new HashMap<>();
        map.put("title", title);//模板中字段
        map.put("content", content);//模板中字段
        sentMessageForm.setParameterMap(map);//内容中两个参数替换
        List<SentMessageForm> messageListAll = new ArrayList<>();
        messageListAll.add(sentMessageForm);
        // The utility takes a list of forms, so the single form is wrapped in a list before
        // sending.
        serviceUtil.sendMessage(messageListAll);
    }

    /**
     * Each due plan gets an order that starts on the plan's stored date (isNowDateNeedInspect
     * false), and the plan's date moves to the next cycle (isUpdateNextDate true). The count of
     * plans found is logged before any order is created.
     */
    @Override
    public void createTomorrowOrder() {
        List<OsInspectionEntity> tomorrowInspect = osInspectionService.getTomorrowInspect();
        logger.info("查询到第二天需要生成的巡检任务有:{} 个", tomorrowInspect.size());
        tomorrowInspect.stream().forEach(entity -> {
            // A plan that fails is rolled back alone; the other plans still get their orders.
            try {
                osInspectionOrderService.createInspectOrder(entity.getId(), true, false);
            } catch (Exception e) {
                logger.error("生成巡检工单异常,巡检计划:{}", entity.getId(), e);
            }
        });
    }


    /**
     * Returns every order, unpaged, whose actual inspector (actionUserId) equals the given id.
     */
    @Override
    public List<OsInspectionOrderEntity> getListByActInspUserId(String actInspUserId) {
        LambdaQueryWrapper<OsInspectionOrderEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(OsInspectionOrderEntity::getActionUserId,actInspUserId);
        return this.list(queryWrapper);
    }
}
