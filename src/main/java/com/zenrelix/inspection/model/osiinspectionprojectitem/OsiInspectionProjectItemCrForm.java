/*
 * Data holder for one inspection project item with its check details; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.inspection.model.osiinspectionprojectitem;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OsiInspectionProjectItemCrForm {
    private String id;
    private String inspectionProjectId;
    private String itemName;
    private String itemType;
    private String itemTypeName;
    private String itemText;
    private String itemResult;
    private String itemStandard;
    private String enabledMark;
    private String enabledMarkName;
    private String description;
    private String lastModifyUserId;
    private Date lastModifyTime;
    private String checkUserId;
    private Date checkDate;
    private String checkNote;
    private Integer checkState;
    /**
     * Raw List with no element type, so any objects are accepted and readers must cast each
     * element.
     */
    private List selectValue;

}
