/*
 * Update form for an inspection item, filled from request JSON; unlike the item model it carries
 * the record id and creator fields and has no itemText.
 */
package com.zenrelix.inspection.model.osInspectionItem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OsInspectionItemUpForm {

    private String id;
    /**
     * 点检项名称
     */
    @JsonProperty("itemName")
    private String itemName;

    /**
     * 点检项类型
     */
    @JsonProperty("itemType")
    private String itemType;

    /**
     * 正常标准
     */
    @JsonProperty("itemStand")
    private String itemStand;

    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private String sortCode;

    /**
     * 删除标记
     */
    @JsonProperty("deleteMark")
    private String deleteMark;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
