/*
 * Jackson-bound row for one item inside an inspection project's item list, with Lombok-generated
 * accessors.
 */
package com.zenrelix.inspection.model.osInspection;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OsInspectionItemModel {
    @JsonProperty("itemName")
    private String itemName;
    @JsonProperty("itemText")
    private String itemText;
    @JsonProperty("itemType")
    private String itemType;
    @JsonProperty("itemStand")
    private String itemStand;
    @JsonProperty("deleteMark")
    private String deleteMark;
    /**
     * The sort code is kept as text, so a string comparison puts "10" before "9".
     */
    @JsonProperty("sortCode")
    private String sortCode;
}
