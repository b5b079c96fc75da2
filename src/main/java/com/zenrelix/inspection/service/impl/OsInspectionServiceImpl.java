/*
 * Manages inspection plans and their checklist items through MyBatis-Plus, and triggers inspection
 * orders through the order service. List queries build a QueryWrapper that skips soft-deleted
 * plans, add optional filters, and then sort either by a default date column or by a caller-named
 * entity field. Creating or editing a plan saves the plan row, rewrites its item rows linked by
 * inspId, and creates an order at once when the start date counts as now. Deletion is soft and
 * cascades the delete mark to the items. getTomorrowInspect returns the enabled plans whose end
 * date falls tomorrow, so orders can be generated ahead of time.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsInspectionEntity;
import com.zenrelix.inspection.entity.OsInspectionItemEntity;
import com.zenrelix.inspection.mapper.OsInspectionMapper;
import com.zenrelix.inspection.model.osInspection.OsInspectionCrForm;
import com.zenrelix.inspection.model.osInspection.OsInspectionItemModel;
import com.zenrelix.inspection.model.osInspection.OsInspectionPagination;
import com.zenrelix.inspection.model.osInspection.OsInspectionUpForm;
import com.zenrelix.inspection.service.OsInspectionItemService;
import com.zenrelix.inspection.service.OsInspectionOrderItemService;
import com.zenrelix.inspection.service.OsInspectionOrderService;
import com.zenrelix.inspection.service.OsInspectionService;
import com.zenrelix.inspection.utils.DateUtils;
import com.zenrelix.inspection.utils.DeleteMarkEnum;
import com.zenrelix.inspection.utils.EnabledMarkEnum;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 巡检项目
 *
 */
@Service
public class OsInspectionServiceImpl extends ServiceImpl<OsInspectionMapper, OsInspectionEntity> implements OsInspectionService {

    @Autowired
    private DblinkService dblinkService;
    @Autowired
    private UserProvider userProvider;
    /**
     * Used only by the permission branches in getTypeList, to narrow the query for
     * non-administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Creates inspection orders for a plan id when a plan starts now, on create or on edit.
     */
    @Autowired
    private OsInspectionOrderService orderService;
    @Autowired
    private OsInspectionOrderItemService orderItemService;
    /**
     * Reads and writes the checklist item rows, which point back to their plan through inspId.
     */
    @Autowired
    private OsInspectionItemService osInspectionItemService;

