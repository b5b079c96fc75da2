/*
 * Detail view of one Bluetooth beacon: its uuid, major and minor, plus name, signal strength,
 * proximity and creator id, all as strings, so a reading such as -55 arrives as text.
 */
package com.zenrelix.inspection.model.osinspectionbeacon;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 蓝牙信标详情
 */
@Data
public class OsInspectionBeaconInfoVO {
    @JsonProperty("id")
    private String id;
    /**
     * 次要参数
     */
    @JsonProperty("minor")
    private String minor;
    /**
     * 名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 电波强度
     */
    @JsonProperty("rssi")
    private String rssi;
    /**
     * 唯一标识id
     */
    @JsonProperty("uuid")
    private String uuid;
    /**
     * 距离远近
     */
    @JsonProperty("proximity")
    private String proximity;
    /**
     * 主要参数
     */
    @JsonProperty("major")
    private String major;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
