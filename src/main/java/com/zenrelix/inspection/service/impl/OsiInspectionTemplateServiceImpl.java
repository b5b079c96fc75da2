/*
 * Stores and reads inspection templates, each with item rows in a child table that point back to
 * the template through a template id. The list queries build a MyBatis-Plus QueryWrapper from
 * whichever pagination filters are non-empty, then sort by a caller-named entity field mapped to
 * its column through @TableField, or by id descending when no field is named. They then page
 * through the result or return it whole. Creating a template gives it a new uuid, a generated code
 * and the normal enabled mark before its items are saved under that id, while updating rewrites
 * the row and syncs the items. getInfo reads a template and its items back into a form, and
 * selectValue fills in user names on list rows after a query.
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
import com.zenrelix.inspection.entity.OsiInspectionTemplateEntity;
import com.zenrelix.inspection.entity.OsiInspectionTemplateItemEntity;
import com.zenrelix.inspection.mapper.OsiInspectionTemplateMapper;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplateCrForm;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplateListVO;
import com.zenrelix.inspection.model.osiinspectiontemplate.OsiInspectionTemplatePagination;
import com.zenrelix.inspection.service.OsiInspectionTemplateItemService;
import com.zenrelix.inspection.service.OsiInspectionTemplateService;
import com.zenrelix.inspection.utils.Constants;
import com.zenrelix.inspection.utils.EnabledMarkEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目检查模板
 *
 */
