package com.zenrelix.inspection.model.osiinspectiontemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 巡检模板分页模型
 */
@Data
public class OsiInspectionTemplatePagination extends Pagination {
    /**
     * 关键词（编码或名称）
     */
    private String keyword;
    /**
     * 是否启用
     */
    private String enabledMark;
    /**
     * 模板编码
     */
    private String code;
    /**
     * 模板名称
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private String creatorTime;
}
