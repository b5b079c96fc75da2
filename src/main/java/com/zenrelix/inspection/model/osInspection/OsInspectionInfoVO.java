/*
 * Jackson-bound data holder for one inspection project with its nested item rows; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.zenrelix.inspection.model.osInspection;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OsInspectionInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("inspCode")
    private String inspCode;
    @JsonProperty("inspName")
    private String inspName;
    @JsonProperty("inspType")
    private String inspType;
    @JsonProperty("inspCycle")
    private Integer inspCycle;
    /**
     * The start date is held as a plain number here, unlike the formatted Date in the list view.
     */
    @JsonProperty("inspStartDate")
    private Long inspStartDate;
    @JsonProperty("inspUserId")
    private String inspUserId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * The JSON key is spelled "osinspectionitemList", which differs in case from the field name,
     * and clients must send that exact key.
     */
    @JsonProperty("osinspectionitemList")
    private List<OsInspectionItemModel> osInspectionItemList;
}
