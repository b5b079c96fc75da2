/*
 * Serves dashboard statistics for inspection work through POST endpoints that take either no body
 * or a query object and return counts. Most handlers pass the request object straight to a service
 * and wrap the resulting list. getTaskCount, getProjectItemCount and getItemCount build their own
 * figures from several count calls. getItemCount builds calendar-month windows with
 * localDateToDate, so its boundaries follow the server's default time zone. Project-item counts
 * pass the code "90" for abnormal points and null for all points.
 */
package com.zenrelix.inspection.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionDataTranslation;
import com.zenrelix.inspection.model.osiInspectionGateway.OsiInspectionGateway;
import com.zenrelix.inspection.model.osiinspectiontask.OsiInspectionTaskCrForm;
import com.zenrelix.inspection.service.OsiInspectionGatewayService;
import com.zenrelix.inspection.service.OsiInspectionProjectItemService;
import com.zenrelix.inspection.service.OsiInspectionTaskService;

import io.swagger.annotations.Api;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 巡检门户
 */
@Api(tags = "巡检门户", value = "inspection")
@RestController
@RequestMapping("/api/inspection/OsiInspectionGateway")
public class OsiInspectionGatewayController {

    private static final Logger log = LoggerFactory.getLogger(OsiInspectionGatewayController.class);

    @Autowired
    private OsiInspectionTaskService osiInspectionTaskService;

    @Autowired
    private OsiInspectionProjectItemService osiInspectionProjectItemService;

    /**
     * Backs the chart endpoints, while the task and project-item services back the figures
     * composed in this class.
     */
    @Autowired
    private OsiInspectionGatewayService inspectionGatewayService;

    /**
     * 返回执行中和已执行任务总和
     *
     * @return
     */
    @PostMapping("/getTaskCount")
    public ActionResult getTaskCount() {

        // One form object serves both queries. The mark is set to duringInspection and counted,
        // then changed to alreadyInspection and counted again, so the second count depends on that
        // reassignment coming first.
        OsiInspectionTaskCrForm osiInspectionTaskCrForm = new OsiInspectionTaskCrForm();
        osiInspectionTaskCrForm.setEnabledMark("duringInspection");
        long taskCountDuring = osiInspectionTaskService.getTaskCount(osiInspectionTaskCrForm);

        osiInspectionTaskCrForm.setEnabledMark("alreadyInspection");
        long taskCountAlready = osiInspectionTaskService.getTaskCount(osiInspectionTaskCrForm);

        // The response is the plain sum, e.g. 5 in progress and 12 done returns 17; the two parts
        // are not reported separately.
        return ActionResult.success(taskCountDuring + taskCountAlready);

    }

    /**
     * 返回巡检点、异常点、异常率
     * @return ActionResult
     */
    @PostMapping("/getProjectItemCount")
    public ActionResult getProjectItemCount() {
        OsiInspectionGateway osiInspectionGateway = new OsiInspectionGateway();
        // 返回巡检点
        double itemCount = osiInspectionProjectItemService.getCount(null);
        // 返回异常点
        double errorItemCount = osiInspectionProjectItemService.getCount("90");
        // Counts are held as double so the rate below uses floating-point division instead of
        // truncating.
        osiInspectionGateway.setItemCount(itemCount);
        osiInspectionGateway.setEItemCount(errorItemCount);

        // 计算异常率
        String eRate = String.format("%.2f", errorItemCount == 0 ? 0 : ((errorItemCount / itemCount) * 100));
        // The rate is a percentage string with two decimals: 3 abnormal of 40 gives 7.50. A zero
        // abnormal count short-circuits to 0.00, which also avoids 0/0 when there are no points.
        // The int 0 in the conditional is promoted to double, so %.2f accepts it.
        osiInspectionGateway.setERate(eRate);
        return ActionResult.success(osiInspectionGateway);
    }

    /**
     * 获取所有计划对应的巡检任务任务总数
     * @param osiInspectionGateway
     * @return ActionResult
     */
    @PostMapping("/getPlanTaskCount")
    public ActionResult getPlanTaskCount(@RequestBody OsiInspectionGateway osiInspectionGateway) {
        // The posted object is forwarded as the query, and the service's list is returned
        // unchanged.
        List<OsiInspectionGateway> planTaskCount = osiInspectionProjectItemService.getPlanTaskCount(osiInspectionGateway);
        return ActionResult.success(planTaskCount);
    }

