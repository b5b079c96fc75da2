package com.zenrelix.inspection.model.osiinspectiontemplateitem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 巡更模板项目编辑参数模型
 *
 */
@Data
public class OsiInspectionTemplateItemUpForm {

    /**
     * 主键
     */
    private String id;

    /**
     * 模板Id
     */
    @JsonProperty("templateId")
    private String templateId;

    /**
     * 项目名称
     */
    @JsonProperty("itemName")
    private String itemName;

    /**
     * 类型1巡检 2质量
     */
    @JsonProperty("itemType")
    private String itemType;

    /**
     * 巡检工艺
     */
    @JsonProperty("itemText")
    private String itemText;

    /**
     * 巡检说明
     */
    @JsonProperty("itemStandard")
    private String itemStandard;

    /**
     * 排序号
     */
    @JsonProperty("sortCode")
    private String sortCode;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

}
