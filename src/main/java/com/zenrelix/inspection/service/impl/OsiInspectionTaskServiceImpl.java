/*
 * Implements the inspection-task service on MyBatis-Plus. The list queries build one QueryWrapper
 * from whichever pagination filters are non-empty. They then sort newest plan first, or by a
 * caller-chosen column found by reflection, and either page or list the task table. create turns
 * one inspection plan into one task. For each template the plan references, it adds an inspection
 * project and copies of that template's items, all linked by freshly generated ids. selectValues
 * fills display names on list rows after a query, and the rest are single-row reads, updates,
 * counts and deletes through the inherited ServiceImpl helpers.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.inspection.entity.OsiInspectionPlanTemplateEntity;
import com.zenrelix.inspection.entity.OsiInspectionProjectEntity;
import com.zenrelix.inspection.entity.OsiInspectionProjectItemEntity;
import com.zenrelix.inspection.entity.OsiInspectionTaskEntity;
import com.zenrelix.inspection.entity.OsiInspectionTemplateEntity;
import com.zenrelix.inspection.entity.OsiInspectionTemplateItemEntity;
import com.zenrelix.inspection.mapper.OsiInspectionTaskMapper;
import com.zenrelix.inspection.model.osiinspectionplan.OsiInspectionPlanCrForm;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskCrForm;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskListVO;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskPagination;
import com.zenrelix.inspection.service.OsiInspectionPlanService;
import com.zenrelix.inspection.service.OsiInspectionProjectItemService;
import com.zenrelix.inspection.service.OsiInspectionProjectService;
import com.zenrelix.inspection.service.OsiInspectionTaskService;
import com.zenrelix.inspection.service.OsiInspectionTemplateItemService;
import com.zenrelix.inspection.service.OsiInspectionTemplateService;
import com.zenrelix.inspection.utils.CronUtils;
import com.zenrelix.inspection.utils.EnabledMarkEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import java.lang.reflect.Field;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean whose inherited ServiceImpl supplies page, list, getOne, save, updateById, count and
 * removeById against OsiInspectionTaskMapper.
 */
