package com.zenrelix.inspection.model.osiinspectiontemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenrelix.inspection.entity.OsiInspectionTemplateItemEntity;
import lombok.Data;

import java.util.List;

/**
 * 巡检模板表单（创建、修改、详情共用，带模板项）
 */
@Data
public class OsiInspectionTemplateCrForm {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 模板编码
     */
    @JsonProperty("code")
    private String code;
    /**
     * 模板名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 是否启用(0禁用 1启用)
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    /**
     * 模板项
     */
    @JsonProperty("osinspectionitemList")
    private List<OsiInspectionTemplateItemEntity> osinspectionitemList;
}
