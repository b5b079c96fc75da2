/*
 * Maps one row of OS_INSPECTION_BEACON to an object through MyBatis-Plus, and Lombok @Data
 * generates the getters, setters, equals, hashCode and toString. Every beacon reading field,
 * including RSSI and accuracy, is held as a String. The creator columns are marked for automatic
 * fill on insert and the last-modify columns on update. The three delete columns have no fill
 * strategy, so callers must set them.
 */
package com.zenrelix.inspection.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * beacon
 */
@Data
@TableName("OS_INSPECTION_BEACON")
public class OsInspectionBeaconEntity {

    /**
     * Primary key column; the by-id methods of BaseMapper find, update and delete rows by this
     * value.
     */
    @TableId("ID")
    private String id;

    @TableField("NAME")
    private String name;

    @TableField("MAJOR")
    private String major;

    @TableField("MINOR")
    private String minor;

    @TableField("RSSI")
    private String rssi;

    @TableField("UUID")
    private String uuid;

    @TableField("PROXIMITY")
    private String proximity;

    @TableField("ACCURACY")
    private String accuracy;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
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
     * 删除标识
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

}