@Service
public class OsiInspectionTaskServiceImpl extends ServiceImpl<OsiInspectionTaskMapper, OsiInspectionTaskEntity> implements OsiInspectionTaskService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private OsiInspectionPlanService osiInspectionPlanService;
    @Autowired
    private OsiInspectionProjectService osiInspectionProjectService;
    @Autowired
    private OsiInspectionTemplateItemService osiInspectionTemplateItemService;
    @Autowired
    private OsiInspectionProjectItemService osiInspectionProjectItemService;
    /**
     * Used both to issue bill numbers for task and project codes and to turn stored ids into
     * display names.
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserService userService;
    @Autowired
    private OsiInspectionTemplateService osiInspectionTemplateService;

    /**
     * Builds a wrapper from the pagination filters and sorting, then runs one paged query; records
     * and the overall matching total go back through the pagination object.
     */
    @Override
    public List<OsiInspectionTaskEntity> getList(OsiInspectionTaskPagination osiInspectionTaskPagination) {
        userProvider.get().getUserId();
        List<String> allIdList=new ArrayList<>();
        int total=0;
        int osiInspectionTaskNum=0;
        QueryWrapper<OsiInspectionTaskEntity> osiInspectionTaskQueryWrapper = new QueryWrapper<>();
        // Enabled mark is matched with LIKE, so a partial value also matches; getTaskCount uses
        // exact equality instead.
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getEnabledMark())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getEnabledMark,osiInspectionTaskPagination.getEnabledMark());
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getKeyword())){
            osiInspectionTaskNum++;
            // The keyword OR is wrapped in and(...) so it stays grouped: taskName=A plus keyword=K
            // yields name LIKE A AND (code LIKE K OR name LIKE K), not a looser OR across all
            // filters.
            osiInspectionTaskQueryWrapper.lambda().and(
                    t->t.like(OsiInspectionTaskEntity::getTaskCode,osiInspectionTaskPagination.getKeyword())
                            .or().like(OsiInspectionTaskEntity::getTaskName,osiInspectionTaskPagination.getKeyword())
            );
        }
        //判断条件字段的查询
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getTaskName())){
            // Every filter below adds a LIKE '%value%' condition, and all present filters are
            // combined with AND; empty or null values add nothing.
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getTaskName, osiInspectionTaskPagination.getTaskName() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getTaskType())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getTaskType, osiInspectionTaskPagination.getTaskType() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getTaskCode())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getTaskCode, osiInspectionTaskPagination.getTaskCode() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getTaskCycle())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getTaskCycle, osiInspectionTaskPagination.getTaskCycle() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getPlanStartDate())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getPlanStartDate, osiInspectionTaskPagination.getPlanStartDate() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getRealityDate())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getRealityDate, osiInspectionTaskPagination.getRealityDate() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getRealityUserId())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getRealityUserId, osiInspectionTaskPagination.getRealityUserId() );
        }
        if (allIdList.size()>0){
            osiInspectionTaskQueryWrapper.lambda().in(OsiInspectionTaskEntity::getId, allIdList );
        }
        //排序
        if(StringUtil.isEmpty(osiInspectionTaskPagination.getSidx())){
            // With no sort field given, the newest planned start dates come first.
            osiInspectionTaskQueryWrapper.lambda().orderByDesc(OsiInspectionTaskEntity::getPlanStartDate);
        }else {
            try {
                String sidx=osiInspectionTaskPagination.getSidx();
                OsiInspectionTaskEntity osiInspectionTaskEntity = new OsiInspectionTaskEntity();
                //利用反射机制来动态获得,获取对应的注解里面的值
                Field field = osiInspectionTaskEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                String value = field.getAnnotation(TableField.class).value();
                // sort is compared to "asc" ignoring case; any other value sorts descending. The
                // raw column string is passed straight to orderBy.
                osiInspectionTaskQueryWrapper = "asc".equals(osiInspectionTaskPagination.getSort().toLowerCase()) ?  osiInspectionTaskQueryWrapper.orderByAsc(value) : osiInspectionTaskQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        if ((total>0&&allIdList.size()>0)||total==0){
            // Page takes the 1-based current page and page size; page() issues a count query plus
            // a limited select.
            Page<OsiInspectionTaskEntity> page = new Page<>(osiInspectionTaskPagination.getCurrentPage(), osiInspectionTaskPagination.getPageSize());
            IPage<OsiInspectionTaskEntity> resultPage=this.page(page, osiInspectionTaskQueryWrapper);
            return osiInspectionTaskPagination.setData(resultPage.getRecords(), resultPage.getTotal());
        }
        List<OsiInspectionTaskEntity> list=new ArrayList<>();
        return osiInspectionTaskPagination.setData(list, list.size());
    }

    /**
     * Same filtering and sorting as getList, except that enabled mark and keyword are not applied;
     * dataType chooses between a paged result and the full match list.
     */
    @Override
    public List<OsiInspectionTaskEntity> getTypeList(OsiInspectionTaskPagination osiInspectionTaskPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> allIdList=new ArrayList<>();
        int total=0;
        int osiInspectionTaskNum=0;
        QueryWrapper<OsiInspectionTaskEntity> osiInspectionTaskQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getTaskName())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getTaskName, osiInspectionTaskPagination.getTaskName() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getTaskType())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getTaskType, osiInspectionTaskPagination.getTaskType() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getTaskCode())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getTaskCode, osiInspectionTaskPagination.getTaskCode() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getTaskCycle())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getTaskCycle, osiInspectionTaskPagination.getTaskCycle() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getPlanStartDate())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getPlanStartDate, osiInspectionTaskPagination.getPlanStartDate() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getRealityDate())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getRealityDate, osiInspectionTaskPagination.getRealityDate() );
        }
        if (StringUtil.isNotEmpty(osiInspectionTaskPagination.getRealityUserId())){
            osiInspectionTaskNum++;
            osiInspectionTaskQueryWrapper.lambda().like(OsiInspectionTaskEntity::getRealityUserId, osiInspectionTaskPagination.getRealityUserId() );
        }
        if (allIdList.size()>0){
            osiInspectionTaskQueryWrapper.lambda().in(OsiInspectionTaskEntity::getId, allIdList );
        }
        //排序
        if(StringUtil.isEmpty(osiInspectionTaskPagination.getSidx())){
            osiInspectionTaskQueryWrapper.lambda().orderByDesc(OsiInspectionTaskEntity::getPlanStartDate);
        }else {
            try {
                String sidx=osiInspectionTaskPagination.getSidx();
                OsiInspectionTaskEntity osiInspectionTaskEntity = new OsiInspectionTaskEntity();
                //利用反射机制来动态获得,获取对应的注解里面的值
                Field field = osiInspectionTaskEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                String value = field.getAnnotation(TableField.class).value();
                osiInspectionTaskQueryWrapper = "asc".equals(osiInspectionTaskPagination.getSort().toLowerCase()) ?  osiInspectionTaskQueryWrapper.orderByAsc(value) : osiInspectionTaskQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        // Only "0" pages the result; any other value, null included, returns every matching row
        // unpaged and leaves the pagination object untouched.
        if ("0".equals(dataType)){
            if ((total>0&&allIdList.size()>0)||total==0){
                Page<OsiInspectionTaskEntity> page = new Page<>(osiInspectionTaskPagination.getCurrentPage(), osiInspectionTaskPagination.getPageSize());
                IPage<OsiInspectionTaskEntity> resultPage=this.page(page, osiInspectionTaskQueryWrapper);
                return osiInspectionTaskPagination.setData(resultPage.getRecords(), resultPage.getTotal());
            }
            List<OsiInspectionTaskEntity> list=new ArrayList<>();
            return osiInspectionTaskPagination.setData(list, list.size());
        }else{
            return this.list(osiInspectionTaskQueryWrapper);
        }
    }

    @Override
    public OsiInspectionTaskEntity getInfo(String id) {
        QueryWrapper<OsiInspectionTaskEntity> queryWrapper=new QueryWrapper<>();
        // Looks up a single task by primary key; a missing id yields null.
        queryWrapper.lambda().eq(OsiInspectionTaskEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Enriches view objects in place, issuing one user lookup and two name conversions per row, so
     * cost grows with list size.
     */
    @Override
    public void selectValues(List<OsiInspectionTaskListVO> list) {
        // A null list is a no-op, while an empty list simply iterates nothing.
        if(ObjectUtil.isNull(list)){
            return;
        }
        list.stream().forEach((item ->{
            // The plan user's real name is set only when a user is found; otherwise the name stays
            // as it was.
            UserEntity planUser = userService.getInfo(item.getPlanUserId());
            if(!ObjectUtil.isEmpty(planUser)){
                item.setPlanUserName(planUser.getRealName());
            }
            // Converts the stored status code to its label using a fixed dictionary id.
            item.setEnabledMarkName(generaterSwapUtil.getDicName(item.getEnabledMark(), "453925132923089669"));
            // Turns the stored executor id into a display name without the account part.
            item.setRealityUserName(generaterSwapUtil.userSelectValueNoAccount(item.getRealityUserId()));
        }));
    }

    /**
     * Generates one task from the plan and, for each template the plan lists, one project with
     * copied items.
     */
    @Override
    public void create(String planId) throws Exception {
        OsiInspectionPlanCrForm infoPlan = osiInspectionPlanService.getInfo(planId);
        String taskId=RandomUtil.uuId();
        OsiInspectionTaskEntity saveEntity = new OsiInspectionTaskEntity();
        // The plan's type is passed as a cron expression; its next fire time after now becomes the
        // planned start, e.g. "0 0 1 * * ?" gives the coming 01:00.
        saveEntity.setPlanStartDate(CronUtils.nextTime(infoPlan.getType(),new Date()));
        saveEntity.setPlanUserId(infoPlan.getInspectionUserId());
        // New tasks start in the not-yet-inspected state.
        saveEntity.setEnabledMark("noInspection");
        saveEntity.setId(taskId);
        saveEntity.setPlanId(planId);
        // The task code comes from the "InspectionTasks" numbering rule.
        saveEntity.setTaskCode(generaterSwapUtil.getBillNumber("InspectionTasks",false));
        saveEntity.setTaskName(infoPlan.getGroupName()+"生成任务");
        //获取该计划下的巡检项
        if(!ObjectUtil.isEmpty(infoPlan.getPlanTemplate())){
            List<OsiInspectionPlanTemplateEntity> planTemplate = infoPlan.getPlanTemplate();
            List<String> templateIdList=new ArrayList<>();
            List<OsiInspectionProjectEntity> inspectionProjectList=new ArrayList<>();
            List<OsiInspectionProjectItemEntity> inspectionProjectItemList=new ArrayList<>();
            // All referenced templates are fetched in one query by the ids collected from the
            // plan's template links.
            List<OsiInspectionTemplateEntity> templateList = osiInspectionTemplateService.getListByIds(planTemplate.stream().map(t->t.getTemplateId()).collect(Collectors.toList()));
            templateList.stream().forEach(item->{
                OsiInspectionProjectEntity inProjectEntity=new OsiInspectionProjectEntity();
                // The project id is fixed here so that every item copied below can point to it
                // through inspectionProjectId.
                String projectId=RandomUtil.uuId();
                inProjectEntity.setId(projectId);
                inProjectEntity.setTaskId(taskId);
                inProjectEntity.setName(item.getName());
                // Generated projects start in the normal enabled state.
                inProjectEntity.setEnabledMark(EnabledMarkEnum.NORMAL_MARK.getMark());
                // The forEach lambda cannot throw the checked DataException, so it is rethrown
                // unchecked; that stops the whole create before any batch save runs.
                try {
                    inProjectEntity.setCode(generaterSwapUtil.getBillNumber("InspectionProject", false));
                } catch (DataException e) {
                    throw new RuntimeException(e);
                }
                inspectionProjectList.add(inProjectEntity);
                templateIdList.add(item.getId());
                // Template items are looked up per template, one query for each template.
                List<OsiInspectionTemplateItemEntity> templateItemList = osiInspectionTemplateItemService.getInfoByInspectionId(item.getId());
                //将模板内的巡检项,转换成实际的巡检项
                if(!ObjectUtil.isEmpty(templateItemList)){
                    templateItemList.stream().forEach((templateItem)->{
                        OsiInspectionProjectItemEntity projectItemEntity = new OsiInspectionProjectItemEntity();
                        // Name, type, text and standard are copied; each copy gets a new id, so
                        // the template's items themselves are never shared or changed.
                        projectItemEntity.setItemName(templateItem.getItemName());
                        projectItemEntity.setId(RandomUtil.uuId());
                        projectItemEntity.setInspectionProjectId(projectId);
                        projectItemEntity.setItemType(templateItem.getItemType());
                        projectItemEntity.setItemText(templateItem.getItemText());
                        projectItemEntity.setItemStandard(templateItem.getItemStandard());
                        inspectionProjectItemList.add(projectItemEntity);
                    });
                }
            });
            //保存项目
            osiInspectionProjectService.saveBatch(inspectionProjectList);
            //保存项目项
            osiInspectionProjectItemService.saveBatch(inspectionProjectItemList);
        }
        // The task row is saved last, after its projects and items.
        this.save(saveEntity);
    }

    @Override
    public boolean update(String id, OsiInspectionTaskEntity entity) {
        // The id from the argument replaces any id carried in the entity, so the path id decides
        // which row is updated.
        entity.setId(id);
        // Returns whether a row was updated; an unknown id gives false rather than an error.
        return this.updateById(entity);
    }

    @Override
    public long getTaskCount(OsiInspectionTaskCrForm form) {
        QueryWrapper<OsiInspectionTaskEntity> queryWrapper = new QueryWrapper<>();
        // Counts tasks whose enabled mark exactly equals the form's value.
        queryWrapper.lambda().eq(OsiInspectionTaskEntity::getEnabledMark, form.getEnabledMark());
        return this.count(queryWrapper);
    }

    @Override
    public void delete(OsiInspectionTaskEntity entity) {
        // A null entity is ignored; otherwise the row is removed by its id.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


    // 示例：Cron表达式转换
    public static void main(String[] args) throws Exception {
        // This expression fires once a day at 01:00, at second 0 and minute 0, on any day of any
        // month.
        String cron="0 0 1 * * ?";
        System.out.println("cron表达式:"+cron);
        System.out.println("--------获取下1次的执行时间-----------");
        // Prints the first fire time after now, then the next ten in sequence.
        System.out.println(CronUtils.parseDate(CronUtils.nextTime(cron,new Date())));
        System.out.println("--------获取未来10次的执行时间-----------");
        List<Date> nextTimes = CronUtils.next10Times(cron,new Date());
        for (Date d : nextTimes) {
            System.out.println(CronUtils.parseDate(d));
        }
        System.out.println("--------获取未来10次的执行时间-----------");
        // 将时间转换为Cron表达式
        String cronStr = CronUtils.parseCron(new Date(System.currentTimeMillis()+1*60*60*1000));
        System.out.println("1小时之后执行的cron表达式:"+cronStr);
        // An expression built from a single instant can be fed back to next10Times to list the
        // times it matches.
        List<Date> nextTimesInOneHour = CronUtils.next10Times(cronStr,new Date());
        for (Date d : nextTimesInOneHour) {
            System.out.println(CronUtils.parseDate(d));
        }
    }

    /**
     * Formats with a 24-hour, zero-padded "yyyy-MM-dd HH:mm:ss" pattern, using the time in the
     * value's own zone with no conversion.
     */
    private static String dateFormat(ZonedDateTime zonedDateTime) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(zonedDateTime);
    }
}
