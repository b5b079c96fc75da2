/*
 * Reads and writes inspection template item records through MyBatis-Plus. It offers paged or
 * unpaged searches, lookups by id or by template id, and single-record insert, update and delete.
 * The two search methods follow the same path. They build one QueryWrapper from the non-empty
 * criteria of a pagination object and add an order, taken from the id or from an entity field the
 * caller names. They then either page the query or list every match. The searches match criteria
 * by substring, while the template lookups and the template-wide delete match the template id
 * exactly.
 */
package com.zenrelix.inspection.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionTemplateItemEntity;
import com.zenrelix.inspection.mapper.OsiInspectionTemplateItemMapper;
import com.zenrelix.inspection.model.osiinspectiontemplateitem.OsiInspectionTemplateItemPagination;
import com.zenrelix.inspection.service.OsiInspectionTemplateItemService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 质检细项
 */
@Service
public class OsiInspectionTemplateItemServiceImpl extends ServiceImpl<OsiInspectionTemplateItemMapper, OsiInspectionTemplateItemEntity> implements OsiInspectionTemplateItemService {

    /**
     * Supplies the current user; both search methods read the user id from it before building
     * their query.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used directly only for the delete-by-condition call, which returns a row count rather than
     * the boolean the inherited remove methods give.
     */
    @Autowired
    private OsiInspectionTemplateItemMapper osiInspectionTemplateItemMapper;



