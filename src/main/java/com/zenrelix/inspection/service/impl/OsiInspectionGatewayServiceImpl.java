/*
 * Serves inspection dashboard statistics. Each count method widens the caller's day-only begin and
 * end dates into whole-day timestamps, then passes the same query object to the matching mapper
 * query and returns its rows. The widening is written back into the passed object, so the caller
 * sees the suffixed dates afterwards, and a second call with that object appends them again.
 * getAllTaskHistogramCount instead reshapes the mapper's monthly rows into a fixed twelve-month
 * series. getDataTranslation reuses the plan and task count queries to build one summary of
 * totals, per-status percentages and today's task count.
 */
package com.zenrelix.inspection.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.inspection.entity.OsiInspectionPlanEntity;
import com.zenrelix.inspection.mapper.OsiInspectionGatewayMapper;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionDataTranslation;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionGateway;
import com.zenrelix.inspection.service.OsiInspectionGatewayService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OsiInspectionGatewayServiceImpl extends ServiceImpl<OsiInspectionGatewayMapper, OsiInspectionPlanEntity> implements OsiInspectionGatewayService {

    @Autowired
    private OsiInspectionGatewayMapper inspectionGatewayMapper;

    @Override
    public List<OsiInspectionGateway> getPlanCount(OsiInspectionGateway osiInspectionGateway) {
        // Empty or null begin dates are passed on unchanged; a day D becomes 'D 00:00:00', the
        // first second of that day.
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getBeginDate())){
            osiInspectionGateway.setBeginDate(osiInspectionGateway.getBeginDate()+" 00:00:00");
        }
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getEndDate())){
            // Appending the last second makes the end day inclusive: a row stamped 'D 18:30:00'
            // still sorts before the bound 'D 23:59:59'.
            osiInspectionGateway.setEndDate(osiInspectionGateway.getEndDate()+" 23:59:59");
        }
        return inspectionGatewayMapper.getPlanCount(osiInspectionGateway);
    }

    @Override
    public List<OsiInspectionGateway> getAllTaskCount(OsiInspectionGateway osiInspectionGateway) {
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getBeginDate())){
            osiInspectionGateway.setBeginDate(osiInspectionGateway.getBeginDate()+" 00:00:00");
        }
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getEndDate())){
            osiInspectionGateway.setEndDate(osiInspectionGateway.getEndDate()+" 23:59:59");
        }
        return inspectionGatewayMapper.getAllTaskCount(osiInspectionGateway);
    }

    @Override
    public List<OsiInspectionGateway> getAllTaskHistogramCount(OsiInspectionGateway osiInspectionGateway) {
        // No date widening happens here: the query object goes to the mapper as sent, and its rows
        // are matched below by their itemDate text.
        List<OsiInspectionGateway> monthCounts = inspectionGatewayMapper.getAllTaskHistogramCount(osiInspectionGateway);
        //补充数据
        List<OsiInspectionGateway> returnData = new ArrayList<>();
        // Date.getYear counts from 1900, so adding 1900 gives the four-digit current year; the
        // series always covers this calendar year.
        int year = new Date().getYear()+1900;
        for(int i=0;i<12;i++){
            OsiInspectionGateway gateway = new OsiInspectionGateway();
            // Months one to nine get a leading zero: i = 0 gives '<year>-01' and i = 9 gives
            // '<year>-10'. Only mapper rows whose itemDate has exactly this form are matched.
            String itemDate = year+"-"+(i <9 ? "0": "")+(i +1);
            gateway.setItemDate(itemDate);
            // Every mapper row is scanned for each month. A month with no matching row keeps the
            // counts of a fresh OsiInspectionGateway, and if two rows share a month the later one
            // wins.
            monthCounts.stream().forEach(v -> {
                if(itemDate.equals(v.getItemDate())){
                    gateway.setItemCount(v.getItemCount());
                    gateway.setEItemCount(v.getEItemCount());
                }
            });
            // The result always has twelve entries in month order, even when the mapper returned
            // no rows.
            returnData.add(gateway);
        }
        return returnData;
    }

    @Override
    public List<OsiInspectionGateway> getUserTaskCount(OsiInspectionGateway osiInspectionGateway) {
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getBeginDate())){
           osiInspectionGateway.setBeginDate(osiInspectionGateway.getBeginDate() +" 00:00:00");
        }
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getEndDate())){
           osiInspectionGateway.setEndDate(osiInspectionGateway.getEndDate() +" 23:59:59");
        }

        return inspectionGatewayMapper.getUserTaskCount(osiInspectionGateway);
    }

    @Override
    public List<OsiInspectionGateway> getTemplateTypeCount(OsiInspectionGateway osiInspectionGateway) {
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getBeginDate())){
            osiInspectionGateway.setBeginDate(osiInspectionGateway.getBeginDate() +" 00:00:00");
        }
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getEndDate())){
            osiInspectionGateway.setEndDate(osiInspectionGateway.getEndDate() +" 23:59:59");
        }

        return inspectionGatewayMapper.getTemplateTypeCount(osiInspectionGateway);
    }

    @Override
    public List<OsiInspectionGateway> getItemTypeCount(OsiInspectionGateway osiInspectionGateway) {
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getBeginDate())){
            osiInspectionGateway.setBeginDate(osiInspectionGateway.getBeginDate() +" 00:00:00");
        }
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getEndDate())){
            osiInspectionGateway.setEndDate(osiInspectionGateway.getEndDate() +" 23:59:59");
        }
        return inspectionGatewayMapper.getItemTypeCount(osiInspectionGateway);
    }

    @Override
    public OsiInspectionDataTranslation getDataTranslation(OsiInspectionGateway osiInspectionGateway) {
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getBeginDate())){
            osiInspectionGateway.setBeginDate(osiInspectionGateway.getBeginDate()+" 00:00:00");
        }
        if(!ObjectUtil.isEmpty(osiInspectionGateway.getEndDate())){
            osiInspectionGateway.setEndDate(osiInspectionGateway.getEndDate()+" 23:59:59");
        }
        OsiInspectionDataTranslation inspectionDataTranslation = new OsiInspectionDataTranslation();
        double insPlanTotal = 0d;
        List<OsiInspectionGateway> planCount = inspectionGatewayMapper.getPlanCount(osiInspectionGateway);
        // The plan total is set only when the plan query returned rows; otherwise insPlanTotal and
        // the normal and ceased fields keep the translation object's defaults.
        if(ObjectUtil.isNotEmpty(planCount)){
            for(OsiInspectionGateway v:planCount){
                insPlanTotal+=v.getItemCount();
                // planName carries the plan state here: '1' rows fill the normal count and '0'
                // rows the ceased count, and the cast to long gives whole-number text. Every row,
                // whatever its state, adds to the total.
                if("1".equals(v.getPlanName())){
                    inspectionDataTranslation.setInsPlanTotalNormal(String.valueOf((long) v.getItemCount()));
                }else if("0".equals(v.getPlanName())){
                    inspectionDataTranslation.setInsPlanTotalCease(String.valueOf((long) v.getItemCount()));
                }
            }
            inspectionDataTranslation.setInsPlanTotal(insPlanTotal);
        }

        double insTaskTotal = 0d;
        double insTaskNoExeTotal = 0d;
        double insTaskExeTotal = 0d;
        double insTaskAlreadyTotal = 0d;
        double insTaskExpiredTotal = 0d;
        List<OsiInspectionGateway> taskCount = inspectionGatewayMapper.getAllTaskCount(osiInspectionGateway);
        // Task rows are bucketed by the status held in planName. A row with any other status adds
        // to insTaskTotal but to no bucket, so the four buckets can sum to less than the total.
        for(OsiInspectionGateway v:taskCount){
            insTaskTotal+=v.getItemCount();
            if("noInspection".equals(v.getPlanName())){
                insTaskNoExeTotal+=v.getItemCount();
            }else if("duringInspection".equals(v.getPlanName())){
                insTaskExeTotal+=v.getItemCount();
            }else if("alreadyInspection".equals(v.getPlanName())){
                insTaskAlreadyTotal+=v.getItemCount();
            }else if("ignoreInspection".equals(v.getPlanName())){
                insTaskExpiredTotal+=v.getItemCount();
            }
        }
        inspectionDataTranslation.setInsTaskTotal(insTaskTotal);
        inspectionDataTranslation.setInsTaskNoExeTotal(insTaskNoExeTotal);
        inspectionDataTranslation.setInsTaskExeTotal(insTaskExeTotal);
        inspectionDataTranslation.setInsTaskAlreadyTotal(insTaskAlreadyTotal);
        inspectionDataTranslation.setInsTaskExpiredTotal(insTaskExpiredTotal);
        //计算比例
        inspectionDataTranslation.setInsTaskNoExeRate(insTaskNoExeTotal != 0 ? insTaskNoExeTotal / insTaskTotal*100+"%" : "0%");
        inspectionDataTranslation.setInsTaskExeRate(insTaskExeTotal != 0 ? insTaskExeTotal / insTaskTotal*100+"%" : "0%");
        inspectionDataTranslation.setInsTaskAlreadyRate(insTaskAlreadyTotal != 0 ? insTaskAlreadyTotal / insTaskTotal*100+"%" : "0%");
        inspectionDataTranslation.setInsTaskExpiredRate(insTaskExpiredTotal != 0 ? insTaskExpiredTotal / insTaskTotal*100+"%" : "0%");

        //今日任务
        double insTaskTodayTotal = 0d;
        // Today's count uses a fresh query object holding only today's bounds, so the request's
        // own dates and other fields do not narrow this figure.
        OsiInspectionGateway today = new OsiInspectionGateway();
        today.setBeginDate(DateUtil.daFormat(new Date())+" 00:00:00");
        today.setEndDate(DateUtil.daFormat(new Date())+" 23:59:59");
        List<OsiInspectionGateway> taskTodayCount = inspectionGatewayMapper.getAllTaskCount(today);
        for(OsiInspectionGateway v:taskTodayCount){
            // Today's figure sums all returned status rows, with no split by status.
            insTaskTodayTotal+=v.getItemCount();

        }
        inspectionDataTranslation.setInsTaskTodayTotal(insTaskTodayTotal);

        return inspectionDataTranslation;
    }
}