    /**
     * 获取当月、上月、上上月的巡检点数据
     *
     * @return ActionResult
     */
    @PostMapping("/getItemCount")
    public ActionResult getItemCount() {
        // All three windows are derived from this single 'today', so the months stay consistent
        // even if the call runs across midnight.
        LocalDate currentDate = LocalDate.now();
        // 获取当前月份的第一天和最后一天
        LocalDate startOfMonth = currentDate.with(TemporalAdjusters.firstDayOfMonth());
        // Each bound is midnight at the start of its day, so the end bound is the start of the
        // month's last day, not its end; a 31-day month spans day 1 00:00 to day 31 00:00.
        Date startDateNow = localDateToDate(startOfMonth);

        LocalDate endOfMonth = currentDate.with(TemporalAdjusters.lastDayOfMonth());
        Date endDateNow = localDateToDate(endOfMonth);

        // 获取当前月份的巡检点总数
        long itemCountNow = osiInspectionProjectItemService.getItemCount(null, startDateNow, endDateNow);
        // 获取当前月份的异常巡检点总数
        long errorItemCountNow = osiInspectionProjectItemService.getItemCount("90", startDateNow, endDateNow);
        // planName carries the month's first day formatted by DateUtil.daFormat, which serves as
        // the label for that month's figures.
        OsiInspectionGateway inspectionGatewayNow = new OsiInspectionGateway();
        String itemDateNow = DateUtil.daFormat(startDateNow);
        inspectionGatewayNow.setPlanName(itemDateNow);
        inspectionGatewayNow.setItemCount(itemCountNow);
        inspectionGatewayNow.setEItemCount(errorItemCountNow);

        // 获取上个月的第一天和最后一天的
        LocalDate startOfLastMonth = currentDate.minusMonths(1).with(TemporalAdjusters.firstDayOfMonth());
        // minusMonths clamps the day to the target month's length before the first/last-day
        // adjustment, so running on the 31st still lands in the previous month.
        Date startDateLast = localDateToDate(startOfLastMonth);

        LocalDate endOfLastMonth = currentDate.minusMonths(1).with(TemporalAdjusters.lastDayOfMonth());
        Date endDateLast = localDateToDate(endOfLastMonth);

        // 获取上个月的巡检点总数
        long itemCountLast = osiInspectionProjectItemService.getItemCount(null, startDateLast, endDateLast);
        // 获取上个月的异常巡检点总数
        long errorItemCountLast = osiInspectionProjectItemService.getItemCount("90", startDateLast, endDateLast);
        OsiInspectionGateway inspectionGatewayLast = new OsiInspectionGateway();
        String itemDateLast = DateUtil.daFormat(startDateLast);
        inspectionGatewayLast.setPlanName(itemDateLast);
        inspectionGatewayLast.setItemCount(itemCountLast);
        inspectionGatewayLast.setEItemCount(errorItemCountLast);

        // 获取上上个月的第一天和最后一天的
        LocalDate startOfPreviousMonth = currentDate.minusMonths(2).with(TemporalAdjusters.firstDayOfMonth());
        // Same window logic two months back; with two count queries per month, the endpoint issues
        // six in total.
        Date startDatePrevious = localDateToDate(startOfPreviousMonth);

        LocalDate endOfPreviousMonth = currentDate.minusMonths(2).with(TemporalAdjusters.lastDayOfMonth());
        Date endDatePrevious = localDateToDate(endOfPreviousMonth);

        // 获取上上个月的巡检点总数
        long itemCountPrevious = osiInspectionProjectItemService.getItemCount(null, startDatePrevious, endDatePrevious);
        // 获取上上个月的异常巡检点总数
        long errorItemCountPrevious = osiInspectionProjectItemService.getItemCount("90", startDatePrevious, endDatePrevious);
        OsiInspectionGateway inspectionGatewayPrevious = new OsiInspectionGateway();
        String itemDatePrevious = DateUtil.daFormat(startDatePrevious);
        inspectionGatewayPrevious.setPlanName(itemDatePrevious);
        inspectionGatewayPrevious.setItemCount(itemCountPrevious);
        inspectionGatewayPrevious.setEItemCount(errorItemCountPrevious);

        // The client receives the months in the order current, previous, the one before.
        List<OsiInspectionGateway> osiInspectionGateways = new ArrayList<>();
        osiInspectionGateways.add(inspectionGatewayNow);
        osiInspectionGateways.add(inspectionGatewayLast);
        osiInspectionGateways.add(inspectionGatewayPrevious);


        return ActionResult.success(osiInspectionGateways);
    }

