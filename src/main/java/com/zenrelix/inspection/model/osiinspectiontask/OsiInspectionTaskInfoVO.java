package com.zenrelix.inspection.model.osiinspectiontask;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 巡检任务详情
 */
@Data
public class OsiInspectionTaskInfoVO{
	/**
	 * 主键id
	 */
	@JsonProperty("id")
	private String id;

	/**
	 * 任务名称
	 */
	@JsonProperty("taskName")
	private String taskName;
	/**
	 * 任务类型
	 */
	@JsonProperty("taskType")
	private String taskType;
	/**
	 * 任务编码
	 */
	@JsonProperty("taskCode")
	private String taskCode;
	/**
	 * 循环周期
	 */
	@JsonProperty("taskCycle")
	private String taskCycle;
	/**
	 * 计划开始日期
	 */
	@JsonProperty("planStartDate")
	private Date planStartDate;
	/**
	 * 反馈日期
	 */
	@JsonProperty("realityDate")
	private String realityDate;
	/**
	 * 反馈人
	 */
	@JsonProperty("realityUserId")
	private String realityUserId;

}
