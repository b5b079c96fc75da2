package com.zenrelix.inspection.model.osinspectionbeacon;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 蓝牙信标导出模型
 */
@Data
public class OsInspectionBeaconPaginationExportModel extends Pagination {
    /**
     * 选择的key
     */
    private String selectKey;
    /**
     * 导出数据类型
     */
    private String dataType;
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
