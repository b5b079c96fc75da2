package com.zenrelix.inspection.model.osiinspectionproject;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 巡检项目详情
 */
@Data
public class OsiInspectionProjectInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 巡检任务主键
     */
    @JsonProperty("taskId")
    private String taskId;
    /**
     * 项目编码
     */
    @JsonProperty("code")
    private String code;
    /**
     * 项目名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private Long sortCode;
    /**
     * 是否启用(0禁用 1启用)
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
}
