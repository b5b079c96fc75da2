/*
 * Plain Lombok holder for one project item, with no JSON name overrides, so each field serializes
 * under its own name; it carries the item's text, result and standard plus who checked it, when,
 * the note and the check state.
 */
package com.zenrelix.inspection.model.osiinspectionprojectitem;

import lombok.Data;

import java.util.Date;

/**
 * 巡检项目条目详情
 */
@Data
public class OsiInspectionProjectItemInfoVO {
    private String id;
    private String inspectionProjectId;
    private String itemName;
    private String itemType;
    private String itemText;
    private String itemResult;
    private String itemStandard;
    private Integer enabledMark;
    private String description;
    private String lastModifyUserId;
    private Date lastModifyTime;
    private String checkUserId;
    private Date checkDate;
    private String checkNote;
    private Integer checkState;
}
