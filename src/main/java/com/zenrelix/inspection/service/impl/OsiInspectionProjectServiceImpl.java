/*
 * Reads and writes inspection task projects through the MyBatis-Plus base service, which supplies
 * page, list, getOne, save, updateById and removeById against the project mapper. The two list
 * methods build the same query from the pagination form: optional substring filters, then ordering
 * by a named field or by id descending. getList always returns one page and writes the total back
 * into the form. getTypeList can return every match instead. getListbyTaskWithItem pairs each
 * project of a task with its items from the item service, while the remaining methods are
 * single-row lookups and edits keyed by id.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionProjectEntity;
import com.zenrelix.inspection.mapper.OsiInspectionProjectMapper;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectCrForm;
import com.zenrelix.inspection.model.osiinspectionproject.OsiInspectionProjectPagination;
import com.zenrelix.inspection.model.osiinspectionprojectitem.OsiInspectionProjectItemCrForm;
import com.zenrelix.inspection.service.OsiInspectionProjectItemService;
import com.zenrelix.inspection.service.OsiInspectionProjectService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 检测任务项目
 */
@Service
public class OsiInspectionProjectServiceImpl extends ServiceImpl<OsiInspectionProjectMapper, OsiInspectionProjectEntity> implements OsiInspectionProjectService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Used only by getListbyTaskWithItem, to fetch each project's items and fill in their values
     * before they are attached.
     */
    @Autowired
    private OsiInspectionProjectItemService osiInspectionProjectItemService;

    @Override
    public List<OsiInspectionProjectEntity> getList(OsiInspectionProjectPagination osiInspectionProjectPagination) {
        userProvider.get().getUserId();
        //存储权限数据
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osiInspectionProjectNum = 0;
        // Each non-empty form field adds its own condition to this wrapper, and the conditions are
        // joined with AND, so every given filter must hold.
        QueryWrapper<OsiInspectionProjectEntity> osiInspectionProjectQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getTaskId())) {
            osiInspectionProjectNum++;
            // The like condition matches the value anywhere in the column, so a taskId of "A1"
            // also matches "XA12". getListbyTaskWithItem matches the task id exactly instead.
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getTaskId, osiInspectionProjectPagination.getTaskId());
        }
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getCode())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getCode, osiInspectionProjectPagination.getCode());
        }
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getName())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getName, osiInspectionProjectPagination.getName());
        }
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getDescription())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getDescription, osiInspectionProjectPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getSortCode())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getSortCode, osiInspectionProjectPagination.getSortCode());
        }

        if (allIdList.size() > 0) {
            osiInspectionProjectQueryWrapper.lambda().in(OsiInspectionProjectEntity::getId, allIdList);
        }
        //排序
        if (StringUtil.isEmpty(osiInspectionProjectPagination.getSidx())) {
            osiInspectionProjectQueryWrapper.lambda().orderByDesc(OsiInspectionProjectEntity::getId);
        } else {
            // The sort key sidx is a Java field name on the entity, not a column. Reflection reads
            // that field's TableField annotation value and uses it as the column to order by.
            try {
                String sidx = osiInspectionProjectPagination.getSidx();
                OsiInspectionProjectEntity osiInspectionProjectEntity = new OsiInspectionProjectEntity();
                Field declaredField = osiInspectionProjectEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // The direction test ignores case, so "ASC" and "asc" both sort ascending, and
                // "desc" or any other value sorts descending.
                osiInspectionProjectQueryWrapper = "asc".equals(osiInspectionProjectPagination.getSort().toLowerCase()) ?
                        osiInspectionProjectQueryWrapper.orderByAsc(value) :
                        osiInspectionProjectQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An sidx that matches no entity field is only printed. The query then runs with
                // its filters but no ORDER BY.
                e.printStackTrace();
            }
        }

        if (total > 0 && allIdList.size() > 0 || total == 0) {
            // Page numbering comes from the form's currentPage and pageSize, and the base
            // service's page call fills in both the records and the total match count.
            Page<OsiInspectionProjectEntity> page = new Page<>(osiInspectionProjectPagination.getCurrentPage(), osiInspectionProjectPagination.getPageSize());
            IPage<OsiInspectionProjectEntity> resultPage = page(page, osiInspectionProjectQueryWrapper);
            // setData stores the records and total on the pagination form and returns the list.
            // Callers read the total from the form they passed in.
            return osiInspectionProjectPagination.setData(resultPage.getRecords(), resultPage.getTotal());
        }
        List<OsiInspectionProjectEntity> list = new ArrayList<>();
        return osiInspectionProjectPagination.setData(list, list.size());

    }
    @Override
    public List<OsiInspectionProjectEntity> getTypeList(OsiInspectionProjectPagination osiInspectionProjectPagination, String dataType) {
        userProvider.get().getUserId();
        //存储权限数据
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osiInspectionProjectNum = 0;
        QueryWrapper<OsiInspectionProjectEntity> osiInspectionProjectQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getTaskId())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getTaskId, osiInspectionProjectPagination.getTaskId());
        }
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getCode())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getCode, osiInspectionProjectPagination.getCode());
        }
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getName())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getName, osiInspectionProjectPagination.getName());
        }
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getDescription())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getDescription, osiInspectionProjectPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(osiInspectionProjectPagination.getSortCode())) {
            osiInspectionProjectNum++;
            osiInspectionProjectQueryWrapper.lambda().like(OsiInspectionProjectEntity::getSortCode, osiInspectionProjectPagination.getSortCode());
        }

        if (allIdList.size() > 0) {
            osiInspectionProjectQueryWrapper.lambda().in(OsiInspectionProjectEntity::getId, allIdList);
        }
        //排序
        if (StringUtil.isEmpty(osiInspectionProjectPagination.getSidx())) {
            osiInspectionProjectQueryWrapper.lambda().orderByDesc(OsiInspectionProjectEntity::getId);
        } else {
            try {
                String sidx = osiInspectionProjectPagination.getSidx();
                OsiInspectionProjectEntity osiInspectionProjectEntity = new OsiInspectionProjectEntity();
                Field declaredField = osiInspectionProjectEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osiInspectionProjectQueryWrapper = "asc".equals(osiInspectionProjectPagination.getSort().toLowerCase()) ?
                        osiInspectionProjectQueryWrapper.orderByAsc(value) :
                        osiInspectionProjectQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        //dataType 为 "0" 时分页查询，否则查询全部
        if ("0".equals(dataType)) {
            if (total > 0 && allIdList.size() > 0 || total == 0) {
                Page<OsiInspectionProjectEntity> page = new Page<>(osiInspectionProjectPagination.getCurrentPage(), osiInspectionProjectPagination.getPageSize());
                IPage<OsiInspectionProjectEntity> resultPage = page(page, osiInspectionProjectQueryWrapper);
                return osiInspectionProjectPagination.setData(resultPage.getRecords(), resultPage.getTotal());
            }
            List<OsiInspectionProjectEntity> list = new ArrayList<>();
            return osiInspectionProjectPagination.setData(list, list.size());
        } else {
            // This branch ignores currentPage and pageSize and never calls setData, so the form's
            // total is left as it was.
            return this.list(osiInspectionProjectQueryWrapper);
        }
    }

    @Override
    public List<OsiInspectionProjectCrForm> getListbyTaskWithItem(String taskId) {
        QueryWrapper<OsiInspectionProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionProjectEntity::getTaskId, taskId);
        List<OsiInspectionProjectEntity> list = this.list(queryWrapper);
        // The entities are converted to forms through JSON, so only properties whose names match
        // in both classes are carried over.
        List<OsiInspectionProjectCrForm> listProject = JsonUtil.getJsonToList(list, OsiInspectionProjectCrForm.class);
        // When the task has no projects, the empty or null conversion result is returned unchanged
        // and no item lookups run.
        if (!ObjectUtil.isEmpty(listProject)) {
            listProject.stream().forEach(item -> {
                // Issues one item query per project, so a task with 10 projects makes 10 item
                // queries after the project query.
                List<OsiInspectionProjectItemCrForm> listByProject = osiInspectionProjectItemService.getListByProject(item.getId());
                if (!ObjectUtil.isEmpty(listByProject)) {
                    // Item values are filled in before the list is attached. Projects with no
                    // items are left without a projectItem assignment.
                    osiInspectionProjectItemService.selectValues(listByProject);
                    item.setProjectItem(listByProject);
                }
            });

        }
        return listProject;
    }

    @Override
    public OsiInspectionProjectEntity getInfo(String id) {
        QueryWrapper<OsiInspectionProjectEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionProjectEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OsiInspectionProjectEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OsiInspectionProjectEntity entity) {
        // The id argument overwrites any id already on the entity, so the row named by the caller
        // is the one updated. The result is whatever updateById reports.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OsiInspectionProjectEntity entity) {
        // A null entity is ignored rather than raising an error. Otherwise only the entity's id is
        // used to pick the row to remove.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
