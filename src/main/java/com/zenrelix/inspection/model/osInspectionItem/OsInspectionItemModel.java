/*
 * Plain holder for one inspection item's values; Lombok's @Data generates accessors, equals,
 * hashCode and toString, and each @JsonProperty fixes the JSON key to the field's own name.
 */
package com.zenrelix.inspection.model.osInspectionItem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Every field is a String, so sorting by sortCode compares text: "10" sorts before "9".
 */
@Data
public class OsInspectionItemModel {
    /**
     * 点检项名称
     */
    @JsonProperty("itemName")
    private String itemName;

    /**
     * 点检内容描述
     */
    @JsonProperty("itemText")
    private String itemText;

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
     * 删除标记
     */
    @JsonProperty("deleteMark")
    private String deleteMark;

    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private String sortCode;

}
