/*
 * Holds one inspection task report's query filters and row fields, plus the paging fields it
 * inherits from Pagination; Lombok @Data generates the accessors and Jackson binds JSON properties
 * to them by name.
 */
package com.zenrelix.inspection.model.OsInspectionReport;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OsiInspectionTaskReportForm extends Pagination {
    @JsonProperty("id")
    private String id;
    private String keyword;
    @JsonProperty("templateName")
    private String templateName;
    @JsonProperty("templateId")
    private String templateId;
    @JsonProperty("taskId")
    private String taskId;
    private List<String> realityDateList;
    private String reallyEndDateListBefore;
    private String reallyEndDateListAfter;
    @JsonProperty("planName")
    private String planName;
    @JsonProperty("taskName")
    private String taskName;
    @JsonProperty("taskCode")
    private String taskCode;
    @JsonProperty("planStartDate")
    private String planStartDate;
    @JsonProperty("realityDate")
    private String realityDate;
    private String reallyEndDate;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;
    @JsonProperty("realityUserId")
    private String realityUserId;
    @JsonProperty("realityUserName")
    private String realityUserName;
    private String planStartDateBefore;
    private String planStartDateAfter;
    @JsonProperty("isTemp")
    private String isTemp;
    @JsonProperty("isTempName")
    private String isTempName;
    private String lastModifyUserId;
    private String lastModifyUserName;

}