    @Override
    public List<OsInspectionEntity> getList(OsInspectionPagination osInspectionPagination) {
        userProvider.get().getUserId();

        //定义变量判断是否需要使用修改了的data
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<OsInspectionEntity> osInspectionQueryWrapper = new QueryWrapper<>();
        // Every list query starts from this filter, so soft-deleted plans never appear in list
        // results.
        osInspectionQueryWrapper.lambda().eq(OsInspectionEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getDelete());
        if(allIdList.size()>0){
            //把需要查询的ID存在list中，用where in 来查询！
            osInspectionQueryWrapper.lambda().in(OsInspectionEntity::getId, allIdList);
        }
        // A null enabledMark means no filter on that flag, so enabled and disabled plans are both
        // returned.
        if(osInspectionPagination.getEnabledMark()!=null){
            osInspectionQueryWrapper.lambda().eq(OsInspectionEntity::getEnabledMark, osInspectionPagination.getEnabledMark());
        }
        // Wrapping the two likes in and() keeps the OR grouped in brackets, so a keyword that
        // matches the name or the code cannot bypass the delete-mark filter.
        if (StrUtil.isNotBlank(osInspectionPagination.getKeyword())) {
            osInspectionQueryWrapper.lambda().and(
                    wq -> wq.like(OsInspectionEntity::getInspName, osInspectionPagination.getKeyword()).or().like(OsInspectionEntity::getInspCode, osInspectionPagination.getKeyword()));
        }

        // This name filter is added alongside the keyword, so when both are given a row must
        // satisfy both.
        if(StringUtil.isNotEmpty(osInspectionPagination.getInspName())){
            osInspectionQueryWrapper.lambda().like(OsInspectionEntity::getInspName,osInspectionPagination.getInspName());
        }
        // With no sidx, the newest plans come first by creator time.
        if(StringUtil.isEmpty(osInspectionPagination.getSidx())){
            osInspectionQueryWrapper.lambda().orderByDesc(OsInspectionEntity::getCreatorTime);
        } else {
            try {
                String sidx = osInspectionPagination.getSidx();
                OsInspectionEntity osInspectionEntity = new OsInspectionEntity();
                // sidx must be the Java field name of the entity, not a column; the field's
                // TableField value supplies the real column name for the raw orderBy. If the field
                // is not found, the exception is printed and the query runs with no ordering.
                Field declaredField = osInspectionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // Only "asc" in any letter case sorts ascending; any other sort value sorts
                // descending.
                osInspectionQueryWrapper = "asc".equals(osInspectionPagination.getSort().toLowerCase()) ? osInspectionQueryWrapper.orderByAsc(value) : osInspectionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        if((total > 0 && allIdList.size() > 0) || total == 0){
            // Pages using currentPage and pageSize; setData stores the records and the overall row
            // count on the pagination object and returns the list.
            Page<OsInspectionEntity> page = new Page<OsInspectionEntity>(osInspectionPagination.getCurrentPage(), osInspectionPagination.getPageSize());
            IPage<OsInspectionEntity> resultPage = this.page(page, osInspectionQueryWrapper);
            return osInspectionPagination.setData(resultPage.getRecords(), resultPage.getTotal());
        }else{
            List<OsInspectionEntity> list = new ArrayList<>();
            return osInspectionPagination.setData(list, list.size());
        }

    }

    @Override
    public List<OsInspectionEntity> getTypeList(OsInspectionPagination osInspectionPagination, String dataType) {
        userProvider.get().getUserId();

        //定义变量判断是否需要使用修改了的data
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osInspectionNum = 0;
        QueryWrapper<OsInspectionEntity> osInspectionQueryWrapper = new QueryWrapper<>();
        osInspectionQueryWrapper.lambda().eq(OsInspectionEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getDelete());
        //权限判断——没有配置显示全部数据
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if(isPc && pcPermission){
            if(!userProvider.get().getIsAdministrator()){
                Object osInspectionObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionQueryWrapper, osInspectionPagination.getMenuId(), "osInspection"));
                if (ObjectUtil.isEmpty(osInspectionObj)) return new ArrayList<>();
                osInspectionQueryWrapper = (QueryWrapper<OsInspectionEntity>) osInspectionObj;
                osInspectionNum++;
            }
        }
        if (!isPc && appPermission) {
            if(!userProvider.get().getIsAdministrator()){
                Object osInspectionObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionQueryWrapper, osInspectionPagination.getMenuId(), "osInspection"));
                if (ObjectUtil.isEmpty(osInspectionObj)) return new ArrayList<>();
                osInspectionQueryWrapper = (QueryWrapper<OsInspectionEntity>) osInspectionObj;
                osInspectionNum++;
            }
        }

        if(allIdList.size()>0){
            //把需要查询的ID存在list中，用where in 来查询！
            osInspectionQueryWrapper.lambda().in(OsInspectionEntity::getId, allIdList);
        }
        if(StringUtil.isEmpty(osInspectionPagination.getSidx())){
            // The default order is by inspection end date, latest first, unlike getList, which
            // orders by creator time.
            osInspectionQueryWrapper.lambda().orderByDesc(OsInspectionEntity::getInspEndDate);
        } else {
            try {
                String sidx = osInspectionPagination.getSidx();
                OsInspectionEntity osInspectionEntity = new OsInspectionEntity();
                Field declaredField = osInspectionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osInspectionQueryWrapper = "asc".equals(osInspectionPagination.getSort().toLowerCase()) ? osInspectionQueryWrapper.orderByAsc(value) : osInspectionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        if ("0".equals(dataType)){
            if((total > 0 && allIdList.size() > 0) || total == 0){
                Page<OsInspectionEntity> page = new Page<OsInspectionEntity>(osInspectionPagination.getCurrentPage(), osInspectionPagination.getPageSize());
                IPage<OsInspectionEntity> resultPage = this.page(page, osInspectionQueryWrapper);
                return osInspectionPagination.setData(resultPage.getRecords(), resultPage.getTotal());
            }else{
                List<OsInspectionEntity> list = new ArrayList<>();
                return osInspectionPagination.setData(list, list.size());
            }
        } else {
            // Unpaged path: the pagination's currentPage and pageSize are ignored, and its stored
            // data is left unchanged.
            return this.list(osInspectionQueryWrapper);
        }

    }

    @Override
    public OsInspectionEntity getInfo(String id){
        QueryWrapper<OsInspectionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsInspectionEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OsInspectionEntity entity) {
        this.save(entity);
    }


    @Override
    public boolean update(String id, OsInspectionEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }


    @Override
    @DSTransactional
    public boolean isTrue(List<OsInspectionEntity> list) {
        return true;
    }

    @Override
    public void delete(OsInspectionEntity entity) {
        if(entity != null){
            this.removeById(entity.getId());
        }
    }

    @Override
    @DSTransactional
    public void deleteEntity(OsInspectionEntity entity) {


        String userId = userProvider.get().getUserId();
        entity.setDeleteTime(new Date());
        entity.setDeleteMark(DeleteMarkEnum.DELETED.getDelete());
        entity.setDeleteUserId(userId);
        // The caller must pass a plan with its id set; saveOrUpdate writes the delete time, delete
        // mark and deleting user onto that row.
        this.saveOrUpdate(entity);
        // 删除相关InspectionItemList
        UpdateWrapper<OsInspectionItemEntity> updateWrapper = new UpdateWrapper<>();
        // Marks every item row whose inspId matches the plan with the same delete time and user,
        // rather than removing the rows.
        updateWrapper.lambda().set(OsInspectionItemEntity::getDeleteMark, DeleteMarkEnum.DELETED.getDelete())
                .set(OsInspectionItemEntity::getDeleteTime, new Date())
                .set(OsInspectionItemEntity::getDeleteUserId, userId)
                .eq(OsInspectionItemEntity::getInspId, entity.getId());
        osInspectionItemService.update(updateWrapper);
    }

    @Override
    public List<OsInspectionItemEntity> GetOsInspectionItemList(String inspId) {
        QueryWrapper<OsInspectionItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsInspectionItemEntity::getInspId,inspId);
        return osInspectionItemService.list(queryWrapper);
    }

    @Override
    @DSTransactional
    public void createInspect(OsInspectionCrForm osInspectionCrForm) {
        // The id is generated here, not taken from the form, so every item and any order can be
        // tied to it before anything is saved.
        String mainId = RandomUtil.uuId() ;
        OsInspectionEntity entity = JsonUtil.getJsonToBean(osInspectionCrForm, OsInspectionEntity.class);
        // When the start date counts as now, the end date moves one cycle ahead, computed from the
        // start date, inspType and inspCycle, and an order is created below. Otherwise the end
        // date equals the start date, so getTomorrowInspect finds the plan on the day before it
        // starts.
        boolean now = DateUtils.isNow(entity.getInspStartDate());
        if (now){
            entity.setInspEndDate(DateUtils.getNext(entity.getInspStartDate(),entity.getInspType(),entity.getInspCycle()));
        } else {
            entity.setInspEndDate(entity.getInspStartDate());
        }

        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getDelete());
        entity.setId(mainId);
        this.save(entity);
        List<OsInspectionItemEntity> osInspectionItemList =JsonUtil.getJsonToList(osInspectionCrForm.getOsinspectionitemList(), OsInspectionItemEntity.class);

        // Each item gets its own generated id and the new plan's id, and is saved one row at a
        // time within the same transaction.
        for (OsInspectionItemEntity item : osInspectionItemList) {
            item.setId(RandomUtil.uuId());
            item.setInspId(entity.getId());
            osInspectionItemService.save(item);
        }

        if (now){
            // Runs only after the plan and its items have been saved, and passes just the plan id
            // to the order service.
            orderService.createInspectOrder(mainId,false,true);
        }


    }

    @Override
    @DSTransactional
    public void updateInspect(String id , OsInspectionEntity entity, OsInspectionUpForm osInspectionUpForm) {
        // The form is copied into a new entity, and update() sets its id, so subentity.getId()
        // equals id for the item rows below.
        OsInspectionEntity subentity = JsonUtil.getJsonToBean(osInspectionUpForm, OsInspectionEntity.class);
        this.update(id, subentity);

        QueryWrapper<OsInspectionItemEntity> itemQueryWrapper = new QueryWrapper<>();
        // All existing items are deleted by the old entity's id and then rebuilt from the form. An
        // empty item list in the form therefore leaves the plan with no items.
        itemQueryWrapper.lambda().eq(OsInspectionItemEntity::getInspId, entity.getId());
        osInspectionItemService.remove(itemQueryWrapper);

        List<OsInspectionItemEntity> osInspectionItemList = CollectionUtil.list(false);
        List<OsInspectionItemModel> itemModelList= osInspectionUpForm.getOsinspectionitemList();
        // Only type, text, name and standard are copied from each item model; every row gets a
        // fresh id instead of keeping its old one.
        for (OsInspectionItemModel itemModel : itemModelList) {
            OsInspectionItemEntity osInspectionItemEntity = new OsInspectionItemEntity();
            osInspectionItemEntity.setId(RandomUtil.uuId());
            osInspectionItemEntity.setItemType(itemModel.getItemType());
            osInspectionItemEntity.setItemText(itemModel.getItemText());
            osInspectionItemEntity.setItemName(itemModel.getItemName());
            osInspectionItemEntity.setItemStand(itemModel.getItemStand());
            osInspectionItemEntity.setId(RandomUtil.uuId() );
            osInspectionItemEntity.setInspId(subentity.getId());
            osInspectionItemList.add(osInspectionItemEntity);
        }
        osInspectionItemService.saveBatch(osInspectionItemList);
        // Compares the start dates before and after the edit. For example, if the old start date
        // did not count as now and the new one does, an order is created, but if both count as
        // now, no order is created. An edit therefore does not create an order for a plan that had
        // already started.
        boolean checkOldStartIsNow = DateUtils.isNow(entity.getInspStartDate());
        boolean checkNewStartIsNow = DateUtils.isNow(subentity.getInspStartDate());

        if (!checkOldStartIsNow && checkNewStartIsNow){
            orderService.createInspectOrder(id,false,true);
        }

    }

    @Override
    public List<OsInspectionEntity> getTomorrowInspect() {

        // 巡检计划配置在明天到期 需要提前生成工单
        String tomorrowDate = DateUtils.daytoString(DateUtils.getTomorrowDateNotHour());
        QueryWrapper<OsInspectionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsInspectionEntity::getEnabledMark,EnabledMarkEnum.NORMAL_MARK.getMark()).eq(OsInspectionEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getDelete());
        // DATE_FORMAT is a MySQL function that reduces INSP_END_DATE to its date part, so an end
        // date at any time on that day matches. The match also requires the daytoString output to
        // use the same yyyy-MM-dd layout.
        queryWrapper.eq("DATE_FORMAT(INSP_END_DATE,'%Y-%m-%d')",tomorrowDate);
        return this.list(queryWrapper);
    }
}