    /**
     * Returns one page of items matching the pagination criteria, ordered by the requested field
     * or by id descending; the pagination object also receives the total match count.
     */
    @Override
    public List<OsiInspectionTemplateItemEntity> getList(OsiInspectionTemplateItemPagination osiInspectionTemplateItemPagination) {
        String userId = userProvider.get().getUserId();
        // Holds ids that restrict the search; nothing is added to it here, so the id filter
        // further down is skipped and all rows are eligible.
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        // 拼接条件
        QueryWrapper<OsiInspectionTemplateItemEntity> osiInspectionTemplateItemQueryWrapper = new QueryWrapper<>();
        // Counts how many criteria were applied to the wrapper.
        int osiInspectionTemplateItemNum = 0;
        // Each non-empty criterion adds a LIKE condition, and the conditions are ANDed. For
        // example, a templateId of "12" also matches template ids such as "112" or "1234", because
        // like wraps the value in wildcards on both sides.
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getTemplateId())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getTemplateId, osiInspectionTemplateItemPagination.getTemplateId());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getItemName())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getItemName, osiInspectionTemplateItemPagination.getItemName());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getItemType())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getItemType, osiInspectionTemplateItemPagination.getItemType());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getItemText())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getItemText, osiInspectionTemplateItemPagination.getItemText());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getItemStandard())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getItemStandard, osiInspectionTemplateItemPagination.getItemStandard());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getSortCode())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getSortCode, osiInspectionTemplateItemPagination.getSortCode());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getCreatorUserId())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getCreatorUserId, osiInspectionTemplateItemPagination.getCreatorUserId());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getCreatorTime())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getCreatorTime, osiInspectionTemplateItemPagination.getCreatorTime());
        }

        // Adds an id IN condition only when ids were collected.
        if (allIdList.size() > 0) {
            osiInspectionTemplateItemQueryWrapper.lambda().in(OsiInspectionTemplateItemEntity::getId, allIdList);
        }

        // With no sort field given, the newest ids come first through the id descending order.
        if (StringUtil.isEmpty(osiInspectionTemplateItemPagination.getSidx())) {
            osiInspectionTemplateItemQueryWrapper.lambda().orderByDesc(OsiInspectionTemplateItemEntity::getId);
        } else {
            // The sort field is a Java field name of the entity. Reflection finds that field and
            // reads its @TableField value, which becomes the database column to order by. The sort
            // text is compared case-insensitively, so "ASC" or "asc" gives ascending order and any
            // other value gives descending order.
            try {
                String column = osiInspectionTemplateItemPagination.getSidx();
                OsiInspectionTemplateItemEntity osiInspectionTemplateItemEntity = new OsiInspectionTemplateItemEntity();
                Field declaredField = osiInspectionTemplateItemEntity.getClass().getDeclaredField(column);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                column = annotation.value();
                osiInspectionTemplateItemQueryWrapper = "asc".equals(osiInspectionTemplateItemPagination.getSort().toLowerCase()) ?
                        osiInspectionTemplateItemQueryWrapper.orderByAsc(column) : osiInspectionTemplateItemQueryWrapper.orderByDesc(column);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Because total stays 0 here, this branch is taken and the query is paged.
        if ((total > 0 && allIdList.size() > 0) || total == 0) {
            // Page uses the current page number and page size from the pagination object.
            // this.page runs a count query plus the limited select, so resultPage carries both the
            // rows and the overall total.
            Page<OsiInspectionTemplateItemEntity> page = new Page<>(osiInspectionTemplateItemPagination.getCurrentPage(),
                    osiInspectionTemplateItemPagination.getPageSize());
            IPage<OsiInspectionTemplateItemEntity> resultPage = this.page(page, osiInspectionTemplateItemQueryWrapper);
            return osiInspectionTemplateItemPagination.setData(resultPage.getRecords(), resultPage.getTotal());
        }else {
            // Gives the pagination object an empty list and a total of 0.
            List<OsiInspectionTemplateItemEntity> list = new ArrayList<>();
            return osiInspectionTemplateItemPagination.setData(list, list.size());
        }

    }

    /**
     * Works like getList, except that dataType chooses the result shape. "0" returns one page and
     * also fills in the pagination totals. Any other value, including null, returns every matching
     * row in a single unpaged list and leaves the pagination data untouched.
     */
    @Override
    public List<OsiInspectionTemplateItemEntity> getTypeList(OsiInspectionTemplateItemPagination osiInspectionTemplateItemPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        // 拼接条件
        QueryWrapper<OsiInspectionTemplateItemEntity> osiInspectionTemplateItemQueryWrapper = new QueryWrapper<>();
        // Counts how many criteria were applied to the wrapper.
        int osiInspectionTemplateItemNum = 0;
        // Applies the same substring filters as getList, one LIKE per non-empty criterion, ANDed
        // together.
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getTemplateId())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getTemplateId, osiInspectionTemplateItemPagination.getTemplateId());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getItemName())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getItemName, osiInspectionTemplateItemPagination.getItemName());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getItemType())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getItemType, osiInspectionTemplateItemPagination.getItemType());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getItemText())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getItemText, osiInspectionTemplateItemPagination.getItemText());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getItemStandard())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getItemStandard, osiInspectionTemplateItemPagination.getItemStandard());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getSortCode())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getSortCode, osiInspectionTemplateItemPagination.getSortCode());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getCreatorUserId())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getCreatorUserId, osiInspectionTemplateItemPagination.getCreatorUserId());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplateItemPagination.getCreatorTime())) {
            osiInspectionTemplateItemNum += 1;
            osiInspectionTemplateItemQueryWrapper.lambda().like(OsiInspectionTemplateItemEntity::getCreatorTime, osiInspectionTemplateItemPagination.getCreatorTime());
        }

        if (allIdList.size() > 0) {
            osiInspectionTemplateItemQueryWrapper.lambda().in(OsiInspectionTemplateItemEntity::getId, allIdList);
        }

        // Uses the same ordering rules as getList: id descending by default, otherwise the column
        // from the named field's @TableField.
        if (StringUtil.isEmpty(osiInspectionTemplateItemPagination.getSidx())) {
            osiInspectionTemplateItemQueryWrapper.lambda().orderByDesc(OsiInspectionTemplateItemEntity::getId);
        } else {
            try {
                String column = osiInspectionTemplateItemPagination.getSidx();
                OsiInspectionTemplateItemEntity osiInspectionTemplateItemEntity = new OsiInspectionTemplateItemEntity();
                Field declaredField = osiInspectionTemplateItemEntity.getClass().getDeclaredField(column);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                column = annotation.value();
                osiInspectionTemplateItemQueryWrapper = "asc".equals(osiInspectionTemplateItemPagination.getSort().toLowerCase()) ?
                        osiInspectionTemplateItemQueryWrapper.orderByAsc(column) : osiInspectionTemplateItemQueryWrapper.orderByDesc(column);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // The string comparison is done on the constant, so a null dataType falls to the unpaged
        // branch instead of raising an exception.
        if ("0".equals(dataType)) {
            if ((total > 0 && allIdList.size() > 0) || total == 0) {
                Page<OsiInspectionTemplateItemEntity> page = new Page<>(osiInspectionTemplateItemPagination.getCurrentPage(),
                        osiInspectionTemplateItemPagination.getPageSize());
                IPage<OsiInspectionTemplateItemEntity> resultPage = this.page(page, osiInspectionTemplateItemQueryWrapper);
                return osiInspectionTemplateItemPagination.setData(resultPage.getRecords(), resultPage.getTotal());
            }else {
                List<OsiInspectionTemplateItemEntity> list = new ArrayList<>();
                return osiInspectionTemplateItemPagination.setData(list, list.size());
            }
        }else {
            // Applies the same filters and ordering, but with no limit, so the result can include
            // every row of the table.
            return this.list(osiInspectionTemplateItemQueryWrapper);
        }
    }

    /**
     * Fetches the items whose primary id is in the given list, in whatever order the database
     * returns them.
     */
    @Override
    public List<OsiInspectionTemplateItemEntity> getListByIds(List<String> ids) {
        QueryWrapper<OsiInspectionTemplateItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OsiInspectionTemplateItemEntity::getId, ids);
        return this.list(queryWrapper);
    }

    /**
     * Looks up a single item by exact id through getOne.
     */
    @Override
    public OsiInspectionTemplateItemEntity getInfo(String id) {
        QueryWrapper<OsiInspectionTemplateItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionTemplateItemEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Despite the parameter name, this compares the value to the template id with equality. It
     * returns all items belonging to that template, whereas getList matches the template id by
     * substring.
     */
    @Override
    public List<OsiInspectionTemplateItemEntity> getInfoByInspectionId(String inspectionId) {
        QueryWrapper<OsiInspectionTemplateItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionTemplateItemEntity::getTemplateId, inspectionId);
        return this.list(queryWrapper);
    }

    /**
     * Batch form of the template lookup: it returns the items of every template id in the list
     * with one IN query.
     */
    @Override
    public List<OsiInspectionTemplateItemEntity> getInfoByInspectionIds(List<String> inspectionIds) {
        QueryWrapper<OsiInspectionTemplateItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OsiInspectionTemplateItemEntity::getTemplateId, inspectionIds);
        return this.list(queryWrapper);
    }

    /**
     * Removes every item whose template id equals the argument and returns the number of rows
     * deleted, which is 0 when the template has no items.
     */
    @Override
    public int deleteByInspectionId(String inspectionId) {
        QueryWrapper<OsiInspectionTemplateItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionTemplateItemEntity::getTemplateId, inspectionId);
        return osiInspectionTemplateItemMapper.delete(queryWrapper);
    }

    @Override
    public void create(OsiInspectionTemplateItemEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OsiInspectionTemplateItemEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OsiInspectionTemplateItemEntity entity) {
        if(entity != null)this.removeById(entity.getId());
    }
}
