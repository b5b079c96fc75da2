/*
 * Serves the inspection task and project-item report lists and their exports, all read through the
 * task mapper. Each list call turns a two-day range into whole-day bounds on the form, starts
 * PageHelper paging, runs the query, and returns the page rows with the total passed through the
 * form's setData. The export variants apply the same bounds, but they page only when dataType is
 * '0' and otherwise return every matching row. The select...Values methods work on single rows,
 * filling display-name fields from codes and user ids through BaseDataUtil.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.inspection.entity.OsiInspectionProjectItemEntity;
import com.zenrelix.inspection.mapper.OsiInspectionProjectItemMapper;
import com.zenrelix.inspection.mapper.OsiInspectionTaskMapper;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionProjectItemReportForm;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionTaskExportForm;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionTaskReportForm;
import com.zenrelix.inspection.service.OsiInspectionReportService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OsiInspectionReportServiceImpl extends ServiceImpl<OsiInspectionProjectItemMapper, OsiInspectionProjectItemEntity> implements OsiInspectionReportService {

    /**
     * Both task and project-item queries use this mapper, although the class's ServiceImpl type is
     * bound to the project-item mapper.
     */
    @Autowired
    private OsiInspectionTaskMapper inspectionTaskMapper;

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Override
    public List<OsiInspectionTaskReportForm> getTaskList(OsiInspectionTaskReportForm taskReportForm) {
        // PageHelper applies this page to the next query run on the current thread, so no other
        // mapper call may come between here and getTaskList; the date step in between runs no
        // query.
        PageHelper.startPage((int) taskReportForm.getCurrentPage(),(int) taskReportForm.getPageSize());
        if(!ObjectUtil.isEmpty(taskReportForm.getRealityDateList())){
           // realityDateList holds the start day at index 0 and the end day at index 1, so a
           // non-empty list needs both. They become 'start 00:00:00' and 'end 23:59:59'.
           taskReportForm.setReallyEndDateListBefore(taskReportForm.getRealityDateList().get(0)+" 00:00:00");
           taskReportForm.setReallyEndDateListAfter(taskReportForm.getRealityDateList().get(1)+" 23:59:59");
        }

        List<OsiInspectionTaskReportForm> taskList = inspectionTaskMapper.getTaskList(taskReportForm);
        // PageInfo takes the row total from the paged query result, so the form receives both the
        // page rows and the overall count.
        PageInfo<OsiInspectionTaskReportForm> pageInfo = new PageInfo<>(taskList);
        return taskReportForm.setData(pageInfo.getList(), pageInfo.getTotal());

    }

    @Override
    public List<OsiInspectionTaskReportForm> getTaskListExport(OsiInspectionTaskExportForm inspectionTaskExportForm){
        // The export form is copied into a report form by JsonUtil so the same getTaskList query
        // can be reused. Paging values and dataType are still read from the export form.
        OsiInspectionTaskReportForm taskReportForm=JsonUtil.getJsonToBean(inspectionTaskExportForm,OsiInspectionTaskReportForm.class);
        // The day list becomes whole-day bounds as in getTaskList; without it the bounds sent stay.
        if(!ObjectUtil.isEmpty(taskReportForm.getRealityDateList())){
            taskReportForm.setReallyEndDateListBefore(taskReportForm.getRealityDateList().get(0)+" 00:00:00");
            taskReportForm.setReallyEndDateListAfter(taskReportForm.getRealityDateList().get(1)+" 23:59:59");
        }
        // Only dataType '0' exports the requested page. Any other value, null included, returns
        // every matching row with no PageHelper call, so no total is recorded.
        if("0".equals(inspectionTaskExportForm.getDataType())){
            PageHelper.startPage((int) inspectionTaskExportForm.getCurrentPage(),(int) inspectionTaskExportForm.getPageSize());
            List<OsiInspectionTaskReportForm> taskList = inspectionTaskMapper.getTaskList(taskReportForm);
            PageInfo<OsiInspectionTaskReportForm> pageInfo = new PageInfo<>(taskList);
            return inspectionTaskExportForm.setData(pageInfo.getList(), pageInfo.getTotal());
        }else{
            return inspectionTaskMapper.getTaskList(taskReportForm);
        }
    }

    @Override
    public void selectTaskValues(OsiInspectionTaskReportForm inspectionTaskReportForm){
        // Fills the row's display names in place: the task status and the temp flag go through
        // dictionary lookups keyed 'TaskStatus' and 'whether', and the two user ids go through
        // userSelectValues.
        inspectionTaskReportForm.setEnabledMarkName(baseDataUtil.getDictName(inspectionTaskReportForm.getEnabledMark(),"TaskStatus"));
        inspectionTaskReportForm.setRealityUserName(baseDataUtil.userSelectValues(inspectionTaskReportForm.getRealityUserId()));
        inspectionTaskReportForm.setIsTempName(baseDataUtil.getDictName(inspectionTaskReportForm.getIsTemp(),"whether"));
        inspectionTaskReportForm.setLastModifyUserName(baseDataUtil.userSelectValues(inspectionTaskReportForm.getLastModifyUserId()));
    }

    @Override
    public List<OsiInspectionProjectItemReportForm> getProjectItemList(OsiInspectionProjectItemReportForm itemReportForm) {
        PageHelper.startPage((int) itemReportForm.getCurrentPage(),(int) itemReportForm.getPageSize());
        if(!ObjectUtil.isEmpty(itemReportForm.getRealityDateList())){
            itemReportForm.setReallyEndDateListBefore(itemReportForm.getRealityDateList().get(0)+" 00:00:00");
            itemReportForm.setReallyEndDateListAfter(itemReportForm.getRealityDateList().get(1)+" 23:59:59");
        }
        List<OsiInspectionProjectItemReportForm> itemList = inspectionTaskMapper.getProjectItemList(itemReportForm);
        PageInfo<OsiInspectionProjectItemReportForm> pageInfo = new PageInfo<>(itemList);
        return itemReportForm.setData(pageInfo.getList(), pageInfo.getTotal());
    }

    @Override
    public List<OsiInspectionProjectItemReportForm> getProjectItemListExport(OsiInspectionProjectItemReportForm itemReportForm) {
        // Unlike the task export, one form serves as both filter and paging source, so the bounds
        // are written straight back into it.
        if(!ObjectUtil.isEmpty(itemReportForm.getRealityDateList())){
            itemReportForm.setReallyEndDateListBefore(itemReportForm.getRealityDateList().get(0)+" 00:00:00");
            itemReportForm.setReallyEndDateListAfter(itemReportForm.getRealityDateList().get(1)+" 23:59:59");
        }
        // As in getTaskListExport, '0' pages and records the total, while other values return all
        // matching rows.
        if("0".equals(itemReportForm.getDataType())){
            PageHelper.startPage((int) itemReportForm.getCurrentPage(),(int) itemReportForm.getPageSize());
            List<OsiInspectionProjectItemReportForm> itemList = inspectionTaskMapper.getProjectItemList(itemReportForm);
            PageInfo<OsiInspectionProjectItemReportForm> pageInfo = new PageInfo<>(itemList);
            return itemReportForm.setData(pageInfo.getList(), pageInfo.getTotal());
        }else{
            return  inspectionTaskMapper.getProjectItemList(itemReportForm);
        }
    }

    @Override
    public void selectItemValues(OsiInspectionProjectItemReportForm itemReportForm){
        // Each name on this single row is filled from its code or user id; the keys 'ItemStatus',
        // 'ProjectItemDeal' and 'InspectionItemType' select which dictionary each code is looked
        // up in.
        itemReportForm.setLastModifyUserName(baseDataUtil.userSelectValues(itemReportForm.getLastModifyUserId()));
        itemReportForm.setEnabledMarkName(baseDataUtil.getDictName(itemReportForm.getEnabledMark(),"ItemStatus"));
        itemReportForm.setCheckStateName(baseDataUtil.getDictName(itemReportForm.getCheckState(),"ProjectItemDeal"));
        itemReportForm.setItemTypeName(baseDataUtil.getDictName(itemReportForm.getItemType(),"InspectionItemType"));
    }
}
