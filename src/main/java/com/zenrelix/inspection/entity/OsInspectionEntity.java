package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 巡检主表
 *
 */
@Data
@TableName("OS_INSPECTION")
public class OsInspectionEntity{

	/**
	 * 巡检id
	 */
    @TableId("ID")
	private String id;
	/**
	 * 巡检编号
	 */
	@TableField("INSP_CODE")
	private String inspCode;
	/**
	 * 巡检人
	 */
	@TableField("insp_user_id")
	private String inspUserId;
	/**
	 * 巡检名称
	 */
	@TableField("INSP_NAME")
	private String inspName;
	/**
	 * 巡检类型
	 */
	@TableField("INSP_TYPE")
	private String inspType;
	/**
	 * 巡检周期
	 */
	@TableField("INSP_CYCLE")
	private Integer inspCycle;
	/**
	 * 巡检开始时间
	 */
	@TableField("INSP_START_DATE")
	private Date inspStartDate;
	/**
	 * 巡检结束时间
	 */
	@TableField("INSP_END_DATE")
	private Date inspEndDate;
	/**
	 * 巡检说明
	 */
	@TableField("DESCRIPTION")
	private String description;
	/**
	 * 启用标识
	 */
	@TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
	private Integer enabledMark;
	/**
	 * 创建用户
	 */
	@TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
	private String creatorUserId;
	/**
	 * 创建时间
	 */
	@TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
	private Date creatorTime;
	/**
	 * 修改用户
	 */
	@TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
	private String lastModifyUserId;
	/**
	 * 修改时间
	 */
	@TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
	private Date lastModifyTime;
	/**
	 * 删除用户
	 */
	@TableField("DELETE_USER_ID")
	private String deleteUserId;
	/**
	 * 删除时间
	 */
	@TableField("DELETE_TIME")
	private Date deleteTime;
	/**
	 * 删除标志
	 */
	@TableField("DELETE_MARK")
	private Integer deleteMark;

}
