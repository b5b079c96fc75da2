/*
 * Has the same six JSON-mapped plan row fields as OsiInspectionGateway, but no query date range.
 */
package com.zenrelix.inspection.model.osiInspectionGateway;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * @Description: 巡检接口上层
 */
@Data
public class OsiInspectionGatewayAbove {
    @JsonProperty("itemDate")
    private String itemDate;
    @JsonProperty("id")
    private String id;
    @JsonProperty("planName")
    private String planName;
    @JsonProperty("itemCount")
    private double itemCount;
    @JsonProperty("eItemCount")
    private double eItemCount;
    /**
     * The rate is a String, so it is passed through as text and not computed from itemCount and
     * eItemCount.
     */
    @JsonProperty("eRate")
    private String eRate;
}
