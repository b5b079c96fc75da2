/*
 * Manages inspection plans through MyBatis-Plus: filtered, ordered listing that can be paged,
 * loading one plan with its linked template rows, filling inspector names into list rows, and
 * creating, updating and deleting plans. Plan rows go through this service's own mapper, while the
 * linked template rows are read and written through the template service and keyed by the plan's
 * id. Create and update both compute the plan's start and end dates from its type with CronUtils,
 * using the current time. The template rows are saved before the plan row is updated.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionPlanEntity;
import com.zenrelix.inspection.entity.OsiInspectionPlanTemplateEntity;
import com.zenrelix.inspection.mapper.OsiInspectionPlanMapper;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanCrForm;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanListVO;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanPagination;
import com.zenrelix.inspection.service.OsiInspectionPlanService;
import com.zenrelix.inspection.service.OsiInspectionPlanTemplateService;
import com.zenrelix.inspection.utils.CronUtils;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 巡检计划服务实现
 */
@Service
public class OsiInspectionPlanServiceImpl extends ServiceImpl<OsiInspectionPlanMapper, OsiInspectionPlanEntity> implements OsiInspectionPlanService {

    /**
     * Each list query reads the current user id from it before building its filter.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Reads and writes the plan's template rows, keyed by plan id, for getInfo, create and update.
     */
    @Autowired
    private OsiInspectionPlanTemplateService osiInspectionPlanTemplateService;

    /**
     * Looks up users by id so selectValues can show the inspector's real name.
     */
    @Autowired
    private UserService userService;

