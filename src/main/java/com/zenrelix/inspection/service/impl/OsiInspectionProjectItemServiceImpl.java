/*
 * Serves inspection project item records on top of MyBatis-Plus's ServiceImpl, which supplies the
 * save, update, page, list and count calls used throughout. getList and getTypeList share one
 * pattern: each non-empty filter on the pagination object becomes a LIKE condition, then a sort is
 * applied, then the rows are returned one page at a time or all at once. getListByProject loads
 * the items of one project as form objects, which selectValues can then fill with display names.
 * The rest covers single-record access and counts, and holds no state beyond its injected
 * collaborators.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionProjectItemEntity;
import com.zenrelix.inspection.mapper.OsiInspectionGatewayMapper;
import com.zenrelix.inspection.mapper.OsiInspectionProjectItemMapper;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionGateway;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemCrForm;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemPagination;
import com.zenrelix.inspection.service.OsiInspectionProjectItemService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 巡检项目明细
 *
 */
@Service
public class OsiInspectionProjectItemServiceImpl extends ServiceImpl<OsiInspectionProjectItemMapper, OsiInspectionProjectItemEntity> implements OsiInspectionProjectItemService {

    /**
     * Supplies the current login context, read at the start of both list methods.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Turns stored code values into display names for selectValues.
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /**
     * Gateway mapper whose aggregate query backs getPlanTaskCount, separate from this service's
     * own item mapper.
     */
    @Autowired
    private OsiInspectionGatewayMapper osiInspectionGatewayMapper;
    /**
     * Builds a filtered, sorted query from the pagination object and returns one page of items,
     * recording the total row count on the pagination object through setData.
     */
    @Override
    public List<OsiInspectionProjectItemEntity> getList(OsiInspectionProjectItemPagination osiInspectionProjectItemPagination){
        String userId=userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        int total=0;
        int osiInspectionProjectItemNum=0;
        QueryWrapper<OsiInspectionProjectItemEntity> osiInspectionProjectItemQueryWrapper = new QueryWrapper<>();
        // Only rows whose enabled mark is set are listed here, whatever the other filters say.
        osiInspectionProjectItemQueryWrapper.lambda().isNotNull(OsiInspectionProjectItemEntity::getEnabledMark);
        // Each non-empty filter adds a LIKE condition, and all of them are ANDed together, so
        // itemName "pump" plus itemType "3" keeps only rows matching both substrings; empty or
        // null filters add nothing.
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getInspectionProjectId())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getInspectionProjectId,osiInspectionProjectItemPagination.getInspectionProjectId());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemName())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemName,osiInspectionProjectItemPagination.getItemName());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemType())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemType,osiInspectionProjectItemPagination.getItemType());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemText())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemText,osiInspectionProjectItemPagination.getItemText());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemResult())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemResult,osiInspectionProjectItemPagination.getItemResult());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemStandard())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemStandard,osiInspectionProjectItemPagination.getItemStandard());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getDescription())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getDescription,osiInspectionProjectItemPagination.getDescription());
        }
        if(allIdList.size()>0){
            osiInspectionProjectItemQueryWrapper.lambda().in(OsiInspectionProjectItemEntity::getId,allIdList);
        }
        //排序
        if (StringUtil.isEmpty(osiInspectionProjectItemPagination.getSidx())) {
            // With no sort field given, the newest ids come first by default.
            osiInspectionProjectItemQueryWrapper.lambda().orderByDesc(OsiInspectionProjectItemEntity::getId);
        }else {
            // sidx names an entity field, not a column: reflection reads that field's @TableField
            // value and orders by that column name.
            try {
                String sidx = osiInspectionProjectItemPagination.getSidx();
                OsiInspectionProjectItemEntity osiInspectionProjectItemEntity = new OsiInspectionProjectItemEntity();
                Field declaredField = osiInspectionProjectItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // The sort direction ignores case, so "ASC" and "asc" both sort ascending, and any
                // other value sorts descending.
                osiInspectionProjectItemQueryWrapper = "asc".equals(osiInspectionProjectItemPagination.getSort().toLowerCase())?osiInspectionProjectItemQueryWrapper.orderByAsc(value):osiInspectionProjectItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name is only printed, so the query still runs, with no ORDER BY
                // added.
                e.printStackTrace();
            }
        }
        if((total>0&&allIdList.size()>0) || total==0){
            // currentPage and pageSize come straight from the request, and the page query also
            // fetches the total match count used below.
            Page<OsiInspectionProjectItemEntity> page = new Page<>(osiInspectionProjectItemPagination.getCurrentPage(), osiInspectionProjectItemPagination.getPageSize());
            IPage<OsiInspectionProjectItemEntity> resultPage = this.page(page, osiInspectionProjectItemQueryWrapper);
            // setData stores the page records and total on the pagination object and returns the
            // records list.
            return osiInspectionProjectItemPagination.setData(resultPage.getRecords(),resultPage.getTotal());
        }else {
            List<OsiInspectionProjectItemEntity> list = new ArrayList<>();
            return osiInspectionProjectItemPagination.setData(list,list.size());
        }
    }

    /**
     * Returns every item of one project as form objects, with no paging and no enabled-mark
     * filter.
     */
    @Override
    public List<OsiInspectionProjectItemCrForm> getListByProject(String projectId) {
        QueryWrapper<OsiInspectionProjectItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionProjectItemEntity::getInspectionProjectId,projectId);
        // Unlike the LIKE filter in getList, this is an exact match on the project id, so ids that
        // merely share a prefix are not mixed in.
        return JsonUtil.getJsonToList(this.list(queryWrapper), OsiInspectionProjectItemCrForm.class);
    }

    /**
     * Fills the item type and enabled-mark display names on each form, in place, using the codes
     * the form already holds.
     */
    @Override
    public void selectValues(List<OsiInspectionProjectItemCrForm> entities) {
        //如果传入list是空的,直接跳过
        if(ObjectUtil.isNull(entities)){
            // A null list returns at once; an empty list passes through the stream with no effect.
            return;
        }
        entities.stream().forEach(item ->{
            // Each display name is resolved from the code value under a fixed dictionary id, one
            // fixed id per field.
            item.setItemTypeName(generaterSwapUtil.getDicName(item.getItemType(),"449555936885896581"));
            item.setEnabledMarkName(generaterSwapUtil.getDicName(item.getEnabledMark(),"453582866832469189"));
        });
    }

    /**
     * Applies the same filters and sort as getList but lets dataType choose between one page and
     * the full result.
     */
    @Override
    public List<OsiInspectionProjectItemEntity> getTypeList(OsiInspectionProjectItemPagination osiInspectionProjectItemPagination,String dataType) {
        String userId=userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        int total=0;
        int osiInspectionProjectItemNum=0;
        // This query has no enabled-mark filter, so rows with a null enabled mark are included
        // here, unlike in getList.
        QueryWrapper<OsiInspectionProjectItemEntity> osiInspectionProjectItemQueryWrapper = new QueryWrapper<>();

        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getInspectionProjectId())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getInspectionProjectId,osiInspectionProjectItemPagination.getInspectionProjectId());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemName())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemName,osiInspectionProjectItemPagination.getItemName());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemType())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemType,osiInspectionProjectItemPagination.getItemType());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemText())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemText,osiInspectionProjectItemPagination.getItemText());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemResult())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemResult,osiInspectionProjectItemPagination.getItemResult());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getItemStandard())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getItemStandard,osiInspectionProjectItemPagination.getItemStandard());
        }
        if(StringUtil.isNotEmpty(osiInspectionProjectItemPagination.getDescription())){
            osiInspectionProjectItemNum++;
            osiInspectionProjectItemQueryWrapper.lambda()
                    .like(OsiInspectionProjectItemEntity::getDescription,osiInspectionProjectItemPagination.getDescription());
        }
        if(allIdList.size()>0){
            osiInspectionProjectItemQueryWrapper.lambda().in(OsiInspectionProjectItemEntity::getId,allIdList);
        }
        //排序
        if (StringUtil.isEmpty(osiInspectionProjectItemPagination.getSidx())) {
            osiInspectionProjectItemQueryWrapper.lambda().orderByDesc(OsiInspectionProjectItemEntity::getId);
        }else {
            try {
                String sidx = osiInspectionProjectItemPagination.getSidx();
                OsiInspectionProjectItemEntity osiInspectionProjectItemEntity = new OsiInspectionProjectItemEntity();
                Field declaredField = osiInspectionProjectItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osiInspectionProjectItemQueryWrapper = "asc".equals(osiInspectionProjectItemPagination.getSort().toLowerCase())?osiInspectionProjectItemQueryWrapper.orderByAsc(value):osiInspectionProjectItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Only the exact string "0" gives a paged result; any other value, null included, falls
        // through to the unpaged list.
        if("0".equals(dataType)){
            if((total>0&&allIdList.size()>0) || total==0){
                Page<OsiInspectionProjectItemEntity> page = new Page<>(osiInspectionProjectItemPagination.getCurrentPage(), osiInspectionProjectItemPagination.getPageSize());
                IPage<OsiInspectionProjectItemEntity> resultPage = this.page(page, osiInspectionProjectItemQueryWrapper);
                return osiInspectionProjectItemPagination.setData(resultPage.getRecords(),resultPage.getTotal());
            }else {
                List<OsiInspectionProjectItemEntity> list = new ArrayList<>();
                return osiInspectionProjectItemPagination.setData(list,list.size());
            }
        }else{
            // Returns every matching row in the chosen order without touching the pagination
            // object, so its total is not updated.
            return this.list(osiInspectionProjectItemQueryWrapper);
        }
    }

    /**
     * Loads one item by primary key, or null when no row has that id.
     */
    @Override
    public OsiInspectionProjectItemEntity getInfo(String id){
        QueryWrapper<OsiInspectionProjectItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionProjectItemEntity::getId, id);
        // The filter is an equality on the id, so at most one row can match getOne.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OsiInspectionProjectItemEntity entity){
        this.save(entity);
    }

    /**
     * Writes the entity's fields onto the row with the given id and reports whether the update
     * succeeded.
     */
    @Override
    public boolean update(String id, OsiInspectionProjectItemEntity entity){
        // The id from the argument replaces any id already in the entity, so the body cannot
        // redirect the update to another row.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Counts items, optionally limited to one enabled-mark value.
     */
    @Override
    public long getCount(String enabledMark) {
        QueryWrapper<OsiInspectionProjectItemEntity> queryWrapper = new QueryWrapper<>();
        // The condition is added only when enabledMark is non-null, so passing null counts every
        // row, while "1" counts only rows marked "1".
        queryWrapper.lambda().eq(enabledMark != null, OsiInspectionProjectItemEntity::getEnabledMark, enabledMark);
        return this.count(queryWrapper);
    }

    /**
     * Counts items whose project belongs to a task planned to start within the given date range,
     * optionally limited to one enabled-mark value.
     */
    @Override
    public long getItemCount(String enabledMark, Date startDate, Date endDate) {
        QueryWrapper<OsiInspectionProjectItemEntity> queryWrapper = new QueryWrapper<>();
        // The {0} and {1} placeholders are bound as parameters, and DATE() drops the time of day
        // on both sides, so the range includes both end days in full: a task starting late on the
        // end day still counts.
        queryWrapper.lambda().eq(enabledMark != null, OsiInspectionProjectItemEntity::getEnabledMark, enabledMark)
                .apply("INSPECTION_PROJECT_ID IN (SELECT P.ID FROM OSI_INSPECTION_PROJECT P JOIN OSI_INSPECTION_TASK T ON T.ID = P.TASK_ID WHERE DATE(T.PLAN_START_DATE) BETWEEN DATE({0}) AND DATE({1}))", startDate, endDate);
        return this.count(queryWrapper);
    }

    /**
     * Delegates to the gateway mapper's plan-task aggregate and returns its rows as they are.
     */
    @Override
    public List<OsiInspectionGateway> getPlanTaskCount(OsiInspectionGateway osiInspectionGateway) {
        return osiInspectionGatewayMapper.getPlanTaskCount();
    }

    @Override
    public void delete(OsiInspectionProjectItemEntity entity){
        // A null entity is skipped, so nothing is deleted.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
