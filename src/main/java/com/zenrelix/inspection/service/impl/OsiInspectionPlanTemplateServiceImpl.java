/*
 * Handles rows that tie a plan id to a template id with a sort code, stored through MyBatis-Plus.
 * It offers filtered listing that can be paged, lookup by exact plan id or row id, and plain
 * create, update and delete. The plan service reads these rows through getByPlanId and writes them
 * in batches through the inherited saveOrUpdateBatch.
 */
package com.zenrelix.inspection.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionPlanTemplateEntity;
import com.zenrelix.inspection.mapper.OsiInspectionPlanTemplateMapper;
import com.zenrelix.inspection.model.osiinspectionplantemplate.OsiInspectionPlanTemplatePagination;
import com.zenrelix.inspection.service.OsiInspectionPlanTemplateService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 巡检计划模板服务实现
 */
@Service
public class OsiInspectionPlanTemplateServiceImpl extends ServiceImpl<OsiInspectionPlanTemplateMapper, OsiInspectionPlanTemplateEntity> implements OsiInspectionPlanTemplateService {

    /**
     * The list queries read the current user id from it before building their filters.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Adds a LIKE condition for each non-empty filter among plan id, template id and sort code,
     * then orders the query. It returns one page after storing the rows and the total in the
     * pagination object. Because these are substring matches, a plan id filter also returns rows
     * whose plan id only contains the given text.
     */
    @Override
    public List<OsiInspectionPlanTemplateEntity> getList(OsiInspectionPlanTemplatePagination osiInspectionPlanTemplatePagination) {
        userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osiInspectionPlanTemplateNum = 0;
        QueryWrapper<OsiInspectionPlanTemplateEntity> osiInspectionPlanTemplateQueryWrapper = new QueryWrapper<>();

        if (StringUtil.isNotEmpty(osiInspectionPlanTemplatePagination.getPlanId())) {
            osiInspectionPlanTemplateNum++;
            osiInspectionPlanTemplateQueryWrapper.lambda().like(OsiInspectionPlanTemplateEntity::getPlanId, osiInspectionPlanTemplatePagination.getPlanId());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanTemplatePagination.getTemplateId())) {
            osiInspectionPlanTemplateNum++;
            osiInspectionPlanTemplateQueryWrapper.lambda().like(OsiInspectionPlanTemplateEntity::getTemplateId, osiInspectionPlanTemplatePagination.getTemplateId());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanTemplatePagination.getSortCode())) {
            osiInspectionPlanTemplateNum++;
            osiInspectionPlanTemplateQueryWrapper.lambda().like(OsiInspectionPlanTemplateEntity::getSortCode, osiInspectionPlanTemplatePagination.getSortCode());
        }

        if (allIdList.size() > 0) {
            osiInspectionPlanTemplateQueryWrapper.lambda().in(OsiInspectionPlanTemplateEntity::getId, allIdList);
        }

        // With no sort field given, rows are ordered by sort code descending, so the highest codes
        // come first.
        if (StringUtil.isEmpty(osiInspectionPlanTemplatePagination.getSidx())) {
            osiInspectionPlanTemplateQueryWrapper.lambda().orderByDesc(OsiInspectionPlanTemplateEntity::getSortCode);
        } else {
            try {
                String sidx = osiInspectionPlanTemplatePagination.getSidx();
                OsiInspectionPlanTemplateEntity osiInspectionPlanTemplateEntity = new OsiInspectionPlanTemplateEntity();
                // sidx must name a Java field of the entity, and its @TableField value is the
                // column sorted on. The order is ascending only when sort equals "asc", ignoring
                // case; any other value sorts descending.
                Field declaredField = osiInspectionPlanTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osiInspectionPlanTemplateQueryWrapper = "asc".equals(osiInspectionPlanTemplatePagination.getSort().toLowerCase()) ? osiInspectionPlanTemplateQueryWrapper.orderByAsc(value) : osiInspectionPlanTemplateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // total is zero here, so this condition holds and the page is always fetched.
        if (total > 0 && (allIdList.size() > 0) || total == 0) {
            // Example: currentPage 1 and pageSize 20 return the first 20 matching rows, while the
            // stored total counts every match.
            Page<OsiInspectionPlanTemplateEntity> page = new Page<>(osiInspectionPlanTemplatePagination.getCurrentPage(), osiInspectionPlanTemplatePagination.getPageSize());
            IPage<OsiInspectionPlanTemplateEntity> resultPage = this.page(page, osiInspectionPlanTemplateQueryWrapper);
            return osiInspectionPlanTemplatePagination.setData(resultPage.getRecords(), resultPage.getTotal());
        } else {
            List<OsiInspectionPlanTemplateEntity> list = new ArrayList<>();
            return osiInspectionPlanTemplatePagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filters and ordering as getList. dataType "0" returns one page and fills the
     * pagination object. Any other value, null included, returns all matching rows unpaged without
     * touching the pagination data.
     */
    @Override
    public List<OsiInspectionPlanTemplateEntity> getTypeList(OsiInspectionPlanTemplatePagination osiInspectionPlanTemplatePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osiInspectionPlanTemplateNum = 0;
        QueryWrapper<OsiInspectionPlanTemplateEntity> osiInspectionPlanTemplateQueryWrapper = new QueryWrapper<>();

        if (StringUtil.isNotEmpty(osiInspectionPlanTemplatePagination.getPlanId())) {
            osiInspectionPlanTemplateNum++;
            osiInspectionPlanTemplateQueryWrapper.lambda().like(OsiInspectionPlanTemplateEntity::getPlanId, osiInspectionPlanTemplatePagination.getPlanId());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanTemplatePagination.getTemplateId())) {
            osiInspectionPlanTemplateNum++;
            osiInspectionPlanTemplateQueryWrapper.lambda().like(OsiInspectionPlanTemplateEntity::getTemplateId, osiInspectionPlanTemplatePagination.getTemplateId());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanTemplatePagination.getSortCode())) {
            osiInspectionPlanTemplateNum++;
            osiInspectionPlanTemplateQueryWrapper.lambda().like(OsiInspectionPlanTemplateEntity::getSortCode, osiInspectionPlanTemplatePagination.getSortCode());
        }

        if (allIdList.size() > 0) {
            osiInspectionPlanTemplateQueryWrapper.lambda().in(OsiInspectionPlanTemplateEntity::getId, allIdList);
        }

        if (StringUtil.isEmpty(osiInspectionPlanTemplatePagination.getSidx())) {
            osiInspectionPlanTemplateQueryWrapper.lambda().orderByDesc(OsiInspectionPlanTemplateEntity::getSortCode);
        } else {
            try {
                String sidx = osiInspectionPlanTemplatePagination.getSidx();
                OsiInspectionPlanTemplateEntity osiInspectionPlanTemplateEntity = new OsiInspectionPlanTemplateEntity();
                Field declaredField = osiInspectionPlanTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osiInspectionPlanTemplateQueryWrapper = "asc".equals(osiInspectionPlanTemplatePagination.getSort().toLowerCase()) ? osiInspectionPlanTemplateQueryWrapper.orderByAsc(value) : osiInspectionPlanTemplateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ("0".equals(dataType)) {
            if (total > 0 && (allIdList.size() > 0) || total == 0) {
                Page<OsiInspectionPlanTemplateEntity> page = new Page<>(osiInspectionPlanTemplatePagination.getCurrentPage(), osiInspectionPlanTemplatePagination.getPageSize());
                IPage<OsiInspectionPlanTemplateEntity> resultPage = this.page(page, osiInspectionPlanTemplateQueryWrapper);
                return osiInspectionPlanTemplatePagination.setData(resultPage.getRecords(), resultPage.getTotal());
            } else {
                List<OsiInspectionPlanTemplateEntity> list = new ArrayList<>();
                return osiInspectionPlanTemplatePagination.setData(list, list.size());
            }
        } else {
            return this.list(osiInspectionPlanTemplateQueryWrapper);
        }
    }

    /**
     * Unlike the LIKE filter in getList, this is an exact plan id match. It returns every row of
     * that plan, or an empty list when there are none, and it is what the plan service uses to
     * load a plan's templates.
     */
    @Override
    public List<OsiInspectionPlanTemplateEntity> getByPlanId(String planId) {
        QueryWrapper<OsiInspectionPlanTemplateEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionPlanTemplateEntity::getPlanId, planId);
        return this.list(queryWrapper);
    }

    /**
     * Fetches a single row by exact id and returns null when no row matches.
     */
    @Override
    public OsiInspectionPlanTemplateEntity getInfo(String id) {
        QueryWrapper<OsiInspectionPlanTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionPlanTemplateEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Saves the entity as given, without setting its id or plan id.
     */
    @Override
    public void create(OsiInspectionPlanTemplateEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overrides any id on the entity before the update by primary key. The result
     * is false when no row with that id is updated.
     */
    @Override
    public boolean update(String id, OsiInspectionPlanTemplateEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Removes the row by its id; a null entity does nothing.
     */
    @Override
    public void delete(OsiInspectionPlanTemplateEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
