/*
 * Row shape for the template list: code, name, description and enabled flag, plus creator and last
 * modifier, each given as a user id with a display name beside it, and the creation and
 * modification times.
 */
package com.zenrelix.inspection.model.osiinspectiontemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 巡检模板列表
 */
@Data
public class OsiInspectionTemplateListVO {
    /**
     * It has no JsonProperty; Jackson derives the name id from the Lombok getter.
     */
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
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Display name paired with creatorUserId.
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * Display name paired with lastModifyUserId.
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
}
