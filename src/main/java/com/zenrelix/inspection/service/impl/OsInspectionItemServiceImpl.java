/*
 * Serves inspection item records through MyBatis-Plus. getList and getTypeList build one
 * QueryWrapper in a fixed order: an optional data-permission condition, an optional id
 * restriction, then ordering. They run it either as a page or as a full list. The paged paths pass
 * the records and total to the pagination object's setData, and callers receive whatever setData
 * returns. The other methods are single-row lookups, saves, updates and deletes by id, plus a
 * lookup by inspection id, each with its own local wrapper.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsInspectionItemEntity;
import com.zenrelix.inspection.mapper.OsInspectionItemMapper;
import com.zenrelix.inspection.model.osInspectionItem.OsInspectionItemPagination;
import com.zenrelix.inspection.service.OsInspectionItemService;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@DS("荣家厚勤（MySQL）")
public class OsInspectionItemServiceImpl extends ServiceImpl<OsInspectionItemMapper, OsInspectionItemEntity> implements OsInspectionItemService {

    @Autowired
    private DblinkService dblinkService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;


    @Override
    public List<OsInspectionItemEntity> getList(OsInspectionItemPagination osInspectionItemPagination){
        userProvider.get().getUserId();
        // allIdList and total are the hooks for id-based permission filtering, but nothing here
        // fills them. The id IN clause below is never added, and the paged branch further down is
        // always the one taken.
        List<String> allIdList = new ArrayList<>();
        //判断是否有权限字段查询数据
        int total = 0;
        //判断是否有数据权限查询条件
        int osInspectionItemNum = 0;
        QueryWrapper<OsInspectionItemEntity> osInspectionItemQueryWrapper = new QueryWrapper<>();
        // Both flags are fixed at false, so neither permission branch runs as written. Turning one
        // on makes non-administrators on that client go through authorizeService before querying.
        boolean pcPermission = false;
        boolean appPermission = false;
        //判断是pc还是app
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        //pc端数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            // getCondition receives the current wrapper, the menu id and the module key, and
            // returns a wrapper carrying the permission condition. That result replaces the local
            // wrapper, so the ordering added later is appended to it.
            Object osInspectionItemObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionItemQueryWrapper,osInspectionItemPagination.getMenuId(),"osInspectionItem"));
            //如果没有拥有的权限则不进行查询，防止越权
            if (ObjectUtil.isEmpty(osInspectionItemObj)){
                // This exit returns a bare empty list without calling setData, so the pagination
                // object keeps whatever total it held before the call.
                return new ArrayList<OsInspectionItemEntity>();
            }
            osInspectionItemQueryWrapper = (QueryWrapper<OsInspectionItemEntity>) osInspectionItemObj;
            osInspectionItemNum++;
        }
        //app端数据权限
        if (! isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object osInspectionItemObj =  authorizeService.getCondition(new AuthorizeConditionModel(osInspectionItemQueryWrapper,osInspectionItemPagination.getMenuId(),"osInspectionItem"));
            //如果没有拥有的权限则不进行查询，防止越权
            if (ObjectUtil.isEmpty(osInspectionItemObj)){
                return new ArrayList<OsInspectionItemEntity>();
            }
            osInspectionItemQueryWrapper = (QueryWrapper<OsInspectionItemEntity>) osInspectionItemObj;
            osInspectionItemNum++;
        }
        if (allIdList.size() > 0) {
            osInspectionItemQueryWrapper.lambda().in(OsInspectionItemEntity::getId,allIdList);
        }

        // With no sort field, the highest ids come first. Otherwise sidx must name a declared Java
        // field of the entity, and the column given in that field's @TableField annotation is what
        // goes into ORDER BY.
        if(StringUtil.isEmpty(osInspectionItemPagination.getSidx())){
            osInspectionItemQueryWrapper.lambda().orderByDesc(OsInspectionItemEntity::getId);
        }else {
            try {
                String sidx=osInspectionItemPagination.getSidx();
                OsInspectionItemEntity osInspectionItemEntity = new OsInspectionItemEntity();
                Field declaredField = osInspectionItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // sort is lowercased before comparing, so "ASC" or "asc" sorts ascending and any
                // other value sorts descending. For example, a field annotated
                // @TableField("item_name") with sort "ASC" gives ORDER BY item_name ASC.
                osInspectionItemQueryWrapper = "asc".equals(osInspectionItemPagination.getSort().toLowerCase())?osInspectionItemQueryWrapper.orderByAsc(value):osInspectionItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown sidx is only printed. The query then runs with no ORDER BY at all,
                // not with the descending-id default.
                e.printStackTrace();
            }
        }

        // Since total stays 0, this test is true on every call and the empty-page branch below is
        // not reached as written.
        if ( (total > 0 && allIdList.size() > 0) || total==0 ) {
            // Page takes the current page and page size. With currentPage 2 and pageSize 20 it
            // asks for matching rows 21 to 40, while getTotal counts every matching row.
            Page<OsInspectionItemEntity> page = new Page<>(osInspectionItemPagination.getCurrentPage(),osInspectionItemPagination.getPageSize());
            IPage<OsInspectionItemEntity> resultPage = this.page(page,osInspectionItemQueryWrapper);
            return osInspectionItemPagination.setData(resultPage.getRecords(),resultPage.getTotal());
        }else {
            List<OsInspectionItemEntity> list = new ArrayList<>();
            return osInspectionItemPagination.setData(list, list.size());
        }
    }
    @Override
    public List<OsInspectionItemEntity> getTypeList(OsInspectionItemPagination osInspectionItemPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        //判断是否有权限字段查询数据
        int total = 0;
        //判断是否有数据权限查询条件
        int osInspectionItemNum = 0;
        QueryWrapper<OsInspectionItemEntity> osInspectionItemQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        //判断是pc还是app
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        //pc端数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object osInspectionItemObj = authorizeService.getCondition(new AuthorizeConditionModel(osInspectionItemQueryWrapper,osInspectionItemPagination.getMenuId(),"osInspectionItem"));
            //如果没有拥有的权限则不进行查询，防止越权
            if (ObjectUtil.isEmpty(osInspectionItemObj)){
                return new ArrayList<OsInspectionItemEntity>();
            }
            osInspectionItemQueryWrapper = (QueryWrapper<OsInspectionItemEntity>) osInspectionItemObj;
            osInspectionItemNum++;
        }
        //app端数据权限
        if (! isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object osInspectionItemObj =  authorizeService.getCondition(new AuthorizeConditionModel(osInspectionItemQueryWrapper,osInspectionItemPagination.getMenuId(),"osInspectionItem"));
            //如果没有拥有的权限则不进行查询，防止越权
            if (ObjectUtil.isEmpty(osInspectionItemObj)){
                return new ArrayList<OsInspectionItemEntity>();
            }
            osInspectionItemQueryWrapper = (QueryWrapper<OsInspectionItemEntity>) osInspectionItemObj;
            osInspectionItemNum++;
        }
        if (allIdList.size() > 0) {
            osInspectionItemQueryWrapper.lambda().in(OsInspectionItemEntity::getId,allIdList);
        }

        if(StringUtil.isEmpty(osInspectionItemPagination.getSidx())){
            osInspectionItemQueryWrapper.lambda().orderByDesc(OsInspectionItemEntity::getId);
        }else {
            try {
                String sidx=osInspectionItemPagination.getSidx();
                OsInspectionItemEntity osInspectionItemEntity = new OsInspectionItemEntity();
                Field declaredField = osInspectionItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osInspectionItemQueryWrapper = "asc".equals(osInspectionItemPagination.getSort().toLowerCase())?osInspectionItemQueryWrapper.orderByAsc(value):osInspectionItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // dataType "0" selects the paged result passed through setData. Any other value, null
        // included, returns every matching row via list, with the same filters and ordering but
        // without paging.
        if ("0".equals(dataType)){
            if ( (total > 0 && allIdList.size() > 0) || total==0 ) {
                Page<OsInspectionItemEntity> page = new Page<>(osInspectionItemPagination.getCurrentPage(),osInspectionItemPagination.getPageSize());
                IPage<OsInspectionItemEntity> resultPage = this.page(page,osInspectionItemQueryWrapper);
                return osInspectionItemPagination.setData(resultPage.getRecords(),resultPage.getTotal());
            }else {
                List<OsInspectionItemEntity> list = new ArrayList<>();
                return osInspectionItemPagination.setData(list, list.size());
            }
        }else {
            return this.list(osInspectionItemQueryWrapper);
        }
    }

    @Override
    public  OsInspectionItemEntity getInfo(String id){
        QueryWrapper<OsInspectionItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsInspectionItemEntity::getId,id);
        // getOne returns null when no row has this id.
        return this.getOne(queryWrapper);
    }
    @Override
    public  void create(OsInspectionItemEntity entity){
        this.save(entity);
    }
    @Override
    public  boolean update(String id,OsInspectionItemEntity entity){
        // The id argument overwrites any id already in the entity, so updateById targets that row;
        // the boolean reports whether the update succeeded.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List<OsInspectionItemEntity> getOsInspectionListByInspId(String inspId) {
        QueryWrapper<OsInspectionItemEntity> queryWrapper = new QueryWrapper<>();
        // Returns every item of one inspection with no ORDER BY and no paging; an inspection
        // without items gives an empty list.
        queryWrapper.lambda().eq(OsInspectionItemEntity::getInspId,inspId);
        return this.list(queryWrapper);
    }

    @Override
    public  void delete(OsInspectionItemEntity entity){
        // A null entity is ignored; otherwise only its id is used to choose the row to delete.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

}
