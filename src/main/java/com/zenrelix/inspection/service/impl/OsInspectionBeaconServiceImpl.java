/*
 * Serves beacon records through MyBatis-Plus. Both list methods build one query from the
 * pagination form: a substring match for each non-empty filter field, then an ordering taken from
 * the form's sort field. The query then runs paged or unpaged. getInfo, create, update and delete
 * hand a single entity straight to the base service by id. Nothing is kept between calls except
 * the injected beans.
 */
package com.zenrelix.inspection.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsInspectionBeaconEntity;
import com.zenrelix.inspection.mapper.OsInspectionBeaconMapper;
import com.zenrelix.inspection.model.osinspectionbeacon.OsInspectionBeaconPagination;
import com.zenrelix.inspection.service.OsInspectionBeaconService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 蓝牙信标
 *
 */
@Service
public class OsInspectionBeaconServiceImpl extends ServiceImpl<OsInspectionBeaconMapper, OsInspectionBeaconEntity> implements OsInspectionBeaconService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * The form carries both the filters and currentPage/pageSize, and it receives the page records
     * and total through setData. What setData returns is what the caller gets.
     */
    @Override
    public List<OsInspectionBeaconEntity> getList(OsInspectionBeaconPagination osInspectionBeaconPagination) {
        userProvider.get().getUserId();
        // 查询参数
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osInspectionBeaconNum = 0;
        QueryWrapper<OsInspectionBeaconEntity> osInspectionBeaconQueryWrapper = new QueryWrapper<>();
        // Each non-empty filter adds a LIKE '%value%' condition, and the conditions are joined by
        // AND. For example, minor "12" and major "3" match only rows whose minor contains 12 and
        // whose major contains 3. Null or empty filters add nothing, so a blank form matches every
        // row.
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getMinor())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getMinor, osInspectionBeaconPagination.getMinor());
        }
        // rssi is matched as text, not as a number, so "-6" matches both "-60" and "-65".
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getRssi())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getRssi, osInspectionBeaconPagination.getRssi());
        }
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getUuid())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getUuid, osInspectionBeaconPagination.getUuid());
        }
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getProximity())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getProximity, osInspectionBeaconPagination.getProximity());
        }
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getMajor())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getMajor, osInspectionBeaconPagination.getMajor());
        }
        // 按id范围过滤
        if (allIdList.size() > 0) {
            // Restricts rows to allIdList only when it holds ids.
            osInspectionBeaconQueryWrapper.lambda().in(OsInspectionBeaconEntity::getId, allIdList);
        }
        //排序
        if (StringUtils.isEmpty(osInspectionBeaconPagination.getSidx())) {
            // With no sort field given, rows come back by id descending, so pages have a fixed
            // order.
            osInspectionBeaconQueryWrapper.lambda().orderByDesc(OsInspectionBeaconEntity::getId);
        } else {
            try {
                String sidx = osInspectionBeaconPagination.getSidx();
                //反射机制获取model里面的属性名
                OsInspectionBeaconEntity osInspectionBeaconEntity = new OsInspectionBeaconEntity();
                // sidx must be the exact name of a field declared on the entity, and the column
                // comes from that field's @TableField value. An unknown name throws
                // NoSuchFieldException, which is only printed, and the query then runs with no
                // ORDER BY.
                Field declaredField = osInspectionBeaconEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // Only "asc", in any letter case, sorts ascending; every other sort value sorts
                // descending.
                if ("asc".equals(osInspectionBeaconPagination.getSort().toLowerCase())) {
                    osInspectionBeaconQueryWrapper = osInspectionBeaconQueryWrapper.orderByAsc(value);
                } else {
                    osInspectionBeaconQueryWrapper = osInspectionBeaconQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // total is set to 0 and never changed, so the paged query always runs here. The empty-list
        // branch below would apply only for a positive total with no ids.
        if ((total > 0 && allIdList.size() > 0) || total == 0) {
            // MyBatis-Plus pages start at 1, so currentPage 2 with pageSize 10 asks for rows 11 to
            // 20. resultPage.getTotal() counts all matching rows, not just this page.
            Page<OsInspectionBeaconEntity> page = new Page<>(osInspectionBeaconPagination.getCurrentPage(), osInspectionBeaconPagination.getPageSize());
            IPage<OsInspectionBeaconEntity> resultPage = this.page(page, osInspectionBeaconQueryWrapper);
            return osInspectionBeaconPagination.setData(resultPage.getRecords(), resultPage.getTotal());
        }
        // Reached only when the condition above fails; the form then gets an empty list and a
        // total of 0.
        List<OsInspectionBeaconEntity> list = new ArrayList<OsInspectionBeaconEntity>();
        return osInspectionBeaconPagination.setData(list,list.size());
    }

    /**
     * Builds the same query as getList. dataType "0" returns one page through the form. Any other
     * value, null included, returns every matching row and leaves the form's data untouched.
     */
    @Override
    public List<OsInspectionBeaconEntity> getTypeList(OsInspectionBeaconPagination osInspectionBeaconPagination, String dataType) {
        userProvider.get().getUserId();
        // 查询参数
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osInspectionBeaconNum = 0;
        QueryWrapper<OsInspectionBeaconEntity> osInspectionBeaconQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getMinor())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getMinor, osInspectionBeaconPagination.getMinor());
        }
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getRssi())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getRssi, osInspectionBeaconPagination.getRssi());
        }
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getUuid())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getUuid, osInspectionBeaconPagination.getUuid());
        }
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getProximity())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getProximity, osInspectionBeaconPagination.getProximity());
        }
        if (StringUtils.isNotEmpty(osInspectionBeaconPagination.getMajor())) {
            osInspectionBeaconNum++;
            osInspectionBeaconQueryWrapper.lambda().like(OsInspectionBeaconEntity::getMajor, osInspectionBeaconPagination.getMajor());
        }
        // 按id范围过滤
        if (allIdList.size() > 0) {
            osInspectionBeaconQueryWrapper.lambda().in(OsInspectionBeaconEntity::getId, allIdList);
        }
        //排序
        if (StringUtils.isEmpty(osInspectionBeaconPagination.getSidx())) {
            osInspectionBeaconQueryWrapper.lambda().orderByDesc(OsInspectionBeaconEntity::getId);
        } else {
            try {
                String sidx = osInspectionBeaconPagination.getSidx();
                //反射机制获取model里面的属性名
                OsInspectionBeaconEntity osInspectionBeaconEntity = new OsInspectionBeaconEntity();
                Field declaredField = osInspectionBeaconEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                if ("asc".equals(osInspectionBeaconPagination.getSort().toLowerCase())) {
                    osInspectionBeaconQueryWrapper = osInspectionBeaconQueryWrapper.orderByAsc(value);
                } else {
                    osInspectionBeaconQueryWrapper = osInspectionBeaconQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // "0" 为分页查询，其余返回全部
        if ("0".equals(dataType)) {
            // Same paging path as getList, with the same always-true condition because total stays
            // 0.
            if ((total > 0 && allIdList.size() > 0) || total == 0) {
                Page<OsInspectionBeaconEntity> page = new Page<>(osInspectionBeaconPagination.getCurrentPage(), osInspectionBeaconPagination.getPageSize());
                IPage<OsInspectionBeaconEntity> resultPage = this.page(page, osInspectionBeaconQueryWrapper);
                return osInspectionBeaconPagination.setData(resultPage.getRecords(), resultPage.getTotal());
            }
            List<OsInspectionBeaconEntity> list = new ArrayList<OsInspectionBeaconEntity>();
            return osInspectionBeaconPagination.setData(list,list.size());
        }
        // Unpaged: loads every matching row in the chosen order, with no limit on the count.
        return this.list(osInspectionBeaconQueryWrapper);
    }

    /**
     * Matches on id equality and returns null when no row has that id.
     */
    @Override
    public OsInspectionBeaconEntity getInfo(String id) {
        QueryWrapper<OsInspectionBeaconEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsInspectionBeaconEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity with whatever fields it holds.
     */
    @Override
    public void create(OsInspectionBeaconEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so the row changed is the one named
     * by id. Returns true when a row was updated and false when none has that id.
     */
    @Override
    public boolean update(String id, OsInspectionBeaconEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise the row with the entity's id is removed; if no row has
     * that id, the table is left unchanged.
     */
    @Override
    public void delete(OsInspectionBeaconEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    
}