    /**
     * 获取巡检计划数据
     *
     * @return ActionResult
     */
    @PostMapping("/getPlanCount")
    public ActionResult getPlanCount(@RequestBody OsiInspectionGateway osiInspectionGateway) {
        // Plan figures come from the gateway service, using the posted object as the filter.
        List<OsiInspectionGateway> planCount = inspectionGatewayService.getPlanCount(osiInspectionGateway);
        return ActionResult.success(planCount);
    }

    /**
     * 任务总数（树状图）
     *
     * @param osiInspectionGateway
     * @return ActionResult
     */
    @PostMapping("/getAllTaskCount")
    public ActionResult getAllTaskCount(@RequestBody OsiInspectionGateway osiInspectionGateway) {
        // Tree-chart task totals, delegated with the posted filter.
        List<OsiInspectionGateway> allTaskCount = inspectionGatewayService.getAllTaskCount(osiInspectionGateway);
        return ActionResult.success(allTaskCount);
    }

    /**
     * 任务总数（柱状图）
     *
     * @param osiInspectionGateway
     * @return ActionResult
     */
    @PostMapping("/getAllTaskHistogramCount")
    public ActionResult getAllTaskHistogramCount(@RequestBody OsiInspectionGateway osiInspectionGateway) {
        // Histogram task totals, delegated with the posted filter.
        List<OsiInspectionGateway> histogramCount = inspectionGatewayService.getAllTaskHistogramCount(osiInspectionGateway);
        return ActionResult.success(histogramCount);
    }

    /**
     * 巡检人员完成任务（树状图）
     *
     * @param osiInspectionGateway
     * @return ActionResult
     */
    @PostMapping("/getUserTaskCount")
    public ActionResult getUserTaskCount(@RequestBody OsiInspectionGateway osiInspectionGateway) {
        // Per-inspector completed tasks, delegated with the posted filter.
        List<OsiInspectionGateway> userTaskCount = inspectionGatewayService.getUserTaskCount(osiInspectionGateway);
        return ActionResult.success(userTaskCount);
    }

    /**
     * 计划巡检内容
     *
     * @param osiInspectionGateway
     * @return ActionResult
     */
    @PostMapping("/getTemplateTypeCount")
    public ActionResult getTemplateTypeCount(@RequestBody OsiInspectionGateway osiInspectionGateway) {
        List<OsiInspectionGateway> templateTypeCount = inspectionGatewayService.getTemplateTypeCount(osiInspectionGateway);
        return ActionResult.success(templateTypeCount);
    }

    /**
     * 错误数据获取
     * @param osiInspectionGateway
     * @return ActionResult
     */
    @PostMapping("/getItemTypeCount")
    public ActionResult getItemTypeCount(@RequestBody OsiInspectionGateway osiInspectionGateway) {
        // Abnormal-data breakdown, delegated with the posted filter.
        List<OsiInspectionGateway> itemTypeCount = inspectionGatewayService.getItemTypeCount(osiInspectionGateway);
        return ActionResult.success(itemTypeCount);
    }

    /**
     * 数据转义
     * @param osiInspectionGateway
     * @return ActionResult
     */
    @PostMapping("/getDataTranslation")
    public ActionResult getDataTranslation(@RequestBody OsiInspectionGateway osiInspectionGateway) {
        // Unlike the chart endpoints, this returns a single translation object rather than a list.
        OsiInspectionDataTranslation dataTranslation = inspectionGatewayService.getDataTranslation(osiInspectionGateway);
        return ActionResult.success(dataTranslation);
    }

    /**
     * 将 LocalDate 转换为 Date
     *
     * @param localDate LocalDate 实例
     * @return 对应的 Date 实例
     */
    private Date localDateToDate(LocalDate localDate) {
        // Uses the JVM default zone, so the instants produced shift if the server's time zone
        // changes.
        ZoneId zone = ZoneId.systemDefault();
        Instant instant = localDate.atStartOfDay(zone).toInstant();
        return Date.from(instant);
    }



}