    /**
     * Builds a query from the non-empty filter fields of the pagination object and applies an
     * order. It then runs one paged query and returns that page's rows, after storing those rows
     * and the total in the same pagination object.
     */
    @Override
    public List<OsiInspectionPlanEntity> getList(OsiInspectionPlanPagination osiInspectionPlanPagination) {
        userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osiInspectionPlanNum = 0;
        QueryWrapper<OsiInspectionPlanEntity> osiInspectionPlanQueryWrapper = new QueryWrapper<>();
        // Enabled mark is an exact match, and every later filter is a LIKE (substring) match. Each
        // filter is added only when its field is non-empty, so an all-empty filter matches every
        // plan.
        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getEnabledMark())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().eq(OsiInspectionPlanEntity::getEnabledMark, osiInspectionPlanPagination.getEnabledMark());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getGroupName())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getGroupName, osiInspectionPlanPagination.getGroupName());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getType())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getType, osiInspectionPlanPagination.getType());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getStartDate())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getStartDate, osiInspectionPlanPagination.getStartDate());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getInspectionUserId())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getInspectionUserId, osiInspectionPlanPagination.getInspectionUserId());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getDescription())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getDescription, osiInspectionPlanPagination.getDescription());
        }

        if (allIdList.size() > 0) {
            osiInspectionPlanQueryWrapper.lambda().in(OsiInspectionPlanEntity::getId, allIdList);
        }

        // With no sort field given, rows are ordered by id descending.
        if (StringUtil.isEmpty(osiInspectionPlanPagination.getSidx())) {
            osiInspectionPlanQueryWrapper.lambda().orderByDesc(OsiInspectionPlanEntity::getId);
        } else {
            try {
                String sidx = osiInspectionPlanPagination.getSidx();
                OsiInspectionPlanEntity osiInspectionPlanEntity = new OsiInspectionPlanEntity();
                // sidx must be the Java field name on the entity, and the column sorted on is that
                // field's @TableField value. Example: sort "ASC" lowercases to "asc" and gives an
                // ascending order on that column; any other sort value gives a descending order.
                Field declaredField = osiInspectionPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osiInspectionPlanQueryWrapper = "asc".equals(osiInspectionPlanPagination.getSort().toLowerCase()) ? osiInspectionPlanQueryWrapper.orderByAsc(value) : osiInspectionPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // total is still zero here, so this condition holds and the paged query runs.
        if (total > 0 && (allIdList.size() > 0) || total == 0) {
            // Example: currentPage 2 with pageSize 10 asks for rows 11 to 20 of the filtered,
            // ordered set.
            Page<OsiInspectionPlanEntity> page = new Page<>(osiInspectionPlanPagination.getCurrentPage(), osiInspectionPlanPagination.getPageSize());
            IPage<OsiInspectionPlanEntity> resultPage = this.page(page, osiInspectionPlanQueryWrapper);
            return osiInspectionPlanPagination.setData(resultPage.getRecords(), resultPage.getTotal());
        } else {
            List<OsiInspectionPlanEntity> list = new ArrayList<>();
            return osiInspectionPlanPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filters and ordering as getList, without the enabled-mark filter. dataType "0"
     * returns one page and fills the pagination object. Any other value, null included, returns
     * every matching row unpaged and leaves the pagination data unset.
     */
    @Override
    public List<OsiInspectionPlanEntity> getTypeList(OsiInspectionPlanPagination osiInspectionPlanPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osiInspectionPlanNum = 0;
        QueryWrapper<OsiInspectionPlanEntity> osiInspectionPlanQueryWrapper = new QueryWrapper<>();

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getGroupName())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getGroupName, osiInspectionPlanPagination.getGroupName());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getType())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getType, osiInspectionPlanPagination.getType());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getStartDate())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getStartDate, osiInspectionPlanPagination.getStartDate());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getInspectionUserId())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getInspectionUserId, osiInspectionPlanPagination.getInspectionUserId());
        }

        if (StringUtil.isNotEmpty(osiInspectionPlanPagination.getDescription())) {
            osiInspectionPlanNum++;
            osiInspectionPlanQueryWrapper.lambda().like(OsiInspectionPlanEntity::getDescription, osiInspectionPlanPagination.getDescription());
        }

        if (allIdList.size() > 0) {
            osiInspectionPlanQueryWrapper.lambda().in(OsiInspectionPlanEntity::getId, allIdList);
        }

        if (StringUtil.isEmpty(osiInspectionPlanPagination.getSidx())) {
            osiInspectionPlanQueryWrapper.lambda().orderByDesc(OsiInspectionPlanEntity::getId);
        } else {
            try {
                String sidx = osiInspectionPlanPagination.getSidx();
                OsiInspectionPlanEntity osiInspectionPlanEntity = new OsiInspectionPlanEntity();
                Field declaredField = osiInspectionPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                osiInspectionPlanQueryWrapper = "asc".equals(osiInspectionPlanPagination.getSort().toLowerCase()) ? osiInspectionPlanQueryWrapper.orderByAsc(value) : osiInspectionPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ("0".equals(dataType)) {
            if (total > 0 && (allIdList.size() > 0) || total == 0) {
                Page<OsiInspectionPlanEntity> page = new Page<>(osiInspectionPlanPagination.getCurrentPage(), osiInspectionPlanPagination.getPageSize());
                IPage<OsiInspectionPlanEntity> resultPage = this.page(page, osiInspectionPlanQueryWrapper);
                return osiInspectionPlanPagination.setData(resultPage.getRecords(), resultPage.getTotal());
            } else {
                List<OsiInspectionPlanEntity> list = new ArrayList<>();
                return osiInspectionPlanPagination.setData(list, list.size());
            }
        } else {
            return this.list(osiInspectionPlanQueryWrapper);
        }
    }

    /**
     * Reads the plan by exact id and copies its fields into a form through a JSON conversion. It
     * then attaches the template rows looked up by the same id. The template list is set only when
     * at least one row exists; otherwise it keeps whatever the conversion produced.
     */
    @Override
    public OsiInspectionPlanCrForm getInfo(String id) {
        QueryWrapper<OsiInspectionPlanEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionPlanEntity::getId, id);
        OsiInspectionPlanEntity planEntity = this.getOne(queryWrapper);
        OsiInspectionPlanCrForm planForm =JsonUtil.getJsonToBean(planEntity, OsiInspectionPlanCrForm.class);
        List<OsiInspectionPlanTemplateEntity> planTemplates = osiInspectionPlanTemplateService.getByPlanId(id);
        if(!ObjectUtil.isEmpty(planTemplates)){
            planForm.setPlanTemplate(planTemplates);
        }
        return planForm;
    }

    /**
     * Makes one user lookup per row, using the inspection user id, and sets the inspector's real
     * name. Rows whose user is not found keep their current name, and a null list is left as is.
     */
    @Override
    public void selectValues(List<OsiInspectionPlanListVO> list) {
        if(ObjectUtil.isNull(list)){return;}
        list.stream().forEach(item->{
            UserEntity inspectionUser = userService.getInfo(item.getInspectionUserId());
            if(!ObjectUtil.isEmpty(inspectionUser)){
                item.setInspectionUserName(inspectionUser.getRealName());
            }
        });
    }

    /**
     * The plan id is generated before saving so the same id can be stamped on every template row
     * as its plan id.
     */
    @Override
    public void create(OsiInspectionPlanCrForm osiInspectionPlanCrForm) throws Exception {
        String mainId = RandomUtil.uuId();
        OsiInspectionPlanEntity entity = JsonUtil.getJsonToBean(osiInspectionPlanCrForm, OsiInspectionPlanEntity.class);
        entity.setId(mainId);
        //计算时间
        List<Date> dates = CronUtils.next10Times(osiInspectionPlanCrForm.getType(), new Date());
        entity.setStartDate(dates.get(0));
        entity.setInspectionEndDate(dates.get(1));
        // The plan row is saved before its template rows.
        this.save(entity);
        if (!ObjectUtil.isEmpty(osiInspectionPlanCrForm.getPlanTemplate())) {
            osiInspectionPlanCrForm.getPlanTemplate().forEach(item ->{
                // Every incoming template gets a fresh id, even one that already had an id, so
                // create always inserts new template rows.
                item.setId(RandomUtil.uuId());
                item.setPlanId(mainId);
            });
            osiInspectionPlanTemplateService.saveOrUpdateBatch(osiInspectionPlanCrForm.getPlanTemplate());
        }
    }

    /**
     * Replaces the plan's fields from the form under the given id. Start and end dates are
     * recomputed from the type as of the moment of the update, not kept from the stored row.
     */
    @Override
    public boolean update(String id, OsiInspectionPlanCrForm osiInspectionPlanCrForm) throws Exception {
        OsiInspectionPlanEntity entity = JsonUtil.getJsonToBean(osiInspectionPlanCrForm, OsiInspectionPlanEntity.class);
        entity.setId(id);
        //计算时间
        List<Date> dates = CronUtils.next10Times(osiInspectionPlanCrForm.getType(), new Date());
        entity.setStartDate(dates.get(0));
        entity.setInspectionEndDate(dates.get(1));
        if (!ObjectUtil.isEmpty(osiInspectionPlanCrForm.getPlanTemplate())) {
            osiInspectionPlanCrForm.getPlanTemplate().forEach(item ->{
                // A template without an id gets a new one and is inserted, while one with an id is
                // saved under that id. Template rows missing from the form are not removed here.
                if(ObjectUtil.isEmpty(item.getId())){
                    item.setId(RandomUtil.uuId());
                }
                item.setPlanId(id);
            });
            osiInspectionPlanTemplateService.saveOrUpdateBatch(osiInspectionPlanCrForm.getPlanTemplate());
        }
        // Templates are already saved at this point; the returned flag reflects only the plan row
        // update.
        return this.updateById(entity);
    }

    /**
     * Removes only the plan row by its id; a null entity does nothing.
     */
    @Override
    public void delete(OsiInspectionPlanEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