@Service
public class OsiInspectionTemplateServiceImpl extends ServiceImpl<OsiInspectionTemplateMapper, OsiInspectionTemplateEntity> implements OsiInspectionTemplateService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private OsiInspectionTemplateItemService osiInspectionTemplateItemService;
    @Autowired
    private UserService userService;


    @Override
    public List<OsiInspectionTemplateEntity> getList(OsiInspectionTemplatePagination osiInspectionTemplatePagination) {
        String userId = userProvider.get().getUserId();

        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osiInspectionTemplateNum = 0;
        QueryWrapper<OsiInspectionTemplateEntity> osiInspectionTemplateQueryWrapper = new QueryWrapper();

        //启用标识
        if (ObjectUtil.isNotEmpty(osiInspectionTemplatePagination.getEnabledMark())) {
            osiInspectionTemplateNum += 1;
            // Uses like, so the enabled mark is matched as a substring pattern and not as an exact
            // value.
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getEnabledMark, osiInspectionTemplatePagination.getEnabledMark());
        }
        //模板编码
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getCode())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getCode, osiInspectionTemplatePagination.getCode());
        }
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getKeyword())) {
            osiInspectionTemplateNum += 1;
            // The keyword checks code OR name inside a nested and(...) group, so the OR sits in
            // brackets and cannot widen the other filters. For example, keyword "pump" with name
            // "A" gives name LIKE A AND (code LIKE pump OR name LIKE pump).
            osiInspectionTemplateQueryWrapper.lambda().and(query-> query.like(OsiInspectionTemplateEntity::getCode, osiInspectionTemplatePagination.getKeyword()).or().like(OsiInspectionTemplateEntity::getName, osiInspectionTemplatePagination.getKeyword()));
        }
        //模板名称
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getName())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getName, osiInspectionTemplatePagination.getName());
        }
        //描述
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getDescription())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getDescription, osiInspectionTemplatePagination.getDescription());
        }

        //Creator
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getCreatorUserId())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getCreatorUserId, osiInspectionTemplatePagination.getCreatorUserId());
        }
        //Date
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getCreatorTime())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getCreatorTime, osiInspectionTemplatePagination.getCreatorTime());
        }

        if (allIdList.size()>0) {
            osiInspectionTemplateQueryWrapper.lambda().in(OsiInspectionTemplateEntity::getId, allIdList);
        }
        //排序
        if(StringUtil.isEmpty(osiInspectionTemplatePagination.getSidx())){
                osiInspectionTemplateQueryWrapper.lambda().orderByDesc(OsiInspectionTemplateEntity::getId);
        }else {
            try
            {
                String sidx = osiInspectionTemplatePagination.getSidx();
                 OsiInspectionTemplateEntity osiInspectionTemplateEntity = new OsiInspectionTemplateEntity();
                 Field declaredField = osiInspectionTemplateEntity.getClass().getDeclaredField(sidx);
                 declaredField.setAccessible(true);
                 String value = declaredField.getAnnotation(TableField.class).value();
                 // The field named by sidx is looked up on the entity and its @TableField value is
                 // used as the SQL column. Sort "ASC" or "asc" lowercases to "asc" and sorts
                 // ascending, while any other text, such as "desc", sorts descending.
                 osiInspectionTemplateQueryWrapper = "asc".equals(osiInspectionTemplatePagination.getSort().toLowerCase())?osiInspectionTemplateQueryWrapper.orderByAsc(value):osiInspectionTemplateQueryWrapper.orderByDesc(value);

            }
            catch (NoSuchFieldException e)
            {
                // When sidx names no field of the entity, the exception is only printed, and the
                // query runs with no ORDER BY at all, not even the default id order.
                e.printStackTrace();
            }

        }
        if ((total > 0 && allIdList.size() > 0) || total == 0) {
            Page<OsiInspectionTemplateEntity> page = new Page<>(osiInspectionTemplatePagination.getCurrentPage(), osiInspectionTemplatePagination.getPageSize());
            // MyBatis-Plus runs the count and the limited select for the requested page; the
            // records and the total count go back through the pagination object's setData.
            IPage<OsiInspectionTemplateEntity> resultPage = this.page(page, osiInspectionTemplateQueryWrapper);
            return osiInspectionTemplatePagination.setData(resultPage.getRecords(), resultPage.getTotal());
        } else {
            List<OsiInspectionTemplateEntity> list = new ArrayList<>();
            return osiInspectionTemplatePagination.setData(list, list.size());
        }
    }

    @Override
    public void selectValue(List<OsiInspectionTemplateListVO> list) {
        if (ObjectUtil.isNull(list)) {
            return ;
        }
        list.stream().forEach(item -> {
            UserEntity creator = userService.getInfo(item.getCreatorUserId());
            if (!ObjectUtil.isEmpty(creator)) {
                item.setCreatorUserName(creator.getRealName());
            }
            UserEntity lastModifier = userService.getInfo(item.getLastModifyUserId());
            if (!ObjectUtil.isEmpty(lastModifier)) {
                item.setLastModifyUserName(lastModifier.getRealName());
            }

        });

    }

    @Override
    public List<OsiInspectionTemplateEntity> getTypeList(OsiInspectionTemplatePagination osiInspectionTemplatePagination, String dataType) {
    String userId = userProvider.get().getUserId();

        List<String> allIdList = new ArrayList<>();
        int total = 0;
        int osiInspectionTemplateNum = 0;
        QueryWrapper<OsiInspectionTemplateEntity> osiInspectionTemplateQueryWrapper = new QueryWrapper();
        //模板编码
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getCode())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getCode, osiInspectionTemplatePagination.getCode());
        }
        //模板名称
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getName())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getName, osiInspectionTemplatePagination.getName());
        }
        //描述
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getDescription())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getDescription, osiInspectionTemplatePagination.getDescription());
        }

        //Creator
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getCreatorUserId())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getCreatorUserId, osiInspectionTemplatePagination.getCreatorUserId());
        }
        //Date
        if (StringUtil.isNotEmpty(osiInspectionTemplatePagination.getCreatorTime())) {
            osiInspectionTemplateNum += 1;
            osiInspectionTemplateQueryWrapper.lambda().like(OsiInspectionTemplateEntity::getCreatorTime, osiInspectionTemplatePagination.getCreatorTime());
        }

        if (allIdList.size()>0) {
            osiInspectionTemplateQueryWrapper.lambda().in(OsiInspectionTemplateEntity::getId, allIdList);
        }
        //排序
        if(StringUtil.isEmpty(osiInspectionTemplatePagination.getSidx())){
                osiInspectionTemplateQueryWrapper.lambda().orderByDesc(OsiInspectionTemplateEntity::getId);
        }else {
            try
            {
                String sidx = osiInspectionTemplatePagination.getSidx();
                 OsiInspectionTemplateEntity osiInspectionTemplateEntity = new OsiInspectionTemplateEntity();
                 Field declaredField = osiInspectionTemplateEntity.getClass().getDeclaredField(sidx);
                 declaredField.setAccessible(true);
                 String value = declaredField.getAnnotation(TableField.class).value();
                 osiInspectionTemplateQueryWrapper = "asc".equals(osiInspectionTemplatePagination.getSort().toLowerCase())?osiInspectionTemplateQueryWrapper.orderByAsc(value):osiInspectionTemplateQueryWrapper.orderByDesc(value);

            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }

        }
        if ("0".equals(dataType)) {
            if ((total > 0 && allIdList.size() > 0) || total == 0) {
                Page<OsiInspectionTemplateEntity> page = new Page<>(osiInspectionTemplatePagination.getCurrentPage(), osiInspectionTemplatePagination.getPageSize());
                IPage<OsiInspectionTemplateEntity> resultPage = this.page(page, osiInspectionTemplateQueryWrapper);
                return osiInspectionTemplatePagination.setData(resultPage.getRecords(), resultPage.getTotal());
            } else {
                List<OsiInspectionTemplateEntity> list = new ArrayList<>();
                return osiInspectionTemplatePagination.setData(list, list.size());
            }
        }else {
            // Runs the same filtered, ordered query as the paged branch, but returns all matching
            // rows, and the pagination object is not given a total.
            return this.list(osiInspectionTemplateQueryWrapper);
        }
    }

    @Override
    public List<OsiInspectionTemplateEntity> getInsTemplateList() {
        QueryWrapper<OsiInspectionTemplateEntity> osiInspectionTemplateQueryWrapper=new QueryWrapper();
        osiInspectionTemplateQueryWrapper.lambda().orderByDesc(OsiInspectionTemplateEntity::getCreatorTime);
        return this.list(osiInspectionTemplateQueryWrapper);
    }

    @Override
    public List<OsiInspectionTemplateEntity> getListByIds(List<String> ids) {
        QueryWrapper<OsiInspectionTemplateEntity> osiInspectionTemplateQueryWrapper=new QueryWrapper();
        osiInspectionTemplateQueryWrapper.lambda().in(OsiInspectionTemplateEntity::getId,ids);
        return this.list(osiInspectionTemplateQueryWrapper);
    }

    @Override
    public OsiInspectionTemplateCrForm getInfo(String id) {
        QueryWrapper<OsiInspectionTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OsiInspectionTemplateEntity::getId, id);
        OsiInspectionTemplateEntity templateEntity = this.getOne(queryWrapper);
        OsiInspectionTemplateCrForm templateForm = JsonUtil.getJsonToBean(templateEntity, OsiInspectionTemplateCrForm.class);
        //根据模板获取子项
        List<OsiInspectionTemplateItemEntity> infoByInspectionId = osiInspectionTemplateItemService.getInfoByInspectionId(id);
        // The item list is set only when items exist, so a template with no items keeps whatever
        // item list the JSON copy produced.
        if(!ObjectUtil.isEmpty(infoByInspectionId)){
           templateForm.setOsinspectionitemList(infoByInspectionId);
        }
        return templateForm;
    }

    @Override
    public void create(OsiInspectionTemplateEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OsiInspectionTemplateCrForm osiInspectionTemplateCrForm) {
        OsiInspectionTemplateEntity updateEntity = JsonUtil.getJsonToBean(osiInspectionTemplateCrForm, OsiInspectionTemplateEntity.class);
        updateEntity.setId(id);
        boolean updated = this.updateById(updateEntity);
        //修改子表
        // Items of this template that the form no longer lists are removed.
        if(osiInspectionTemplateCrForm.getOsinspectionitemList()!=null){
            List<String> keptIds = osiInspectionTemplateCrForm.getOsinspectionitemList().stream().map(OsiInspectionTemplateItemEntity::getId).filter(ObjectUtil::isNotEmpty).collect(Collectors.toList());
            QueryWrapper<OsiInspectionTemplateItemEntity> removedWrapper = new QueryWrapper<>();
            // notIn is applied only when at least one submitted item has an id. When none do,
            // including an empty list, every stored item of this template is removed. For example,
            // with stored items A, B and C and a form holding A plus a new item with no id,
            // keptIds is [A], so B and C are deleted.
            removedWrapper.lambda().eq(OsiInspectionTemplateItemEntity::getTemplateId,id).notIn(!keptIds.isEmpty(),OsiInspectionTemplateItemEntity::getId,keptIds);
            osiInspectionTemplateItemService.remove(removedWrapper);
        }
        if(!ObjectUtil.isEmpty(osiInspectionTemplateCrForm.getOsinspectionitemList())){
            List<OsiInspectionTemplateItemEntity> osinspectionitemList = osiInspectionTemplateCrForm.getOsinspectionitemList();
            osinspectionitemList.forEach(item->{
                // Submitted items without an id get a fresh uuid, so saveOrUpdateBatch inserts
                // them, while items that keep their id update the matching stored row. Every item
                // is tied to this template id whatever template id it came with.
                if(ObjectUtil.isEmpty(item.getId()))item.setId(RandomUtil.uuId());
                item.setTemplateId(id);
            });
            osiInspectionTemplateItemService.saveOrUpdateBatch(osinspectionitemList);
        }
        return updated;
    }

    @Override
    public int createInspectionTemplate(OsiInspectionTemplateCrForm osiInspectionTemplateCrForm) throws Exception {
        String mainId = RandomUtil.uuId();
        userProvider.get();
        OsiInspectionTemplateEntity entity = JsonUtil.getJsonToBean(osiInspectionTemplateCrForm, OsiInspectionTemplateEntity.class);
        entity.setId(mainId);
        entity.setCode(generaterSwapUtil.getBillNumber(Constants.INSPECT_CODE,false));
        entity.setEnabledMark(EnabledMarkEnum.NORMAL_MARK.getMark());
        this.save(entity);

        //保存子表
        if(!ObjectUtil.isEmpty(osiInspectionTemplateCrForm.getOsinspectionitemList())){
            List<OsiInspectionTemplateItemEntity> osinspectionitemList = osiInspectionTemplateCrForm.getOsinspectionitemList();
            osinspectionitemList.forEach(item->{
                // Each item always gets a new uuid, even one submitted with an id, so the batch
                // only inserts and never updates existing item rows.
                item.setId(RandomUtil.uuId());
                item.setTemplateId(mainId);
            });
            osiInspectionTemplateItemService.saveBatch(osinspectionitemList);
        }
        return 0;
    }

    @Override
    public void delete(OsiInspectionTemplateEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


}
