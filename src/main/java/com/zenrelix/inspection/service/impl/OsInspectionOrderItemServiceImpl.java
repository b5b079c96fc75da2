/*
 * Serves inspection order item records through MyBatis-Plus, using the same wrapper-building
 * pattern as the item service: permission condition, id restriction and ordering, then page or
 * list. Items are linked to their parent orders through inspOrderId. When an inspector id is
 * supplied, getList and getListByState first ask OsInspectionOrderService for that inspector's
 * orders and restrict items to those order ids. If the inspector has no orders, both return an
 * empty page without querying items. getListByState also filters by item state and an optional
 * name fragment and sorts by inspection item date. The remaining methods are lookups, saves,
 * updates and deletes by item id, plus a lookup by parent order id.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsInspectionOrderEntity;
import com.zenrelix.inspection.entity.OsInspectionOrderItemEntity;
import com.zenrelix.inspection.mapper.OsInspectionOrderItemMapper;
import com.zenrelix.inspection.model.osInspectionOrderItem.OsInspectionOrderItemPagination;
import com.zenrelix.inspection.service.OsInspectionOrderItemService;
import com.zenrelix.inspection.service.OsInspectionOrderService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OsInspectionOrderItemServiceImpl extends ServiceImpl<OsInspectionOrderItemMapper, OsInspectionOrderItemEntity> implements OsInspectionOrderItemService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Supplies the orders assigned to an inspector; their ids become the inspOrderId filter in
     * getList and getListByState.
     */
    @Autowired
    private OsInspectionOrderService osInspectionOrderService;

    @Override
    public List<OsInspectionOrderItemEntity> getList(OsInspectionOrderItemPagination osInspectionOrderItemPagination){
        userProvider.get().getUserId();
        // These stay empty and zero because nothing below fills them, so the id IN clause is
        // skipped and the paged branch always runs.
        List<String> allIdList = new ArrayList<>();
        //判断是否有权限字段查询数据
        int total = 0;
        //判断是否有数据权限查询条件
        int osInspectionOrderItemNum = 0;
        QueryWrapper<OsInspectionOrderItemEntity> osInspectionOrderItemQueryWrapper = new QueryWrapper<>();
        // Fixed at false, so the two permission branches below are skipped for every caller,
        // administrators or not.
        boolean pcPermission = false;
        boolean appPermission = false;
        //判断是pc还是app
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        //pc端数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object osInspectionOrderItemObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionOrderItemQueryWrapper,osInspectionOrderItemPagination.getMenuId(),"osInspectionOrderItem"));
            //如果没有拥有的权限则不进行查询，防止越权
            if (ObjectUtil.isEmpty(osInspectionOrderItemObj)){
                return new ArrayList<OsInspectionOrderItemEntity>();
            }
            // The wrapper returned by getCondition replaces the local one, so the inspector filter
            // and ordering that follow are added on top of the permission condition.
            osInspectionOrderItemQueryWrapper = (QueryWrapper<OsInspectionOrderItemEntity>) osInspectionOrderItemObj;
            osInspectionOrderItemNum++;
        }
        //app端数据权限
        if (! isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object osInspectionOrderItemObj =  authorizeService.getCondition(new AuthorizeConditionModel(osInspectionOrderItemQueryWrapper,osInspectionOrderItemPagination.getMenuId(),"osInspectionOrderItem"));
            //如果没有拥有的权限则不进行查询，防止越权
            if (ObjectUtil.isEmpty(osInspectionOrderItemObj)){
                return new ArrayList<OsInspectionOrderItemEntity>();
            }
            osInspectionOrderItemQueryWrapper = (QueryWrapper<OsInspectionOrderItemEntity>) osInspectionOrderItemObj;
            osInspectionOrderItemNum++;
        }
        if (allIdList.size() > 0) {
            osInspectionOrderItemQueryWrapper.lambda().in(OsInspectionOrderItemEntity::getId,allIdList);
        }

        // Added after any permission condition and before ordering, so it narrows whatever wrapper
        // is current at this point.
        if (StrUtil.isNotEmpty(osInspectionOrderItemPagination.getInspUserId())) {
            List<OsInspectionOrderEntity> userOrders = osInspectionOrderService.getListByActInspUserId(osInspectionOrderItemPagination.getInspUserId());
            // Only the order ids are kept. For example, an inspector holding orders A and B leads
            // to the filter inspOrderId IN (A, B).
            List<String> orderIds = userOrders.stream().map(OsInspectionOrderEntity::getId).collect(Collectors.toList());
            // 该巡检人没有工单时直接返回空结果，避免生成空的 IN 条件
            if (!CollectionUtil.isNotEmpty(orderIds)) {
                return osInspectionOrderItemPagination.setData(new ArrayList<OsInspectionOrderItemEntity>(), 0L);
            }
            osInspectionOrderItemQueryWrapper.lambda().in(OsInspectionOrderItemEntity::getInspOrderId,orderIds);
        }

        if(StringUtil.isEmpty(osInspectionOrderItemPagination.getSidx())){
            // Without a sort field, rows come back by id descending.
            osInspectionOrderItemQueryWrapper.lambda().orderByDesc(OsInspectionOrderItemEntity::getId);
        }else {
            try {
                String sidx=osInspectionOrderItemPagination.getSidx();
                OsInspectionOrderItemEntity osInspectionOrderItemEntity = new OsInspectionOrderItemEntity();
                Field declaredField = osInspectionOrderItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // sidx must match a declared entity field whose @TableField value is the column to
                // sort on. The lowercased sort value "asc" gives ascending, and anything else
                // gives descending; for example, sort "Desc" on a field annotated
                // @TableField("item_name") gives ORDER BY item_name DESC.
                osInspectionOrderItemQueryWrapper = "asc".equals(osInspectionOrderItemPagination.getSort().toLowerCase())?osInspectionOrderItemQueryWrapper.orderByAsc(value):osInspectionOrderItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // A sidx naming no declared field is only printed, and the query runs with no
                // ORDER BY at all.
                e.printStackTrace();
            }
        }

        // total is always 0 here, so this condition always holds and the page query runs.
        if ( (total > 0 && allIdList.size() > 0) || total==0 ) {
            // currentPage and pageSize choose the slice; for example, page 3 of size 10 covers
            // matching rows 21 to 30, and getTotal counts all matches.
            Page<OsInspectionOrderItemEntity> page = new Page<>(osInspectionOrderItemPagination.getCurrentPage(),osInspectionOrderItemPagination.getPageSize());
            IPage<OsInspectionOrderItemEntity> resultPage = this.page(page,osInspectionOrderItemQueryWrapper);
            return osInspectionOrderItemPagination.setData(resultPage.getRecords(),resultPage.getTotal());
        }else {
            List<OsInspectionOrderItemEntity> list = new ArrayList<>();
            return osInspectionOrderItemPagination.setData(list, list.size());
        }
    }
    /**
     * Applies the same permission and ordering steps as getList but no inspector filter, so an
     * inspUserId set on the pagination object has no effect here.
     */
    @Override
    public List<OsInspectionOrderItemEntity> getTypeList(OsInspectionOrderItemPagination osInspectionOrderItemPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        //判断是否有权限字段查询数据
        int total = 0;
        //判断是否有数据权限查询条件
        int osInspectionOrderItemNum = 0;
        QueryWrapper<OsInspectionOrderItemEntity> osInspectionOrderItemQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        //判断是pc还是app
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        //pc端数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object osInspectionOrderItemObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionOrderItemQueryWrapper,osInspectionOrderItemPagination.getMenuId(),"osInspectionOrderItem"));
            //如果没有拥有的权限则不进行查询，防止越权
            if (ObjectUtil.isEmpty(osInspectionOrderItemObj)){
                return new ArrayList<OsInspectionOrderItemEntity>();
            }
            osInspectionOrderItemQueryWrapper = (QueryWrapper<OsInspectionOrderItemEntity>) osInspectionOrderItemObj;
            osInspectionOrderItemNum++;
        }
        //app端数据权限
        if (! isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object osInspectionOrderItemObj =  authorizeService.getCondition(new AuthorizeConditionModel(osInspectionOrderItemQueryWrapper,osInspectionOrderItemPagination.getMenuId(),"osInspectionOrderItem"));
            //如果没有拥有的权限则不进行查询，防止越权
            if (ObjectUtil.isEmpty(osInspectionOrderItemObj)){
                return new ArrayList<OsInspectionOrderItemEntity>();
            }
            osInspectionOrderItemQueryWrapper = (QueryWrapper<OsInspectionOrderItemEntity>) osInspectionOrderItemObj;
            osInspectionOrderItemNum++;
        }
        if (allIdList.size() > 0) {
            osInspectionOrderItemQueryWrapper.lambda().in(OsInspectionOrderItemEntity::getId,allIdList);
        }

        if(StringUtil.isEmpty(osInspectionOrderItemPagination.getSidx())){
            osInspectionOrderItemQueryWrapper.lambda().orderByDesc(OsInspectionOrderItemEntity::getId);
        }else {
            try {
                String sidx=osInspectionOrderItemPagination.getSidx();
                OsInspectionOrderItemEntity osInspectionOrderItemEntity = new OsInspectionOrderItemEntity();
                Field declaredField = osInspectionOrderItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osInspectionOrderItemQueryWrapper = "asc".equals(osInspectionOrderItemPagination.getSort().toLowerCase())?osInspectionOrderItemQueryWrapper.orderByAsc(value):osInspectionOrderItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // dataType "0" gives the paged result through setData. Any other value, including null,
        // returns all matching rows unpaged and leaves the pagination object unfilled.
        if ("0".equals(dataType)){
            if ( (total > 0 && allIdList.size() > 0) || total==0 ) {
                Page<OsInspectionOrderItemEntity> page = new Page<>(osInspectionOrderItemPagination.getCurrentPage(),osInspectionOrderItemPagination.getPageSize());
                IPage<OsInspectionOrderItemEntity> resultPage = this.page(page,osInspectionOrderItemQueryWrapper);
                return osInspectionOrderItemPagination.setData(resultPage.getRecords(),resultPage.getTotal());
            }else {
                List<OsInspectionOrderItemEntity> list = new ArrayList<>();
                return osInspectionOrderItemPagination.setData(list, list.size());
            }
        }else {
            return this.list(osInspectionOrderItemQueryWrapper);
        }
    }

    @Override
    public  OsInspectionOrderItemEntity getInfo(String id){
        QueryWrapper<OsInspectionOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsInspectionOrderItemEntity::getId,id);
        // Returns null when no item has this id.
        return this.getOne(queryWrapper);
    }
    @Override
    public  void create(OsInspectionOrderItemEntity entity){
        this.save(entity);
    }
    @Override
    public  boolean update(String id,OsInspectionOrderItemEntity entity){
        // The id argument replaces the entity's own id before updateById, so that row is the one
        // updated; false means the update did not succeed.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List<OsInspectionOrderItemEntity> getOrderItemListByOrderId(String orderId) {
        QueryWrapper<OsInspectionOrderItemEntity> queryWrapper = new QueryWrapper<>();
        // All items of one order, with no ORDER BY and no paging; an order without items gives an
        // empty list.
        queryWrapper.lambda().eq(OsInspectionOrderItemEntity::getInspOrderId,orderId);
        return this.list(queryWrapper);
    }

    @Override
    public List<OsInspectionOrderItemEntity> getListByState(int state,OsInspectionOrderItemPagination osInspectionOrderItemPagination) {
        QueryWrapper<OsInspectionOrderItemEntity> queryWrapper = new QueryWrapper<>();
        // The LIKE is added only when a name fragment is given, and it matches the fragment
        // anywhere in orderItemName; for example, "pump" matches "Main pump check".
        queryWrapper.lambda().eq(OsInspectionOrderItemEntity::getOrderItemState,state)
                .like(StrUtil.isNotEmpty(osInspectionOrderItemPagination.getOrderItemName()),OsInspectionOrderItemEntity::getOrderItemName,osInspectionOrderItemPagination.getOrderItemName());
        if (StrUtil.isNotEmpty(osInspectionOrderItemPagination.getInspUserId())) {
            List<OsInspectionOrderEntity> userOrders = osInspectionOrderService.getListByActInspUserId(osInspectionOrderItemPagination.getInspUserId());
            List<String> orderIds = userOrders.stream().map(OsInspectionOrderEntity::getId).collect(Collectors.toList());
            // An inspector with no orders yields an empty page with a zero total before any item
            // query runs.
            if (!CollectionUtil.isNotEmpty(orderIds)) {
                return osInspectionOrderItemPagination.setData(new ArrayList<OsInspectionOrderItemEntity>(), 0L);
            }
            queryWrapper.lambda().in(OsInspectionOrderItemEntity::getInspOrderId,orderIds);
        }
        // The newest inspection item dates come first; sidx and sort on the pagination object are
        // not consulted in this method.
        queryWrapper.lambda().orderByDesc(OsInspectionOrderItemEntity::getInspItemDate);
        // The state, name and inspector filters all count toward getTotal, while currentPage and
        // pageSize select only the slice returned.
        Page<OsInspectionOrderItemEntity> page = new Page<>(osInspectionOrderItemPagination.getCurrentPage(),osInspectionOrderItemPagination.getPageSize());
        IPage<OsInspectionOrderItemEntity> resultPage = this.page(page,queryWrapper);
        return osInspectionOrderItemPagination.setData(resultPage.getRecords(),resultPage.getTotal());
    }

    @Override
    public  void delete(OsInspectionOrderItemEntity entity){
        // Passing null does nothing; otherwise the row is deleted by the entity's id alone.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

}
