package com.zenrelix.inspection.model.osinspectionbeacon;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 蓝牙信标分页模型
 */
@Data
public class OsInspectionBeaconPagination extends Pagination {
    /**
     * 次要参数
     */
    private String minor;
    /**
     * 电波强度
     */
    private String rssi;
    /**
     * 唯一标识id
     */
    private String uuid;
    /**
     * 距离远近
     */
    private String proximity;
    /**
     * 主要参数
     */
    private String major;
}
