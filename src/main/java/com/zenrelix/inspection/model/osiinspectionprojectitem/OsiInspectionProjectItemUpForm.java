package com.zenrelix.inspection.model.osiinspectionprojectitem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 巡检项目条目更新表单
 */
@Data
public class OsiInspectionProjectItemUpForm {
    /**
     * 主键id
     */
    private String id;
    /**
     * 巡检结果
     */
    @JsonProperty("itemResult")
    private String itemResult;
    /**
     * 巡检标准
     */
    @JsonProperty("itemStandard")
    private String itemStandard;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
}
