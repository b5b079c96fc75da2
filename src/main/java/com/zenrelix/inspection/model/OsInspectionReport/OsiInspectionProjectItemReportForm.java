/*
 * Holds the details of one inspection-project item, including its Bluetooth beacon check and audit
 * data, along with the keyword, plan, task and date fields used to filter such items. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString, and the class extends
 * Pagination.
 */
package com.zenrelix.inspection.model.OsInspectionReport;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 巡检项目明细信息
 *
 */
@Data
public class OsiInspectionProjectItemReportForm extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;

    private String id;
    private String itemId;
    private String keyword;
    private String planName;
    private String taskName;
    private String taskCode;
    private String planId;
    private String taskId;
    private List<String> realityDateList;//巡检计划实际完成时间查询条件
    /**
     * Both bounds are kept as Strings rather than Dates, so this form does not parse or check
     * their format.
     */
    private String reallyEndDateListBefore;//计划实施实际完成时间在...之前
    private String reallyEndDateListAfter;//计划实施实际完成时间在...之后
    private String taskUserName;
    //蓝牙信标
    private Date beaconCheckTime;//蓝牙信标检测时间
    private String beaconUrl;//蓝牙信标检测图片
    private String beaconSignal;//蓝牙信标检测信号值
    private Date taskTime;
    private String inspectionProjectId;//巡检项目编号
    private String itemName;//项目名称
    private String itemType;//类型key
    private String itemTypeName;//类型名称
    private String itemText;//内容
    private String itemResult;//结果
    private String itemStandard;//标准
    private String enabledMark;//状态key
    private String enabledMarkName;//状态名称
    private String description;
    private String lastModifyUserId;
    private String lastModifyUserName;
    private Date lastModifyTime;
    //审核
    private String checkUserId;//审核人id
    private Date checkDate;//审核时间
    private String checkNote;//审核意见
    private String checkState;//审核状态
    private String checkStateName;
    /**
     * Declared as a raw List, so the element type is not checked and readers must cast each
     * element.
     */
    private List selectValue;


}
