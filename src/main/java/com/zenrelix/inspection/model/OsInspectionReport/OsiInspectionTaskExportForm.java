/*
 * Holds a query form for inspection tasks: paging settings inherited from Pagination, plus string
 * filters and display values such as template, plan, task name and code, status, executor, temp
 * flag and date-range bounds. Dates are kept as plain strings with no parsing here, and the one
 * list field holds actual start dates. The class has no behaviour of its own; Jackson binds JSON
 * into it and Lombok supplies the accessors.
 */
package com.zenrelix.inspection.model.OsInspectionReport;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OsiInspectionTaskExportForm extends Pagination {
    /**
     * 查询的字段
     **/
    private String selectKey;
    /**
     * list
     **/
    private String json;
    /**
     * 数据类型
     **/
    private String dataType;
    /**
     * id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 模板名称
     */
    @JsonProperty("templateName")
    private String templateName;
    /**
     * 所属计划
     */
    @JsonProperty("planName")
    private String planName;
    /**
     * 任务名称
     */
    @JsonProperty("taskName")
    private String taskName;
    /**
     * 任务编码
     */
    @JsonProperty("taskCode")
    private String taskCode;
    /**
     * 计划开始时间
     */
    @JsonProperty("planStartDate")
    private String planStartDate;
    /**
     * 实际开始时间
     */
    @JsonProperty("realityDate")
    private String realityDate;
    /**
     * 实际结束时间
     */
    private String reallyEndDate;
    /**
     * 任务状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 任务执行人id
     */
    @JsonProperty("realityUserId")
    private String realityUserId;
    /**
     * 任务执行人
     */
    @JsonProperty("realityUserName")
    private String realityUserName;
    /**
     * 计划开始时间
     */
    private String planStartDateBefore;
    /**
     * 计划开始时间
     */
    private String planStartDateAfter;
    /**
     * 是否临时任务
     */
    @JsonProperty("isTemp")
    private String isTemp;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 模板Id
     */
    @JsonProperty("templateId")
    private String templateId;
    /**
     * 任务Id
     */
    @JsonProperty("taskId")
    private String taskId;
    /**
     * 实际开始时间
     */
    private List<String> realityDateList;
    /**
     * 实际结束时间
     */
    private String reallyEndDateListBefore;
    /**
     * 实际结束时间
     */
    private String reallyEndDateListAfter;
    /**
     * 任务状态名
     */
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;
    /**
     * 是否临时任务文字
     */
    @JsonProperty("isTempName")
    private String isTempName;


}
